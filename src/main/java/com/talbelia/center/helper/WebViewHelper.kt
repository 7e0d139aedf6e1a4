/*
 * Loads a URL, with JavaScript and DOM storage on, into a lazily inflated web view layout shown in
 * an Alertas dialog, which its close image dismisses.
 */
package com.talbelia.center.helper

import android.app.Activity

import com.talbelia.center.R
import com.talbelia.center.databinding.ActivityWebViewBinding

class WebViewHelper(private val context: Activity) {

    private val binding: ActivityWebViewBinding by lazy {
        ActivityWebViewBinding.inflate(
            this.context.layoutInflater
        )
    }

    fun webView(url: String) {
        binding.webView.loadUrl(url)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Color 0 is fully transparent, so the dialog's background shows behind the page.
        binding.webView.setBackgroundColor(0)

        val dialog = Alertas.alerta(context, binding.root, R.style.Theme_App_Padrao)
        binding.fecharImageView.setOnClickListener { dialog.dismiss() }
    }
}
