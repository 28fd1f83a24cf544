/*
 * Shows a full-screen WebView that loads the address passed under link_http_policy. Without that
 * extra, the view stays blank.
 */
package com.brilevel.ledscroller.ledbanner.privacy_policy

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("link_http_policy") ?: return)
    }
}
