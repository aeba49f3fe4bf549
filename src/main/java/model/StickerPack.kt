/*
 * Holds one sticker pack's metadata and its stickers, and flattens it into an Android Parcel so it
 * can pass between components. writeToParcel writes the fields in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence, so the two must change together:
 * a field added, removed or reordered in one must be mirrored in the other. Booleans travel as
 * ints, and the sticker list is written as a count followed by each sticker.
 */
package model

import android.os.Parcel
import android.os.Parcelable

data class StickerPack(
    @JvmField var identifier: String = "",
    @JvmField var name: String = "",
    @JvmField var publisher: String = "",
    @JvmField var trayImageFile: String = "",
    @JvmField var publisherEmail: String = "",
    @JvmField var publisherWebsite: String = "",
    @JvmField var privacyPolicyWebsite: String = "",
    @JvmField var licenseAgreementWebsite: String = "",
    @JvmField var isMySticker: Boolean = false,
    @JvmField var googleDriveFileId: String = "",
    @JvmField var googleDriveDownloadLink: String = "",
    @JvmField var iosAppStoreLink: String = "https://itunes.apple.com/app/example-stickers/id1000000000?&mt=8",
    @JvmField var stickers: ArrayList<Sticker> = ArrayList(),
    @JvmField var imageDataVersion: String = "",
    @JvmField var avoidCache: Boolean = false,
    @JvmField var animatedStickerPack: Boolean = false,
    @JvmField var totalSize: Long = 0,
    @JvmField var androidPlayStoreLink: String = "https://play.google.com/store/apps/details?id=com.example.stickers",
    @JvmField var isWhitelisted: Boolean = false,
    @JvmField var lastModifiedTime: Long = 0
) : Parcelable {
    /**
     * Writes every field, including the nested stickers, in the order createFromParcel expects,
     * and passes flags unchanged to each sticker.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeString(name)
        dest.writeString(publisher)
        dest.writeString(trayImageFile)
        dest.writeString(publisherEmail)
        dest.writeString(publisherWebsite)
        dest.writeString(privacyPolicyWebsite)
        dest.writeString(licenseAgreementWebsite)
        // Booleans are encoded as 1 for true and 0 for false, because the parcel is given ints
        // here rather than booleans.
        dest.writeInt(if(isMySticker) 1 else 0)
        dest.writeString(googleDriveFileId)
        dest.writeString(googleDriveDownloadLink)
        dest.writeString(iosAppStoreLink)
        // The count goes first so the reader knows how many stickers follow; an empty list writes
        // only 0.
        dest.writeInt(stickers.size)
        stickers.forEach{
            it.writeToParcel(dest, flags)
        }
        dest.writeString(imageDataVersion)
        dest.writeInt(if(avoidCache) 1 else 0)
        dest.writeInt(if(animatedStickerPack) 1 else 0)
        dest.writeLong(totalSize)
        dest.writeString(androidPlayStoreLink)
        dest.writeInt(if(isWhitelisted) 1 else 0)
        dest.writeLong(lastModifiedTime)

    }

    /**
     * Returns 0, declaring no special objects such as file descriptors in the flattened data.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StickerPack> {
        override fun createFromParcel(parcel: Parcel): StickerPack {
            // Each !! throws if the parcel gives a null string at this position, so every string
            // field must have been written non-null, which the non-null properties ensure.
            val identifier = parcel.readString()!!
            val name = parcel.readString()!!
            val publisher = parcel.readString()!!
            val trayImageFile = parcel.readString()!!
            val publisherEmail = parcel.readString()!!
            val publisherWebsite = parcel.readString()!!
            val privacyPolicyWebsite = parcel.readString()!!
            val licenseAgreementWebsite = parcel.readString()!!
            // Any nonzero int reads as true, which matches the 1 or 0 written above.
            val isMySticker = if(parcel.readInt() != 0) true else false
            val googleDriveFileId = parcel.readString()!!
            val googleDriveDownloadLink = parcel.readString()!!
            val iosAppStoreLink = parcel.readString()!!
            val stickerSize = parcel.readInt()
            // Sized to the count read just before; a count of 3, for example, makes repeat read
            // three stickers before imageDataVersion is read.
            val stickers = ArrayList<Sticker>(stickerSize)
            repeat(stickerSize) {
                stickers.add(Sticker.CREATOR.createFromParcel(parcel))
            }
            val imageDataVersion = parcel.readString()!!
            val avoidCache = if(parcel.readInt() != 0) true else false
            val animatedStickerPack = if(parcel.readInt() != 0) true else false
            val totalSize = parcel.readLong()
            val androidPlayStoreLink = parcel.readString()!!
            val isWhitelisted = if(parcel.readInt() != 0) true else false
            val lastModifiedTime = parcel.readLong()

            return StickerPack(
                identifier,
                name,
                publisher,
                trayImageFile,
                publisherEmail,
                publisherWebsite,
                privacyPolicyWebsite,
                licenseAgreementWebsite,
                isMySticker,
                googleDriveFileId,
                googleDriveDownloadLink,
                iosAppStoreLink,
                stickers,
                imageDataVersion,
                avoidCache,
                animatedStickerPack,
                totalSize,
                androidPlayStoreLink,
                isWhitelisted,
                lastModifiedTime
            )
        }

        /**
         * Gives the Parcelable framework a null-filled array of the requested length.
         */
        override fun newArray(size: Int): Array<StickerPack?> {
            return arrayOfNulls(size)
        }
    }
}
