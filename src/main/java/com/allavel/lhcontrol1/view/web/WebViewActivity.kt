/*
 * Opens a screen whose top bar shows the extra_title text and whose body is a WebView that loads
 * extra_url. The bar's back action finishes the activity.
 */
package com.allavel.lhcontrol1.view.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.allavel.lhcontrol1.ui.theme.Lhcontrol1Theme
import com.allavel.lhcontrol1.view.comm.BackTopBar

/**
 * 网页：标题取 extra_title，加载 extra_url
 */
class WebViewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the screen still opens with an empty title
        // or URL.
        val url = intent.getStringExtra("extra_url") ?: ""
        val title = intent.getStringExtra("extra_title") ?: ""
        setContent {
            Lhcontrol1Theme {
                WebViewScreen(title, url) { finish() }
            }
        }
    }
}

@Composable
private fun WebViewScreen(title: String, url: String, onBack: () -> Unit) {
    Scaffold(
        topBar = { BackTopBar(title, onBack) }
    ) { padding ->
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // With a plain WebViewClient set, link taps load inside this WebView. The
                    // factory runs when the view is created, and there is no update block, so
                    // recomposition never reloads the URL.
                    webViewClient = WebViewClient()
                    loadUrl(url)
                }
            },
            modifier = Modifier.padding(padding).fillMaxSize()
        )
    }
}
