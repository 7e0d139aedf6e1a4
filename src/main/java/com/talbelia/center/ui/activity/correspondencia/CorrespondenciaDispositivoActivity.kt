/*
 * Step where the user chooses the device that receives the mail. The locker password and a JSON
 * device list come from the intent. Dispositivo.init and addDispositivos fill the local
 * dispositivos list, which also carries the manual delivery label, and the list is then shown. On
 * tap, the next screen depends on the chosen device and gets the Correspondencia, the device id
 * and the password.
 */
package com.talbelia.center.ui.activity.correspondencia

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.talbelia.center.R
import com.talbelia.center.model.Dispositivo

class CorrespondenciaDispositivoActivity : CadastroCorrespondenciaPorEtapas() {

    private var senhaLoginLocker: String = ""
    private val dispositivos = mutableListOf<Dispositivo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_correspondencia_seleciona_itens)

        // The list is built from intent data, so no loading indicator is needed.
        findViewById<ProgressBar>(R.id.correspondenciaSelecionaItensProgressBar).visibility = View.GONE

        // dispositivos must be filled before setup calls getItens, which shows the same list.
        inicializarComponents()
        setup()
    }

    private fun inicializarComponents() {

        // Missing extras become empty strings and are not treated as errors.
        senhaLoginLocker = intent.getStringExtra("SENHA_LOGIN_LOCKER") ?: ""

        val dispositivosJson = intent.getStringExtra("DISPOSITIVO_LIST") ?: ""

        val dispositivosLidos = Dispositivo.converterStringJsonParaDispositivos(dispositivosJson)

        val dispositivoEntregaManual = getString(R.string.entrega_manual)

        Dispositivo.init(
            dispositivosLidos,
            dispositivos,
            dispositivoEntregaManual,
            senhaLoginLocker
        )

        Dispositivo.addDispositivos()

        setItens(dispositivos)
    }

    override fun getDescritivo(): String {
        return getString(R.string.correspondencia_locker)
    }

    override fun mostrarTitulo(): Boolean {
        return false
    }

    override fun getItens() {
        setItens(dispositivos)
    }

    override fun proximaTela() {

        // Without a connection nothing is started and the user stays on this step.
        if (naoPossuiConexao()) {
            return
        }

        val intent = retornarIntent()
        intent.putExtra("CORRESPONDENCIA", correspondencia)
        intent.putExtra("DISPOSITIVO_ID", itemId)
        intent.putExtra("SENHA_LOGIN_LOCKER", senhaLoginLocker)

        // Started for a result so that a later REQUEST_CLOSE_ACTIVITY reaches onActivityResult in
        // the base class.
        startActivityForResult(intent, 2)
    }

    /**
     * Example: id 0 goes to the block screen; a nonzero smart model goes to the view screen; any
     * other nonzero device goes to compartment size.
     */
    private fun retornarIntent(): Intent {

        val dispositivo = Dispositivo.getIdDispositivo(dispositivos, itemId)

        // Id 0 corresponde à entrega manual
        if (dispositivo.idDispositivo != 0) {

            if (Dispositivo.isModeloInteligente(dispositivo)) {
                return Intent(this, CorrespondenciaVisualizarActivity::class.java)
            }


            return Intent(this, CorrespondenciaTamanhoCompartimentoActivity::class.java)
        }

        return Intent(this, CorrespondenciaBlocoActivity::class.java)
    }
}
