/*
 * Holds the app's feature flags and remote settings, each with a default value, and lets the whole
 * set move between Android components as a Parcelable. writeToParcel writes the properties one
 * after another in constructor order. The nested Creator rebuilds an AppConfig by reading the same
 * values back in that same order and passing them to the constructor by position. Booleans travel
 * as ints, and three nested settings objects are written as Parcelables of their own. The stream
 * carries no field names, so the writer, the reader and the constructor parameter order must stay
 * in step.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a var with a default, so AppConfig() alone gives a complete config, and the
 * data class equals, hashCode and copy cover all of these constructor properties.
 */
data class AppConfig(

    var enable_create_sticker_page_alert_msg: Boolean = false,

    var create_sticker_page_alert_msg: String = "",

    var enable_giphy: Boolean = true,
    var enable_animated_sticker: Boolean = true,
    var list_ad_banner_interval: Long = 4,
    var soft_update: Int = 0,
    var force_update: Int = 0,
    var enable_subscription: Boolean = false,
    var enable_purchase: Boolean = false,
    var enable_restore_purchase: Boolean = false,
    var convert_to_animated_webp: ConvertToAnimatedWebp = ConvertToAnimatedWebp(),
    var enable_google_drive_backup: Boolean = false,
    var enable_sticker_cloud_button: Boolean = true,
    var enable_one_time_reward: Boolean = false,
    var enable_received_sticker_go_to_detail: Boolean = false,
    var advertising: Advertising = Advertising(),
    var tnc_url: String = "",
    var enable_contact_us: Boolean = false,
    var contact_us_email: String = "",
    var enable_facebook_page: Boolean = false,
    var facebook_page_domain: String = "",
    var facebook_page_id: String = "",
    var enable_instagram_page: Boolean = false,
    var instagram_page_domain: String = "",
    var instagram_page_id: String = "",
    var notification_topic: String = "sticker",
    var unsubscribe_notification_topic: String = "sticker",
    var home_page_list_item_show_native_banner: Boolean = false,
    var enable_fan: Boolean = false,
    var fan_banner_size: String = "small",
    var partner_advertising: PartnerAdvertising = PartnerAdvertising(),
    var enable_add_to_telegram: Boolean = false

) : Parcelable {

    // Returns 0, so no special contents such as file descriptors are flagged for this object's own
    // writes.
    override fun describeContents(): Int = 0

    // Writes each of the 32 constructor properties exactly once, in declaration order;
    // createFromParcel depends on this exact sequence.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as 1 for true and 0 for false, and the reader turns any nonzero int
        // back into true.
        out.writeInt(if (enable_create_sticker_page_alert_msg) 1 else 0)
        out.writeString(create_sticker_page_alert_msg)
        out.writeInt(if (enable_giphy) 1 else 0)
        out.writeInt(if (enable_animated_sticker) 1 else 0)
        out.writeLong(list_ad_banner_interval)
        out.writeInt(soft_update)
        out.writeInt(force_update)
        out.writeInt(if (enable_subscription) 1 else 0)
        out.writeInt(if (enable_purchase) 1 else 0)
        out.writeInt(if (enable_restore_purchase) 1 else 0)
        // The write flags are passed on to the nested Parcelable, and the read side supplies
        // AppConfig's class loader to rebuild it.
        out.writeParcelable(convert_to_animated_webp, flags)
        out.writeInt(if (enable_google_drive_backup) 1 else 0)
        out.writeInt(if (enable_sticker_cloud_button) 1 else 0)
        out.writeInt(if (enable_one_time_reward) 1 else 0)
        out.writeInt(if (enable_received_sticker_go_to_detail) 1 else 0)
        out.writeParcelable(advertising, flags)
        out.writeString(tnc_url)
        out.writeInt(if (enable_contact_us) 1 else 0)
        out.writeString(contact_us_email)
        out.writeInt(if (enable_facebook_page) 1 else 0)
        out.writeString(facebook_page_domain)
        out.writeString(facebook_page_id)
        out.writeInt(if (enable_instagram_page) 1 else 0)
        out.writeString(instagram_page_domain)
        out.writeString(instagram_page_id)
        out.writeString(notification_topic)
        out.writeString(unsubscribe_notification_topic)
        out.writeInt(if (home_page_list_item_show_native_banner) 1 else 0)
        out.writeInt(if (enable_fan) 1 else 0)
        out.writeString(fan_banner_size)
        out.writeParcelable(partner_advertising, flags)
        // This is the last value written. A new property has to be added at the same position
        // here, in createFromParcel and in the constructor, or every value after it is read into
        // the wrong field.
        out.writeInt(if (enable_add_to_telegram) 1 else 0)

    }

    class Creator : Parcelable.Creator<AppConfig> {
        /**
         * Arguments are positional, so each read lines up with one write. For example, the fifth
         * write is writeLong(list_ad_banner_interval), and the fifth read is readLong() for that
         * same parameter. Every String property is non-null, so the writer never writes a null
         * string, which is what the !! after readString relies on.
         */
        override fun createFromParcel(parcel: Parcel): AppConfig {
            return AppConfig(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable<ConvertToAnimatedWebp>(AppConfig::class.java.classLoader) as ConvertToAnimatedWebp,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable<Advertising>(AppConfig::class.java.classLoader) as Advertising,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readParcelable<PartnerAdvertising>(AppConfig::class.java.classLoader) as PartnerAdvertising,
                parcel.readInt() != 0
            )
        }

        /**
         * Supports Parcelable arrays by returning an array of the requested size with every slot
         * null.
         */
        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppConfig> = Creator()
    }

}
