/*
 * Carries the outcome of a voice call between Android components by packing its fields into a
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, one
 * int per field, with booleans stored as 1 or 0.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable

data class VoiceCallActivityResult(
    val isEndFromUser: Boolean,
    val confirmEndCall: Boolean,
    val isChargedCall: Boolean,
    val isTrial: Int,
    val isCompleteTimeOut: Boolean,
    val pendingMemberSeerLiveId: Int? = null,
    val callTransactionId: Int) : Parcelable {
    /**
     * Reads values back in exactly the order writeToParcel wrote them, so reordering either side
     * shifts every later field.
     */
    companion object CREATOR : Parcelable.Creator<VoiceCallActivityResult> {
        override fun createFromParcel(parcel: Parcel): VoiceCallActivityResult {
            return VoiceCallActivityResult(
                isEndFromUser = parcel.readInt() != 0,
                confirmEndCall = parcel.readInt() != 0,
                isChargedCall = parcel.readInt() != 0,
                isTrial = parcel.readInt(),
                isCompleteTimeOut = parcel.readInt() != 0,
                pendingMemberSeerLiveId = if (parcel.readInt() == 0) null else parcel.readInt(),
                callTransactionId = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VoiceCallActivityResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEndFromUser) 1 else 0)
        parcel.writeInt(if (confirmEndCall) 1 else 0)
        parcel.writeInt(if (isChargedCall) 1 else 0)
        parcel.writeInt(isTrial)
        parcel.writeInt(if (isCompleteTimeOut) 1 else 0)
        // Presence flag, followed by the value only when present
        if (pendingMemberSeerLiveId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pendingMemberSeerLiveId)
        }
        parcel.writeInt(callTransactionId)
    }
}
