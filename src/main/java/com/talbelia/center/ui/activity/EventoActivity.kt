/*
 * Shows a screen that reports an event for the logged-in user from JSON passed in the intent. Once
 * location permission is granted, it reads the last known location, marks it on the map and, if
 * there is network and the user is inside the event radius, posts an EventoPessoa. The stored
 * latitude and longitude are shared state: setmMap writes them, then validaRaio and setLatLog read
 * them. That is why the map is set before abreEvento runs. After a successful post, a Handler loop
 * re-sends the location every 30 s until the screen is finalized or destroyed.
 */
package com.talbelia.center.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.talbelia.center.R
import com.talbelia.center.enums.TipoEvento
import com.talbelia.center.extension.distanceInMeter
import com.talbelia.center.helper.Alertas
import com.talbelia.center.helper.BaseActivity
import com.talbelia.center.helper.EventoHelper
import com.talbelia.center.helper.NetworkUtils
import com.talbelia.center.interfaces.RetornoServidor
import com.talbelia.center.model.Evento
import com.talbelia.center.model.EventoDTO
import com.talbelia.center.model.EventoPessoa
import com.talbelia.center.model.Pessoa
import com.talbelia.center.network.evento.EventoManger
import com.talbelia.center.network.retrofit.ErrorStatus
import com.talbelia.center.rtsp.view.AbrirPortaView
import kotlinx.android.synthetic.main.activity_evento.*

class EventoActivity : BaseActivity(), OnMapReadyCallback {

    // Stays null until onMapReady, and setmMap skips all map work while it is null.
    private var mMap: GoogleMap? = null
    // Starts at 0.0 and is set by setmMap and later by atualizaLocalizacao; it is the source for
    // both the radius check and every posted coordinate.
    private var latitude = 0.0
    private var longitude = 0.0
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var mLastLocation: Location? = null
    // Handler and runnable stay null until a post succeeds, and finalizaEvento uses that null
    // state to tell whether updates are running.
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    // Dialed by chamarButton; set in onCreate before initObjetos, so the later `!!` holds.
    private var foneNumero: String? = null
    private var titulo = ""
    private lateinit var evento: Evento
    private var eventoDTO: EventoDTO? = null
    // Assigned in setNovoEventoPessoa before postEvento and replaced by the server's response on
    // success, so later location posts send the returned object.
    private lateinit var eventoPessoa: EventoPessoa
    private var service = EventoManger()

    // Closing the screen stops the scheduled location updates; they go on while the dialer
    // opened by chamarButton covers it.
    override fun onDestroy() {
        super.onDestroy()
        runnable?.let { handler?.removeCallbacks(it) }
    }

    // The code 468 must match the one in getPermissao, and only the first grant result is checked.
    // On denial nothing runs, so the map never loads and no event is posted.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_DENIED && requestCode == 468) {
            initMapa()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After finish, onDestroy stops the location updates.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    // Reached only through initMapa after a non-null location. setmMap stores the coordinates
    // before abreEvento because validaRaio reads them.
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mLastLocation?.let {
            setmMap(it.latitude, it.longitude)
            abreEvento()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evento)
        foneNumero = getString(R.string.numero_193)
        // Must run before setupToolbar, which reads evento for the title.
        initObjetos()
        setupToolbar()
        getPermissao()
        setBottomSheet()
        configuraButton()
    }

    private fun initObjetos() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        evento = getEvento()
        eventoDTO = getEventoDTO()
        statusEventoTextView.text = getString(R.string.enviando)
        // A PANICO event replaces the number read in onCreate, so the button label and the dial
        // both use it.
        if (evento.tipoEvento == TipoEvento.PANICO) {
            foneNumero = getString(R.string.numero_190)
        }
        chamarButton.text = String.format(getString(R.string.chamar_fone_numero), foneNumero)
        chamarButton.setOnClickListener { EventoHelper.chamadaDeEmergencia(this, foneNumero!!) }
    }

    private fun getEvento(): Evento {
        // The extra holds JSON text, which Gson parses into a new object on each call.
        val evento = intent.getStringExtra("EVENTO_PARCELABLE")
        return Gson().fromJson(evento, Evento::class.java)
    }

    private fun getEventoDTO(): EventoDTO {
        val evento = intent.getStringExtra("EVENTO_DTO_PARCELABLE")
        return Gson().fromJson(evento, EventoDTO::class.java)
    }

    private fun setupToolbar() {
        // If nome is null, the title stays empty.
        evento.nome?.let { titulo = it }
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.title = titulo
        }
    }

    private fun getPermissao() {
        if (EventoHelper.verificaSeTemPermissaoMapa(this)) {
            initMapa()
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 468
            )
        }
    }

    private fun initMapa() {
        // The listener is bound to this activity. If no last location is available, nothing
        // further happens: the map is not requested and no event is sent.
        mFusedLocationClient.lastLocation.addOnCompleteListener(this) { task ->
            if (task.isSuccessful && task.result != null) {
                mLastLocation = task.result
                val mapFragment = supportFragmentManager
                    .findFragmentById(R.id.map) as SupportMapFragment
                mapFragment.getMapAsync(this)
            }
        }
    }

    // The coordinates are stored even when the map is null, so the radius check and the posts
    // still use them.
    private fun setmMap(lat: Double, lng: Double) {
        latitude = lat
        longitude = lng

        mMap?.let {
            it.uiSettings.isMyLocationButtonEnabled = true
            val local = LatLng(lat, lng)
            // Geocoding runs twice at the same point: true gives the marker title and false gives
            // the snippet, and both are joined for the address text.
            val nomeRuaTitle = EventoHelper.getNomeDaRua(this, local, true)
            val nomeRuaSnippet = EventoHelper.getNomeDaRua(this, local, false)
            val myMarker = MarkerOptions()
                .position(local)
                .title(nomeRuaTitle)
                .snippet(nomeRuaSnippet)

            it.addMarker(myMarker)
            // Zoom 17 centers the camera closely on the marker.
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(local, 17f))
            // Seta Endereço Atual
            eventoEnderecoTextView.text =String.format("%s, %s", nomeRuaTitle, nomeRuaSnippet)

        }
    }

    private fun setBottomSheet() {
        val bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet)
        bottomSheetBehavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
        // Peek height is in pixels, and isHideable false keeps the sheet from being dismissed by
        // the user.
        bottomSheetBehavior.peekHeight = 90
        bottomSheetBehavior.isHideable = false

    }

    private fun abreEvento() {
        // The network helper shows its own alert, so this only returns.
        if (!NetworkUtils.verificaConexaoMostraAlerta(bottom_sheet)) return

        // Outside the radius nothing is posted, so the location loop never starts.
        if (!validaRaio()) {
            Alertas.snackAlerta(bottom_sheet, getString(R.string.fora_perimetro_evento))
            statusEventoTextView.text = getString(R.string.fora_perimetro_evento)
            return
        }

        setNovoEventoPessoa()

        postEvento()
    }

    private fun postEvento() {
        // The loop starts only here, on success, so failed or skipped posts leave handler and
        // runnable null.
        service.post(eventoPessoa, null, null, { it ->
            eventoPessoa = it
            statusEventoTextView.text = getString(R.string.evento_enviado)
            atualizaLocalizacaoSchedule()
        }, {
            // On failure the finish button is disabled; back or up still closes the screen.
            desabilitaButton()
            statusEventoTextView.text = mensagemErro(it)
        })
    }

    private fun configuraButton() {
        finalizarButton.setOnClickListener { finalizaEvento() }
    }

    // A raio of 0.0 means no limit. For example, raio 100 with a distance of 80 passes, while 150
    // fails and blocks the post.
    private fun validaRaio(): Boolean {
        if (evento.raio == 0.0) return true

        val locationAtual = Location("Atual")
        locationAtual.latitude = latitude
        locationAtual.longitude = longitude

        val condominioLocal = Location("Condomonio")
        condominioLocal.longitude = 0.0
        condominioLocal.latitude = 0.0

        // Without eventoDTO, the reference point stays at latitude 0.0 and longitude 0.0.
        eventoDTO?.let {
            condominioLocal.latitude = it.latitude!!
            condominioLocal.longitude = it.longitude!!
        }

        val distanceInMeters = locationAtual.distanceTo(condominioLocal).distanceInMeter()

        return distanceInMeters <= evento.raio!!
    }

    private fun setNovoEventoPessoa(){
        // A fresh object per event holds the event id, the logged-in person's id and the stored
        // coordinates.
        eventoPessoa = EventoPessoa()
        eventoPessoa.eventoId = evento.id
        eventoPessoa.pessoaId = Pessoa.getPessoaLogada(this).idPessoa
        setLatLog()
    }

    // This fires every 30000 ms (30 s) and reposts itself each time. Only removeCallbacks in
    // finalizaEvento or onDestroy stops it.
    private fun atualizaLocalizacaoSchedule() {
        val interval: Long = 30000
        // Handler() binds to the looper of the calling thread, here the one running the post's
        // success callback.
        handler = Handler()
        runnable = object : Runnable {
            override fun run() {
                atualizaLocalizacao()
                handler?.postDelayed(this, interval)

            }
        }
        // The first update comes 30 s after the post, not immediately.
        handler?.postDelayed(runnable, interval)
    }

    fun mensagemErro(errorStatus: ErrorStatus): String {
        // Status 406 shows the server's own message; every other status shows the generic error
        // string.
        return if (406 == errorStatus.status) {
            errorStatus.mesage
        } else {
            AbrirPortaView.context.getString(R.string.evento_erro)

        }
    }

    private fun atualizaLocalizacao() {
        // Sends the current location; without one, the coordinates last stored are sent again.
        // Not tied to the activity, whose listeners stop while the dialer covers it.
        mFusedLocationClient.lastLocation.addOnCompleteListener { task ->
            if (task.isSuccessful) task.result?.let { latitude = it.latitude; longitude = it.longitude }
            // Runs whether or not the task succeeded, so the payload always carries the latest
            // stored coordinates.
            setLatLog()
            // Both callbacks are empty, so a failed update neither stops the loop nor tells the
            // user.
            service.postLocalizacao(eventoPessoa, object : RetornoServidor<String> {
                override fun error(error: String) {
                }

                override fun sucesso(response: String) {
                }
            })
        }
    }

    private fun setLatLog(){
        eventoPessoa.latitude = latitude.toString()
        eventoPessoa.longitude = longitude.toString()
    }


    private fun finalizaEvento() {
        // If the loop never started, the screen just closes.
        if (handler == null || runnable == null) {
            finish()
            return
        }
        desabilitaButton()
        // Removing the runnable here means the later onDestroy removal finds nothing left to
        // cancel.
        handler?.removeCallbacks(runnable!!)

        finish()
    }

    private fun desabilitaButton() {
        // The button stays clickable but dimmed to half opacity, and the empty listener makes
        // further taps do nothing.
        finalizarButton.alpha = 0.5f
        finalizarButton.setOnClickListener { }
    }
}
