/*
 * Pairs a URL with extra HTTP headers, which default to empty.
 */
package t.me.blakeblame.missing

data class WebContent(
    val url: String,
    val additionalHttpHeaders: Map<String, String> = mapOf()
)
