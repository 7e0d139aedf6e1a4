/*
 * Concrete binding for the identification form. All six named views are located by id and none
 * carry expressions, so a rebind does nothing beyond clearing the single dirty bit.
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

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.R;

public class ActivityDocumentoIdentificacaoBindingImpl extends ActivityDocumentoIdentificacaoBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to bindings slots 1 through 6. Slot 0 is the root, so mapBindings is asked for 7
        // slots.
        sViewsWithIds.put(R.id.tituloTextView, 1);
        sViewsWithIds.put(R.id.conteudoTextView, 2);
        sViewsWithIds.put(R.id.assuntoEditText, 3);
        sViewsWithIds.put(R.id.descricaoEditText, 4);
        sViewsWithIds.put(R.id.caracteresRestantes, 5);
        sViewsWithIds.put(R.id.avancarButton, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private  long mDirtyFlags = -1;

    public ActivityDocumentoIdentificacaoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityDocumentoIdentificacaoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included layout's root is wrapped with IncludeCaracteresRestantesBinding.bind, and
        // the field becomes null when no view was found for slot 5.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[4]
            , bindings[5] != null ? IncludeCaracteresRestantesBinding.bind((View) bindings[5]) : null
            , (Button) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll marks the binding dirty and schedules a rebind; executeBindings
                // only clears the bit, as there are no expressions to evaluate.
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
        // Returns true for any id even though the layout declares no variables, so setting a
        // variable never reports failure.
        return true;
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
