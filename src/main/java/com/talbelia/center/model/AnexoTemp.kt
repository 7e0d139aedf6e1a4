package com.talbelia.center.model

import okhttp3.MultipartBody

// An attachment in a list: saved ones carry idAnexo, picked ones the part to upload.
data class AnexoTemp(val idAnexo: Int? = null, val body: MultipartBody.Part? = null, val nome: String)
