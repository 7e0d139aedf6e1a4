/*
 * Holds the views of a form layout: a LinearLayout root, a ScrollView, text inputs, check boxes,
 * an image, a spinner and buttons, plus five included sub-layouts. The constructor receives a
 * 32-slot bindings array. It passes 25 of the slots to the base class as typed views and wraps
 * slots 2 to 7 as included bindings, leaving any absent include null. Nothing is bound from
 * variables or observables, so a rebind only clears the one dirty bit.
 */
package com.talbelia.center.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talbelia.center.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityMoradorPrecadastroBindingImpl extends ActivityMoradorPrecadastroBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id found by lookup maps to a slot from 8 to 31, and that number is the bindings
        // index the constructor casts. For example, btn_salvar maps to 31, which becomes the first
        // argument to the base class, as a Button.
        sViewsWithIds.put(R.id.scroll_view_morador, 8);
        sViewsWithIds.put(br.com.center.microplan.R.id.moram_comigo_foto, 9);
        sViewsWithIds.put(br.com.center.microplan.R.id.moram_comigo_foto_btn, 10);
        sViewsWithIds.put(R.id.morador_nome_text_input, 11);
        sViewsWithIds.put(br.com.center.microplan.R.id.moram_comigo_nome, 12);
        sViewsWithIds.put(R.id.contatio_linear_tipo, 13);
        sViewsWithIds.put(R.id.details, 14);
        sViewsWithIds.put(R.id.spinner, 15);
        sViewsWithIds.put(br.com.center.microplan.R.id.morador_sobrenome_text_input, 16);
        sViewsWithIds.put(br.com.center.microplan.R.id.moram_comigo_sobrenome, 17);
        sViewsWithIds.put(br.com.center.microplan.R.id.moram_comigo_nome_tratamento, 18);
        sViewsWithIds.put(br.com.center.microplan.R.id.morador_email_text_input, 19);
        sViewsWithIds.put(br.com.center.microplan.R.id.moram_comigo_email, 20);
        sViewsWithIds.put(br.com.center.microplan.R.id.moram_comigo_profissao, 21);
        sViewsWithIds.put(br.com.center.microplan.R.id.moram_comigo_data_nascimento_input, 22);
        sViewsWithIds.put(br.com.center.microplan.R.id.moram_comigo_data_nascimento, 23);
        sViewsWithIds.put(R.id.moram_comigo_data_nascimento_btn, 24);
        sViewsWithIds.put(br.com.center.microplan.R.id.morador_palavra_chave_input_layout, 25);
        sViewsWithIds.put(br.com.center.microplan.R.id.moram_comigo_palavra_chave, 26);
        sViewsWithIds.put(br.com.center.microplan.R.id.morador_senha_coacao_input_layout, 27);
        sViewsWithIds.put(br.com.center.microplan.R.id.moram_comigo_senha_coacao, 28);
        sViewsWithIds.put(br.com.center.microplan.R.id.morador_check_responsavel_unidade, 29);
        sViewsWithIds.put(br.com.center.microplan.R.id.morador_check_criar_usuario, 30);
        sViewsWithIds.put(br.com.center.microplan.R.id.btn_salvar, 31);
    }
    // views
    @Nullable
    private final ToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final IncludeCampoNacionalidadeBinding mboundView11;
    @Nullable
    private final LinearLayoutCpfBinding mboundView12;
    @Nullable
    private final LinearLayoutRgBinding mboundView13;
    @Nullable
    private final LinearLayoutTelefoneBinding mboundView14;
    @Nullable
    private final LinearLayoutCelularBinding mboundView15;

    // dirty flag
    private  long mDirtyFlags = -1;

    public ActivityMoradorPrecadastroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot layout for the 32 entries: 0 is the root, 1 is a LinearLayout, 2 to 7 are included
        // roots, and 8 to 31 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityMoradorPrecadastroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 31 comes
        // first and the root, slot 0, fourth. The leading 0 is the count of local observable
        // fields.
        super(bindingComponent, root, 0
            , (Button) bindings[31]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[0]
            , (AppCompatCheckBox) bindings[30]
            , (AppCompatCheckBox) bindings[29]
            , (TextInputLayout) bindings[19]
            , (TextInputLayout) bindings[11]
            , (TextInputLayout) bindings[25]
            , (TextInputLayout) bindings[27]
            , (TextInputLayout) bindings[16]
            , (TextInputEditText) bindings[23]
            , (ImageView) bindings[24]
            , (TextInputLayout) bindings[22]
            , (TextInputEditText) bindings[20]
            , (CircleImageView) bindings[9]
            , (Button) bindings[10]
            , (TextInputEditText) bindings[12]
            , (TextInputEditText) bindings[18]
            , (TextInputEditText) bindings[26]
            , (TextInputEditText) bindings[21]
            , (TextInputEditText) bindings[28]
            , (TextInputEditText) bindings[17]
            , (ScrollView) bindings[8]
            , (Spinner) bindings[15]
            );
        // linearPai is slot 0, the root view.
        this.linearPai.setTag(null);
        // Included roots may be absent from the layout; their binding fields then stay null, which
        // is why they are @Nullable.
        this.mboundView0 = bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null;
        this.mboundView1 = (LinearLayout) bindings[1];
        // Slot 1 is cast without a null check, so the layout must contain it or setTag throws.
        this.mboundView1.setTag(null);
        // mboundView11 to mboundView15 take slots 3 to 7 in order.
        this.mboundView11 = bindings[3] != null ? IncludeCampoNacionalidadeBinding.bind((View) bindings[3]) : null;
        this.mboundView12 = bindings[4] != null ? LinearLayoutCpfBinding.bind((View) bindings[4]) : null;
        this.mboundView13 = bindings[5] != null ? LinearLayoutRgBinding.bind((View) bindings[5]) : null;
        this.mboundView14 = bindings[6] != null ? LinearLayoutTelefoneBinding.bind((View) bindings[6]) : null;
        this.mboundView15 = bindings[7] != null ? LinearLayoutCelularBinding.bind((View) bindings[7]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit; there are no other flags to merge.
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
        // No variables exist here; the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
