/*
 * Carries a width and height and parcels them as two ints.
 */
package model

import android.os.Parcel
import android.os.Parcelable

open class Stream(
    @JvmField var width: Int,
    @JvmField var height: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Stream> {
        /**
         * Kotlin evaluates arguments left to right, so the first int read becomes width and the
         * second becomes height, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): Stream {
            return Stream(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Stream?> {
            return arrayOfNulls(size)
        }
    }

}
