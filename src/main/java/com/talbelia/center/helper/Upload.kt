/*
 * Copies attachment Uris into files under the app's external cache directory, checks their sizes
 * against configured per-file limits and a fixed total cap, and wraps them as multipart parts for
 * upload. getFile is the shared copy step used by prepareFilePart, isTamanhoPermitido and
 * addTamanhoAnexos, and each path it writes is checked to stay inside the cache directory. Copies
 * that become parts are recorded in a shared list that removerArquivosTemp deletes. It also names,
 * shortens, Base64-encodes and opens attachments.
 */
package com.talbelia.center.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.talbelia.center.R
import com.talbelia.center.model.Configuracoes

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils

object Upload {

    /**
     * Total cap in bytes for all attachments together; the error message shows it in decimal
     * megabytes, 20_000_000 / 1_000_000 = 20.
     */
    private const val MAX_SIZE_ANEXOS = 20_000_000
    /**
     * Shared by all callers of this singleton; holds only copies that were turned into parts.
     */
    private val files: MutableList<File> = mutableListOf()

    fun prepareFilePart(context: Context, fileUri: Uri, nomeArquivo: String): MultipartBody.Part? {
        val file = getFile(context, fileUri, nomeArquivo)

        // An empty copy yields null and is not recorded in files.
        if (FileUtils.sizeOf(file) == 0L) return null

        val tipoMedia = context.contentResolver.getType(fileUri)

        // The MIME type comes from the resolver, not the copy; when it is unknown the result is
        // null and the copy is not recorded.
        val requestFile = tipoMedia?.let { tipo -> RequestBody.create(MediaType.parse(tipo), file) }
            ?: return null

        files.add(file)
        // Both the form field name and the sent filename are nomeArquivo.
        return MultipartBody.Part.createFormData(nomeArquivo, nomeArquivo, requestFile)
    }

    // Copies the Uri content to a temporary file under the external cache dir
    @JvmStatic
    fun getFile(context: Context, fileUri: Uri, nome: String): File {
        val filesDir = context.externalCacheDir?.absolutePath
        // Layout is <cache>/<nome>/temp_<nome>, e.g. nome "a.pdf" gives cache/a.pdf/temp_a.pdf.
        val destinoNovoArquivo = File(filesDir, "/${nome}")
        val destino = File(destinoNovoArquivo, "temp_${nome}")
        // Throws IOException before anything is written if the name leads outside the cache
        // directory, e.g. nome "../x".
        verificarDentroDoDiretorio(File(filesDir ?: ""), destino)

        // Throws NullPointerException if the resolver returns no stream.
        val inputStream = context.contentResolver.openInputStream(fileUri)!!

        // Overwrites any earlier copy with the same name.
        FileUtils.copyInputStreamToFile(inputStream, destino)
        inputStream.close()

        return destino
    }

    @JvmStatic
    fun isTamanhoPermitido(
        context: Context,
        fileUri: Uri,
        nomeArquivo: String,
        isFoto: Boolean = false
    ): Boolean {
        // The copy exists only to be measured and is deleted at once.
        val file = getFile(context, fileUri, nomeArquivo)
        val tamanho = file.length()

        file.delete()

        // Without stored configuration every size passes; the comparison is strict, so a size
        // equal to the limit fails.
        val configuracoes = Configuracoes.get(context) ?: return true

        return if (isFoto) tamanho < configuracoes.limitUploadFoto
        else tamanho < configuracoes.limiteUpload
    }

    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String {
        val resultado = if (uri.scheme == "content") {
            (capturarNomeDoArquivoAtravesDoCursor(context, uri))
        } else {
            ""
        }
        // Falls back to the last path segment when the scheme is not content or the cursor gave an
        // empty name.
        return if (resultado.isEmpty()) capturarNomeDoArquivoAtravesDoPath(uri) else resultado
    }

    fun removerArquivosTemp() {
        files.forEach { it.delete() }
    }

    private fun capturarNomeDoArquivoAtravesDoCursor(
        context: Context,
        uri: Uri
    ): String {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        return try {
            // Only the first row of the query is read.
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.getString(index)
            } else {
                ""
            }
        } finally {
            cursor?.close()
        }
    }

    private fun verificarDentroDoDiretorio(base: File, arquivo: File) {
        val basePath = base.canonicalPath
        // The trailing separator keeps a sibling such as cache2 from matching the prefix of cache.
        val prefixo = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (!arquivo.canonicalPath.startsWith(prefixo)) {
            throw IOException("Caminho fora do diretório: ${arquivo.path}")
        }
    }

    private fun capturarNomeDoArquivoAtravesDoPath(uri: Uri): String {
        var result = uri.path ?: ""
        // "/docs/report.pdf" becomes "report.pdf"; a path without a slash is returned whole.
        val cut = result.lastIndexOf('/')
        if (cut != -1) {
            result = result.substring(cut + 1)
        }
        return result
    }

    @JvmStatic
    fun msgLimiteTamanho(context: Context, isFoto: Boolean = true): String {

        // Throws if no configuration is stored, unlike isTamanhoPermitido.
        val configuracoes = Configuracoes.get(context)!!
        // Bytes to decimal megabytes, e.g. 5_000_000 becomes "5.00" (formatted in the default
        // locale).
        val limiteTamanho = (if (isFoto) configuracoes.limitUploadFoto else configuracoes.limiteUpload).toFloat() / 1_000_000
        val stMLimiteTamanho = String.format("%.2f", limiteTamanho)

        return String.format(context.getString(R.string.erro_limite_tamanho), stMLimiteTamanho)

    }

    @JvmStatic
    fun getBase64FromPath(file: File): String {
        var base64 = ""
        try {
            // The buffer is 100 bytes larger than the file, and only the count returned by the
            // single read is encoded; on IOException the result is "".
            val bytes = ByteArray(file.length().toInt() + 100)
            base64 = FileInputStream(file).use { input -> Base64.encodeToString(bytes, 0, input.read(bytes), Base64.DEFAULT) }

        } catch (e: IOException) {
            e.printStackTrace()
        }
        return base64
    }

    @JvmStatic
    fun abrirAnexo(context: Context, nome: String, base64: String) {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        val ins: InputStream = ByteArrayInputStream(bytes)

        val filesDir = context.externalCacheDir?.absolutePath
        // Inside the folder of the upload copies (<nome>/temp_<nome>), never on their path.
        val destinoNovoArquivo = File(filesDir, "/${nome}/${nome}")

        try {
            verificarDentroDoDiretorio(File(filesDir ?: ""), destinoNovoArquivo)
            destinoNovoArquivo.parentFile?.mkdirs()
            FileOutputStream(destinoNovoArquivo).use { os -> IOUtils.copy(ins, os) }

            val path = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName,
                destinoNovoArquivo
            )
            // The extension is the text after the last dot of the Uri, lowercased, e.g.
            // ".../Relatorio.PDF" gives "pdf".
            val ext: String = path.toString().split(".").last().toLowerCase()
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(path, mime)
            // Lets the viewing app read the provider Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun reduzTamanhoNomeArquivo(nome: String): String {
        // Longer names keep 30 characters plus "...." and the text after the last dot, e.g. a
        // 45-character "...pdf" name becomes 37 characters.
        if (nome.length < 40) return nome

        val arquivo = nome.split(".")
        return nome.substring(0, 30) + "...." + arquivo[arquivo.size - 1]
    }

    @JvmStatic
    fun validarTamanhoMaximoAnexos(
        context: Context,
        fileUri: Uri,
        nomeArquivo: String,
        tamanhos: MutableList<Long>
    ): Boolean {
        // The list grows even when the check below fails.
        addTamanhoAnexos(context, fileUri, nomeArquivo, tamanhos)
        return validarTamanhoMaximoAnexos(context, tamanhos)
    }

    @JvmStatic
    fun validarTamanhoMaximoAnexos(context: Context, tamanhos: List<Long>): Boolean {
        // Strictly greater, so a total of exactly 20_000_000 passes; otherwise an alert is shown
        // and false returned.
        if (tamanhos.sum() > MAX_SIZE_ANEXOS) {
            val msg = String.format(
                context.getString(R.string.erro_tamanho_maximo_anexos),
                MAX_SIZE_ANEXOS / 1_000_000
            )

            Alertas.alerta(msg)
            return false
        }
        return true
    }

    private fun addTamanhoAnexos(
        context: Context,
        fileUri: Uri,
        nomeArquivo: String,
        tamanhos: MutableList<Long>
    ) {
        tamanhos.add(getFile(context, fileUri, nomeArquivo).length())
    }
}
