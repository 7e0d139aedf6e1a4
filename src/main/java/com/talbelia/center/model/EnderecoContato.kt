/*
 * An address as nested plain holders: the neighbourhood points to its city, and the city to its
 * state. The defaults are id 0, an empty cep and the residential type.
 */
package com.talbelia.center.model

import com.talbelia.center.enums.TipoEndereco

class EnderecoContato {
    var idEndereco = 0
    var cep = ""
    var endereco: String? = null
    var numero: String? = null
    var complemento: String? = null
    var bairro: Bairro? = null
    var tipoEndereco = TipoEndereco.RESIDENCIAL
}

class Bairro {
    var id: Int? = null
    var nome: String? = null
    var cidade: Cidade? = null
}

class Cidade {
    var id: Int? = null
    var nome: String? = null
    var estado: Estado? = null
}

class Estado {
    var id: Int? = null
    var nome: String? = null
    var sigla: String? = null
}
