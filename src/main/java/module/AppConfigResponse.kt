/*
 * A list of nullable key, valueType and value string entries.
 */
package module

data class AppConfigResponse(
    val data: List<AppConfig>? = null
) {
    data class AppConfig (
        val key: String? = null,
        val valueType: String? = null,
        val value: String? = null
    )
}
