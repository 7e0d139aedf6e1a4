/*
 * Event names for Mixpanel; track sends the constant's name itself, e.g. "previsaoVisita".
 */
package com.talbelia.center.helper.mixpanel

enum class MixpanelEvent { login, previsaoVisita, veiculo }
