/*
 * Describes a partner ad as an enable flag plus title, image and url, written to a Parcel as one
 * Int followed by three Strings. The defaults give a disabled ad with empty texts.
 */
package model

import android.os.Parcel
import android.os.Parcelable

class PartnerAdvertising(
    var enable: Boolean = false,
    var title: String = "",
    var image: String = "",
    var url: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enable) 1 else 0)
        out.writeString(title)
        out.writeString(image)
        out.writeString(url)
    }

    @Suppress("deprecation")
    class Creator : Parcelable.Creator<PartnerAdvertising> {
        override fun createFromParcel(parcel: Parcel): PartnerAdvertising {
            // Reads the values back in write order, mapping any nonzero Int to true. Each !!
            // throws if a string comes back null.
            return PartnerAdvertising(parcel.readInt() != 0, parcel.readString()!!,parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PartnerAdvertising?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }
}
