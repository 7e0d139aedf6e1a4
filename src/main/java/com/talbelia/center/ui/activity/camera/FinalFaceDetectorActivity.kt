/*
 * The photo is read back from FotoFacial by module, so both the capture path and the skip path
 * arrive here with whatever was stored, possibly nothing. A null photo leaves the image view as
 * laid out. Retaking restarts the capture with the result forwarded. salvarMorador sends the
 * housemate together with the photo through MoraComigoManger.
 */
package com.talbelia.center.ui.activity.camera

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityFinalFaceDetectorBinding
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.model.FotoFacial
import com.talbelia.center.model.Pessoa
import com.talbelia.center.network.moraComigo.MoraComigoManger

/**
 * Shows the photo taken. okButton takes it again; avancarButton ends the module's flow: a housemate (the
 * Pessoa in "MORA_COMIGO_PARCELABLE") is saved with it and the wizard closes (result 5), any other module
 * gets RESULT_OK and reads the photo from FotoFacial.
 */
class FinalFaceDetectorActivity : BaseActivity() {

    private lateinit var binding: ActivityFinalFaceDetectorBinding
    /**
     * This is lazy because intent is not yet available while the activity object is being
     * constructed.
     */
    private val modulo by lazy { IntroFaceDetectorActivity.modulo(intent) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFinalFaceDetectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FotoFacial.get(modulo)?.let { binding.sucessImageView.setImageBitmap(ImageHelper.base64ToBitmap(it)) }
        binding.okButton.setOnClickListener {
            // The new capture screen forwards its result to the screen that started this one.
            startActivity(Intent(this, FaceDetectorActivity::class.java).putExtras(intent)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
            finish()
        }
        binding.avancarButton.setOnClickListener {
            if (modulo == ModuloFacial.MORADOR) {
                salvarMorador()
            } else {
                // RESULT_OK reaches the intro screen, which passes it on and closes.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun salvarMorador() {
        // Nothing is sent when naoPossuiConexao reports no connection.
        if (naoPossuiConexao()) return
        // The housemate must be in the extras for this module; !! throws when it is missing.
        val pessoa = intent.getParcelableExtra<Pessoa>(Constantes.Parcelable.MORA_COMIGO_PARCELABLE)!!
        pessoa.fotoFacial = FotoFacial.get(modulo)
        // If the error text is empty, the generic registration-failure message is shown instead.
        MoraComigoManger(this).criar(pessoa, { loading.show() }, { loading.dismiss() }, {
            Toast.makeText(this, R.string.morador_cadastrado_sucesso, Toast.LENGTH_LONG).show()
            fecharFluxoCadastro()
        }, { Alertas.snackErro(binding.avancarButton, it.ifEmpty { getString(R.string.morador_cadastrar_falha) }) })
    }
}
