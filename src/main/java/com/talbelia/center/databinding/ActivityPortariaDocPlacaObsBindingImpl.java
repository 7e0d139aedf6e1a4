/*
 * Keeps two text inputs in two-way sync with the view model's placa and obs ObservableFields.
 * Assigning a view model or changing either field sets bits in mDirtyFlags and requests a rebind;
 * executeBindings then copies the affected fields into the inputs and re-registers their
 * listeners, and the first pass also attaches text watchers whose listeners write typed text back.
 * Bit 0 tracks placa, bit 1 obs, bit 2 the view model and bit 3 a full invalidation.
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

public class ActivityPortariaDocPlacaObsBindingImpl extends ActivityPortariaDocPlacaObsBinding  {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextInputEditText mboundView2;
    /**
     * Fires on each edit of the plate input and stores its text in getPlaca(); it does nothing
     * while no view model is set or that field is null. The listener below does the same for
     * mboundView2 and getObs().
     */
    private InverseBindingListener portariaPlacaTextImputEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(portariaPlacaTextImputEdit);
            PortariaViewModel portariaViewmodel = mPortariaViewmodel;
            if (portariaViewmodel != null && portariaViewmodel.getPlaca() != null) {
                portariaViewmodel.getPlaca().set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            PortariaViewModel portariaViewmodel = mPortariaViewmodel;
            if (portariaViewmodel != null && portariaViewmodel.getObs() != null) {
                portariaViewmodel.getObs().set(callbackArg_0);
            }
        }
    };

    private  long mDirtyFlags = -1;

    public ActivityPortariaDocPlacaObsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the plate input at 1 and mboundView2 at 2, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ActivityPortariaDocPlacaObsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each updateRegistration slot used in executeBindings.
        super(bindingComponent, root, 2
            , (TextInputEditText) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextInputEditText) bindings[2];
        this.portariaPlacaTextImputEdit.setTag(null);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only property id 0, which ObservableField reports when set, marks a field dirty; local
        // slot 0 becomes bit 0x1 and slot 1 becomes 0x2.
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
        // Taking and clearing the flags under the lock means a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PortariaViewModel portariaViewmodel = mPortariaViewmodel;
        ObservableField<String> field;
        // 0xd covers bits 0, 2 and 3. Example: setPortariaViewmodel alone leaves 0x4, and 0x4 &
        // 0xd = 0x4, so the plate input is refilled; 0x4 & 0xe is also nonzero, so the second
        // input is refilled too.
        if ((dirtyFlags & 0xdL) != 0) {
            field = portariaViewmodel != null ? portariaViewmodel.getPlaca() : null;
            // Moves the change listener onto the current view model's field, so edits to a
            // replaced view model's field no longer trigger rebinds.
            updateRegistration(0, field);
            TextViewBindingAdapter.setText(this.portariaPlacaTextImputEdit, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            field = portariaViewmodel != null ? portariaViewmodel.getObs() : null;
            updateRegistration(1, field);
            TextViewBindingAdapter.setText(this.mboundView2, field != null ? field.get() : null);
        }
        // invalidateAll sets 0x8 and the constructor calls it, so the watchers are attached on the
        // first pass rather than on every view-model change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.portariaPlacaTextImputEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, portariaPlacaTextImputEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
}
