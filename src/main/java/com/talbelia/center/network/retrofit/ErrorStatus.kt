package com.talbelia.center.network.retrofit

import com.google.gson.Gson
import retrofit2.Response

// The server answers an error with {"status": ..., "mesage": ...}; status is the HTTP code.
class ErrorStatus(val status: Int = 0, val mesage: String = "") {

    companion object {
        fun de(response: Response<*>): ErrorStatus {
            val corpo = runCatching { Gson().fromJson(response.errorBody()?.string(), ErrorStatus::class.java) }.getOrNull()
            return ErrorStatus(response.code(), corpo?.mesage ?: response.message())
        }
    }

    val primeiraMensagemErro: String get() = mesage
}
