/*
 * Abstract data-binding type that holds final references to the widgets of a data-entry form: a
 * save button, container layouts, a scroll view, a spinner, two checkboxes, Material text layouts
 * and edit fields, date and photo controls, and a circular image view. The constructor forwards
 * the first three arguments to ViewDataBinding and then assigns each view argument to its
 * same-named field, once. The class declares no variables and no logic, so all reading and writing
 * of the widgets happens in code that holds the binding.
 */
package com.talbelia.center.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMoradorPrecadastroBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final LinearLayout contatioLinearTipo;

  @NonNull
  public final TextView details;

  @NonNull
  public final LinearLayout linearPai;

  /**
   * Each checkbox field is the widget itself; this class keeps no checked state, so callers query
   * isChecked on it.
   */
  @NonNull
  public final AppCompatCheckBox moradorCheckCriarUsuario;

  @NonNull
  public final AppCompatCheckBox moradorCheckResponsavelUnidade;

  /**
   * This and the other TextInputLayout fields are Material containers that can show hints and
   * error text; the layout, not this class, decides which edit field each one wraps.
   */
  @NonNull
  public final TextInputLayout moradorEmailTextInput;

  @NonNull
  public final TextInputLayout moradorNomeTextInput;

  @NonNull
  public final TextInputLayout moradorPalavraChaveInputLayout;

  @NonNull
  public final TextInputLayout moradorSenhaCoacaoInputLayout;

  @NonNull
  public final TextInputLayout moradorSobrenomeTextInput;

  /**
   * The TextInputEditText fields give direct access to the typed text; no values are copied into
   * this class.
   */
  @NonNull
  public final TextInputEditText moramComigoDataNascimento;

  @NonNull
  public final ImageView moramComigoDataNascimentoBtn;

  @NonNull
  public final TextInputLayout moramComigoDataNascimentoInput;

  @NonNull
  public final TextInputEditText moramComigoEmail;

  /**
   * CircleImageView comes from the imported de.hdodenhof library and draws its image clipped to a
   * circle.
   */
  @NonNull
  public final CircleImageView moramComigoFoto;

  @NonNull
  public final Button moramComigoFotoBtn;

  @NonNull
  public final TextInputEditText moramComigoNome;

  @NonNull
  public final TextInputEditText moramComigoNomeTratamento;

  @NonNull
  public final TextInputEditText moramComigoPalavraChave;

  @NonNull
  public final TextInputEditText moramComigoProfissao;

  @NonNull
  public final TextInputEditText moramComigoSenhaCoacao;

  @NonNull
  public final TextInputEditText moramComigoSobrenome;

  @NonNull
  public final ScrollView scrollViewMorador;

  /**
   * This class sets no adapter or selection; the Spinner is exposed as it was inflated.
   */
  @NonNull
  public final Spinner spinner;

  /**
   * Arguments are positional, so swapping two of the same type, such as two TextInputLayouts,
   * would compile yet wire each field to the wrong widget.
   */
  protected ActivityMoradorPrecadastroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSalvar, LinearLayout contatioLinearTipo, TextView details,
      LinearLayout linearPai, AppCompatCheckBox moradorCheckCriarUsuario,
      AppCompatCheckBox moradorCheckResponsavelUnidade, TextInputLayout moradorEmailTextInput,
      TextInputLayout moradorNomeTextInput, TextInputLayout moradorPalavraChaveInputLayout,
      TextInputLayout moradorSenhaCoacaoInputLayout, TextInputLayout moradorSobrenomeTextInput,
      TextInputEditText moramComigoDataNascimento, ImageView moramComigoDataNascimentoBtn,
      TextInputLayout moramComigoDataNascimentoInput, TextInputEditText moramComigoEmail,
      CircleImageView moramComigoFoto, Button moramComigoFotoBtn, TextInputEditText moramComigoNome,
      TextInputEditText moramComigoNomeTratamento, TextInputEditText moramComigoPalavraChave,
      TextInputEditText moramComigoProfissao, TextInputEditText moramComigoSenhaCoacao,
      TextInputEditText moramComigoSobrenome, ScrollView scrollViewMorador, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSalvar = btnSalvar;
    this.contatioLinearTipo = contatioLinearTipo;
    this.details = details;
    this.linearPai = linearPai;
    this.moradorCheckCriarUsuario = moradorCheckCriarUsuario;
    this.moradorCheckResponsavelUnidade = moradorCheckResponsavelUnidade;
    this.moradorEmailTextInput = moradorEmailTextInput;
    this.moradorNomeTextInput = moradorNomeTextInput;
    this.moradorPalavraChaveInputLayout = moradorPalavraChaveInputLayout;
    this.moradorSenhaCoacaoInputLayout = moradorSenhaCoacaoInputLayout;
    this.moradorSobrenomeTextInput = moradorSobrenomeTextInput;
    this.moramComigoDataNascimento = moramComigoDataNascimento;
    this.moramComigoDataNascimentoBtn = moramComigoDataNascimentoBtn;
    this.moramComigoDataNascimentoInput = moramComigoDataNascimentoInput;
    this.moramComigoEmail = moramComigoEmail;
    this.moramComigoFoto = moramComigoFoto;
    this.moramComigoFotoBtn = moramComigoFotoBtn;
    this.moramComigoNome = moramComigoNome;
    this.moramComigoNomeTratamento = moramComigoNomeTratamento;
    this.moramComigoPalavraChave = moramComigoPalavraChave;
    this.moramComigoProfissao = moramComigoProfissao;
    this.moramComigoSenhaCoacao = moramComigoSenhaCoacao;
    this.moramComigoSobrenome = moramComigoSobrenome;
    this.scrollViewMorador = scrollViewMorador;
    this.spinner = spinner;
  }
}
