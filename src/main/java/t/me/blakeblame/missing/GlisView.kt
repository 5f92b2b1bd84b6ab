package t.me.blakeblame.missing

import android.content.Context
import android.webkit.WebView

/**
 * The app's WebView: runs the page's scripts through WebCli and WebChr, with its Storage kept by
 * WebSto under the name appJsInterface.
 */
class GlisView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        // The page's localStorage is null unless DOM storage is on, and then no Storage call reaches WebSto.
        settings.domStorageEnabled = true
        webViewClient = WebCli(context)
        webChromeClient = WebChr()
        addJavascriptInterface(WebSto(context), "appJsInterface")
    }
}
