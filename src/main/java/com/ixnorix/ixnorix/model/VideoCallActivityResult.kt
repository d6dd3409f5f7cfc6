/*
 * Packs the outcome of a video call screen into a Parcel by hand so that Android components can
 * pass it between each other. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order. Booleans travel as ints, 1 for true and any nonzero value read back as true. The
 * nullable id is preceded by a presence flag.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable

data class VideoCallActivityResult(
    val isEndFromUser: Boolean,
    val confirmEndCall: Boolean,
    val isChargedCall: Boolean,
    val isTrial: Int,
    val isCompleteTimeOut: Boolean,
    val pendingMemberSeerLiveId: Int? = null,
    val callTransactionId: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (this.isEndFromUser) 1 else 0)
        parcel.writeInt(if (this.confirmEndCall) 1 else 0)
        parcel.writeInt(if (this.isChargedCall) 1 else 0)
        parcel.writeInt(this.isTrial)
        parcel.writeInt(if (this.isCompleteTimeOut) 1 else 0)
        // A 0 flag marks null; otherwise flag 1 is followed by the id, so a null id takes one int
        // and a present id takes two.
        if (this.pendingMemberSeerLiveId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.pendingMemberSeerLiveId)
        }
        parcel.writeInt(this.callTransactionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCallActivityResult> = object : Parcelable.Creator<VideoCallActivityResult> {
                override fun createFromParcel(parcel: Parcel): VideoCallActivityResult {
                    // Reads in exactly the write order; the sixth read is the presence flag, and
                    // only a nonzero flag makes it read the id.
                    return VideoCallActivityResult(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<VideoCallActivityResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
