package com.ixnorix.ixnorix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The type and badge of a push message, handed from the messaging service to MyMessageReceiver in
 * an Intent. Both are null when their keys are absent.
 */
@Parcelize
data class Notification(val type: Int?,
                        val badge: Int?) : Parcelable
