/*
 * Connects a CorrespondenciaViewModel's identificacao and observacao ObservableFields to two text
 * inputs in both directions. executeBindings writes the field values into the views and registers
 * the fields so that their changes mark the binding dirty. Two InverseBindingListeners copy typed
 * text back into the same fields. The mDirtyFlags bits are 0x1 for identificacao changed, 0x2 for
 * observacao changed, 0x4 for a new view model and 0x8 for full invalidation.
 */
package com.talbelia.center.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.viewModel.CorrespondenciaViewModel;

public class ActivityCorrespondenciaEditarBindingImpl extends ActivityCorrespondenciaEditarBinding  {

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Runs on user edits once installed as a text watcher. It copies the current text into
     * identificacao and does nothing if the view model or the field is null.
     */
    private InverseBindingListener correspondenciaIdentificacaoEditarandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(correspondenciaIdentificacaoEditar);
            CorrespondenciaViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getIdentificacao() != null) {
                viewModel.getIdentificacao().set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener correspondenciaObservacaoEditarandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(correspondenciaObservacaoEditar);
            CorrespondenciaViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getObservacao() != null) {
                viewModel.getObservacao().set(callbackArg_0);
            }
        }
    };

    private  long mDirtyFlags = -1;

    public ActivityCorrespondenciaEditarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ActivityCorrespondenciaEditarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextInputEditText) bindings[1]
            , (TextInputEditText) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.correspondenciaIdentificacaoEditar.setTag(null);
        this.correspondenciaObservacaoEditar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough. Both text masks include 0x8, so every branch of
                // executeBindings runs, including the one that installs the watchers.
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
        // Only variable id 3 is handled, the same id announced by notifyPropertyChanged in
        // setViewModel. Any other id returns false.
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
            // 0x4 refreshes both texts and re-registers the new model's fields. It does not
            // reinstall the watchers, since 0x4 & 0x8 is 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0, the whole-object change an ObservableField reports on set, counts. Slot
        // 0 or 1 becomes bit 0x1 or 0x2.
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
            mDirtyFlags = 0;
        }
        CorrespondenciaViewModel viewModel = mViewModel;
        ObservableField<String> field;
        // 0xd = 0x1|0x4|0x8. Example: typing ABC sets identificacao to ABC, and onFieldChange(0,
        // ...) sets 0x1. On rebind, 0x1 & 0xd passes and 0x1 & 0xe is 0, so only this input is
        // rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            field = viewModel != null ? viewModel.getIdentificacao() : null;
            // Moves observer slot 0 to the current field, or clears it when field is null, so a
            // replaced model's old field stops dirtying this binding.
            updateRegistration(0, field);
            TextViewBindingAdapter.setText(this.correspondenciaIdentificacaoEditar, field != null ? field.get() : null);
        }
        // 0xe = 0x2|0x4|0x8: the observation text refreshes on its own field change, on a new view
        // model or on full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {
            field = viewModel != null ? viewModel.getObservacao() : null;
            updateRegistration(1, field);
            TextViewBindingAdapter.setText(this.correspondenciaObservacaoEditar, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.correspondenciaIdentificacaoEditar, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, correspondenciaIdentificacaoEditarandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.correspondenciaObservacaoEditar, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, correspondenciaObservacaoEditarandroidTextAttrChanged);
        }
    }
}
