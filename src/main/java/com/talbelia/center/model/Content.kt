package com.talbelia.center.model

import com.google.gson.annotations.SerializedName

/** One page of the pre-authorisation list, as the server pages it. */
class Content {
    var content: List<PrevisaoVisitaDTO>? = null
    @SerializedName("last") var isLast = false
    @SerializedName("first") var isFirst = false
    var pageable = Pageable()

    class Pageable {
        var pageNumber = 0
    }
}
