/*
 * Thin wrappers that show or clear a TextInputLayout's error by handing it to the addError and
 * removerError extensions.
 */
package com.talbelia.center.helper

import com.google.android.material.textfield.TextInputLayout
import com.talbelia.center.extension.addError
import com.talbelia.center.extension.removerError

object TextInputLayoutHelper {

    fun setError(layout: TextInputLayout, msg: String) = layout.addError(msg)

    fun removerError(layout: TextInputLayout) = layout.removerError()
}
