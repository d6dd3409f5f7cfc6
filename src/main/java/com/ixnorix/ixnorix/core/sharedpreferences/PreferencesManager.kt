/*
 * Declares the contract for small persisted app settings: mode, quotas and their redeem times,
 * tutorial and rule flags, register data, search and feed choices, alert show times and the access
 * token. Some values are a paired getter and setter, and others are read-only properties with a
 * separate setter. Several setters take no argument, which leaves the stored value to the
 * implementation.
 */
package com.ixnorix.ixnorix.core.sharedpreferences

import com.ixnorix.ixnorix.model.AlertNoticeLastShowTime
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.ChannelAndUID
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.SearchMode

interface PreferencesManager {
    fun setMode(mode: AppMode)
    fun getMode(): String?
    fun getLastUpdateQuotaTimeMillis(): Long
    fun setLastUpdateQuotaTimeMillis(timeMillis: Long)
    var numberPredictionQuota: Int
    var jabYamQuota: Int
    val nextNumberPredictionQuotaRedeemTimeMilli: Long
    /**
     * This takes no time value, so the implementation decides the next redeem time that the
     * property above returns.
     */
    fun setNextNumberPredictionQuotaRedeemTimeMilli()
    val nextJabYamQuotaRedeemTimeMilli: Long
    fun setNextJabYamQuotaRedeemTimeMilli()
    fun getShowTutorial1(): Boolean
    fun setShowTutorial1(isShowTutorial: Boolean)
    fun getShowTutorial2(): Boolean
    fun setShowTutorial2(isShowTutorial: Boolean)
    val registerParams: RegisterParams?
    fun setRegisterParams(params: RegisterParams)
    fun getExtraParameterForRegister(): ChannelAndUID?
    fun setExtraParameterForRegister(channelAndUID: ChannelAndUID)
    val hasTrackedUserData: Boolean

    fun setHasTrackedUserData()

    fun getFilterMode(): SearchMode?
    fun setFilterMode(searchMode: SearchMode)
    fun getSearchMode(): String?

    fun getSeerCommentOrder(): String
    fun setSeerCommentOrder(orderBy: String)

    fun getHasFetchedDownloadParams(): Boolean

    fun setHasFetchedDownloadParams()

    fun isShowVoiceMessageRule(): Boolean

    fun readVoiceMessageRule()
    fun resetAppointmentQuotaSeerIds()

    fun getAppointmentQuotaSeerIds(): List<Int>
    fun setAppointmentQuotaSeerIds(seerIds: List<Int>)

    fun clearData()

    fun getClosedShareReferralCodeTimeMilli(): Long

    fun setClosedShareReferralCodeTimeMilli()

    fun getFeedMode(): Int
    fun setFeedMode(mode: Int)

    /**
     * This records a show time for the given alert id, and the time itself comes from the
     * implementation.
     */
    fun addAlertNoticeLastShowTime(id: Int)

    /**
     * New entries are added through addAlertNoticeLastShowTime(id).
     */
    fun getAlertNoticeLastShowTimes(): List<AlertNoticeLastShowTime>

    fun getBlurReview(): Int
    fun setBlurReview(blurReview: Int)

    val accessToken: String?
    fun setAccessToken(accessToken: String)

}
