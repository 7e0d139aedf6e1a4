/*
 * Fills ActivityChamadoAssuntoBinding from an inflated view tree. mapBindings collects views into
 * a nine-slot array, with sViewsWithIds fixing slots 3 through 8. The constructor casts those
 * slots into the base fields, wraps slots 2 and 3 as nested bindings, and keeps slots 0 and 1 as
 * the root and content layouts. The dirty flag is set on construction and by invalidateAll, and
 * executeBindings only resets it, since no variable or observed field feeds any view.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbelia.center.R;

public class ActivityChamadoAssuntoBindingImpl extends ActivityChamadoAssuntoBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 is the included layout's root view, which the constructor later wraps with
        // IncludeCaracteresRestantesBinding.bind.
        sViewsWithIds.put(R.id.caracteresRestantes, 3);
        sViewsWithIds.put(R.id.chamadoCadastroAssunto, 4);
        sViewsWithIds.put(R.id.chamadoCadastroEditText, 5);
        sViewsWithIds.put(br.com.center.microplan.R.id.chamadoPublicoCheck, 6);
        sViewsWithIds.put(R.id.chamadoEdicaoLinearBotoes, 7);
        sViewsWithIds.put(R.id.chamadoSelecionaItensButton, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.talbelia.center.databinding.ToolbarBinding toolbarBinding;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public ActivityChamadoAssuntoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChamadoAssuntoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 and 6 are passed in that order so each lands on its matching parameter: slot 7
        // is chamadoEdicaoLinearBotoes and slot 6 is chamadoPublicoCheck, as the table above
        // assigns.
        super(bindingComponent, root, 0
            , (bindings[3] != null) ? com.talbelia.center.databinding.IncludeCaracteresRestantesBinding.bind((android.view.View) bindings[3]) : null
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (android.widget.Button) bindings[8]
            );
        // The toolbar is kept only in this subclass and is null when slot 2 is empty.
        this.toolbarBinding = (bindings[2] != null) ? com.talbelia.center.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        // Both layouts have their tags cleared before setRootTag ties this binding to root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any bit is set, which includes the all-ones start value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; clearing the flags is what makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
