/*
 * Builds the main screen's side menu and bottom navigation and sends every choice to the
 * MenuDelegate. Permission, profile and account checks decide which MenuSCond entries the menu
 * list gets. A choice usually becomes a FragmentItem passed to retornaFragmentItem, but the
 * documents entry and three bottom items start an Activity instead. setup fills the list, the user
 * header and the click handlers, so it must run before any tap can reach this class. Logging out
 * goes through a confirmation dialog and then companion sairApp, which removes the token and, on
 * success, wipes the cache and shared preferences and opens the login screen.
 */
package com.talbelia.center.ui.view

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable
import com.talbelia.center.R
import com.talbelia.center.auth.Permission
import com.talbelia.center.extension.setCorIconeDrawble
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.ImageHelper
import com.talbelia.center.helper.NetworkUtils
import com.talbelia.center.helper.Skin.SkinUtils
import com.talbelia.center.interfaces.MenuDelegate
import com.talbelia.center.interfaces.MenuItemDelegate
import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.model.Conta
import com.talbelia.center.model.Documentos
import com.talbelia.center.model.FragmentItem
import com.talbelia.center.model.MenuSCond
import com.talbelia.center.model.Perfil
import com.talbelia.center.model.Pessoa
import com.talbelia.center.model.Token
import com.talbelia.center.ui.activity.DadosAcessoActivity
import com.talbelia.center.ui.activity.DadosPessoaisActivity
import com.talbelia.center.ui.activity.EnderecoContatoActivity
import com.talbelia.center.ui.activity.LoginActivity
import com.talbelia.center.ui.activity.documentos.DocumentosActivity
import com.talbelia.center.ui.adapter.MenuListAdapter
import com.talbelia.center.ui.fragment.AgendaAreaComumFragment
import com.talbelia.center.ui.fragment.AtalhoFragment
import com.talbelia.center.ui.fragment.ChamadoFragment
import com.talbelia.center.ui.fragment.ContaFragment
import com.talbelia.center.ui.fragment.CorrespondenciaFragment
import com.talbelia.center.ui.fragment.HomeFragment
import com.talbelia.center.ui.fragment.MeusDadosFragment
import com.talbelia.center.ui.fragment.PortariaFragment
import com.talbelia.center.ui.fragment.RecadoFragment
import com.talbelia.center.ui.fragment.RegistroChamadaFragment
import com.talbelia.center.ui.fragment.SegurancaFragment
import com.talbelia.center.ui.fragment.TimelineEventosFragment

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

/**
 * MenuListAdapter gets this instance as its MenuItemDelegate, so list taps arrive in retornar.
 * menuResponse may be null: fragment choices are then dropped, and the bottom Activity items do
 * not open either, because they are wrapped in menuResponse?.let.
 */
class MenuView (val context: Activity, val view: View, private val menuResponse: MenuDelegate?) : MenuItemDelegate {

    /**
     * Both flags are read once when the object is built and feed itens. Only atualizarCamposPerfil
     * refreshes them, so a profile change shows in the list only after that call followed by
     * setup.
     */
    private var isMostrarPrevisao: Boolean = this.exibirPrevisaoVisita() && Pessoa.isUnidadeAssociada(context)
    private var isMostrarMenuSeguranca: Boolean = Perfil.getPerfilAtual(context).isMostrarMenuSeguranca

    /**
     * The connection check comes first, so an offline tap only shows the alert. Documents is
     * matched by both its name and id 10 because its entry holds an empty Fragment; it opens
     * DocumentosActivity and tells the delegate through retornaActivity instead.
     */
    override fun retornar(item: MenuSCond) {
        if (!NetworkUtils.verificaConexaoMostraAlerta(view)) return

        if (context.getString(R.string.documentos) == item.nome && item.id == 10) {
            val intentDocumentos = Intent(context, DocumentosActivity::class.java)
            openActivity(intentDocumentos)
            menuResponse?.retornaActivity()
            return
        }
        trocaDeFragment(item)
    }

    /**
     * Passes on the same fragment instance stored in the entry, so repeated taps reuse that
     * instance until itens builds a new list.
     */
    private fun trocaDeFragment(item: MenuSCond) {
        val fragmentItem = retornaFragment(item.fragment, item.nome)
        menuResponse?.retornaFragmentItem(fragmentItem)
    }

   fun setup() {
        setupMenu()
        setupPessoa()
        setupBottomNavigation()
    }

    /**
     * Each call makes a new adapter from a freshly built item list, which is how a second setup
     * picks up changed permissions or accounts.
     */
    private fun setupMenu(){
        val adapter = MenuListAdapter(context, itens(),this)
        view.findViewById<RecyclerView>(R.id.menuRecyclerView).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.menuRecyclerView).adapter = adapter

        setupItemMenuAtalho()
        setupItemMenuSair()
    }

    /**
     * Each entry keeps a fixed id from 0 to 11 whether or not the entries before it were added,
     * and list order follows the order of the checks. For example, if only the 120_R check passes
     * and no other condition holds, the list is ids 0, 1 and 5 in that order.
     */
    private fun itens(): MutableList<MenuSCond> {

        val menuSCond = mutableListOf<MenuSCond>()

        // Kept in its own val because the Contas callback below returns to this Home entry after
        // an account switch.
        val menu = MenuSCond(0,
                context.getString(R.string.home),
                ContextCompat.getDrawable(context, R.drawable.ic_home),
                HomeFragment())
        menuSCond.add(menu)

        menuSCond.add(
                MenuSCond(1, context.getString(R.string.meus_dados), ContextCompat.getDrawable(context,
                        R.drawable.ic_user),
                        MeusDadosFragment()))

        if(isMostrarPrevisao){
            menuSCond.add(
                    MenuSCond(2, context.getString(R.string.portaria),
                            ContextCompat.getDrawable(context,
                                    R.drawable.ic_coffee_cup),
                            PortariaFragment()))
        }

        if(isMostrarMenuSeguranca) {
            menuSCond.add(
                    MenuSCond(3, context.getString(R.string.seguranca),
                            ContextCompat.getDrawable(context,
                                    R.drawable.ic_seguranca),
                            SegurancaFragment()))
        }

        if (this.exibirRecado()) {
            menuSCond.add(MenuSCond(4, context.getString(R.string.mural_recados),
                    ContextCompat.getDrawable(context, R.drawable.ic_recado),
                    RecadoFragment()))
        }

        if(this.exibirCorrespondencia()) {
            menuSCond.add(MenuSCond(5, context.getString(R.string.correspondencias),
                    ContextCompat.getDrawable(context, R.drawable.ic_envelope_close),
                    CorrespondenciaFragment()))
        }

        // The accounts entry appears only with two or more accounts; with zero or one it is left
        // out.
        if(Conta.getContas(context).size > 1){
            menuSCond.add(
                    MenuSCond(6, context.getString(R.string.contas),
                        ContextCompat.getDrawable(context, R.drawable.ic_dependentes),
                            ContaFragment{ // PARA ATUALIZAR ACESSOS DE MENU
                                // Order matters here: the flags must be refreshed before setup
                                // rebuilds the list from them, and Home is shown last so the
                                // screen does not stay on the accounts fragment.
                                atualizarCamposPerfil()
                                setup()
                                trocaDeFragment(menu)
                            })
            )
        }

        // A null selected account makes the comparison false, so the calls entry is skipped.
        if(Conta.getContaSelecionada()?.voipApp == true){
            menuSCond.add(
                    MenuSCond(7, context.getString(R.string.chamadas),
                    ContextCompat.getDrawable(context, R.drawable.ic_call_menu),
                            RegistroChamadaFragment()))
        }

        if (Permission.hasPermission("122_R")) {
            menuSCond.add(
                    MenuSCond(8,
                            context.getString(R.string.ocorrencias),
                            ContextCompat.getDrawable(context, R.drawable.ic_chamado),
                            ChamadoFragment()))
        }

        if (Permission.hasPermission("126_R")) {
            menuSCond.add(MenuSCond(9,
                    context.getString(R.string.agendamentos),
                    ContextCompat.getDrawable(context, R.drawable.ic_agendamentos),
                    AgendaAreaComumFragment()))
        }

        if(Documentos.isvisualizar()){
                // The empty Fragment here is never shown, because retornar catches id 10 and opens
                // DocumentosActivity.
                menuSCond.add(MenuSCond(
                        10,
                        context.getString(R.string.documentos),
                        ContextCompat.getDrawable(context, R.drawable.ic_doc_menu),
                        Fragment()
                ))
        }

        if (Perfil.getPerfilAtual(context).isPsimHabilitado) {
            menuSCond.add(
                    MenuSCond(
                            11,
                    context.getString(R.string.time_line_eventos),
                    ContextCompat.getDrawable(context, R.drawable.ic_cadeado),
                    TimelineEventosFragment()))
        }

        return menuSCond
    }

    private fun atualizarCamposPerfil() {
        isMostrarMenuSeguranca = Perfil.getPerfilAtual(context).isMostrarMenuSeguranca
        isMostrarPrevisao = this.exibirPrevisaoVisita() && Pessoa.isUnidadeAssociada(context)
    }

    private fun setupItemMenuAtalho() {
        val textView = view.findViewById<TextView>(R.id.menuAtalho)
        textView.setCorIconeDrawble()

        // Unlike the list entries, each tap creates a new AtalhoFragment.
        view.findViewById<LinearLayout>(R.id.menuAtalhorLinear).setOnClickListener {
            val atalhoFragment = AtalhoFragment()
            val title = context.getString(R.string.atalhos)
            val fragmentItem = retornaFragment(atalhoFragment, title)

            menuResponse?.retornaFragmentItem(fragmentItem)
        }
    }

    private fun setupItemMenuSair() {
        view.findViewById<TextView>(R.id.menuSair).setCorIconeDrawble()

        view.findViewById<LinearLayout>(R.id.menuSairLinear).setOnClickListener {
            // The app is not left directly; the user must confirm first.
            confirmaSaidaUsuario()
        }
    }

    //setup da view
    fun setupPessoa() {
        // Public because each bottom navigation choice calls it again, so the name, photo and
        // account name always match the stored person and the selected account.
        setupPessoaLogada()
        setupNomeResidencial()
    }

    private fun setupPessoaLogada() {
        val pessoa = Pessoa.getPessoaLogada(context)
        view.findViewById<TextView>(R.id.menuNomeUsuarioTextView).text = pessoa.nome
        view.findViewById<CircleImageView>(R.id.menuFotoImageView).setImageDrawable(getDrawableFoto(pessoa))
    }

    private fun setupNomeResidencial() {
        val conta = Conta.getContaSelecionada()
        // With no selected account the text is set to null, which leaves the view empty.
        view.findViewById<TextView>(R.id.menuNomeResidencial).text = conta?.nome
    }

    /**
     * A non-empty base64 photo is decoded into a bitmap. Otherwise the fallback is a 100 by 100
     * bold rectangle that shows the person's first letter on the skin's accent colour.
     */
    private fun getDrawableFoto(pessoa: Pessoa): Drawable {
        val base64 = pessoa.foto

        if (!base64.isNullOrEmpty()) {
            val bitmapImage = ImageHelper.base64ToBitmap(base64)
            return BitmapDrawable(context.resources, bitmapImage)
        }

        val primeiraLetra = pessoa.primeiraLetraNome
        val drawableBuilder = TextDrawable.builder()
            .beginConfig()
            .width(100)
            .height(100)
            .bold()
            .endConfig()
        return drawableBuilder.buildRect(primeiraLetra, ContextCompat.getColor(context, SkinUtils.getCorAccent(context)))
    }

    private fun setupBottomNavigation() {
        BottomNavigationView(context, view)
        // Item ids are compared with ItemMenuModulo ordinals, so the menu resource ids must match
        // the enum order. Offline, nothing happens apart from the alert, and unknown ids fall to
        // the empty else branch.
        view.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener { item ->

            if (NetworkUtils.verificaConexaoMostraAlerta(view)){
                setupPessoa()
                when (item.itemId) {
                    ItemMenuModulo.HOME.ordinal -> {
                        val fragment = HomeFragment()
                        val title = context.getString(R.string.home)
                        val fragmentItem = retornaFragment(fragment, title)

                        menuResponse?.retornaFragmentItem(fragmentItem)
                    }
                    ItemMenuModulo.PREVISAO.ordinal -> {
                        val fragment = PortariaFragment()
                        val title = context.getString(R.string.portaria)
                        val fragmentItem = retornaFragment(fragment, title)

                        menuResponse?.retornaFragmentItem(fragmentItem)
                    }
                    ItemMenuModulo.SEGURANCA.ordinal -> {
                        val fragment = SegurancaFragment()
                        val title = context.getString(R.string.seguranca)
                        val fragmentItem = retornaFragment(fragment, title)

                        menuResponse?.retornaFragmentItem(fragmentItem)
                    }
                    ItemMenuModulo.CORRESPONDENCIA.ordinal -> {
                        val fragment = CorrespondenciaFragment()
                        val title = context.getString(R.string.correspondencias)
                        val fragmentItem = retornaFragment(fragment, title)

                        menuResponse?.retornaFragmentItem(fragmentItem)
                    }
                    ItemMenuModulo.RECADO.ordinal -> {
                        val fragment = RecadoFragment()
                        val title = context.getString(R.string.mural_recados)
                        val fragmentItem = retornaFragment(fragment, title)

                        menuResponse?.retornaFragmentItem(fragmentItem)
                    }
                    ItemMenuModulo.CHAMADO.ordinal -> {
                        val chamadoFragment = ChamadoFragment()
                        val title = context.getString(R.string.ocorrencias)
                        val fragmentItem = retornaFragment(chamadoFragment, title)

                        menuResponse?.retornaFragmentItem(fragmentItem)
                    }
                    ItemMenuModulo.AGENDAMENTO.ordinal -> {
                        val fragment = AgendaAreaComumFragment()
                        val title = context.getString(R.string.agendamentos)
                        val fragmentItem = retornaFragment(fragment, title)

                        menuResponse?.retornaFragmentItem(fragmentItem)
                    }

                    // These three branches open an Activity and never call the delegate; the let
                    // only makes them depend on a delegate being present.
                    ItemMenuModulo.DADOS_PESSOAIS.ordinal -> {
                        menuResponse?.let {
                            val dadosPessoaisIntent = Intent(context, DadosPessoaisActivity::class.java)
                            openActivity(dadosPessoaisIntent)
                        }
                    }
                    ItemMenuModulo.ENDERECO.ordinal -> {
                        menuResponse?.let {
                            val intentEndereco = Intent(context, EnderecoContatoActivity::class.java)
                            openActivity(intentEndereco)
                        }
                    }
                    ItemMenuModulo.DADOS_ACESSO.ordinal -> {
                        menuResponse?.let {
                            val intent = Intent(context, DadosAcessoActivity::class.java)
                            openActivity(intent)
                        }
                    }
                    else -> {
                    }
                }
            }

            // Returning true in every case marks the tapped item as selected, even when the device
            // was offline and nothing opened.
            true
        }
    }

    private fun exibirCorrespondencia(): Boolean {
        return Permission.hasPermission("120_R")
    }

    private fun exibirRecado(): Boolean {
        return Permission.hasPermission("121_R")
    }

    private fun exibirPrevisaoVisita(): Boolean {
        return Permission.hasPermission("125_R")
    }

    private fun retornaFragment(fragment: Fragment, title: String): FragmentItem {
        return FragmentItem(fragment, title)
    }

    private fun openActivity(intent: Intent) {
        context.startActivity(intent)
    }

    /**
     * The negative button has no listener, so it only closes the dialog. The positive button shows
     * a progress dialog that sairApp must close on both outcomes.
     */
    private fun confirmaSaidaUsuario() {
        AlertDialog.Builder(context)
            .setTitle("")
            .setMessage(context.getString(R.string.deseja_sair_app))
            .setNegativeButton(context.getString(R.string.nao), null)
            .setPositiveButton(context.getString(R.string.sim)) { _, _ ->

                val progressDialog = Alertas.carregando(context, context.getString(R.string.saindo_app))
                progressDialog.show()
                sairApp(context, this.view, progressDialog)

            }.show()
    }

    /**
     * Static state shared by every MenuView. appContext and appView are set only by init, so
     * deleteCache and chamaTelaDeLogin throw unless sairApp has run first.
     */
    companion object {
        private lateinit var appContext: Activity
        private lateinit var appView: View

        fun sairApp(context: Activity, view: View, dialog: ProgressDialog) {
            // Must come before removeToken because the success callback reads the stored context
            // through deleteCache and chamaTelaDeLogin.
            this.init(context = context, view = view)
            Token.removeToken(context, object : RetornoServidor<String> {
                override fun sucesso(response: String) {
                    // Success closes the progress dialog, wipes local data, starts the login
                    // screen and finishes the current Activity, in that order.
                    dialog.dismiss()
                    MenuView.deleteCache()
                    MenuView.chamaTelaDeLogin()
                    context.finish()
                }

                override fun error(error: String) {
                    // The dialog is closed and the message shown. The process stays on this screen
                    // with the stored session.
                    dialog.dismiss()
                    // An empty server message is replaced by the app's generic logout error
                    // string.
                    val msgErro = if (error.isEmpty())
                        context.getString(R.string.erro_sair_app) else error
                    Alertas.snackErro(view, msgErro)
                }
            })
        }

        private fun init(context: Activity, view: View) {
            this.appContext = context
            this.appView = view
        }

        //remove os dados do app
        internal fun deleteCache() {
            // Any exception is printed and swallowed. If one is thrown before the clear step,
            // shared preferences stay intact, and the deleteDir result is not checked.
            try {
                val dir = appContext.cacheDir
                deleteDir(dir)
                val sharedPreferences = appContext.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                sharedPreferences.edit().clear().apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Deletes depth-first. It stops at the first child that cannot be removed and returns
         * false, which leaves later siblings and the directory itself in place. Null input, or a
         * path that is neither a file nor a directory, gives false.
         */
        private fun deleteDir(dir: File?): Boolean {
            return if (dir != null && dir.isDirectory) {
                dir.list().forEach {
                    val success = deleteDir(File(dir, it))
                    if (!success) {
                        return false
                    }
                }
                dir.delete()
            } else if (dir != null && dir.isFile) {
                dir.delete()
            } else {
                false
            }
        }

        /**
         * Starts login from the stored appContext, not from a parameter, so it relies on init
         * having stored an Activity.
         */
        internal fun chamaTelaDeLogin() {
            val intent = Intent(appContext, LoginActivity::class.java)
            appContext.startActivity(intent)
        }
    }
}
