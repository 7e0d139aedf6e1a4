/*
 * Four kinds, CARRO, MOTO, BICICLETA and OUTROS, with ordinals 0 to 3.
 */
package com.talbelia.center.enums

enum class TipoVeiculo { CARRO, MOTO, BICICLETA, OUTROS }
