// Stands in for the premium SDK's com.telriro.premiumhelper.configuration.Configuration: the remote config.
// Every value comes from the JVM system property "premium.<key>", else the default the caller or the key gives.
package com.telriro.premiumhelper.configuration

import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

class Configuration(val appConfig: PremiumHelperConfiguration?) {

    enum class RateDialogType { THUMBSUP, STARS }

    enum class CappingType { GLOBAL, SESSION }

    open class ConfigParam<T>(val key: String, val default: T)

    class BooleanParam(key: String, default: Boolean) : ConfigParam<Boolean>(key, default)

    class EnumParam<E : Enum<E>>(key: String, default: E, val values: Array<E>) : ConfigParam<E>(key, default)

    /** A remote-config string. */
    fun j(key: String, default: String): String = System.getProperty("premium.$key") ?: default

    fun getBoolean(param: BooleanParam): Boolean =
        System.getProperty("premium.${param.key}")?.toBoolean() ?: param.default

    fun <E : Enum<E>> getEnum(param: EnumParam<E>): E {
        val value = System.getProperty("premium.${param.key}") ?: return param.default
        return param.values.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: param.default
    }

    companion object {
        @JvmField
        val ADMANAGER_ASYNC_INIT = BooleanParam("admanager_async_init", true)

        @JvmField
        val INTERSTITIAL_CAPPING_TYPE = EnumParam("interstitial_capping_type", CappingType.SESSION, CappingType.values())
    }
}
