/*
 * Converts images between Base64 text and bitmaps, turns photos upright from their EXIF
 * orientation, and dims or restores an ImageView.
 */
package com.talbelia.center.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import com.talbelia.center.extension.ativarDrawable
import com.talbelia.center.extension.desativarDrawable
import java.io.ByteArrayOutputStream

object ImageHelper {

    fun base64ToBitmap(base64: String): Bitmap {
        // Base64.decode throws IllegalArgumentException on malformed input.
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun bitmapToBase64(bitmap: Bitmap): String {
        val saida = ByteArrayOutputStream()
        // JPEG at quality 80, so any transparency is lost; NO_WRAP keeps the Base64 text on one
        // line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, saida)
        return Base64.encodeToString(saida.toByteArray(), Base64.NO_WRAP)
    }

    // Turns the bitmap upright as the EXIF orientation of the image at uri says.
    fun rotate(context: Context, uri: Uri, bitmap: Bitmap): Bitmap {
        // An unreadable uri gives null here, and the bitmap comes back unchanged, as it does for
        // normal and mirrored orientations.
        val orientacao = context.contentResolver.openInputStream(uri)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }
        val graus = when (orientacao) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matriz = Matrix().apply { postRotate(graus) }
        // Returns a new bitmap; for 90 and 270 degrees, width and height swap, so 4000x3000
        // becomes 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matriz, true)
    }

    fun habilitar(imageView: ImageView) = imageView.ativarDrawable()

    fun desabilitar(imageView: ImageView) = imageView.desativarDrawable()
}
