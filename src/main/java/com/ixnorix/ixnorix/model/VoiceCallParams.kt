/*
 * Bundles the inputs for starting a voice call, and @Parcelize generates its Parcel code so it can
 * pass between Android components; remainingTimeSecond and limitCallDuration stay mutable after
 * creation.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoiceCallParams(
    val token: String,
    val seerId: Int,
    val callTransactionId: String,
    val pendingMemberSeerLiveId: Int? = null,
    val originalCallTransactionId: Int? = null,
    val coinAmount: Int? = null,
    val photoUrl: String,
    val displayName: String,
    val seerAvatar: String? = null,
    val isTrial: Int,
    var remainingTimeSecond: Int? = null,
    val record: Int = 0,
    var limitCallDuration: Int = 0,
    val callExtension: CallExtension? = null
): Parcelable
