/*
 * Keeps the email and senha text fields in two-way sync with the ObservableField<String>
 * properties of a LoginViewModel. Pending work is tracked as bits in mDirtyFlags: 0x1 email
 * changed, 0x2 senha changed, 0x4 model replaced, 0x8 full invalidation. setViewModel, observable
 * change callbacks and invalidateAll set bits and request a rebind. executeBindings then takes and
 * clears the bits, re-registers on the current fields and writes their values into the views. The
 * text watchers it installs on full invalidation copy user edits back into the fields, closing the
 * loop.
 */
package com.talbelia.center.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.center.microplan.R;

import com.google.android.material.textfield.TextInputEditText;
import com.talbelia.center.viewModel.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 3 to 6 of the bindings array. The constructor casts slot 0
        // to the root ScrollView and slots 1 and 2 to email and senha.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mostrar_senha_image_view, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
        sViewsWithIds.put(R.id.btn_reset_password, 5);
        sViewsWithIds.put(R.id.btn_criar_conta, 6);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in email and copies the text into viewModel.email. With no
        // model or no email field, the edit is dropped. The set fires the field's change callback,
        // which marks 0x1 and leads back to setText with the same text.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel.email
            ObservableField<java.lang.String> viewModelEmail = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener senhaandroidTextAttrChanged = new InverseBindingListener() {
        // Same path as the email listener, for senha and viewModel.senha, whose set marks 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.senha.get()
            //         is viewModel.senha.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(senha);
            // viewModel.senha != null
            boolean viewModelSenhaJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.senha
            ObservableField<java.lang.String> viewModelSenha = null;
            // viewModel
            LoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSenha = viewModel.getSenha();

                viewModelSenhaJavaLangObjectNull = (viewModelSenha) != (null);
                if (viewModelSenhaJavaLangObjectNull) {




                    viewModelSenha.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = -1;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in all: the root, the two edit texts and the four id-mapped views at 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields. Ids 0 (email) and 1 (senha) are the ones
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (Button) bindings[6]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (TextInputEditText) bindings[1]
            , (ImageView) bindings[3]
            , (TextInputEditText) bindings[2]
            );
        this.email.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.senha.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views get the model's values and the watchers get
        // installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough, because both value masks 0xd and
                // 0xe include it. For example, 0x8 & 0xd is 0x8, so every branch of
                // executeBindings runs.
                mDirtyFlags = 0x8L;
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
        // Id 3 is the viewModel variable, the same id sent by notifyPropertyChanged below. Any
        // other id returns false, so the caller knows this layout has no such variable.
        if (3 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so the next bind re-reads email and senha from the
            // new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateRegistration: 0 for the email field, 1 for
        // the senha field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSenha((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // fieldId 0 is the id ObservableField.set notifies with, so only a whole-value change
        // marks the email bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSenha(ObservableField<java.lang.String> ViewModelSenha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set while the views are being updated
            // stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.email
        ObservableField<java.lang.String> viewModelEmail = null;
        // viewModel
        LoginViewModel viewModel = mViewModel;
        // viewModel.senha.get()
        java.lang.String viewModelSenhaGet = null;
        // viewModel.senha
        ObservableField<java.lang.String> viewModelSenha = null;
        // viewModel.email.get()
        java.lang.String viewModelEmailGet = null;


        // 0xf is the union of all four bits; with none set there is nothing to read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers an email change, a new model or full invalidation. For example, an edit
            // to senha alone gives 0x2, and 0x2 & 0xd is 0, so email is neither re-read nor
            // rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    // Moves the slot-0 listener to the current email field, or drops it when the
                    // field is null. Later sets on that field then reach onChangeViewModelEmail.
                    updateRegistration(0, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
            // 0xe covers a senha change (0x2), a new model (0x4) or full invalidation (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.senha
                        viewModelSenha = viewModel.getSenha();
                    }
                    // Same re-registration for slot 1, so sets on the current senha field mark
                    // 0x2.
                    updateRegistration(1, viewModelSenha);


                    if (viewModelSenha != null) {
                        // read viewModel.senha.get()
                        viewModelSenhaGet = viewModelSenha.get();
                    }
            }
        }
        // viewModelEmailGet is still null here when the model or its email field is null.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.email, viewModelEmailGet);
        }
        // Watchers are attached only on full invalidation, not on every value change.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.email, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.senha, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, senhaandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.senha, viewModelSenhaGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.senha
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
