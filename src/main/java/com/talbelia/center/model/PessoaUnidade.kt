package com.talbelia.center.model

class PessoaUnidade {
    var idUnidade: Int? = null
}
