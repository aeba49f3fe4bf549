package utils

/**
 * The token, app name and format that the pack service asks for. The app keeps them hidden, so here
 * they come from settings (JVM system properties native_key.token, native_key.pack_name and
 * native_key.format) and are empty when not set.
 */
class NativeKey {
    val token: String = System.getProperty("native_key.token", "")
    val packName: String = System.getProperty("native_key.pack_name", "")
    val format: String = System.getProperty("native_key.format", "")
}
