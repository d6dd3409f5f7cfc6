/*
 * Holds one entry parsed by Gson, combining type, timing and coin fields with an optional Seer and
 * an optional nested Question, and passable between Android components as a Parcelable. The write
 * and read methods must keep the same field sequence. The nested Question is written by Question's
 * own writeToParcel and rebuilt by Question.CREATOR, so any change to Question's parcel layout
 * carries through here.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuestionAndLive(
        @SerializedName("type") val type: String,
        @SerializedName("live_type") val liveType: String?,
        @SerializedName("call_transaction_id") val callTransactionId: Int?,
        @SerializedName("last_action_date") var lastActionDate: String,
        @SerializedName("coin_amount") val coinAmount: Int,
        @SerializedName("voted") var voted: Int,
        @SerializedName("seer") var seer: Seer?,
        @SerializedName("question") var question: Question?,
        @SerializedName("duration") var duration: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(liveType)
        // For example, callTransactionId = 42 writes 1 then 42, while null writes only 0, matching
        // the flagged read in createFromParcel.
        if (callTransactionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(callTransactionId as Int)
        }
        // This property is non-null, so the reader's !! on this readString holds.
        dest.writeString(lastActionDate)
        // coinAmount and voted are non-null here and written without flags, unlike their nullable
        // counterparts in Question.
        dest.writeInt(coinAmount)
        dest.writeInt(voted)
        if (seer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            seer!!.writeToParcel(dest, flags)
        }
        if (question == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The whole nested record, including its own Seer and Member flags, lands inline in
            // this Parcel.
            question!!.writeToParcel(dest, flags)
        }
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration as Int)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<QuestionAndLive> = object : Parcelable.Creator<QuestionAndLive> {
            override fun createFromParcel(source: Parcel): QuestionAndLive {
                // Each readInt and readString consumes the next value in write order. Inside each
                // if expression, the flag is read before the value.
                return QuestionAndLive(
                        source.readString()!!,
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString()!!,
                        source.readInt(),
                        source.readInt(),
                        if (source.readInt() == 0) null else Seer.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else Question.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else source.readInt()
                )
            }

            // Returns an array of size null slots.
            override fun newArray(size: Int): Array<QuestionAndLive?> {
                return arrayOfNulls(size)
            }
        }
    }
}
