/*
 * Provides a WebChromeClient whose default video poster is a blank 10x10 ARGB bitmap.
 */
package t.me.blakeblame.missing

import android.graphics.Bitmap
import android.webkit.WebChromeClient

internal class WebChr : WebChromeClient(){
    override fun getDefaultVideoPoster(): Bitmap {
        return Bitmap.createBitmap(10,10,
            Bitmap.Config.ARGB_8888)
    }
}
