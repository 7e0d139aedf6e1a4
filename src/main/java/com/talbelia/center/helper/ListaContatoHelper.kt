/*
 * mostraContatos either asks for the contacts permission or opens the phone-number picker. The
 * caller's result handling passes the picked Intent to getListaContatos, which reads name, number,
 * e-mail and photo and hands one Visitante to the delegate.
 */
package com.talbelia.center.helper

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talbelia.center.interfaces.VisitanteDelegate
import com.talbelia.center.model.Visitante

/** Picks a phone contact and turns it into a visitor. */
object ListaContatoHelper {

    // The permission answer comes back under 100 and the picked contact under 3.
    fun mostraContatos(activity: Activity) {
        // After a grant the caller has to call this again, since the permission request itself
        // opens no picker.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), 100)
        } else {
            activity.startActivityForResult(Intent(Intent.ACTION_PICK, Phone.CONTENT_URI), 3)
        }
    }

    fun getListaContatos(activity: Activity, data: Intent, delegate: VisitanteDelegate) {
        val resolver = activity.contentResolver
        val visitante = Visitante()
        var idContato = 0L
        // Without a uri or a row, the function returns early and the delegate is never called.
        resolver.query(data.data ?: return, null, null, null, null)?.use {
            if (!it.moveToFirst()) return
            val nome = it.getString(it.getColumnIndexOrThrow(Phone.DISPLAY_NAME)).orEmpty().trim()
            // The first word becomes nome and the rest sobrenome: "A B C" gives "A" and "B C", and
            // a single word leaves sobrenome empty.
            visitante.nome = nome.substringBefore(" ")
            visitante.sobrenome = nome.substringAfter(" ", "")
            visitante.telefone = it.getString(it.getColumnIndexOrThrow(Phone.NUMBER))
            idContato = it.getLong(it.getColumnIndexOrThrow(Phone.CONTACT_ID))
        }
        // Only the first e-mail row for the contact id is used; if there is none, email is left as
        // it was.
        resolver.query(Email.CONTENT_URI, arrayOf(Email.ADDRESS), "${Email.CONTACT_ID} = ?", arrayOf(idContato.toString()), null)?.use {
            if (it.moveToFirst()) visitante.email = it.getString(0)
        }
        Contacts.openContactPhotoInputStream(resolver, ContentUris.withAppendedId(Contacts.CONTENT_URI, idContato))?.use {
            // The photo, when the contact has one, is stored as Base64 JPEG text.
            BitmapFactory.decodeStream(it)?.let { foto -> visitante.foto = ImageHelper.bitmapToBase64(foto) }
        }
        delegate.retornaVisitante(visitante)
    }
}
