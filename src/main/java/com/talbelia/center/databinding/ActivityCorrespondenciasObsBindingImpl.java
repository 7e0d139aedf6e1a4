/*
 * Connects a CorrespondenciaViewModel's identificacao and observacao fields two ways to two
 * private text inputs. The descriptive text and save button are only located by id and carry no
 * bindings. Model changes and field changes set bits in mDirtyFlags (0x1 and 0x2 for the fields,
 * 0x4 for the model, 0x8 for everything), and executeBindings acts on a snapshot of those bits.
 */
package com.talbelia.center.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.R;
import com.talbelia.center.viewModel.CorrespondenciaViewModel;

public class ActivityCorrespondenciasObsBindingImpl extends ActivityCorrespondenciasObsBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of the two views that have ids but no expressions to slots 3 and 4 of the
        // bindings array. The constructor hands those slots to the base class as the descriptive
        // text and the save button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.correspondenciaObsDescritivo, 3);
        sViewsWithIds.put(R.id.btn_salvar, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextInputEditText mboundView1;
    @NonNull
    private final TextInputEditText mboundView2;
    /**
     * Installed on the first input during a full rebind. It copies typed text into the model's
     * identificacao field and is skipped if either is null.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            CorrespondenciaViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getIdentificacao() != null) {
                viewModel.getIdentificacao().set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            CorrespondenciaViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getObservacao() != null) {
                viewModel.getObservacao().set(callbackArg_0);
            }
        }
    };

    private  long mDirtyFlags = -1;

    public ActivityCorrespondenciasObsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 and 2 are the bound inputs whose tags are cleared below,
        // and 3 and 4 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityCorrespondenciasObsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (Button) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputEditText) bindings[1];
        this.mboundView2 = (TextInputEditText) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 routes to setViewModel. Any other id returns false, so the caller knows it is not a
        // variable of this layout.
        if (3 == variableId) {
            setViewModel((CorrespondenciaViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CorrespondenciaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the whole-object notification (field id 0) counts; slot 0 sets bit 0x1 and slot 1
        // sets 0x2.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under the lock. A change that arrives while the bindings
            // run therefore sets fresh bits for a later pass instead of being wiped.
            mDirtyFlags = 0;
        }
        CorrespondenciaViewModel viewModel = mViewModel;
        ObservableField<String> field;
        // Example: a new view model gives dirtyFlags 0x4, and 0x4 & 0xd = 0x4. The first input is
        // then re-registered and refilled; with a null model it gets null text.
        if ((dirtyFlags & 0xdL) != 0) {
            field = viewModel != null ? viewModel.getIdentificacao() : null;
            updateRegistration(0, field);
            TextViewBindingAdapter.setText(this.mboundView1, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            field = viewModel != null ? viewModel.getObservacao() : null;
            updateRegistration(1, field);
            TextViewBindingAdapter.setText(this.mboundView2, field != null ? field.get() : null);
        }
        // Watchers are installed only on full invalidation (bit 0x8), which the constructor
        // triggers. Each input therefore gets its inverse listener once per invalidateAll rather
        // than on every update.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
}
