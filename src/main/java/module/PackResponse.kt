/*
 * Models a sticker pack API reply as nested data classes: a success flag, an optional message and
 * an optional Result holding pack details, publisher, store links and stickers. Every constructor
 * parameter has a default, so an object built with fields missing (for example, from JSON that
 * omits them) keeps those defaults instead of failing.
 */
package module

data class PackResponse(
        val success: Boolean = false,
        val result: Result? = null,
        val message: String? = null) {

    data class Publisher(
            val name: String? = null,
            val url: String? = null)

    data class Result(
            val title: String? = null,
            val slug: String? = null,
            val uuid: String? = null,
            val active: Boolean? = false,
            val reference: String? = null,
            val tray_src: String? = null,
            val color: String? = null,
            val animated: Boolean = false,
            val publisher: Publisher? = null,
            val stores: Stores? = null,
            val stickers: ArrayList<Stickers>? = null)

    data class Stickers(
            val sticker_src: String? = null,
            val uuid: String? = null,
            val active: Boolean? = false,
            val sticker_order: Int? = null,
            val is_tray: Boolean? = false)

    /**
     * Each link falls back to a fixed store URL when the object is built without that field.
     */
    data class Stores(
            val android: String? = "https://play.google.com/store/apps/details?id=com.example.app",
            val ios: String? = "https://itunes.apple.com/hk/app/example-app/id1000000000?&mt=8")
}
