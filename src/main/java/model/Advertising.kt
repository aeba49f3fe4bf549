/*
 * Holds two ad feature flags and moves them across Android Parcels. Each Boolean is encoded as an
 * Int, 1 for true and 0 for false.
 */
package model

import android.os.Parcel
import android.os.Parcelable

class Advertising(
    var enable_sticker_detail_ad: Boolean = false,
    var enable_resume_app_ad: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enable_sticker_detail_ad) 1 else 0)
        out.writeInt(if (enable_resume_app_ad) 1 else 0)
    }

    @Suppress("deprecation")
    class Creator : Parcelable.Creator<Advertising> {
        override fun createFromParcel(parcel: Parcel): Advertising {
            // The fields are read in the same order that writeToParcel writes them, and any
            // nonzero Int decodes as true. Swapping the two writes would swap the flags.
            return Advertising(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Advertising?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }
}
