/*
 * Robolectric tests that start MainActivity and reach its WebView, its clients and its storage
 * bridge. request() builds a WebResourceRequest whose every method returns the parsed Uri. web()
 * starts a new activity on each call. Together the tests check the starting URL, that assets are
 * served for the local host only, that saves last, that scripts run at page start and finish, and
 * the video poster's size.
 */
package t.me.blakeblame.missing

import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val context = RuntimeEnvironment.getApplication()

    // WebCli reads only the request's URL.
    private fun request(url: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java))
        { _, _, _ -> Uri.parse(url) } as WebResourceRequest

    // The WebView that MainActivity starts with.
    private fun web() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView

    /**
     * Each call starts a new activity, so it returns a fresh WebSto.
     */
    private fun storage() = shadowOf(web()).getJavascriptInterface("appJsInterface") as WebSto

    @Test
    fun start() {
        assertEquals("https://127.0.0.1:4404/assets/index.html", shadowOf(web()).lastLoadedUrl)
    }

    @Test
    fun serveTheBundledGame() {
        val web = web()
        val page = web.webViewClient.shouldInterceptRequest(web, request("https://127.0.0.1:4404/assets/index.html"))!!
        assertEquals("text/html", page.mimeType)
        // The response body must equal the bundled asset byte for byte.
        assertArrayEquals(context.assets.open("index.html").readBytes(), page.data.readBytes())
        // Another host gets null, which leaves the WebView to fetch it on its own.
        assertNull(web.webViewClient.shouldInterceptRequest(web, request("https://example.com/assets/index.html")))
        // A missing asset is only checked not to throw; the result is ignored.
        web.webViewClient.shouldInterceptRequest(web, request("https://127.0.0.1:4404/assets/none.js"))
    }

    @Test
    fun gameSaves() {
        val storage = storage()
        storage.setStorage("a", "1")
        storage.setStorage("b", "2")
        assertEquals("1", storage.getStorage("a"))
        storage.removeItem("a")
        assertNull(storage.getStorage("a"))
        // A WebSto from a second activity still reads "2", so saves live in SharedPreferences, not
        // in the object.
        assertEquals("2", storage().getStorage("b"))
    }

    @Test
    fun scriptInjection() {
        val web = web()
        web.webViewClient.onPageStarted(web, "", null)
        // The injected scripts are recognised only by their opening text.
        assertTrue(shadowOf(web).lastEvaluatedJavascript.startsWith("Storage.prototype.setItem"))
        web.webViewClient.onPageFinished(web, "")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.startsWith("AudioManager.audioFileExt"))
    }

    @Test
    fun videoPoster() {
        val poster = web().webChromeClient!!.defaultVideoPoster!!
        // The default poster must be a 10 by 10 bitmap.
        assertEquals(listOf(10, 10), listOf(poster.width, poster.height))
    }
}
