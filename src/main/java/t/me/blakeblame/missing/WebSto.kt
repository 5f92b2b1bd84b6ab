/*
 * Backs the page's Storage calls through three JavaScript-callable methods, all reading and
 * writing one private SharedPreferences file.
 */
package t.me.blakeblame.missing

import android.content.Context
import android.webkit.JavascriptInterface

/**
 * The page's Storage, kept in the app's SharedPreferences so that saves outlive the page.
 */
internal class WebSto(context: Context) {
    private val prefs = context.getSharedPreferences("storage", Context.MODE_PRIVATE)

    @JavascriptInterface
    fun setStorage(key: String, value: String) {
        // commit() writes synchronously, so the value is saved before the JavaScript call returns.
        prefs.edit().putString(key, value).commit()
    }

    // Null for a key never set, as the page's own Storage answers.
    @JavascriptInterface
    fun getStorage(key: String): String? = prefs.getString(key, null)

    @JavascriptInterface
    fun removeItem(key: String) {
        prefs.edit().remove(key).commit()
    }
}
