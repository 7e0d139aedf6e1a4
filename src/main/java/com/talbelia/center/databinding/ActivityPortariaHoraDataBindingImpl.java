/*
 * Keeps four text inputs in two-way sync with the view model's visitaDe, visitaAte, horaIncio and
 * horaFim ObservableFields. A view-model assignment or a field change sets bits in mDirtyFlags and
 * requests a rebind; executeBindings copies each affected field into its input and moves its
 * change listener, and the first pass also attaches text watchers whose listeners write typed text
 * back. Bits 0 to 3 track the four fields in that order, bit 4 (0x10) the view model and bit 5
 * (0x20) a full invalidation.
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

public class ActivityPortariaHoraDataBindingImpl extends ActivityPortariaHoraDataBinding  {

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Fires on each edit of portariaVisitaDe and stores its text in getVisitaDe(); the other three
     * listeners do the same for their own input and field, and each skips the write while no view
     * model or field is present.
     */
    private InverseBindingListener portariaVisitaDeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(portariaVisitaDe);
            PortariaViewModel portariaViewmodel = mPortariaViewmodel;
            if (portariaViewmodel != null && portariaViewmodel.getVisitaDe() != null) {
                portariaViewmodel.getVisitaDe().set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener portariaVisitaAteandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(portariaVisitaAte);
            PortariaViewModel portariaViewmodel = mPortariaViewmodel;
            if (portariaViewmodel != null && portariaViewmodel.getVisitaAte() != null) {
                portariaViewmodel.getVisitaAte().set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener portariaHoraInicioandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(portariaHoraInicio);
            PortariaViewModel portariaViewmodel = mPortariaViewmodel;
            if (portariaViewmodel != null && portariaViewmodel.getHoraIncio() != null) {
                portariaViewmodel.getHoraIncio().set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener portariaHoraFimandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(portariaHoraFim);
            PortariaViewModel portariaViewmodel = mPortariaViewmodel;
            if (portariaViewmodel != null && portariaViewmodel.getHoraFim() != null) {
                portariaViewmodel.getHoraFim().set(callbackArg_0);
            }
        }
    };

    /**
     * Starts at -1; the constructor's invalidateAll narrows it to 0x20 before any binding pass.
     */
    private  long mDirtyFlags = -1;

    public ActivityPortariaHoraDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four inputs at 1 to 4, in the order the superclass
        // constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ActivityPortariaHoraDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, matching updateRegistration slots 0 to 3 in executeBindings.
        super(bindingComponent, root, 4
            , (TextInputEditText) bindings[1]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.portariaVisitaDe.setTag(null);
        this.portariaVisitaAte.setTag(null);
        this.portariaHoraInicio.setTag(null);
        this.portariaHoraFim.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every field mask and also gates the watcher block, so a full
                // invalidation refills all four inputs and reattaches the watchers.
                mDirtyFlags = 0x20L;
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
            // Bit 0x10 is in all four field masks, so replacing the view model refills every input
            // from the new fields on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only property id 0, which ObservableField reports when set, marks a field dirty; slots 0
        // to 3 map to bits 0x1, 0x2, 0x4 and 0x8, one per input.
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
        // Taking and clearing the flags under the lock lets a change during the pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PortariaViewModel portariaViewmodel = mPortariaViewmodel;
        ObservableField<String> field;
        // 0x31 covers bits 0, 4 and 5. Example: typing into portariaVisitaAte sets visitaAte,
        // whose change dirties 0x2; 0x2 & 0x31 = 0 skips this block while 0x2 & 0x32 refreshes
        // that input alone, and TextViewBindingAdapter.setText leaves equal text untouched, so the
        // round trip does not loop.
        if ((dirtyFlags & 0x31L) != 0) {
            field = portariaViewmodel != null ? portariaViewmodel.getVisitaDe() : null;
            // Switches the slot-0 listener to the current field, so a replaced view model's field
            // stops dirtying this binding.
            updateRegistration(0, field);
            TextViewBindingAdapter.setText(this.portariaVisitaDe, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            field = portariaViewmodel != null ? portariaViewmodel.getVisitaAte() : null;
            updateRegistration(1, field);
            TextViewBindingAdapter.setText(this.portariaVisitaAte, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            field = portariaViewmodel != null ? portariaViewmodel.getHoraIncio() : null;
            updateRegistration(2, field);
            TextViewBindingAdapter.setText(this.portariaHoraInicio, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            field = portariaViewmodel != null ? portariaViewmodel.getHoraFim() : null;
            updateRegistration(3, field);
            TextViewBindingAdapter.setText(this.portariaHoraFim, field != null ? field.get() : null);
        }
        // invalidateAll sets 0x20 and the constructor calls it, so the four watchers are attached
        // on the first pass rather than on each view-model change.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.portariaVisitaDe, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, portariaVisitaDeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.portariaVisitaAte, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, portariaVisitaAteandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.portariaHoraInicio, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, portariaHoraInicioandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.portariaHoraFim, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, portariaHoraFimandroidTextAttrChanged);
        }
    }
}
