/*
 * Holds the views of a layout with a LinearLayout root, a ScrollView and a set of included
 * sub-layouts, each wrapped in its own binding. The constructor takes all of them from a 17-slot
 * bindings array. It wraps an included root only when its slot is present and leaves the field
 * null otherwise. No variables or observable fields are bound, so a rebind only clears the single
 * dirty bit.
 */
package com.talbelia.center.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbelia.center.R;

public class ActivityMoradorBindingImpl extends ActivityMoradorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // scroll_view_morador is the one view found by id. It lands in slot 16 and is passed to
        // the base class as the ScrollView.
        sViewsWithIds.put(R.id.scroll_view_morador, 16);
    }
    // views
    @Nullable
    private final ToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final IncludeAdicionarFotoBinding mboundView11;
    @Nullable
    private final IncludePessoaCheckResponsavelUnidadeBinding mboundView110;
    @Nullable
    private final IncludePessoaCheckCriarUsuarioBinding mboundView111;
    @Nullable
    private final IncludeCamposPessoaIdentificacaoBinding mboundView12;
    @Nullable
    private final IncludeCampoNacionalidadeBinding mboundView13;
    @Nullable
    private final IncludeCamposPessoaDocumetosBinding mboundView14;
    @Nullable
    private final IncludeCampoProfissaoBinding mboundView15;
    @Nullable
    private final IncludeCampoDtNascimentoBinding mboundView16;
    @Nullable
    private final LinearLayoutTelefoneBinding mboundView17;
    @Nullable
    private final LinearLayoutCelularBinding mboundView18;
    @Nullable
    private final IncludeCamposPessoaSegurancaBinding mboundView19;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final IncludeBtnSalvarBinding mboundView21;

    // dirty flag
    private  long mDirtyFlags = -1;

    public ActivityMoradorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot layout for the 17 entries: 0 is the root linearPai, 1 and 2 are inner
        // LinearLayouts, 3 to 15 are included roots, and 16 is the scroll view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMoradorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of local observable fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ScrollView) bindings[16]
            );
        this.linearPai.setTag(null);
        // Field numbers do not follow slots: mboundView0 wraps slot 3, and mboundView110 and
        // mboundView111 wrap slots 13 and 14. An empty slot leaves its field null.
        this.mboundView0 = bindings[3] != null ? ToolbarBinding.bind((View) bindings[3]) : null;
        // Slots 1 and 2 are cast without a null check, so the layout must supply both
        // LinearLayouts; a missing one throws at setTag.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = bindings[4] != null ? IncludeAdicionarFotoBinding.bind((View) bindings[4]) : null;
        this.mboundView110 = bindings[13] != null ? IncludePessoaCheckResponsavelUnidadeBinding.bind((View) bindings[13]) : null;
        this.mboundView111 = bindings[14] != null ? IncludePessoaCheckCriarUsuarioBinding.bind((View) bindings[14]) : null;
        this.mboundView12 = bindings[5] != null ? IncludeCamposPessoaIdentificacaoBinding.bind((View) bindings[5]) : null;
        this.mboundView13 = bindings[6] != null ? IncludeCampoNacionalidadeBinding.bind((View) bindings[6]) : null;
        this.mboundView14 = bindings[7] != null ? IncludeCamposPessoaDocumetosBinding.bind((View) bindings[7]) : null;
        this.mboundView15 = bindings[8] != null ? IncludeCampoProfissaoBinding.bind((View) bindings[8]) : null;
        this.mboundView16 = bindings[9] != null ? IncludeCampoDtNascimentoBinding.bind((View) bindings[9]) : null;
        this.mboundView17 = bindings[10] != null ? LinearLayoutTelefoneBinding.bind((View) bindings[10]) : null;
        this.mboundView18 = bindings[11] != null ? LinearLayoutCelularBinding.bind((View) bindings[11]) : null;
        this.mboundView19 = bindings[12] != null ? IncludeCamposPessoaSegurancaBinding.bind((View) bindings[12]) : null;
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = bindings[15] != null ? IncludeBtnSalvarBinding.bind((View) bindings[15]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it just marks that a bind is pending.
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
        // Stores nothing and reports true for every id.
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
            // With no expressions to evaluate, clearing the flag is all a bind does, and
            // hasPendingBindings then turns false.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
