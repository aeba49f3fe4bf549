/*
 * Carries conversion settings: five quality levels, a frame rate, and start and stop time strings.
 * These are written to a Parcel as six Ints followed by two Strings, and rebuilt by the nested
 * Creator reached through CREATOR.
 */
package model

import android.os.Parcel
import android.os.Parcelable

class ConvertToAnimatedWebp(
    var quality_1:Int = 30,
    var quality_2:Int = 20,
    var quality_3:Int = 10,
    var quality_4:Int = 5,
    var quality_5:Int = 1,
    var frame_rate:Int = 8,
    var time_limit_start:String = "00:00:00",
    var time_limit_stop:String = "00:00:09.8",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(quality_1)
        out.writeInt(quality_2)
        out.writeInt(quality_3)
        out.writeInt(quality_4)
        out.writeInt(quality_5)
        out.writeInt(frame_rate)
        out.writeString(time_limit_start)
        out.writeString(time_limit_stop)
    }

    @Suppress("deprecation")
    class Creator : Parcelable.Creator<ConvertToAnimatedWebp> {
        override fun createFromParcel(parcel: Parcel): ConvertToAnimatedWebp {
            // Arguments are read positionally in exactly the order writeToParcel wrote them, so
            // reordering either side silently shifts values between fields. Each !! throws
            // NullPointerException if a string comes back null.
            return ConvertToAnimatedWebp(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),parcel.readInt(),parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ConvertToAnimatedWebp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }
}
