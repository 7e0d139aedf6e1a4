/*
 * Checks Utils' e-mail and licence-plate validators on sample strings.
 */
package com.talbelia.center.helper

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun validaEmailEPlaca() {
        assertFalse(Utils.isEmailInvalido("ana@center.test"))
        // A domain without a dot counts as invalid, and so does null.
        assertTrue(Utils.isEmailInvalido("ana@center"))
        assertTrue(Utils.isEmailInvalido(null))

        // Lower case and a hyphen are accepted; only two letters, or only six characters, are not.
        assertTrue(Utils.validarPlaca("ABC1234"))
        assertTrue(Utils.validarPlaca("abc-1d23"))
        assertFalse(Utils.validarPlaca("AB12345"))
        assertFalse(Utils.validarPlaca("ABC123"))
    }
}
