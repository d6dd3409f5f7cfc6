/*
 * Holds one star level and its vote count and can pass through a Parcel, with star written and
 * read before vote.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SummaryRating(
    @SerializedName("star")
    val star: Int,
    @SerializedName("vote")
    val vote: Int,
) : Parcelable, Comparable<SummaryRating> {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Orders by vote alone, ascending: votes 3 and 7 give -4, and equal votes give 0 whatever the
     * stars.
     */
    override fun compareTo(other: SummaryRating): Int {
        return vote - other.vote
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(star)
        parcel.writeInt(vote)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SummaryRating> {
        override fun createFromParcel(parcel: Parcel): SummaryRating {
            return SummaryRating(parcel)
        }

        override fun newArray(size: Int): Array<SummaryRating?> {
            return arrayOfNulls(size)
        }
    }
}
