/*
 * Extension helpers for views and form fields: text-change callbacks, enabled and disabled looks,
 * error text on input layouts, tinting, animation, rounded backgrounds, margins and dp conversion.
 * Colours come from resources, and the enabled colour is taken from SkinUtils.getCorPrincial.
 */
package com.talbelia.center.extension

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import com.google.android.material.textfield.TextInputLayout
import com.talbelia.center.R
import com.talbelia.center.helper.Skin.SkinUtils

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Runs once per change with the whole current text; a null Editable arrives as the text
        // "null".
        override fun afterTextChanged(s: Editable?) = afterTextChanged(s.toString())
    })
}

// A save button shows its state in its background, any other button in its text colour.
fun View.ativar(isSalvar: Boolean = false) = mudarEstado(true, isSalvar)

fun View.desativar(isSalvar: Boolean = false) = mudarEstado(false, isSalvar)

/**
 * Disabled views use grey 400. Save buttons show the colour as a background tint, other TextViews
 * (buttons included) as their text colour, and any other view only changes isEnabled.
 */
private fun View.mudarEstado(ativo: Boolean, isSalvar: Boolean) {
    isEnabled = ativo
    val cor = ContextCompat.getColor(context, if (ativo) SkinUtils.getCorPrincial(context) else R.color.md_grey_400)
    if (isSalvar) backgroundTintList = ColorStateList.valueOf(cor)
    else if (this is TextView) setTextColor(cor)
}

fun View.ativarDrawable() {
    isEnabled = true
    alpha = 1f
}

/**
 * Disabled drawables are kept at 40% opacity rather than hidden.
 */
fun View.desativarDrawable() {
    isEnabled = false
    alpha = 0.4f
}

fun Button.textSubmit() {
    text = context.getString(R.string.salvar)
}

fun TextInputLayout.addError(msg: String) {
    isErrorEnabled = true
    error = msg
}

fun TextInputLayout.removerError() {
    error = null
    isErrorEnabled = false
}

fun TextView.setCorIconeDrawble() {
    val cor = ContextCompat.getColor(context, SkinUtils.getCorPrincial(context))
    compoundDrawablesRelative.forEach { it?.setTint(cor) }
}

fun TextView.addAnimateWithText(texto: String) {
    text = HtmlCompat.fromHtml(texto, HtmlCompat.FROM_HTML_MODE_LEGACY)
    animationLeft()
}

fun View.animationLeft() {
    startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left))
}

/**
 * Replaces any existing background with a white shape whose corners are 16 dp.
 */
fun View.arredondar() {
    background = GradientDrawable().apply {
        cornerRadius = 16.getDp().toFloat()
        setColor(ContextCompat.getColor(context, R.color.white))
    }
}

/**
 * Margins are in pixels, with h on both sides and v on top and bottom; views whose params carry no
 * margins are left as they are.
 */
fun View.setMargin(h: Int, v: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(h, v, h, v)
    requestLayout()
}

/**
 * Uses the system density and truncates the result: 16 at density 2.625 gives 42 px.
 */
fun Int.getDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * alphaPercent runs from 0 to 100: 50 gives 255*50/100 = 127.5, which is stored as alpha 127.
 */
fun colorWithAlpha(color: Int, alphaPercent: Float): Int =
    ColorUtils.setAlphaComponent(color, (255 * alphaPercent / 100).toInt())
