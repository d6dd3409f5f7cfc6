/*
 * Carries a rating summary read from JSON and lets it pass through an Android Parcel. The write
 * and read paths must keep the same order: the summary list, then the Int vote total, then the
 * Float rating.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Rating(
        @SerializedName("summary_rating") val summaryRating: List<SummaryRating>?,
        @SerializedName("total_vote") val totalVote: Int,
        @SerializedName("total_rating") val totalRating: Float) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * would scramble the values.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(SummaryRating.CREATOR),
            parcel.readInt(),
            parcel.readFloat()) {
    }

    /**
     * Empty default with no summary entries, zero votes and a zero rating.
     */
    constructor() : this(listOf(), 0, 0f)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(summaryRating)
        parcel.writeInt(totalVote)
        parcel.writeFloat(totalRating)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            return Rating(parcel)
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }
}
