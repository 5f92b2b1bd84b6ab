package t.me.blakeblame.missing

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat

internal class WebCli(context: Context): WebViewClientCompat() {
    private val assetLoader = WebViewAssetLoader.Builder()
        .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
        .setDomain("127.0.0.1:4404")
        .build()

    /**
     * Runs on every navigation, so each new page gets the Storage override again; the null
     * callback discards the result.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Redirect Storage access to the app's JS interface
        view?.evaluateJavascript(
            "Storage.prototype.setItem=function(t,e){appJsInterface.setStorage(t,e)},Storage.prototype.getItem=function(t){return appJsInterface.getStorage(t)},Storage.prototype.removeItem=function(t){appJsInterface.removeItem(t)};",
                null)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // If any patched object is still undefined, the script throws at that assignment and the
        // later overrides are skipped.
        super.onPageFinished(view, url)
        // Patch the game engine's environment checks for running inside the WebView
        view?.evaluateJavascript(
            "AudioManager.audioFileExt=function(){return\".ogg\"},DataManager.isThisGameFile=function(n){var e=this.loadGlobalInfo();return!!e&&!!e[n]},Game_Interpreter.prototype.videoFileExt=function(){return\".webm\"},Graphics.canPlayVideoType=function(n){return!0},SceneManager.preferableRendererType=function(){return\"webgl\"},StorageManager.isLocalMode=function(){return!1},SceneManager.isGameActive=function(){return!0},Utils.isLocal=function(){return!0},Utils.isMobileDevice=function(){return!0},Utils.isMobileSafari=function(){return!1},Utils.isAndroidChrome=function(){return!0},Utils.isNwjs=function(){return!1},Graphics.hasWebGL=function(){return!0},Utils.canUseWebGL=function(){return!0},Utils.canPlayOgg=function(){return!0},Utils.canPlayWebm=function(){return!0};",
                null)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning false keeps every navigation inside this WebView.
        return false
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // A null result means the loader did not match, and the WebView fetches normally.
        return assetLoader.shouldInterceptRequest(request.url)
    }
}
