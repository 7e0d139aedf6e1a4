/*
 * Binds a layout that has a LinearLayout root and one button but no binding expressions. The
 * constructor maps both views, clears the root's tag and marks everything dirty, and
 * executeBindings only clears the flags. A view model can be set through setVariable or the
 * setter, but nothing in this class reads it afterwards.
 */
package com.talbelia.center.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talbelia.center.R;
import com.talbelia.center.viewModel.PortariaViewModel;

public class ActivityPortariaDiaTrabalhadoRegrasBindingImpl extends ActivityPortariaDiaTrabalhadoRegrasBinding  {

    /**
     * Maps the button's resource id to slot 1 of the array that mapBindings fills, which is why
     * the constructor casts bindings[1] to Button; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_salvar, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts at -1 with all bits set, then invalidateAll reduces it to the single bit 0x1; any
     * nonzero value makes hasPendingBindings report true.
     */
    private  long mDirtyFlags = -1;

    public ActivityPortariaDiaTrabalhadoRegrasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityPortariaDiaTrabalhadoRegrasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Only variable id 2 is accepted; any other id returns false, telling the caller this
        // layout does not take that variable.
        if (2 == variableId) {
            setPortariaViewmodel((PortariaViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPortariaViewmodel(@Nullable PortariaViewModel PortariaViewmodel) {
        this.mPortariaViewmodel = PortariaViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
