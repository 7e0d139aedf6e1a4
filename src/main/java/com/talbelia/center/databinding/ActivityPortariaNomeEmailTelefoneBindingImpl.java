/*
 * Keeps three text inputs in two-way sync with the view model's nome, sobrenome and email
 * ObservableFields. Setting the view model or changing a field sets bits in mDirtyFlags and
 * requests a rebind; executeBindings copies each affected field into its input and moves its
 * change listener, and the first pass also attaches watchers whose listeners write typed text
 * back. Bits 0 to 2 track the three fields, bit 3 (0x8) the view model and bit 4 (0x10) a full
 * invalidation.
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
import com.talbelia.center.viewModel.PortariaViewModel;

public class ActivityPortariaNomeEmailTelefoneBindingImpl extends ActivityPortariaNomeEmailTelefoneBinding  {

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Fires on each edit of portariaNome and stores its text in getNome(); the next two listeners
     * do the same for sobrenome and email, and each skips the write while no view model or field
     * is present.
     */
    private InverseBindingListener portariaNomeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(portariaNome);
            PortariaViewModel portariaViewmodel = mPortariaViewmodel;
            if (portariaViewmodel != null && portariaViewmodel.getNome() != null) {
                portariaViewmodel.getNome().set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener portariaSobrenomeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(portariaSobrenome);
            PortariaViewModel portariaViewmodel = mPortariaViewmodel;
            if (portariaViewmodel != null && portariaViewmodel.getSobrenome() != null) {
                portariaViewmodel.getSobrenome().set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener portariaEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(portariaEmail);
            PortariaViewModel portariaViewmodel = mPortariaViewmodel;
            if (portariaViewmodel != null && portariaViewmodel.getEmail() != null) {
                portariaViewmodel.getEmail().set(callbackArg_0);
            }
        }
    };

    private  long mDirtyFlags = -1;

    public ActivityPortariaNomeEmailTelefoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three inputs at 1 to 3, in the order the superclass
        // constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ActivityPortariaNomeEmailTelefoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching updateRegistration slots 0 to 2 below.
        super(bindingComponent, root, 3
            , (TextInputEditText) bindings[1]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.portariaNome.setTag(null);
        this.portariaSobrenome.setTag(null);
        this.portariaEmail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every field mask and gates the watcher block, so a full invalidation
                // refills all inputs and reattaches the watchers.
                mDirtyFlags = 0x10L;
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
        if (2 == variableId) {
            setPortariaViewmodel((PortariaViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPortariaViewmodel(@Nullable PortariaViewModel PortariaViewmodel) {
        this.mPortariaViewmodel = PortariaViewmodel;
        synchronized(this) {
            // 0x8 appears in all three field masks, so a new view model refills every input on the
            // next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only property id 0, which ObservableField reports when set, dirties a field; slots 0, 1
        // and 2 become bits 0x1, 0x2 and 0x4.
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
        // Taking and clearing the flags under the lock lets changes during the pass set bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PortariaViewModel portariaViewmodel = mPortariaViewmodel;
        ObservableField<String> field;
        // 0x19 covers bits 0, 3 and 4. Example: a change to email dirties 0x4; 0x4 & 0x19 and 0x4
        // & 0x1a are 0, while 0x4 & 0x1c = 0x4, so only portariaEmail is refilled.
        if ((dirtyFlags & 0x19L) != 0) {
            field = portariaViewmodel != null ? portariaViewmodel.getNome() : null;
            // Moves the slot-0 listener to the current nome field, so a replaced view model's
            // field no longer dirties this binding.
            updateRegistration(0, field);
            TextViewBindingAdapter.setText(this.portariaNome, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            field = portariaViewmodel != null ? portariaViewmodel.getSobrenome() : null;
            updateRegistration(1, field);
            TextViewBindingAdapter.setText(this.portariaSobrenome, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            field = portariaViewmodel != null ? portariaViewmodel.getEmail() : null;
            updateRegistration(2, field);
            TextViewBindingAdapter.setText(this.portariaEmail, field != null ? field.get() : null);
        }
        // invalidateAll sets 0x10 and the constructor calls it, so the watchers are attached on
        // the first pass, not on each view-model change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.portariaNome, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, portariaNomeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.portariaSobrenome, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, portariaSobrenomeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.portariaEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, portariaEmailandroidTextAttrChanged);
        }
    }
}
