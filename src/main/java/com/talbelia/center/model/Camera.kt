/*
 * Camera settings; isSistemaWmsSigma compares sistema with ConfigCameras.WMS_SIGMA, so a null
 * sistema gives false.
 */
package com.talbelia.center.model

class Camera(
    var id: Int? = null,
    var nome: String? = null,
    var url: String? = null,
    var usuario: String? = null,
    var senha: String? = null,
    var sistema: String? = null
) {
    val isSistemaWmsSigma: Boolean get() = sistema == ConfigCameras.WMS_SIGMA
}
