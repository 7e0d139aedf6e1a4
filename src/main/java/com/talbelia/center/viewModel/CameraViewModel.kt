/*
 * Holds the camera currently chosen, null until one is set.
 */
package com.talbelia.center.viewModel

import com.talbelia.center.model.Camera

class CameraViewModel {
    var selecionada: Camera? = null
}
