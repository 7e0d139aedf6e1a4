/*
 * First screen of the visit-forecast flow. It builds a new PrevisaoVisita, fills the area list
 * from AreaManger, and records the chosen area and the visitor-or-provider type. Every choice
 * reruns validar, which enables Avançar only when both are set. Avançar passes the forecast to the
 * name, e-mail and phone screen with request code 2. When that screen returns the close result,
 * this screen closes too.
 */
package com.talbelia.center.ui.activity.portaria

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.enums.TipoPrevisaoVisita
import com.talbelia.center.extension.ativar
import com.talbelia.center.extension.desativar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.interfaces.AmbienteDelegate
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.network.areaPessoaLogada.AreaManger
import com.talbelia.center.ui.adapter.AmbienteListAdpter

/** First step of a new forecast: visitor or service provider, and the area the visit is for. */
class PortariaTipoAmbienteActivity : BaseActivity() {

    /**
     * Starts with no type and area 0. validar reads 0 as no area chosen.
     */
    private val previsaoVisita = PrevisaoVisita()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portaria_tipo_ambiente)
        initToolbar(getString(R.string.previsao_visita))

        val adapter = AmbienteListAdpter(this, 0, object : AmbienteDelegate {
            override fun trocaDeAmbiente(novoId: Int) {
                previsaoVisita.idArea = novoId
                validar()
            }
        })
        val lista = findViewById<RecyclerView>(R.id.ambientesRecyclerView)
        lista.layoutManager = LinearLayoutManager(this)
        lista.adapter = adapter
        // Areas arrive asynchronously. Until then the list is empty and Avançar cannot be enabled.
        AreaManger().get(onFinish = { adapter.addItens(it) }, onFail = { Alertas.snackErro(lista, it) })

        findViewById<RadioGroup>(R.id.tipoRadioGroup).setOnCheckedChangeListener { _, id ->
            previsaoVisita.tipoPrevisao = if (id == R.id.radioPrestador) TipoPrevisaoVisita.PRESTADOR else TipoPrevisaoVisita.VISITANTE
            validar()
        }
        findViewById<Button>(R.id.btn_avancar).setOnClickListener {
            val intent = Intent(this, PortariaNomeEmailTelefoneActivity::class.java)
            // Sends the forecast as it stands at the tap, under PORTARIA_PARCELABLE, the key
            // PortariaChaveVirtualActivity reads.
            startActivityForResult(intent.putExtra(Constantes.Parcelable.PORTARIA_PARCELABLE, previsaoVisita), 2)
        }
        // Runs once at start, so Avançar begins disabled while neither choice is made.
        validar()
    }

    private fun validar() {
        val avancar = findViewById<Button>(R.id.btn_avancar)
        if (previsaoVisita.tipoPrevisao != null && previsaoVisita.idArea != 0) avancar.ativar() else avancar.desativar()
    }

    // Result 5 from the next step closes the whole flow.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Constantes.REQUEST_CLOSE_ACTIVITY) fecharFluxoCadastro()
    }
}
