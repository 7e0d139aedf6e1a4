package com.talbelia.center.viewModel;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talbelia.center.R;
import com.talbelia.center.model.PrevisaoVisita;
import com.talbelia.center.model.Visitante;

/** RG field; an RG is valid when empty or of at least 5 characters. Java for getValid(). */
public class RGLinearLayout extends LinearLayout {
    private final TextInputEditText campo;
    private boolean valid = true;

    public RGLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_rg, this);
        campo = findViewById(R.id.rgTextInputEditText);
    }

    /** Shows the visitor's RG, then runs onChange after each edit. */
    public void execute(PrevisaoVisita previsaoVisita, Runnable onChange) {
        campo.setText(previsaoVisita.getVisitante().getDocumento());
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
        String rg = String.valueOf(campo.getText()).trim();
        valid = rg.isEmpty() || rg.length() >= 5;
        ((TextInputLayout) findViewById(R.id.rgTextInputLayout)).setError(valid ? null : getContext().getString(R.string.rg_invalido));
    }

    public boolean getValid() {
        return valid;
    }

    /** Copies the typed RG into the visitor. */
    public void setRG(Visitante visitante) {
        visitante.setDocumento(String.valueOf(campo.getText()));
    }
}
