package com.talbelia.center.ui.activity.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelia.center.databinding.ActivityIntroFaceDetectorBinding
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.model.FotoFacial

/**
 * Start of the face photo: explains it, then opens the capture or skips it. The extras it gets travel on to
 * the capture and final screens; their result (other than a cancel) closes this screen with it.
 */
class IntroFaceDetectorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityIntroFaceDetectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.avancarButton.setOnClickListener {
            startActivityForResult(Intent(this, FaceDetectorActivity::class.java).putExtras(intent), 2)
        }
        binding.pularEtapaTextView.setOnClickListener {
            FotoFacial.salvar(modulo(intent), null)
            startActivityForResult(Intent(this, FinalFaceDetectorActivity::class.java).putExtras(intent), 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_CANCELED) {
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun getIntentFacial(context: Context, modulo: ModuloFacial): Intent =
            Intent(context, IntroFaceDetectorActivity::class.java).putExtra(Constantes.Parcelable.MODULO_FACIAL, modulo)

        fun modulo(intent: Intent) = intent.getSerializableExtra(Constantes.Parcelable.MODULO_FACIAL) as ModuloFacial
    }
}
