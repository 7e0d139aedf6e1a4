/*
 * Declares the common-area endpoints for areas, booking rules and bookings, plus a manager that
 * forwards each call to enviar with optional before/after hooks. salvar is the one method that
 * picks between two endpoints.
 */
package com.talbelia.center.network.agendaAreaComum

import com.talbelia.center.model.AgendaAreaComum
import com.talbelia.center.model.AreaComum
import com.talbelia.center.model.RegraAgendamento
import com.talbelia.center.network.retrofit.RetrofitConfig
import com.talbelia.center.network.retrofit.enviar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AgendaAreaComumService {
    @GET("areas-comuns")
    fun getAreasComuns(): Call<List<AreaComum>>

    @GET("areas-comuns/{id}/regra-agendamento")
    fun getRegraAgendamento(@Path("id") id: Int): Call<RegraAgendamento>

    @GET("agendamentos")
    fun get(): Call<List<AgendaAreaComum>>

    @POST("agendamentos")
    fun post(@Body agenda: AgendaAreaComum): Call<AgendaAreaComum>

    @PUT("agendamentos/{id}")
    fun put(@Path("id") id: Int, @Body agenda: AgendaAreaComum): Call<AgendaAreaComum>
}

// Errors reach the callers as the server's message.
class AgendaAreaComumManager {

    /**
     * This is a getter, not a stored value: RetrofitConfig.criar runs again on every access, so
     * each call below gets a fresh service.
     */
    private val service get() = RetrofitConfig.criar(AgendaAreaComumService::class.java)

    /**
     * Here antes and depois may be null, while salvar requires both.
     */
    fun getRegraAgendamento(idAreaComum: Int, antes: (() -> Unit)?, depois: (() -> Unit)?, onSuccess: (RegraAgendamento) -> Unit, onError: (String) -> Unit) =
        service.getRegraAgendamento(idAreaComum).enviar(antes, depois, onSuccess) { onError(it.mesage) }

    fun getAreasComuns(onSuccess: (List<AreaComum>) -> Unit, onError: (String) -> Unit) =
        service.getAreasComuns().enviar(null, null, onSuccess) { onError(it.mesage) }

    fun get(onSuccess: (List<AgendaAreaComum>) -> Unit, onError: (String) -> Unit) =
        service.get().enviar(null, null, onSuccess) { onError(it.mesage) }

    /**
     * A booking with idAgendaAreaComum set is updated with PUT; a null id creates it with POST
     * agendamentos. Example: id 7 sends PUT agendamentos/7 with the same object as body.
     */
    fun salvar(agenda: AgendaAreaComum, antes: () -> Unit, depois: () -> Unit, onSuccess: (AgendaAreaComum) -> Unit, onError: (String) -> Unit) =
        (agenda.idAgendaAreaComum?.let { service.put(it, agenda) } ?: service.post(agenda)).enviar(antes, depois, onSuccess) { onError(it.mesage) }
}
