/*
 * Holds one question record that Gson fills from the JSON keys named in @SerializedName, and that
 * Android can pass between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * form a pair: the reader consumes values in exactly the sequence the writer emits them. Any field
 * that is added, removed or reordered must therefore change in both. Nullable Int and nested
 * object fields are preceded by an Int presence flag, while nullable Strings go straight through
 * writeString.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The JSON key refundable_date lands in timeToReclaimCoin. The var properties can be changed after
 * parsing. As a data class, equals and hashCode cover all fourteen constructor properties.
 */
data class Question(
        @SerializedName("id") val id: Int,
        @SerializedName("question") val question: String,
        @SerializedName("last_message") var lastMessage: String,
        @SerializedName("active") var active: Int,
        @SerializedName("last_message_date") var lastMessageDate: String?,
        @SerializedName("unread") var unread: Int,
        @SerializedName("created_date") val createdDate: String?,
        @SerializedName("seer") var seer: Seer?,
        @SerializedName("member") val member: Member?,
        @SerializedName("voted") var voted: Int?,
        @SerializedName("refundable_date") val timeToReclaimCoin: String?,
        @SerializedName("refunded") var refunded: Int?,
        @SerializedName("coin_amount") var coinAmount: Int?,
        @SerializedName("occasion_title") val occasionTitle: String?
) : Parcelable {

    /**
     * No special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(question)
        dest.writeString(lastMessage)
        dest.writeInt(active)
        dest.writeString(lastMessageDate)
        dest.writeInt(unread)
        dest.writeString(createdDate)
        // The 0/1 flag tells the reader whether a Seer body follows. When it does, the Seer writes
        // its own fields inline into the same Parcel.
        if (seer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            seer!!.writeToParcel(dest, flags)
        }
        if (member == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            member!!.writeToParcel(dest, flags)
        }
        // For example, voted = 3 writes 1 then 3, while voted = null writes only 0, so the reader
        // skips the value read.
        if (voted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(voted as Int)
        }
        // A nullable String needs no flag, because writeString accepts null and readString returns
        // it.
        dest.writeString(timeToReclaimCoin)
        if (refunded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(refunded as Int)
        }
        if (coinAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(coinAmount as Int)
        }
        dest.writeString(occasionTitle)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Question> = object : Parcelable.Creator<Question> {
            override fun createFromParcel(source: Parcel): Question {
                // Arguments evaluate left to right, so the reads follow constructor order, which
                // matches write order. The !! on question and lastMessage rely on those non-null
                // properties having been written as non-null strings.
                return Question(
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt(),
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        if (source.readInt() == 0) null else Seer.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else Member.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString()
                )
            }

            // Returns an array of size null slots.
            override fun newArray(size: Int): Array<Question?> {
                return arrayOfNulls(size)
            }
        }
    }
}
