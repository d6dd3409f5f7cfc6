/*
 * Bundles the inputs for starting a video call, and @Parcelize generates its Parcel code.
 * remainingTimeSecond and limitCallDuration are var, so holders can change them after
 * construction.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoCallParams(
    val token: String,
    val isCloseLocalVideo: Boolean = false,
    val seerId: Int,
    val callTransactionId: String,
    val pendingMemberSeerLiveId: Int? = null,
    val originalCallTransactionId: Int? = null,
    val coinAmount: Int? = null,
    val isTrial: Int = 0,
    var remainingTimeSecond: Int? = null,
    val record: Int = 0,
    var limitCallDuration: Int = 0,
    val callExtension: CallExtension?,
) : Parcelable
