/*
 * Lists the steps of the new-vehicle flow: brand and model, and colour and plate.
 */
package com.talbelia.center.ui.activity.veiculo

enum class VeiculoEtapas { MARCA_MODELO, COR_PLACA }
