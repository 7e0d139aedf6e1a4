/*
 * Gates an action behind a weak biometric prompt. The shared-preference switch and device support
 * are checked first, and then the prompt's callbacks map success and errors onto the caller's two
 * lambdas.
 */
package com.talbelia.center.helper

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.talbelia.center.R

class BiometriaHelper(private val context: Context) {

    // Without the lock switched on (or without biometrics on the device) it reports success at once.
    fun showBiometricPrompt(activity: FragmentActivity, onSuccess: () -> Unit, onFailure: () -> Unit) {
        // Read on each call and false by default, so the prompt is skipped until the switch is
        // stored as true.
        val ligada = context.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(Constantes.SP_BIOMETRIA, false)
        if (!ligada || BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS) {
            onSuccess()
            return
        }
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(context),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess()
                // Errors include cancelling with the negative button. A single unrecognised
                // attempt is not an error, so the prompt stays open for another try.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onFailure()
            })
        prompt.authenticate(BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometria_titulo))
            .setNegativeButtonText(context.getString(R.string.cancelar))
            .setAllowedAuthenticators(BIOMETRIC_WEAK)
            .build())
    }
}
