/*
 * Builds the home dashboard grid from a fixed list of AtalhoItem shortcuts and routes each tap to
 * a screen. Binding sets the title and icon and attaches a handler that checks the network, then
 * the QR code gate, and only then maps idAtalho to a destination. A destination is an activity
 * started from the adapter's context or a fragment put into R.id.framelayout through the host
 * fragment's manager with a back stack entry. Fragment routing also sets the action bar title. One
 * id instead opens a URL through an ACTION_VIEW intent. Fragment routing casts context to
 * AppCompatActivity, so the adapter must be built with such an activity.
 */
package com.talbelia.center.ui.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.NetworkUtils
import com.talbelia.center.helper.atalho.AtalhoItem
import com.talbelia.center.rtsp.view.AbrirPortaView
import com.talbelia.center.ui.activity.CameraActivity
import com.talbelia.center.ui.activity.DadosAcessoActivity
import com.talbelia.center.ui.activity.DadosPessoaisActivity
import com.talbelia.center.ui.activity.EnderecoContatoActivity
import com.talbelia.center.ui.activity.QrcodeActivity
import com.talbelia.center.ui.activity.acesso.AcessoListActivity
import com.talbelia.center.ui.activity.documentos.DocumentosActivity
import com.talbelia.center.ui.activity.pet.PetsActivity
import com.talbelia.center.ui.activity.veiculo.VeiculosActivity
import com.talbelia.center.ui.fragment.AgendaAreaComumFragment
import com.talbelia.center.ui.fragment.ChamadoFragment
import com.talbelia.center.ui.fragment.CorrespondenciaFragment
import com.talbelia.center.ui.fragment.HomeFragment
import com.talbelia.center.ui.fragment.MeusDadosFragment
import com.talbelia.center.ui.fragment.PortariaFragment
import com.talbelia.center.ui.fragment.RecadoFragment
import com.talbelia.center.ui.fragment.RegistroChamadaFragment
import com.talbelia.center.ui.fragment.TimelineEventosFragment

/**
 * Esta classe cria um item (dashboard) para ser apresentado na homeFragment da aplicação . No método
 * onBindViewHolder é recebido um item (itemAtual) com valores que são atribuidos
 * por sua vez para o atributo holder para que seja exibido na interface. No método
 * onBindViewHolder é realizado um evento de clique no item dashboard, e dependendo da opção
 * escolhida (selecionada por idAtalho) este abrira uma Activity ou Fragment.
 */

class HomeGridViewAdapter(
    private val context: Context,
    private val itemList: List<AtalhoItem>,
    private val fragment: Fragment
) : RecyclerView.Adapter<HomeGridViewHolders>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeGridViewHolders {
        // Inflates with the parent's context rather than the stored one; the stored context is
        // used only for navigation and strings.
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.grid_item_home, parent, false)
        return HomeGridViewHolders(layoutView)
    }

    /**
     * Taps do nothing while offline. The QR code shortcut also needs validarAcessoQrCode to pass
     * first, and when it fails nothing opens.
     */
    override fun onBindViewHolder(holder: HomeGridViewHolders, position: Int) {
        val itemAtual = itemList[position]
        holder.titulo.text = itemAtual.nome
        holder.icone.setImageDrawable(itemAtual.icone)
        holder.cardView.setOnClickListener {
            if (NetworkUtils.verificaConexaoMostraAlerta(it)) {
                when {
                    // A when with a single branch, so it acts as an if: navigation happens only
                    // when the gate returns true.
                    isPermissaoCameraTelaQrCode(itemAtual, it) -> irParaProximaTela(itemAtual)
                }
            }
        }
    }

    /**
     * Only ATALHO_QR_CODE, which opens QrcodeActivity, is gated. Every other id passes.
     */
    private fun isPermissaoCameraTelaQrCode(itemAtual: AtalhoItem, view: View) =
        when {
            // The shortcut opens only if validarAcessoQrCode returns true for the tapped view.
            itemAtual.idAtalho == Constantes.ATALHO_QR_CODE -> AbrirPortaView.validarAcessoQrCode(view)
            else -> true
        }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Ids that match no branch fall back to HomeFragment titled with R.string.home. Meus dados
     * takes its title from a string resource, while the other fragment routes reuse the shortcut's
     * nome.
     */
    private fun irParaProximaTela(itemAtual: AtalhoItem) =
        when (itemAtual.idAtalho) {
            Constantes.ATALHO_MEUS_DADOS -> openFragment(MeusDadosFragment(), context.getString(R.string.meus_dados))
            Constantes.SEGURANCA_CAMERA -> openActivity(Intent(context, CameraActivity::class.java))

            Constantes.SEGURANCA_ACESSOS -> openActivity(Intent(context, AcessoListActivity::class.java))
            Constantes.ATALHO_VEICULO -> openActivity(Intent(context, VeiculosActivity::class.java))
            Constantes.ATALHO_PETS -> openActivity(Intent(context, PetsActivity::class.java))
            Constantes.ATALHO_DADOS_ACESSO -> openActivity(Intent(context, DadosAcessoActivity::class.java))

            Constantes.ATALHO_DADOS_PESSOAIS -> openActivity(Intent(context, DadosPessoaisActivity::class.java))
            Constantes.ATALHO_ENDERECO_CONTATO -> openActivity(Intent(context, EnderecoContatoActivity::class.java))

            Constantes.ATALHO_MURAL_RECADOS -> openFragment(RecadoFragment(), itemAtual.nome)
            Constantes.ATALHO_CORRESPONDENCIAS -> openFragment(CorrespondenciaFragment(), itemAtual.nome)
            Constantes.ATALHO_CHAMADAS -> openFragment(RegistroChamadaFragment(), itemAtual.nome)
            Constantes.ATALHO_CHAMADO -> openFragment(ChamadoFragment(), itemAtual.nome)
            Constantes.ATALHO_AGENDAMENTOS -> openFragment(AgendaAreaComumFragment(), itemAtual.nome)
            Constantes.ATALHO_TIMELINE -> openFragment(TimelineEventosFragment(), itemAtual.nome)

            Constantes.ATALHO_QR_CODE -> openActivity(Intent(context, QrcodeActivity::class.java))
            Constantes.ATALHO_PREVISAO_VISITA -> openFragment(PortariaFragment(), itemAtual.nome)
            Constantes.ATALHO_MARKETPLACE_ROCHE -> openWebView()
            Constantes.ATALHO_DOCUMENTOS -> openActivity(Intent(context, DocumentosActivity::class.java))

            else -> openFragment(HomeFragment(), context.getString(R.string.home))
        }

    /**
     * The parameter shadows the host-fragment field, hence this.fragment for the host. Nothing
     * happens when the host has no fragment manager or the activity has no support action bar.
     * Otherwise the title is set and the frame content is replaced, with a back stack entry so
     * Back returns to the previous screen.
     */
    private fun openFragment(fragment: Fragment, title: String) =
        fragment.let {
            val ft = this.fragment.fragmentManager?.beginTransaction()
            if (ft != null) {
                // The cast throws ClassCastException if context is not an AppCompatActivity,
                // before any title or transaction is applied.
                if ((context as AppCompatActivity).supportActionBar != null) {
                    context.supportActionBar!!.title = title
                    this.fragment.fragmentManager!!.beginTransaction().replace(R.id.framelayout, fragment)
                        .addToBackStack(null)
                        .commit()
                }
            }
        }

    /**
     * Starts the activity from the context given to the adapter.
     */
    private fun openActivity(intent: Intent) = context.startActivity(intent)

    private fun openWebView() {
        val url = "http://shop.example/"
        // ACTION_VIEW lets the system choose an installed app that handles this URL.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }

}
