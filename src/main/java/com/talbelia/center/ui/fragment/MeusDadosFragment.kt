/*
 * Fills a header from the logged-in Pessoa and the selected Conta, then lists the entries of
 * telas, each a string resource paired with the screen it opens. The entry with a null screen
 * opens a dialog instead, which stores the biometric flag in shared preferences. Every screen
 * opened gets the person's LGPD acceptance id as an extra, whichever screen it is.
 */
package com.talbelia.center.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R
import com.talbelia.center.databinding.DialogAlterarBiometriaBinding
import com.talbelia.center.databinding.FragmentMeusDadosBinding
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.model.Conta
import com.talbelia.center.model.Pessoa
import com.talbelia.center.ui.activity.DadosAcessoActivity
import com.talbelia.center.ui.activity.DadosPessoaisActivity
import com.talbelia.center.ui.activity.EnderecoContatoActivity
import com.talbelia.center.ui.activity.lgpd.LGPDAceiteVisualizarActivity
import com.talbelia.center.ui.activity.novaPessoa.MoraComigoActivity
import com.talbelia.center.ui.activity.pet.PetsActivity
import com.talbelia.center.ui.activity.veiculo.VeiculosActivity

/** The person's own data: header, the screens that edit it, and the biometric lock switch. */
class MeusDadosFragment : BaseFragment() {

    /**
     * The order here is the display order. A null class marks the one entry handled in place, so a
     * new screen is just another pair and the adapter needs no change.
     */
    private val telas = listOf(
        R.string.dados_pessoais to DadosPessoaisActivity::class.java,
        R.string.endereco_contato to EnderecoContatoActivity::class.java,
        R.string.dados_acesso to DadosAcessoActivity::class.java,
        R.string.moram_comigo to MoraComigoActivity::class.java,
        R.string.veiculos to VeiculosActivity::class.java,
        R.string.pets to PetsActivity::class.java,
        R.string.termos_aceitos to LGPDAceiteVisualizarActivity::class.java,
        R.string.biometria to null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMeusDadosBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMeusDadosBinding.bind(view)
        // Read once, when the view is created. Changes made in the opened screens reach the header
        // only after the view is created again.
        val pessoa = Pessoa.getPessoaLogada(view.context)
        binding.meusDadosNome.text = pessoa.nomeDeApresentacao
        binding.meusDadosCondominio.text = Conta.getContaSelecionada()?.nome
        // The avatar changes only for a non-empty Base64 photo. Otherwise the layout's own image
        // stays.
        pessoa.foto?.takeIf { it.isNotEmpty() }?.let { binding.meusDadosAvatar.setImageBitmap(ImageHelper.base64ToBitmap(it)) }
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_menu, parent, false)) {}

            override fun getItemCount() = telas.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val (nome, tela) = telas[position]
                (holder.itemView as TextView).setText(nome)
                holder.itemView.setOnClickListener {
                    // Every screen gets LGPD_ID, which is 0 when the person has no acceptance id.
                    // The clicked view's context serves both the dialog and the Intent.
                    if (tela == null) alterarBiometria(it.context)
                    else startActivity(Intent(it.context, tela).putExtra(Constantes.Parcelable.LGPD_ID, pessoa.idLgpdAceite ?: 0))
                }
            }
        }
    }

    private fun alterarBiometria(context: Context) {
        // The binding is inflated with the fragment's layoutInflater, while the dialog itself is
        // built on the passed context.
        val dialogo = DialogAlterarBiometriaBinding.inflate(layoutInflater)
        val preferencias = context.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // The switch starts from the stored value, or false when none was ever stored.
        dialogo.biometriaSwitch.isChecked = preferencias.getBoolean(Constantes.SP_BIOMETRIA, false)
        // Each toggle is written at once with apply, in the background, so closing the dialog
        // needs no save step.
        dialogo.biometriaSwitch.setOnCheckedChangeListener { _, ligada -> preferencias.edit().putBoolean(Constantes.SP_BIOMETRIA, ligada).apply() }
        // show builds and displays the dialog in one call and returns it, and the back text uses
        // that result to close it.
        val alerta = AlertDialog.Builder(context).setView(dialogo.root).show()
        dialogo.voltarTextView.setOnClickListener { alerta.dismiss() }
    }
}
