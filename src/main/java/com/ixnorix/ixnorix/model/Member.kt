package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The member (user) on the other side of a question, appointment, income entry or block list, as
 * the seer sees them. actionTime is set in the block list only: when the member was blocked.
 */
data class Member(
    @SerializedName("id")
    val id: Int,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("photos")
    val photos: List<Photo>,
    @SerializedName("action_time")
    val actionTime: String?
) : Parcelable {

    /**
     * Gson runs this no-arg constructor first, so a missing photos key leaves an empty list.
     */
    constructor() : this(0, "", emptyList(), null)

    /**
     * The write order must match createFromParcel: id, display name, photos, then the action
     * time.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(displayName)
        parcel.writeTypedList(photos)
        parcel.writeString(actionTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Member> {
        override fun createFromParcel(parcel: Parcel): Member {
            return Member(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createTypedArrayList(Photo)!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Member?> {
            return arrayOfNulls(size)
        }
    }
}
