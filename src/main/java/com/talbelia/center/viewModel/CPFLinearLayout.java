package com.talbelia.center.viewModel;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talbelia.center.R;
import com.talbelia.center.helper.Mask.MaskEditText;
import com.talbelia.center.model.PrevisaoVisita;
import com.talbelia.center.model.Visitante;

/** CPF field with its mask; a CPF is valid when empty or when its check digits match. Java for getValid(). */
public class CPFLinearLayout extends LinearLayout {
    private final TextInputEditText campo;
    private boolean valid = true;

    public CPFLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_cpf, this);
        campo = findViewById(R.id.cpfTextInputEditText);
        campo.addTextChangedListener(MaskEditText.INSTANCE.insert(campo, "###.###.###-##"));
    }

    /** Shows the visitor's CPF, then runs onChange after each edit. */
    public void execute(PrevisaoVisita previsaoVisita, Runnable onChange) {
        campo.setText(previsaoVisita.getVisitante().getCpf());
        validar();
        campo.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override public void afterTextChanged(Editable s) {
                validar();
                onChange.run();
            }
        });
    }

    private void validar() {
        valid = cpfValido(String.valueOf(campo.getText()));
        ((TextInputLayout) findViewById(R.id.cpfTextInputLayout)).setError(valid ? null : getContext().getString(R.string.cpf_invalido));
    }

    static boolean cpfValido(String texto) {
        String cpf = texto.replaceAll("\\D", "");
        if (cpf.isEmpty()) return true;
        if (cpf.length() != 11 || cpf.chars().distinct().count() == 1) return false;
        for (int n = 9; n < 11; n++) {
            int soma = 0;
            for (int i = 0; i < n; i++) soma += (cpf.charAt(i) - '0') * (n + 1 - i);
            if (soma * 10 % 11 % 10 != cpf.charAt(n) - '0') return false;
        }
        return true;
    }

    public boolean getValid() {
        return valid;
    }

    /** Copies the typed CPF into the visitor. */
    public void setCPF(Visitante visitante) {
        visitante.setCpf(String.valueOf(campo.getText()));
    }
}
