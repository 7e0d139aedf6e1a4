/*
 * Builds the home screen. On view creation it starts profile, token, push and configuration loads,
 * fills a two-column grid of shortcut items, and sets up app shortcuts, the bottom navigation and
 * the skin. It also fills the account header with the person's photo, display name and selected
 * account name. The header is rebuilt on each resume, so changes made on other screens appear when
 * the user returns. Filling the header assumes the fragment is attached and a logged-in person
 * exists.
 */
package com.talbelia.center.ui.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable
import com.talbelia.center.R
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.helper.PushHelper
import com.talbelia.center.helper.Skin.SkinUtils
import com.talbelia.center.helper.atalho.AtalhoHelper
import com.talbelia.center.model.ChaveVirtual
import com.talbelia.center.model.Conta
import com.talbelia.center.model.Pessoa
import com.talbelia.center.model.SetupShortcutManager
import com.talbelia.center.network.configuracoes.ConfiguracaoManger
import com.talbelia.center.network.login.LoginManger
import com.talbelia.center.network.perfil.PerfilManger
import com.talbelia.center.ui.adapter.HomeGridViewAdapter
import com.talbelia.center.ui.view.BottomNavigationView
import com.talbelia.center.viewModel.VinculoContaUsuarioViewModel

import de.hdodenhof.circleimageview.CircleImageView

class HomeFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Clears the stored virtual key link each time the screen returns to the foreground. The view
     * is null before onCreateView and after the view is destroyed, so the header is refreshed only
     * while a view exists.
     */
    override fun onResume() {
        super.onResume()
        ChaveVirtual.limparLinkChaveVirtual()
        view?.let { configuraCabecalhoConta(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PerfilManger.atualizaPerfil(view.context)

        LoginManger.refreshToken(view.context)

        PushHelper.getAppIdOnSignal(view.context)

        LoginManger.refreshToken(view.context)

        //Carrega configuracoes
        ConfiguracaoManger.get(view.context)

        val rvHome: RecyclerView = view.findViewById<RecyclerView>(br.com.center.microplan.R.id.recyclerView)
        // Two items per row. Fixed size lets the RecyclerView skip re-measuring itself when the
        // adapter content changes.
        val layoutManager = GridLayoutManager(view.context, 2)
        rvHome.setHasFixedSize(true)
        rvHome.layoutManager = layoutManager
        rvHome.adapter = HomeGridViewAdapter(view.context, AtalhoHelper.getItensHome(view.context), this)

        configuraCabecalhoConta(view)

        configuraAtalhosIcone(view.context)

        configurarMenus(view.context)

        setupTokenOneSignal(view.context)

        SkinUtils.getSkin(view.context)

        title = view.context.getString(R.string.home)

        // The instance is not kept in a field, so only the work done by constructing it with this
        // view matters here.
        VinculoContaUsuarioViewModel(view)

    }

    private fun configuraCabecalhoConta(view: View) {
        // context is null when the fragment is detached, which gives a null pessoa, and the
        // pessoa!! below then throws. A logged-in person is required.
        val pessoa = if (context == null) null else Pessoa.getPessoaLogada(requireContext())

        val nomePessoa = view.findViewById<TextView>(R.id.home_nome)
        val nomeCondominio = view.findViewById<TextView>(R.id.home_condominio)
        val fotoPessoa = view.findViewById<CircleImageView>(R.id.home_foto)
        fotoPessoa.setImageDrawable(getDrawableFoto(pessoa!!))

        nomePessoa.text = pessoa.nomeDeApresentacao

        // With no selected account the safe call yields null, and the TextView shows empty text.
        nomeCondominio.text = Conta.getContaSelecionada()?.getNome()
    }

    private fun configuraAtalhosIcone(context: Context) {
        SetupShortcutManager(context).setupItens()
    }

    /**
     * context must be the hosting Activity, because the cast throws otherwise. The bottom bar is
     * bound to the window's root decor view.
     */
    private fun configurarMenus(context: Context) {
        BottomNavigationView(
                context as Activity,
                (context.getWindow().getDecorView().getRootView()),
                false)
    }

    private fun getDrawableFoto(pessoa: Pessoa): Drawable? {
        val bitmapFoto: Bitmap
        val drawableFoto : Drawable?
        if (pessoa.foto != null && pessoa.foto!!.isNotEmpty()) {
            bitmapFoto = ImageHelper.base64ToBitmap(pessoa.foto ?: "")
            drawableFoto = BitmapDrawable(resources, bitmapFoto)

        } else {
            // The placeholder is a 100×100 bold rectangle showing the first character of
            // primeiraLetraNome on the skin's accent colour, for example "M" for "Maria". An empty
            // primeiraLetraNome would make [0] throw.
            val builder: TextDrawable.IShapeBuilder = TextDrawable.builder().beginConfig().width(100).height(100).bold().endConfig()
            drawableFoto = builder.buildRect(pessoa.primeiraLetraNome[0].toString(), ContextCompat.getColor(context!!, SkinUtils.getCorAccent(context!!)))
        }

        return drawableFoto
    }

    private fun setupTokenOneSignal(context: Context) {
        PushHelper.setupTokenOneSignal(context)
    }

}
