/*
 * Gives subclass screens a shared way to get a picture from the gallery or camera, or a document
 * from the system picker, and to show the chosen picture. showPictureDialog starts a gallery pick
 * or a capture, and onActivityResult routes each result by request code: pictures become a rotated
 * Bitmap passed to setImagemSelecionada, and documents go to abrirFile, where nameFiles can turn
 * them into Base64. File-backed captures share photoFile and photoURI between the launch and the
 * result. openFolder fills mimeTypes, which isValidarTipoArquivoDocumento checks against, so
 * openFolder has to run before that check.
 */
package com.talbelia.center.helper

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talbelia.center.R

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.Pair

import org.apache.commons.io.FileUtils

abstract class UploudPermissionsActivity : BaseActivity() {

    /**
     * Set by dispatchTakePictureIntent before the capture starts, and read on return by decodeFile
     * and deleteTempFolder.
     */
    protected var photoFile: File? = null
    /**
     * FileProvider URI of photoFile. While it is non-null, bitmapCamera tries the full-size file
     * before the thumbnail extra.
     */
    protected var photoURI: Uri? = null
    /**
     * Empty until openFolder fills it, so isValidarTipoArquivoDocumento rejects every document
     * before then.
     */
    private var mimeTypes: Array<String> = arrayOf()
    private var currentPhotoPath: String? = null

    abstract fun setImagemSelecionada(bitmap: Bitmap)

    abstract fun abrirFile(data: Intent?)

    /**
     * Item index 0 opens the gallery and index 1 the camera, matching the order of the array
     * below.
     */
    protected fun showPictureDialog() {
        val pictureDialog: AlertDialog.Builder = AlertDialog.Builder(getContext())
        pictureDialog.setTitle(getString(R.string.selecione_opcao))
        val pictureDialogItems =
            arrayOf(
                getString(R.string.galeria_fotos),
                getString(R.string.camera)
            )
        pictureDialog.setItems(pictureDialogItems) { _, which ->
            when (which) {
                0 -> choosePhotoFromGallary()
                1 -> photoCamera()
            }
        }
        pictureDialog.show()
    }

    /**
     * The result arrives in onActivityResult under Constantes.GALLERY, with the picked image URI
     * in data.data.
     */
    private fun choosePhotoFromGallary() {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, Constantes.GALLERY)
    }

    private fun photoCamera() {
        // On API 24 (N) and below, the capture runs without an output file, so the result carries
        // only a thumbnail in its extras. Above that level, dispatchTakePictureIntent gives the
        // camera a file to write.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            takePhotoFromCamera()
            return
        }
        dispatchTakePictureIntent()
    }

    private fun takePhotoFromCamera() {
        // The camera starts only when checkAndRequestPermissions returns true. Otherwise the
        // answer arrives in onRequestPermissionsResult, which starts the capture through
        // UtilsPermissao once CAMERA is granted.
        if (UtilsPermissao.checkAndRequestPermissions(getContext(), Constantes.REQUEST_ID_MULTIPLE_PERMISSIONS)) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(intent, Constantes.CAMERA)
        }
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            // Assigned even when null, so a failed file creation also drops the file of an earlier
            // capture.
            this.photoFile = photoFile
            // Continue only if the File was successfully created
            val file = photoFile
            if (file != null) {
                // getUriForFile throws IllegalArgumentException if no FileProvider with this
                // authority covers the file. The content URI lets the camera app write into the
                // app's external Pictures folder.
                val photoUri = FileProvider.getUriForFile(getContext(),
                    "br.com.center.microplan",
                    file)
                photoURI = photoUri
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, Constantes.CAMERA)
            }
        }
    }

    // Cria um arquivo para garantir que a foto seja salva temporiamente
    // antes de ser convertida em bitmap.
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The timestamp only shapes the prefix. createTempFile still adds its own unique part, so
        // two captures in the same second get distinct files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val file: File = File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
        currentPhotoPath = file.absolutePath
        return file
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or capture leaves the current image unchanged.
        if (resultCode == RESULT_CANCELED) return
        // The request code selects the source: FILE for documents from openFolder, GALLERY for
        // picks, and CAMERA for both capture paths.
        if (requestCode == Constantes.FILE) {
            abrirFile(data)
        } else
            if (requestCode == Constantes.GALLERY) {
                // A gallery result without an intent is ignored, with no toast.
                if (data != null) {
                    try {
                        val contentURI = data.data
                        val bitmap =
                            MediaStore.Images.Media.getBitmap(contentResolver, contentURI)
                        // Rotation uses the content URI along with the decoded bitmap. Only
                        // IOException is caught here, and it turns into the failure toast.
                        val bitmapResult = ImageHelper.rotate(getContext(), contentURI!!, bitmap)
                        setImagemSelecionada(bitmapResult)
                        Toast.makeText(getContext(),
                            getString(R.string.foto_selecionada_sucesso),
                            Toast.LENGTH_SHORT).show()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(getContext(),
                            getString(R.string.foto_selecionada_falha),
                            Toast.LENGTH_SHORT).show()
                    }
                }
            } else if (requestCode == Constantes.CAMERA) {
                // Both capture paths end here, and bitmapCamera decides between the saved file and
                // the thumbnail extra.
                setImagemSelecionada(bitmapCamera(data))
                Toast.makeText(getContext(),
                    getString(R.string.foto_batida_sucesso),
                    Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Prefers the full-size photo: when photoURI is set and the file decodes, it rotates the
     * image, empties the temp folder and returns it. Otherwise it returns the thumbnail Bitmap
     * found in the result extras under "data".
     */
    protected fun bitmapCamera(data: Intent? = null): Bitmap {
        photoURI?.let { uri ->
            decodeFile()?.let {
                val bitmapResult = ImageHelper.rotate(getContext(), uri, it)
                deleteTempFolder()
                return bitmapResult
            }
        }
        return data?.extras?.get("data") as Bitmap
    }

    /**
     * Cuts the path at the last '/' and deletes each entry of that folder, not only photoFile, so
     * every earlier capture in the app's Pictures folder is removed as well.
     */
    private fun deleteTempFolder() {
        photoFile?.let { foto ->
            val path: File = File(foto.path.toString().substring(0,
                foto.path.lastIndexOf("/")))
            if (path.isDirectory) {
                val children = path.list()
                for (i in children.indices) {
                    File(path, children[i]).delete()
                }
            }
        }
    }

    //decodifica o bitmap para ser usado nos comparativos
    private fun decodeFile(): Bitmap? {
        try {
            // decode image size
            val options = BitmapFactory.Options()
            // The first pass reads only the image bounds into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true
            FileInputStream(photoFile).use { BitmapFactory.decodeStream(it, null, options) }
            // Find the correct scale value. It should be the power of 2.
            val IMAGE_MAX_SIZE = 900 // maximum dimension limit
            var scale = 1
            // Doubles scale while both sides, halved once more, stay at or above 900. Example: a
            // 4000x3000 photo gives 2000 and 1500 at scale 1, so scale becomes 2. Then 1000 and
            // 750 fails the check, leaving scale 2 and a 2000x1500 bitmap. A 1600x1200 photo stays
            // at scale 1.
            while (options.outWidth / scale / 2 >= IMAGE_MAX_SIZE && options.outHeight / scale / 2 >= IMAGE_MAX_SIZE) {
                scale *= 2
            }
            val scaledOptions = BitmapFactory.Options()
            scaledOptions.inSampleSize = scale
            // A fresh stream is needed because the first one was consumed and closed by use.
            // inSampleSize sets the downsampling for this pass.
            return FileInputStream(photoFile).use { BitmapFactory.decodeStream(it, null, scaledOptions) }
        } catch (e: FileNotFoundException) {
        }
        // Reached when the file is not found, so bitmapCamera falls back to the thumbnail extra.
        return null
    }

    //tratar evento do usuario no dialog de permissões
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Seeded with CAMERA as granted, so the camera branch runs unless the result lists CAMERA
        // as denied. Each returned permission then overwrites or adds its own grant value.
        var responsePermissions = mapOf(Manifest.permission.CAMERA to PackageManager.PERMISSION_GRANTED)
        when (requestCode) {
            Constantes.REQUEST_ID_MULTIPLE_PERMISSIONS -> {
                // An empty result, as from an interrupted request, changes nothing.
                if ((grantResults).isNotEmpty()) {
                    for ((i, permissao) in permissions.withIndex()) {
                        responsePermissions = responsePermissions + (permissao to grantResults[i])
                    }
                    val camera = responsePermissions.get(Manifest.permission.CAMERA)
                    if (camera != null && camera == PackageManager.PERMISSION_GRANTED) {
                        UtilsPermissao.takePhotoFromCamera(this)
                    } else {
                        //verifica se o usuario marcou a opção nunca mais
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.CAMERA)) {
                            // Shown when a rationale is due. The positive button asks for the
                            // permissions again, and the negative one closes this activity.
                            UtilsPermissao.showDialogOK(this,
                                getString(R.string.permissao_necessaria)) { _, which ->
                                when (which) {
                                    DialogInterface.BUTTON_POSITIVE -> UtilsPermissao.checkAndRequestPermissions(
                                        this,
                                        requestCode)
                                    DialogInterface.BUTTON_NEGATIVE -> finish()
                                }
                            }
                        } else {
                            // Reached when no rationale is due, for instance after "never ask
                            // again". UtilsPermissao.explain informs the user instead of asking
                            // again.
                            UtilsPermissao.explain(this,
                                getString(R.string.precisa_da_permmissao))
                        }
                    }
                }
            }
        }
    }

    protected fun openFolder() {
        mimeTypes =
            arrayOf("image/jpeg",
                "image/jpg",
                "image/png",
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "text/plain")

        val intent = Intent()
        intent.setType(if (mimeTypes.size == 1) mimeTypes[0] else "*/*")
        if (mimeTypes.isNotEmpty())
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT)
        intent.putExtra("return-data", true)
        // The picked document returns under Constantes.FILE and is handed to abrirFile.
        startActivityForResult(Intent.createChooser(intent, "Complete action using"),
            Constantes.FILE)
    }

    /**
     * Matches by substring on the resolver's MIME type, so "image/png" passes, and so does any
     * type containing a listed string. A null type returns false with no alert. An unlisted type
     * shows erro_tipo_arquivo and then returns false.
     */
    protected fun isValidarTipoArquivoDocumento(uri: Uri): Boolean {
        val mime: String? = contentResolver.getType(uri)
        if (mime == null) return false
        for (type in mimeTypes) {
            if (mime.contains(type)) {
                return true
            }
        }
        Alertas.alerta(this, getString(R.string.erro_tipo_arquivo))
        return false
    }

    /**
     * Copies the picked document through Upload, encodes it to Base64 and returns Pair(base64,
     * file name), or null. The copy and the encoding happen before any check. An empty file
     * returns null silently, while type and size rejections can alert the user.
     */
    protected fun nameFiles(data: Intent?): Pair<String, String>? {
        if (data == null) return null
        data.data?.let { uri ->
            val nameFile = Upload.getFileName(this, uri)
            val file = Upload.getFile(this, uri, nameFile)
            val base64File = Upload.getBase64FromPath(file)
            val name = file.name
            if (FileUtils.sizeOf(file) == 0L) return null
            if (!isValidarTipoArquivoDocumento(uri)) return null
            if (!Upload.isTamanhoPermitido(this, uri, nameFile, true)) {
                Alertas.alerta(this, Upload.msgLimiteTamanho(this))
                return null
            }
            return Pair(base64File, name)
        } ?: run {
            return null
        }
    }

    /**
     * Null or empty input keeps the placeholder button visible. Otherwise the Base64 string is
     * decoded into the circular image view, which replaces the button.
     */
    protected fun configuraFoto(foto: String?) {
        if (foto.isNullOrEmpty()) return
        findViewById<CircleImageView>(R.id.userImageView).visibility = View.VISIBLE
        findViewById<Button>(R.id.userImageViewBtn).visibility = View.GONE
        findViewById<CircleImageView>(R.id.userImageView).setImageBitmap(ImageHelper.base64ToBitmap(foto))
    }

    /**
     * Same view swap as configuraFoto, but for a bitmap that is already decoded.
     */
    protected fun configurarImagemSelecionada(bitmap: Bitmap) {
        findViewById<CircleImageView>(R.id.userImageView).setImageBitmap(bitmap)
        findViewById<CircleImageView>(R.id.userImageView).visibility = View.VISIBLE
        findViewById<Button>(R.id.userImageViewBtn).visibility = View.GONE
    }

    /**
     * fecharFluxoCadastro runs only after the success snackbar is dismissed, whatever the dismiss
     * event, so the message stays on screen until the flow closes.
     */
    protected fun fecharFluxo(view: View, descricao: String) {
        Alertas.snackSucessoReturn(view, descricao).addCallback(object :
                BaseTransientBottomBar.BaseCallback<Snackbar?>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    fecharFluxoCadastro()
                }
            })
    }
}
