package t.me.blakeblame.missing

import android.app.Activity
import android.os.Bundle

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = WebState(WebContent("https://127.0.0.1:4404/assets/index.html"))
        val web = GlisView(this)
        state.web = web
        setContentView(web)
        web.loadUrl(state.content.url, state.content.additionalHttpHeaders)
    }
}
