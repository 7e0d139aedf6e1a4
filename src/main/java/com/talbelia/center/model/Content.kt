package com.talbelia.center.model

import com.google.gson.annotations.SerializedName

// One page of a paged list, as the server sends it.
class Content {
    var content: List<Any>? = null
    @SerializedName("first")
    var isFirst = false
    @SerializedName("last")
    var isLast = false
    var pageable = Pageable()

    class Pageable {
        var pageNumber = 0
    }
}
