/*
 * Requests runtime permissions and starts the photo pickers. askPermissions asks for every missing
 * permission in one prompt. showPictureDialog offers gallery or camera; its camera branch goes
 * through checkAndRequestPermissions, which opens the camera only if the permission is already
 * granted and otherwise asks for it, leaving the retry to the activity's permission result. Every
 * result reaches the calling activity under a request code: GALLERY, CAMERA or one of the
 * permission codes. activity() unwraps a context to the Activity these calls need.
 */
package com.talbelia.center.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talbelia.center.R

object UtilsPermissao {

    // Results come back to the activity under REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS.
    fun askPermissions(activity: Activity) {
        // Only permissions not yet granted are asked for, so an app already holding all five shows
        // no prompt.
        val faltando = arrayOf(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        ).filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (faltando.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, faltando.toTypedArray(), Constantes.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS)
        }
    }

    // True when the camera may be used now; otherwise asks for it under requestCode.
    fun checkAndRequestPermissions(context: Context, requestCode: Int): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) return true
        // When the camera is not granted, the system prompt is shown and the caller gets false, so
        // no photo is taken on this tap.
        ActivityCompat.requestPermissions(activity(context), arrayOf(Manifest.permission.CAMERA), requestCode)
        return false
    }

    fun takePhotoFromCamera(activity: Activity) {
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constantes.CAMERA)
    }

    // The picked or taken photo comes back to the activity under GALLERY or CAMERA.
    fun showPictureDialog(context: Context) {
        val activity = activity(context)
        AlertDialog.Builder(activity).setTitle(R.string.selecione_opcao)
            .setItems(arrayOf(activity.getString(R.string.galeria_fotos), activity.getString(R.string.camera))) { _, which ->
                if (which == 0) {
                    // which is the index of the tapped item: 0 is the gallery, anything else the
                    // camera.
                    activity.startActivityForResult(
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Constantes.GALLERY)
                } else if (checkAndRequestPermissions(activity, Constantes.REQUEST_ID_MULTIPLE_PERMISSIONS)) {
                    takePhotoFromCamera(activity)
                }
            }.show()
    }

    /**
     * Both buttons call the same listener, which tells them apart by the int,
     * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    fun showDialogOK(context: Context, message: String, listener: (DialogInterface, Int) -> Unit) {
        AlertDialog.Builder(context).setMessage(message)
            .setPositiveButton(R.string.ok, listener)
            .setNegativeButton(R.string.cancelar, listener)
            .show()
    }

    // For a permission refused for good: only the app's settings can grant it.
    fun explain(activity: Activity, msg: String) {
        AlertDialog.Builder(activity).setMessage(msg)
            .setPositiveButton(R.string.configuracoes) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
            }
            .setNegativeButton(R.string.cancelar, null)
            .show()
    }

    /**
     * Walks down ContextWrapper.baseContext until it reaches an Activity. A context with no
     * Activity underneath, such as the application context, ends in a ClassCastException.
     */
    private fun activity(context: Context): Activity {
        var atual = context
        while (atual !is Activity) atual = (atual as ContextWrapper).baseContext
        return atual
    }
}
