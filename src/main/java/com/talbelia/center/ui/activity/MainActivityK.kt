/*
 * Runs the app's main screen: a toolbar, a side drawer, a bottom navigation bar, and a fragment
 * container whose content changes as the user navigates. On create, it first checks for a
 * logged-in person. If there is none, it fetches the account, stores it and opens tenant
 * selection, or signs out on error. Otherwise it builds the drawer menu and picks the first
 * fragment from a push type, read from the intent or from stored push state. On resume, it handles
 * a pending visitor-authorization push and the finishApplication relaunch, which unwinds through
 * onActivityResult and finishAffinity. A permission result leads to a dialog asking for the
 * draw-over-other-apps permission.
 */
package com.talbelia.center.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.talbelia.center.R
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.Constantes
import com.talbelia.center.helper.PushHelper
import com.talbelia.center.interfaces.MenuDelegate
import com.talbelia.center.model.AutorizarEntradaVisitantes
import com.talbelia.center.model.Conta
import com.talbelia.center.model.FragmentItem
import com.talbelia.center.model.Interfone
import com.talbelia.center.model.Pessoa
import com.talbelia.center.model.Usuario
import com.talbelia.center.network.meusDados.ContaManger
import com.talbelia.center.ui.fragment.AgendaAreaComumFragment
import com.talbelia.center.ui.fragment.ChamadoFragment
import com.talbelia.center.ui.fragment.CorrespondenciaFragment
import com.talbelia.center.ui.fragment.HomeFragment
import com.talbelia.center.ui.fragment.PortariaFragment
import com.talbelia.center.ui.fragment.RecadoFragment
import com.talbelia.center.ui.fragment.SegurancaFragment
import com.talbelia.center.ui.view.ItemMenuModulo
import com.talbelia.center.ui.view.MenuView

class MainActivityK : BaseActivity(), NavigationView.OnNavigationItemSelectedListener{

    /**
     * Kept so trocaFragment can clear and re-inflate the options menu; it stays null until
     * onCreateOptionsMenu runs, so a fragment swap before then leaves the menu untouched.
     */
    private var menu: Menu? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        this.menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    /**
     * Back first closes an open drawer; only a closed drawer lets the default back behaviour run.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        // This extra is not removed here, so every resume of an activity started with it
        // re-selects and replaces the initial fragment.
        if (intent.getBooleanExtra("CUSTOM_NOIFICATION", false)) {
            setupTitle(setupTelaInicial())
        }

        // Runs on every resume, so a visitor-authorization push stored while the activity was
        // paused is picked up when it comes back.
        validarAutorizarEntradaPush()

        // When launched with finishApplication, the answered-call flag is stored and a new
        // instance of this activity is started with request code 5, once: the extra is removed.
        // The stack unwinds later through onActivityResult.
        if (intent.getBooleanExtra("finishApplication", false)) {
            intent.removeExtra("finishApplication")
            getSharedPreferences("scondApp", Context.MODE_PRIVATE).edit().putBoolean("LIGACAO_ATENDIDA",true).apply()
            startActivityForResult((Intent(this, MainActivityK::class.java)), Constantes.REQUEST_CLOSE_ACTIVITY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // The switch is on resultCode, not requestCode. When a child instance finishes with
        // REQUEST_CLOSE_ACTIVITY, this one passes the same result up and closes its whole task, so
        // each stacked instance unwinds in turn.
        when (resultCode) {
            Constantes.REQUEST_CLOSE_ACTIVITY -> {
                setResult(Constantes.REQUEST_CLOSE_ACTIVITY)
                finishAffinity()
            }
        }
    }

    /**
     * Drawer item taps only close the drawer; returning true marks the item as selected. The
     * actual navigation comes through the MenuView delegate built in setupMenu.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setupToolbar()

        // Without a logged-in person, the menu, first fragment, call-state reset and token
        // registration are all skipped. The account request started by the check finishes later on
        // its own callbacks.
        if (!existePessoaLogadaSP()) {
            return
        }

        setupMenu()
        setupTitle(setupTelaInicial())
        Interfone.limparTenantLigacao()

        enviaTokenOneSignal()
    }

    private fun validarAutorizarEntradaPush() {
        // The stored entity is consumed once: it is passed to AutorizarEntradaVisitantes, which is
        // built only for its effect and then cleared, so the next resume does not repeat it.
        val autorizarEntrada = PushHelper(context).entidadeAutirzarEntradaPush

        autorizarEntrada?.also {
            AutorizarEntradaVisitantes(context, autorizarEntrada)
            PushHelper(context).entidadeAutirzarEntradaPush = null
        }
    }

    /**
     * Maps the push type to a fragment and title and checks the matching bottom-bar entry. For
     * example, "Recado" checks the item whose id equals RECADO's ordinal and shows the message
     * board. A null or unrecognised type falls back to home, and only "PUSH_SEGURANCA" also calls
     * setMain(false).
     */
    private fun setupTelaInicial(): FragmentItem {
        val push = extraPushSp()

        return when (push) {
            null -> FragmentItem(HomeFragment(), getString(R.string.home))
            "Chamado" -> {
                checkPush(ItemMenuModulo.CHAMADO.ordinal)
                FragmentItem(ChamadoFragment(), getString(R.string.ocorrencias))
            }
            "Recado" -> {
                checkPush(ItemMenuModulo.RECADO.ordinal)
                FragmentItem(RecadoFragment(), getString(R.string.mural_recados))
            }
            "Correspondencia" -> {
                checkPush(ItemMenuModulo.CORRESPONDENCIA.ordinal)
                FragmentItem(CorrespondenciaFragment(), getString(R.string.correspondencias))
            }
            "PUSH_SEGURANCA" -> {
                checkPush(ItemMenuModulo.SEGURANCA.ordinal)
                setMain(false)
                FragmentItem(SegurancaFragment(), getString(R.string.seguranca))
            }
            "PrevisaoVisita" -> {
                checkPush(ItemMenuModulo.PREVISAO.ordinal)
                FragmentItem(PortariaFragment(), getString(R.string.portaria))
            }
            "AgendaAreaComum" -> {
                checkPush(ItemMenuModulo.AGENDAMENTO.ordinal)
                FragmentItem(AgendaAreaComumFragment(), getString(R.string.agendamentos))
            }
            else -> FragmentItem(HomeFragment(), getString(R.string.home))
        }
    }

    // The intent extra wins; otherwise the stored push entity is read once and cleared.
    private fun extraPushSp(): String? {
        val push = intent?.getStringExtra("PUSH")
        if (push != null) {
            return push
        }
        val entidadePush = PushHelper(context).entidadePush
        PushHelper(context).entidadePush = null
        return entidadePush
    }

    /**
     * The enum ordinal is used as the menu item id. When no bottom-bar item has that id, nothing
     * is checked.
     */
    private fun checkPush(push: Int) {
        if (findViewById<BottomNavigationView>(R.id.navigation).menu.findItem(push) == null) {
            return
        }
        findViewById<BottomNavigationView>(R.id.navigation).menu.findItem(push).isChecked = true
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
    }

    private fun existePessoaLogadaSP():Boolean{
        // getPessoaLogada throwing is taken to mean no one is logged in. The result is decided at
        // once: false is returned while the account request is still running.
        return try {
            Pessoa.getPessoaLogada(this)
            true
        } catch (ex: Exception) {
            // The loading dialog wraps the request. Success stores the user and opens tenant
            // choice, and any error goes to the sign-out flow.
            ContaManger().get(doBeforeRequest = {
                loading.show()
            }, doAfterRequest = {
                loading.dismiss()
            }, doOnSuccess = {
                atualizarContas(it)
            }, doOnError = {
                telaDeLogin()
            })
            false
        }
    }

    private fun atualizarContas(usuario: Usuario) {
        val gson = Gson()
        // The whole Usuario is serialised to a JSON string with Gson, which is the form
        // Conta.salvaContasRolesEmString stores.
        val mensagemConta = gson.toJson(usuario)

        Conta.salvaContasRolesEmString(context, mensagemConta)

        startActivity(Intent(this, EscolhaTenatActivity::class.java))
    }

    private fun telaDeLogin(){
        // A loading dialog with the signing-out message is created here and handed to
        // MenuView.sairApp along with the root view.
        val dialog = Alertas.carregando(context, context.getString(R.string.saindo_app))
        MenuView.sairApp(context as Activity, window.decorView, dialog)
    }

    private fun setupMenu(){
        // Menu choices that yield a fragment retitle the screen and swap the fragment before
        // closing the drawer. Choices that open an activity only close the drawer.
        val view = MenuView(this, window.decorView, object : MenuDelegate {
            override fun retornaFragmentItem(item: FragmentItem) {
                setupTitle(item)
                findViewById<DrawerLayout>(R.id.drawer_layout)?.closeDrawer(GravityCompat.START, true)
            }

            override fun retornaActivity() {
                findViewById<DrawerLayout>(R.id.drawer_layout)?.closeDrawer(GravityCompat.START, true)
            }
        })
        view.setup()

        // Tapping the drawer layout itself runs the menu setup again.
        findViewById<DrawerLayout>(R.id.drawer_layout).setOnClickListener { view.setup() }

        // The action bar's own title is hidden, but setupTitle still writes the title to the
        // toolbar view directly.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val toggle = ActionBarDrawerToggle(
            this, findViewById(R.id.drawer_layout), findViewById(R.id.toolbar), R.string.open_drawer, R.string.close_drawer)
        // The toggle's built-in indicator is off and a custom menu icon is used instead. The
        // navigation click therefore opens or closes the drawer by hand and refreshes the person
        // shown in the menu on every tap.
        toggle.isDrawerIndicatorEnabled = false
        toggle.setHomeAsUpIndicator(R.drawable.ic_menu)
        toggle.setToolbarNavigationClickListener {
            if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START, true)
            } else {
                findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, true)
            }
            view.setupPessoa()
        }
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        // Aligns the icon state with whether the drawer is currently open.
        toggle.syncState()
    }

    private fun setupTitle(item: FragmentItem){
        supportActionBar?.title = (item.titulo)
        findViewById<Toolbar>(R.id.toolbar).title = item.titulo
        trocaFragment(item.fragment)
    }

    /**
     * The replace is committed without adding it to the back stack, so back does not return to the
     * previous fragment. Afterwards the search menu is cleared and inflated again for the new
     * content.
     */
    private fun trocaFragment(fragment: Fragment) {
        val transaction: FragmentTransaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.framelayout, fragment)
        transaction.commit()

        menu?.also {
            it.clear()
            menuInflater.inflate(R.menu.menu_search, it)
        }
    }

    private fun enviaTokenOneSignal() {
        PushHelper.setupTokenOneSignal(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            Constantes.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS -> {
                // All five permissions start as granted and are then overwritten, index by index,
                // with the results actually returned. The overlay check that follows runs whatever
                // those results are.
                val perms: HashMap<String, Int> = HashMap()

                perms[android.Manifest.permission.RECORD_AUDIO] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.ACCESS_FINE_LOCATION] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.ACCESS_COARSE_LOCATION] = PackageManager.PERMISSION_GRANTED

                permissions.forEachIndexed { index, permission ->
                    perms[permission] = grantResults[index]
                }
                alertaValidacaoPermissao()
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    private fun alertaValidacaoPermissao() {
        // The dialog appears only on API 29 or later and only when drawing over other apps is not
        // yet allowed. A selected account is required here because of the !! on
        // getContaSelecionada; its voipApp flag chooses the VoIP wording of the message.
        if (!Settings.canDrawOverlays(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var mensagem = R.string.permissao_sobreposicao_descricao
            if (Conta.getContaSelecionada()!!.voipApp) {
                mensagem = R.string.permissao_sobreposicao_descricao_voip
            }

            AlertDialog.Builder(this)
                .setTitle(getString(R.string.permissao_sobreposicao_titulo))
                .setMessage(getString(mensagem))
                .setPositiveButton(R.string.ok) { _, _ ->
                    checkPermission()
                }
                .create()
                .show()
        }
    }

    /**
     * Opens the system screen for the draw-over-other-apps permission, scoped to this app through
     * a "package:" URI built from its package name.
     */
    private fun checkPermission() {
        startActivity(
            Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + this.packageName)))
    }
}
