/*
 * Carries six of a service's fields between Android components through hand-written Parcel
 * serialization. writeToParcel and createFromParcel must handle the fields in exactly the same
 * order, since a Parcel is read back sequentially.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable

data class ServiceParamsItem(
    val id: Int,
    val title: String,
    val description: String,
    val type: String,
    val questionNum: Int,
    val status:Int
) : Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(type)
        dest.writeInt(questionNum)
        dest.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field of that name that Android looks
     * up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ServiceParamsItem> {
        override fun createFromParcel(parcel: Parcel): ServiceParamsItem {
            val id = parcel.readInt()
            // The !! throws if a null string comes back, so a parcel this class did not write can
            // fail here.
            val title = parcel.readString()!!
            val description = parcel.readString()!!
            val type = parcel.readString()!!
            val questionNum = parcel.readInt()
            val status = parcel.readInt()
            return ServiceParamsItem(id,title,description,type,questionNum,status)
        }

        override fun newArray(size: Int): Array<ServiceParamsItem?> {
            return arrayOfNulls(size)
        }
    }
}
