/*
 * Shows the general tab of a visit forecast: three switches for access instructions and a list of
 * areas to choose from. Both write into the shared PrevisaoVisita and pass the whole object back
 * through PrevisaoVisitaDelegate after each change. The fragment must be built with create(),
 * because onViewCreated reads previsaoVisita immediately. The order in onViewCreated matters.
 * Switch states are set before their listeners are attached. The adapter is created before the
 * area request runs, so the areas can be loaded into it when they arrive.
 */
package com.talbelia.center.ui.fragment.PrevisaoAbas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.extension.arredondar
import com.talbelia.center.helper.Alertas
import com.talbelia.center.interfaces.AmbienteDelegate
import com.talbelia.center.interfaces.PrevisaoVisitaDelegate
import com.talbelia.center.model.Area
import com.talbelia.center.model.Perfil
import com.talbelia.center.model.PrevisaoVisita
import com.talbelia.center.model.ValidaDadosPrevisaoVisita
import com.talbelia.center.network.areaPessoaLogada.AreaManger
import com.talbelia.center.ui.adapter.AmbienteListAdpter

class PrevisaoGeralFragment : Fragment() {
    var adapter: AmbienteListAdpter? = null
    /**
     * Set only by create(); reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var previsaoVisita: PrevisaoVisita
    /**
     * Receives the full PrevisaoVisita after every change; while it is null, changes stay local.
     */
    var response: PrevisaoVisitaDelegate? = null
    /**
     * Zero means no area was picked yet, so setupRecyclerView takes the area from previsaoVisita
     * instead.
     */
    var areaComumId = 0
    var isPrestadorServico: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_previsao_geral, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.linear_geral_perguntas).arredondar()

        // Must run before setupSwitch: setting isChecked here fires no listener, so loading the
        // initial values does not count as user edits.
        setupPrevisaoVisita()
        // Must run before getAmbientes, because setupAreas silently drops the list while adapter
        // is still null.
        setupRecyclerView()
        getAmbientes(view)
        setupSwitch()
    }

    private fun setupPrevisaoVisita(){
        requireView().findViewById<TextView>(R.id.prestador_tipo_text_view)
            .text = this.getString(if(isPrestadorServico) R.string.tipo_prestador else R.string.visita)

        // The switch is only hidden; its checked state is still loaded from previsaoVisita below.
        if(!Perfil.getPerfilAtual(context).isHabilitarChaveVirtual){
            requireView().findViewById<SwitchCompat>(R.id.previsao_enviar_chave_virtual).visibility = View.GONE
        }

        previsaoVisita.apply{
            requireView().findViewById<SwitchCompat>(R.id.previsao_interfornar).isChecked = isInformarChegada
            requireView().findViewById<SwitchCompat>(R.id.previsao_pode_entrar_acompanhado).isChecked = isAcompanhado
            requireView().findViewById<SwitchCompat>(R.id.previsao_enviar_chave_virtual).isChecked = isEnviarChaveVirtual
        }
        // Sends the object once after the switches are filled, even if nothing changed.
        atualizaValores()
    }

    private fun setupSwitch() {
        // Passes the arrival and companion switches to ValidaDadosPrevisaoVisita together with the
        // current forecast.
        ValidaDadosPrevisaoVisita(requireContext(), previsaoVisita)
            .desabilitarCamposInstruAcesso(
                requireView().findViewById(R.id.previsao_interfornar),
                requireView().findViewById(R.id.previsao_pode_entrar_acompanhado)
            )
        requireView().findViewById<SwitchCompat>(R.id.previsao_enviar_chave_virtual)
            .setOnCheckedChangeListener{
                    _, isChecked ->
                previsaoVisita.isEnviarChaveVirtual = isChecked
                atualizaValores()
            }
        requireView().findViewById<SwitchCompat>(R.id.previsao_interfornar)
            .setOnCheckedChangeListener{
                _, isChecked ->
                previsaoVisita.isInformarChegada = isChecked
                atualizaValores()
            }
        requireView().findViewById<SwitchCompat>(R.id.previsao_pode_entrar_acompanhado)
            .setOnCheckedChangeListener{
                _, isChecked ->
                previsaoVisita.isAcompanhado = isChecked
                atualizaValores()
            }
    }

    private fun setupRecyclerView(){
        // With no area yet, the forecast's own area is used, and !! throws if area or idArea is
        // null. Otherwise the stored id wins: with areaComumId 5, idArea becomes 5 and the
        // delegate is told at once.
        if(areaComumId == 0){
            areaComumId = previsaoVisita.area?.idArea!!
        }
        else {
            previsaoVisita.apply{
                idArea = areaComumId
            }
            response?.atualizaPrevisao(previsaoVisita)
        }
        context?.let {
            // The adapter gets the current id, and each pick updates both the forecast and
            // areaComumId so they stay equal.
            adapter = AmbienteListAdpter(it, areaComumId, object : AmbienteDelegate {
                override fun trocaDeAmbiente(novoId: Int) {
                    previsaoVisita.idArea = novoId
                    areaComumId = novoId
                    response?.atualizaPrevisao(previsaoVisita)
                }
            })
            requireView().findViewById<RecyclerView>(R.id.geral_lista_visitante).layoutManager =
                LinearLayoutManager(it)
            requireView().findViewById<RecyclerView>(R.id.geral_lista_visitante).adapter = adapter
        }
    }

    private fun getAmbientes(view: View){
        // The request finishes later, so the adapter fills in when it does; on failure, a snackbar
        // is shown on the given view.
        AreaManger().get(
            onFinish = { response -> setupAreas(response) },
            onFail = { errorResponse -> Alertas.snackErro(view, errorResponse)})
    }

    private fun setupAreas(areas: List<Area>) {
        adapter?.addItens(areas)
    }

    private fun atualizaValores(){
        response?.atualizaPrevisao(previsaoVisita)
    }

    companion object{
        /**
         * Fields are assigned directly, not through arguments, so a fragment the system recreates
         * without this call has previsaoVisita uninitialized.
         */
        fun create(previsaoVisita: PrevisaoVisita, isPrestadorServico: Boolean,response: PrevisaoVisitaDelegate):PrevisaoGeralFragment {
            val prevGeral = PrevisaoGeralFragment()
            prevGeral.previsaoVisita = previsaoVisita
            prevGeral.isPrestadorServico = isPrestadorServico
            prevGeral.response = response
            return prevGeral
        }
    }
}
