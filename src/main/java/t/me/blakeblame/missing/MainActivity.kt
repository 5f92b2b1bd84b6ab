/*
 * Shows the app as one full-screen WebView with JavaScript and DOM storage on, wires in the
 * WebCli, WebChr and WebSto helpers, and gives the view to WebState before loading the page at the
 * local address with the WebContent headers.
 */
package t.me.blakeblame.missing

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = WebState(WebContent("https://127.0.0.1:4404/assets/index.html"))
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        // The page's localStorage is null unless DOM storage is on, and then no Storage call reaches WebSto.
        web.settings.domStorageEnabled = true
        web.webViewClient = WebCli(this)
        web.webChromeClient = WebChr()
        // The name "appJsInterface" must match what the page script calls and what AppTest looks
        // up.
        web.addJavascriptInterface(WebSto(this), "appJsInterface")
        state.web = web
        setContentView(web)
        web.loadUrl(state.content.url, state.content.additionalHttpHeaders)
    }
}
