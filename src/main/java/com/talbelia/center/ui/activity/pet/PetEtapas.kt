/*
 * Names the three steps of the new-pet wizard, in declared order.
 */
package com.talbelia.center.ui.activity.pet

enum class PetEtapas { GENERO_PORTE, RACA_COR, IDENTIFICACAO_VACINACAO }
