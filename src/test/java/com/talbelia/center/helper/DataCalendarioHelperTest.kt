/*
 * Drives DataCalendarioHelper's date picker and time check under Robolectric. escolheData opens
 * the dialog, moves it to a date relative to today, confirms it and idles the main looper. The
 * test then reads the last value the callback added to respostas and the message of the newest
 * alert. The preferences seeded before each test set an advance limit of 3 days and a stay limit
 * of 5, and the expected messages quote both.
 */
package com.talbelia.center.helper

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DataCalendarioHelperTest {

    private lateinit var activity: Activity
    private val respostas = mutableListOf<String>()

    @Before
    fun configura() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // commit writes synchronously, so the helper already reads these limits when the first
        // dialog opens.
        activity.getSharedPreferences(Constantes.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(Constantes.SP_CONFIGURACOES, """{"configPrevisaoVisita":{"diasAntecedencia":3,"diasPermanencia":5}}""")
            .commit()
    }

    private fun escolheData(diasAFrente: Int, dataMinima: String, permanencia: Boolean, antecedencia: Boolean) {
        DataCalendarioHelper.showDataDialog(activity, "data", dataMinima, true, permanencia, antecedencia) { respostas.add(it) }
        val dia = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, diasAFrente) }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), dia.get(Calendar.DAY_OF_MONTH))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work queued on the main looper before the caller asserts.
        shadowOf(activity.mainLooper).idle()
    }

    /**
     * The !! fails the test when the newest dialog has no message view.
     */
    private fun ultimoAlerta() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun regrasDeData() {
        // 10 days ahead is past the 3-day advance limit, so the callback gets an empty string and
        // an alert explains why. 1 day ahead passes.
        escolheData(10, "", permanencia = false, antecedencia = true)
        assertEquals("", respostas.last())
        assertEquals("A data deve estar dentro de 3 dias a partir de hoje.", ultimoAlerta())

        escolheData(1, "", permanencia = false, antecedencia = true)
        assertTrue(respostas.last().isNotEmpty())

        val hoje = DataCalendarioHelper.transformaDateEmString(Calendar.getInstance().time)
        // With today as the minimum date, 8 days exceed the 5-day stay and are rejected, while 2
        // days are accepted.
        escolheData(8, hoje, permanencia = true, antecedencia = false)
        assertEquals("", respostas.last())
        assertEquals("A permanência máxima é de 5 dias.", ultimoAlerta())

        escolheData(2, hoje, permanencia = true, antecedencia = false)
        assertTrue(respostas.last().isNotEmpty())

        // On the same date the first time must be later than the last one. So 09:00 against 10:00
        // returns false, an equal 10:00 also returns false, 11:00 returns true, and an empty last
        // time passes too. The callback may be null.
        assertFalse(DataCalendarioHelper.validarDataHoraIguais(activity, "09:00", { respostas.add(it) }, hoje, hoje, "10:00"))
        assertEquals("", respostas.last())
        assertEquals("O horário final deve ser posterior ao inicial.", ultimoAlerta())
        assertFalse(DataCalendarioHelper.validarDataHoraIguais(activity, "10:00", null, hoje, hoje, "10:00"))
        assertTrue(DataCalendarioHelper.validarDataHoraIguais(activity, "11:00", null, hoje, hoje, "10:00"))
        assertTrue(DataCalendarioHelper.validarDataHoraIguais(activity, "11:00", null, hoje, hoje, ""))
    }
}
