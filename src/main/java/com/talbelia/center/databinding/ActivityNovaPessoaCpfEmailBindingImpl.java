/*
 * Holds the views of a layout with a LinearLayout root, two inner LinearLayouts and five included
 * sub-layouts, each wrapped in its own binding. No view is mapped by id and no variable or
 * observable is bound. So the constructor only splits the 8-slot bindings array into fields, and a
 * rebind only clears the one dirty bit.
 */
package com.talbelia.center.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityNovaPessoaCpfEmailBindingImpl extends ActivityNovaPessoaCpfEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view here is looked up by id; every slot comes from the rest of the
        // layout.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final ToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final IncludeBtnAvancarBinding mboundView11;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final IncludeTextoApresentacaoBinding mboundView21;
    @Nullable
    private final IncludeCamposPessoaDocumetosBinding mboundView22;
    @Nullable
    private final IncludePessoaCheckCriarUsuarioBinding mboundView23;

    // dirty flag
    private  long mDirtyFlags = -1;

    public ActivityNovaPessoaCpfEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot layout for the 8 entries: 0 is the root linearPai, 1 and 2 are inner LinearLayouts,
        // and 3 to 7 are included roots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNovaPessoaCpfEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        this.linearPai.setTag(null);
        // An include whose slot is empty leaves its field null.
        this.mboundView0 = bindings[3] != null ? ToolbarBinding.bind((View) bindings[3]) : null;
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // mboundView11 takes slot 7, the last one, while mboundView21 to mboundView23 take slots 4
        // to 6.
        this.mboundView11 = bindings[7] != null ? IncludeBtnAvancarBinding.bind((View) bindings[7]) : null;
        // Slots 1 and 2 are cast and tagged without a null check, so the layout must provide both.
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = bindings[4] != null ? IncludeTextoApresentacaoBinding.bind((View) bindings[4]) : null;
        this.mboundView22 = bindings[5] != null ? IncludeCamposPessoaDocumetosBinding.bind((View) bindings[5]) : null;
        this.mboundView23 = bindings[6] != null ? IncludePessoaCheckCriarUsuarioBinding.bind((View) bindings[6]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // There are no expressions to run; clearing the flag makes hasPendingBindings return
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
