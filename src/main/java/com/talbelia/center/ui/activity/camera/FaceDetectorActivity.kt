/*
 * CameraFrontal.abrir gets the preview container and calls back with a bitmap frame. The frame is
 * stored as Base64 under the module read from the intent, and the final screen opens with the same
 * extras.
 */
package com.talbelia.center.ui.activity.camera

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.talbelia.center.databinding.ActivityFaceDetectorBinding
import com.talbelia.center.dispositivo.CameraFrontal
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.model.FotoFacial

/** The capture: the front camera's preview; the frame in which it finds a face becomes the module's photo. */
class FaceDetectorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFaceDetectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CameraFrontal.abrir(binding.camera.root as ViewGroup) { quadro ->
            if (!isFinishing) {
                FotoFacial.salvar(IntroFaceDetectorActivity.modulo(intent), ImageHelper.bitmapToBase64(quadro))
                startActivity(Intent(this, FinalFaceDetectorActivity::class.java).putExtras(intent)
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                finish()
            }
        }
    }
}
