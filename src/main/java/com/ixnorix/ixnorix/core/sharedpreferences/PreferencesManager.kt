package com.ixnorix.ixnorix.core.sharedpreferences

import com.ixnorix.ixnorix.model.AlertNoticeLastShowTime
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.ChannelAndUID
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.SearchMode

interface PreferencesManager {
    fun setMode(mode: AppMode)
    /**
     * This returns a String while setMode takes an AppMode, so readers compare against the stored
     * text form.
     */
    fun getMode(): String
    var lastUpdateQuotaTimeMillis: Long
    var numberPredictionQuota: Int
    var jabYamQuota: Int
    val nextNumberPredictionQuotaRedeemTimeMilli: Long
    /**
     * This takes no argument, so the implementation computes the next redeem time that the
     * matching val then returns.
     */
    fun setNextNumberPredictionQuotaRedeemTimeMilli()
    val nextJabYamQuotaRedeemTimeMilli: Long
    fun setNextJabYamQuotaRedeemTimeMilli()
    var showTutorial1: Boolean
    var showTutorial2: Boolean
    var registerParams: RegisterParams
    var extraParameterForRegister: ChannelAndUID
    val hasTrackedUserData: Boolean

    fun setHasTrackedUserData()

    var filterMode: SearchMode
    /**
     * This is read-only; only filterMode can be assigned through this interface.
     */
    val searchMode: String

    var seerCommentOrder: String

    val hasFetchedDownloadParams: Boolean

    fun setHasFetchedDownloadParams()

    val isShowVoiceMessageRule: Boolean

    fun readVoiceMessageRule()
    fun resetAppointmentQuotaSeerIds()

    var appointmentQuotaSeerIds: MutableList<Int>

    fun clearData()

    val closedShareReferralCodeTimeMilli: Long

    fun setClosedShareReferralCodeTimeMilli()

    var feedMode: Int

    fun addAlertNoticeLastShowTime(id: Int)

    /**
     * The list type is mutable, but new entries are added through addAlertNoticeLastShowTime(id).
     */
    val alertNoticeLastShowTimes: MutableList<AlertNoticeLastShowTime>

    var blurReview: Int

    var accessToken: String

}
