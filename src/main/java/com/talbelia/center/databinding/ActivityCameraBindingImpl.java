/*
 * Connects the camera screen's inflated view tree to the fields of ActivityCameraBinding. The
 * public constructor has mapBindings walk the root into a ten-slot array, using sViewsWithIds to
 * place each listed view at a fixed index. The private constructor then casts those slots into the
 * superclass fields and wraps slot 1 as a ToolbarBinding. Construction ends with invalidateAll,
 * which marks the binding dirty and requests a rebind. executeBindings later only clears the
 * flags, so a rebind changes no view.
 */
package com.talbelia.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.center.microplan.R;

public class ActivityCameraBindingImpl extends ActivityCameraBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are not in this
        // table, and the constructor reads them as the root layout and the toolbar view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_imagem, 2);
        sViewsWithIds.put(R.id.camera_imagem_principal, 3);
        sViewsWithIds.put(R.id.cameraPrincipalWebView, 4);
        sViewsWithIds.put(R.id.cameraPrincipalLayout, 5);
        sViewsWithIds.put(R.id.nome_camera_text_view, 6);
        sViewsWithIds.put(R.id.fullScreenCameraImageView, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.talbelia.center.databinding.ToolbarBinding toolbarBinding;

    public ActivityCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 10 covers slot indices 0 to 9; the highest of these, 9, is
        // recyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.webkit.WebView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // The toolbar is optional: an empty slot 1 leaves the field null instead of failing.
        this.toolbarBinding = (bindings[1] != null) ? com.talbelia.center.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root layout's tag is cleared before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only dirty bit ever set here, and executeBindings clears every bit
                // without reading any.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the only variable accepted; any other id leaves variableSet false, so the caller
        // learns the value was ignored.
        if (1 == variableId) {
            setCameraViewModel((com.talbelia.center.viewModel.CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCameraViewModel(@Nullable com.talbelia.center.viewModel.CameraViewModel CameraViewModel) {
        this.mCameraViewModel = CameraViewModel;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
