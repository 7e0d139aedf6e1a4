/*
 * A door list counts as WMS_SIGMA when any door has that sistema; an empty list gives false.
 */
package com.talbelia.center.model

class ConfigCameras {
    companion object {
        const val WMS_SIGMA = "WMS_SIGMA"

        fun isSistemaWmsSigma(portas: List<Porta>): Boolean = portas.any { it.sistema == WMS_SIGMA }
    }
}
