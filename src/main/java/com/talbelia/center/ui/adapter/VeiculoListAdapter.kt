/*
 * Shows a resident's vehicles in a RecyclerView as one swipeable card per Veiculo, and lets the
 * user open or delete each one. onBindViewHolder passes each item to ViewHolder.bindView, which
 * fills the texts and picks either the photo or a type icon. It also wires the card tap to
 * VeiculoActivity and the swipe-revealed remove button to a confirm dialog. A confirmed removal
 * goes through removeVeiculo, which calls the server and, only on success, drops the item from the
 * shared veiculos list, refreshes the adapter and shows listaVaziaView once the list is empty.
 */
package com.talbelia.center.ui.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.android.material.card.MaterialCardView
import com.talbelia.center.R
import com.talbelia.center.enums.TipoVeiculo
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.ExplicativoHelper
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.helper.NetworkUtils
import com.talbelia.center.helper.mixpanel.MixpanelAction
import com.talbelia.center.helper.mixpanel.MixpanelEvent
import com.talbelia.center.helper.mixpanel.MixpanelUtils
import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.model.MoradorValidacoes
import com.talbelia.center.model.Veiculo
import com.talbelia.center.network.veiculo.VeiculoManger
import com.talbelia.center.ui.activity.veiculo.VeiculoActivity
import com.talbelia.center.ui.view.ListaVaziaView

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.row_veiculo.view.*

class VeiculoListAdapter(private val activity: Activity, private val veiculos: MutableList<Veiculo>,
                         private val mixpanel: MixpanelUtils, private val listaVaziaView: ListaVaziaView)
    : RecyclerView.Adapter<VeiculoListAdapter.ViewHolder>() {

    // Screen name passed to every mixpanel.track call made from this adapter.
    private val nomeClass = "VeiculoListAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowVeiculo = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_veiculo, parent, false)
        rowVeiculo.setBackgroundResource(TypedValue().resourceId)
        return ViewHolder(rowVeiculo)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(veiculos[position])
    }

    // Shows the decoded photo only when foto has content; an empty string is treated like no
    // photo. Example: foto "" leads to configuraImageSemFoto, which shows defaultDrawable.
    private fun configuraFotoVeiculo(view: View, veiculo: Veiculo, defaultDrawable: Drawable) {
        if (veiculo.foto.isNullOrEmpty()) {
            val fotoComFoto = view.row_veiculo_foto
            val fotoSemFoto = view.row_veiculo_sem_foto
            configuraImageSemFoto(fotoComFoto, fotoSemFoto, defaultDrawable)
        } else {
            // foto is non-null and non-empty in this branch, so the !! cannot throw here;
            // ImageHelper decodes the string from base64.
            val bitmap = ImageHelper.base64ToBitmap(veiculo.foto!!)
            view.row_veiculo_foto.setImageBitmap(bitmap)
            view.row_veiculo_foto.visibility = View.VISIBLE
            view.row_veiculo_sem_foto.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return veiculos.size
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * bindView closes this layout on every bind, so a row that was swiped open earlier does
         * not come back with its remove button showing.
         */
        private val swipeRevealLayout: SwipeRevealLayout = v.findViewById(br.com.center.microplan.R.id.swipe)

        /**
         * The permission is computed on each bind and captured by both click listeners set below.
         */
        fun bindView(veiculo: Veiculo) {
            val context = itemView.context
            val moradorValidacoes = MoradorValidacoes(context)
            val permissaoCrud = moradorValidacoes.isCrudMorador("veiculo")
            // The car icon is the fallback when tipoVeiculo is null, and a type other than the
            // three listed gets the outros icon.
            var defaultDrawable = context.resources.getDrawable(R.drawable.carrro)

            itemView.row_veiculo_marca.text = veiculo.marca
            itemView.row_veiculo_modelo.text = veiculo.modelo
            itemView.row_veiculo_placa.text = veiculo.placa

            if (veiculo.tipoVeiculo != null) {
                defaultDrawable = when (veiculo.tipoVeiculo) {
                    TipoVeiculo.CARRO -> context.resources.getDrawable(R.drawable.carrro)
                    TipoVeiculo.MOTO -> context.resources.getDrawable(R.drawable.motor)
                    TipoVeiculo.BICICLETA -> context.resources.getDrawable(R.drawable.bicycle)
                    else -> {
                        context.resources.getDrawable(R.drawable.outros)
                    }
                }
            }

            itemView.card_view.setOnClickListener {
                // Without permission a tap does nothing. With permission but no connection,
                // verificaConexaoMostraAlerta shows its alert on the card and the screen is not
                // opened.
                if (permissaoCrud) {
                    if (NetworkUtils.verificaConexaoMostraAlerta(itemView.card_view)) {
                        mixpanel.track(MixpanelEvent.veiculo, nomeClass, MixpanelAction.detalhes)
                        val intent = Intent(context, VeiculoActivity::class.java)
                        // A copy without foto keeps the base64 photo out of the Intent extras and
                        // leaves the item held in veiculos, with its photo, as it is.
                        intent.putExtra("VEICULO_PARCELABLE", Veiculo(veiculo.idVeiculo, veiculo.tipoVeiculo, veiculo.descricao, veiculo.marca, veiculo.modelo, veiculo.cor, veiculo.placa))
                        context.startActivity(intent)
                    }
                }
            }

            // The remove button is hidden when the resident cannot edit their data or lacks the
            // veiculo CRUD permission.
            if (!moradorValidacoes.verificaEditarMeusDados() || !permissaoCrud) {
                itemView.row_linear_remove.visibility = View.GONE
            }
            swipeRevealLayout.close(false)
            itemView.row_linear_remove.setOnClickListener {
                // deseja_remover_veiculo is a format string that takes the vehicle model.
                val mensagem = String.format(activity.getString(R.string.deseja_remover_veiculo), veiculo.modelo)
                Alertas.confirmaRemocao(context, mensagem) {
                    // it is the dialog's answer; a removal is attempted only after a confirmed
                    // answer and a passing connection check.
                    if (it) {
                        if (NetworkUtils.verificaConexaoMostraAlerta(itemView.card_view)) {
                            removeVeiculo(veiculo, itemView.card_view)
                        }
                    }
                }
            }

            // A null foto goes straight to the icon, while a non-null foto, even an empty one,
            // goes through configuraFotoVeiculo.
            if (veiculo.foto != null) {
                configuraFotoVeiculo(itemView, veiculo, defaultDrawable)
            } else {
                val fotoComFoto = itemView.row_veiculo_foto
                val fotoSemFoto = itemView.row_veiculo_sem_foto
                configuraImageSemFoto(fotoComFoto, fotoSemFoto, defaultDrawable)
            }

            // Only the first row can anchor the walkthrough hint.
            if (position == 0) {
                mostraExplicativo(itemView.card_view)
            }
        }

    }

    // The list is changed only in sucesso, so a failed delete leaves the row in place.
    private fun removeVeiculo(veiculo: Veiculo, cardView: MaterialCardView) {
        val context = cardView.context
        val veiculoManager = VeiculoManger(context)
        veiculoManager.deleteVeiculo(veiculo.idVeiculo, object : RetornoServidor<String> {
            override fun sucesso(response: String) {
                mixpanel.track(MixpanelEvent.veiculo, nomeClass, MixpanelAction.removerItem)
                val mensagem = String.format(cardView.context.getString(R.string.veiculo_removido_sucesso), veiculo.modelo)
                // remove drops the first element equal to veiculo, and notifyDataSetChanged
                // rebinds every row. This matters because view types and ids are tied to
                // positions, and those positions shift after a removal.
                veiculos.remove(veiculo)
                notifyDataSetChanged()
                if (veiculos.isEmpty()) {
                    listaVaziaView.mostrar()
                }
                Alertas.snackSucesso(cardView, mensagem)
            }

            override fun error(error: String) {
                mixpanel.track(MixpanelEvent.veiculo, nomeClass, MixpanelAction.removerItem, error)
                // A non-empty server error replaces the formatted default message; an empty one
                // keeps the default.
                var mensagem = String.format(cardView.context.getString(R.string.erro_remover_veiculo), veiculo.modelo)
                if (error.isNotEmpty()) {
                    mensagem = error
                }
                Alertas.snackErro(cardView, mensagem)
            }
        })
    }

    // Swaps visibility so only one of the two image views shows, with defaultDrawable in the
    // placeholder.
    private fun configuraImageSemFoto(fotoComFoto: CircleImageView, fotoSemFoto: ImageView, defaultDrawable: Drawable) {
        fotoComFoto.visibility = View.GONE
        fotoSemFoto.visibility = View.VISIBLE
        fotoSemFoto.setImageDrawable(defaultDrawable)
    }

    // Both hints need verificaExplicativoLista. The combined item-and-FAB hint is shown when
    // verificaExplicativoFab also passes; otherwise the list-only hint is shown only with CRUD
    // permission.
    private fun mostraExplicativo(cardView: MaterialCardView) {
        val explicativoLista = ExplicativoHelper.verificaExplicativoLista()
        val permissaoCrud = MoradorValidacoes(cardView.context).isCrudMorador("veiculo")
        val explicativoFab = ExplicativoHelper.verificaExplicativoFab(permissaoCrud)
        if (explicativoLista && explicativoFab) {
            val nomeItemExplicativo = activity.getString(R.string.veiculo)
            ExplicativoHelper.mostraExplicativoItemFab(activity, cardView, nomeItemExplicativo)
        } else if (explicativoLista && permissaoCrud) {
            val nomeItemExplicativo = activity.getString(R.string.veiculo)
            ExplicativoHelper.mostraExplicativoLista(activity, cardView, nomeItemExplicativo)
        }
    }

    // The id equals the position, so an item's id changes when an earlier item is removed.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Every position has its own view type, so rows are never reused for other items
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
