/*
 * Checks, once network is available, whether the fetched user is linked to the currently selected
 * account, and redirects them if not. Construction starts the fetch. A success or a 406 failure
 * sets direcionaLogin, which picks both the warning dialog's wording and where its OK button
 * leads: logout when the user has no accounts, otherwise the account chooser. The fetched Usuario
 * is kept so it can be saved before the chooser opens.
 */
package com.talbelia.center.viewModel

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.NetworkUtils
import com.talbelia.center.model.Conta
import com.talbelia.center.model.Usuario
import com.talbelia.center.network.meusDados.ContaManger
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.ui.activity.EscolhaTenatActivity
import com.talbelia.center.ui.view.MenuView
import java.util.Locale

class VinculoContaUsuarioViewModel(val view: View) {

    private val context: Context =view.context

    /**
     * True when the user has no accounts or the server answered 406, so the dialog points to login
     * instead of the account list.
     */
    private var direcionaLogin: Boolean = false
    private var usuario: Usuario?=null

    init {
        // Without a connection nothing is fetched, and no dialog ever appears.
        if(NetworkUtils.verificaConexaoSemAlerta(context)){
            buscarUsuarioConta()
        }
    }

    private fun buscarUsuarioConta(){

        ContaManger().get(null, null, { success(it)}, { failure(it) })
    }

    private fun success(usuario: Usuario){
        this.usuario = usuario
        // Null or empty contas both count as no accounts; for example, contas = [] gives true.
        this.direcionaLogin = usuario.contas?.isEmpty() ?:true
        validarVinculoUsuarioConta()
    }

    private fun failure(errorStatus: ErrorStatus){
        // Only 406 is handled; any other status leaves the screen unchanged.
        when(errorStatus.status){
            406 -> {
                this.direcionaLogin = true
                chamarAlertSemVinculoUsuarioConta()
            }
        }
    }

    // Alerts when none of the user's accounts matches the currently selected account
    private fun validarVinculoUsuarioConta(){
        usuario?.let {
            // Matching uses schema alone, and null contas counts as not linked.
            val vinculado = it.contas?.any{ conta -> conta.schema == Conta.contaSelecionada?.schema} ?: false
            if (!vinculado) chamarAlertSemVinculoUsuarioConta()
        }
    }

    private fun chamarAlertSemVinculoUsuarioConta(){

        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.atencao))
            .setMessage( String.format(
                context.getString(R.string.sem_vinculo_usuario_conta),
                Conta.contaSelecionada?.nome,
                mensagemLoginConta()
            ))
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                direcionarTelaLoginContas()
            }
            .show()
    }
    private fun mensagemLoginConta(): String{
        val mensagem = if (direcionaLogin) context.getString(R.string.login) else context.getString(R.string.contas)
        // Locale.ROOT keeps the lowercasing the same whatever the device language.
        return mensagem.lowercase(Locale.ROOT)
    }

    private fun direcionarTelaLoginContas(){
        if (direcionaLogin) direcionarTelaLogin()
        else direcionarTelaContas()
    }

    private fun direcionarTelaContas(){
        atualizarContas()
        context.startActivity(Intent(context, EscolhaTenatActivity::class.java))
    }

    private fun atualizarContas(){
        // Persists the whole fetched Usuario, accounts included, as JSON before the chooser
        // activity starts.
        val json = Gson().toJson(usuario)
        Conta.salvaContasRolesEmString(context, json)
    }

    private fun direcionarTelaLogin(){
        val dialog = Alertas.carregando(context, context.getString(R.string.saindo_app))
        dialog.show()
        // The cast requires the view's context to be an Activity; the open loading dialog is
        // handed to sairApp.
        MenuView.sairApp(context as Activity, view ,dialog)
    }
}
