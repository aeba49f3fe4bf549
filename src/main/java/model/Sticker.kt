/*
 * Makes a sticker record with an image file name, emoji list and optional size passable through an
 * Android Parcel, so writing and reading must keep one field order.
 */
package model

import android.os.Parcel
import android.os.Parcelable

data class Sticker(var imageFileName : String ="", var emojis : ArrayList<String> = ArrayList(),var size : Long?=0)  :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageFileName)
        parcel.writeStringList(emojis)
        // A leading int marks whether a size value follows
        val size = this.size
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sticker> {
        override fun createFromParcel(parcel: Parcel): Sticker {
            // Reads fields in write order, and a 0 flag gives a null size, so the long is read
            // only when a 1 was written before it.
            return Sticker(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Sticker?> {
            return arrayOfNulls(size)
        }
    }
}
