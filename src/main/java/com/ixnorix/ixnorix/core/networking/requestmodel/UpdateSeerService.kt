/*
 * Service option with an id and an optional live type, serialized by Gson for requests and
 * parcelable for passing between Android components.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateSeerService(
    @SerializedName("id")
    val id: Int,
    @SerializedName("live_type")
    val liveType: Int? = null
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel: id, then the marker, then the
     * value if present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A 0/1 presence marker precedes the optional live type
        if (liveType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(liveType)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android uses to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UpdateSeerService> {
        override fun createFromParcel(parcel: Parcel): UpdateSeerService {
            // Arguments are evaluated in order. For example, liveType 3 reads back [id, 1, 3], and
            // null reads back [id, 0] without a third int.
            return UpdateSeerService(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<UpdateSeerService?> {
            return arrayOfNulls(size)
        }
    }

}
