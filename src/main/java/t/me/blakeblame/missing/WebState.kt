package t.me.blakeblame.missing

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A state object that can be hoisted to control webView elements.
 *
 * @param webContent The content as an instance of [WebContent]
 */
class WebState (
    webContent: WebContent
) {
    /**
     * The content to be loaded into the WebView.
     */
    var content by mutableStateOf(webContent)

    /**
     * The attached WebView, null until set; being state, changes recompose its readers.
     */
    internal var web: WebView? by mutableStateOf(null)
}
