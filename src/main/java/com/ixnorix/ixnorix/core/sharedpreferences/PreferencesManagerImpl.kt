/*
 * Stores app settings, session data and quota bookkeeping in one SharedPreferences instance, with
 * one key per value taken from the companion object. Simple values use typed getters with fixed
 * defaults. Structured values, such as register params, the search filter and the ID and alert
 * lists, are written as Gson JSON strings and parsed back on read. Every write uses apply(), so
 * later reads on the same instance see the new value before it reaches disk. Two reads change
 * state: getSearchMode removes its value, and getAppointmentQuotaSeerIds records a first-use time.
 */
package com.ixnorix.ixnorix.core.sharedpreferences

import android.content.SharedPreferences
import androidx.core.content.edit
import com.ixnorix.ixnorix.model.AlertNoticeLastShowTime
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.ChannelAndUID
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.SearchMode
import com.ixnorix.ixnorix.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Calendar

class PreferencesManagerImpl(val preferences: SharedPreferences) : PreferencesManager {
    /**
     * Returns null until setMode has stored the modeName of an AppMode.
     */
    override fun getMode(): String? =
        preferences.getString(KEY_MODE, null)

    override fun setMode(mode: AppMode) {
        preferences.edit().putString(KEY_MODE, mode.modeName).apply()
    }

    override val accessToken: String? get() =
        preferences.getString(KEY_ACCESS_TOKEN, null)



    override fun setAccessToken(accessToken: String) {
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken)
            .apply()
    }

    /**
     * -1 is the result when no feed mode has been stored.
     */
    override fun getFeedMode(): Int  =
        preferences.getInt(KEY_FEED_MODE, -1)

    override fun setFeedMode(mode: Int) {
        preferences.edit().putInt(KEY_FEED_MODE, mode).apply()
    }

    /**
     * Each stored value can be read only once: the first call returns it, and every later call
     * returns null until the key is written again.
     */
    override fun getSearchMode(): String? {
        val searchMode = preferences.getString(KEY_SEARCH_MODE, null)
        if (searchMode != null) { // เป็นค่า temp อ่านแล้วทำการลบข้อมูลทิ้ง
            preferences.edit().remove(KEY_SEARCH_MODE).apply()
        }
        return searchMode
    }
    override fun getBlurReview(): Int  =
        preferences.getInt(KEY_BLUR_REVIEW, 0)

    override fun setBlurReview(blurReview: Int) {
        preferences.edit().putInt(KEY_BLUR_REVIEW, blurReview).apply()
    }

    /**
     * When the key is absent, getString yields null and Gson turns a null JSON string into null,
     * so no separate check is needed.
     */
    override val registerParams: RegisterParams? get() =
        Gson().fromJson(preferences.getString(KEY_REGISTER_PARAMS, null), RegisterParams::class.java)

    override fun setRegisterParams(params: RegisterParams) {
        preferences.edit().putString(KEY_REGISTER_PARAMS, Gson().toJson(params)).apply()
    }

    override fun getShowTutorial1(): Boolean  =
        preferences.getBoolean(KEY_SHOW_TUTORIAL_1, false)

    override fun setShowTutorial1(isShowTutorial: Boolean) {
        preferences.edit().putBoolean(KEY_SHOW_TUTORIAL_1, isShowTutorial).apply()
    }

    override fun getShowTutorial2(): Boolean  =
        preferences.getBoolean(KEY_SHOW_TUTORIAL_2, false)

    override fun setShowTutorial2(isShowTutorial: Boolean) {
        preferences.edit().putBoolean(KEY_SHOW_TUTORIAL_2, isShowTutorial).apply()
    }

    /**
     * Writes the JSON text "[]" instead of removing the key, so the next read still parses to an
     * empty list.
     */
    override fun resetAppointmentQuotaSeerIds() {
        preferences.edit().putString(KEY_APPOINTMENT_QUOTA, Gson().toJson(emptyList<Int>())).apply()
    }

    override fun setAppointmentQuotaSeerIds(seerIds: List<Int>) {
        preferences.edit().putString(KEY_APPOINTMENT_QUOTA, Gson().toJson(seerIds)).apply()
    }

    override fun getAppointmentQuotaSeerIds(): List<Int> {
        if (!preferences.contains(KEY_LAST_UPDATE_QUOTA_TIME_MILLIS)) { // เป็นการเรียกครั้งแรกเก็บค่าเวลาเอาไว้
            setLastUpdateQuotaTimeMillis(Calendar.getInstance().timeInMillis)
        }
        // A TypeToken is needed because List<Int> loses its element type at runtime, and Gson
        // needs that type to build the list.
        val listType: Type = object : TypeToken<List<Int>>() {}.type
        // If the key is missing, the default "[]" is parsed, so the result is an empty list rather
        // than null.
        return Gson().fromJson(
            preferences.getString(KEY_APPOINTMENT_QUOTA, Gson().toJson(emptyList<Int>())),
            listType)
    }

    /**
     * When nothing is stored, this returns the current time, so the elapsed time reads as zero.
     * getAppointmentQuotaSeerIds stores the time on its first call, which keeps the value fixed
     * after that.
     */
    override fun getLastUpdateQuotaTimeMillis(): Long {
        return preferences.getLong(
            KEY_LAST_UPDATE_QUOTA_TIME_MILLIS,
            Calendar.getInstance().timeInMillis)
    }

    override fun setLastUpdateQuotaTimeMillis(timeMillis: Long) {
        preferences.edit().putLong(KEY_LAST_UPDATE_QUOTA_TIME_MILLIS, timeMillis).apply()
    }

    /**
     * Removes every key, including the access token, the tutorial flags and the quota timestamp.
     * The next getAppointmentQuotaSeerIds call therefore records a new first-use time.
     */
    override fun clearData() {
        preferences.edit().clear().apply()
    }

    /**
     * Defaults to true, so the rule counts as unread until readVoiceMessageRule stores false.
     */
    override fun isShowVoiceMessageRule(): Boolean =
        preferences.getBoolean(KEY_IS_SHOW_VOICE, true)

    override fun readVoiceMessageRule() {
         // The KTX edit block applies its changes asynchronously by default, the same as the
         // apply() calls elsewhere.
         preferences.edit {
            putBoolean(KEY_IS_SHOW_VOICE, false)
        }
    }

    /**
     * A missing key returns null directly and is never passed to Gson.
     */
    override fun getExtraParameterForRegister(): ChannelAndUID? {
        val extraParameterStr = preferences.getString(KEY_EXTRA_PARAMETER_FOR_REGISTER, null)
        return if (extraParameterStr != null) {
            Gson().fromJson(extraParameterStr,
                ChannelAndUID::class.java)
        } else {
            null
        }
    }

    override fun setExtraParameterForRegister(channelAndUID: ChannelAndUID) {
        preferences.edit()
            .putString(
                KEY_EXTRA_PARAMETER_FOR_REGISTER,
                Gson().toJson(channelAndUID)
            ).apply()
    }

    /**
     * Returns 0 until setClosedShareReferralCodeTimeMilli has run.
     */
    override fun getClosedShareReferralCodeTimeMilli(): Long {
        return preferences.getLong(KEY_NEXT_SHARE_REFERRAL_TIME, 0L)
    }

    override fun setClosedShareReferralCodeTimeMilli() {
        // Stores the moment of the call, not a computed future time.
        val willBeShowShareReferralTimeMilli = Calendar.getInstance().timeInMillis
        preferences.edit()
            .putLong(KEY_NEXT_SHARE_REFERRAL_TIME, willBeShowShareReferralTimeMilli).apply()
    }

    /**
     * Reading the quota returns 0 when none is stored.
     */
    override var jabYamQuota: Int
        get() = preferences.getInt(KEY_JAB_YAM_QUOTA, 0)
        set(quota) {
            // Setting the quota also sets the next redeem time to
            // TimeUtils.nextMidNightTimeInMillis. The two values are written with separate apply()
            // calls, so they are not saved as one atomic change.
            setNextJabYamQuotaRedeemTimeMilli()
            preferences.edit().putInt(KEY_JAB_YAM_QUOTA, quota).apply()
        }

    override fun setNextJabYamQuotaRedeemTimeMilli() {
        preferences.edit()
            .putLong(KEY_NEXT_UPDATE_JAB_YAM_QUOTA_TIME_MILLIS, TimeUtils.nextMidNightTimeInMillis).apply()
    }

    /**
     * 0 means no redeem time has been recorded yet.
     */
    override val nextJabYamQuotaRedeemTimeMilli: Long get() =
        preferences.getLong(KEY_NEXT_UPDATE_JAB_YAM_QUOTA_TIME_MILLIS, 0L)

    override var numberPredictionQuota: Int
        get() = preferences.getInt(KEY_NUMBER_PREDICTION_QUOTA, 0)
        set(quota) {
            // Same ordering as jabYamQuota: the redeem time is written first, then the quota.
            setNextNumberPredictionQuotaRedeemTimeMilli()
            preferences.edit().putInt(KEY_NUMBER_PREDICTION_QUOTA, quota).apply()
        }

    override fun setNextNumberPredictionQuotaRedeemTimeMilli() {
        preferences.edit()
            .putLong(KEY_NEXT_UPDATE_NUMBER_PREDICTION_QUOTA_TIME_MILLIS,
                TimeUtils.nextMidNightTimeInMillis).apply()
    }

    override val nextNumberPredictionQuotaRedeemTimeMilli: Long get() =
        preferences.getLong(KEY_NEXT_UPDATE_NUMBER_PREDICTION_QUOTA_TIME_MILLIS, 0L)

    /**
     * The Elvis fallback keeps the return type non-null, and "relevant" is also the default when
     * the key is absent.
     */
    override fun getSeerCommentOrder(): String =
        preferences.getString(KEY_SEER_COMMENT_ORDER, "relevant") ?: "relevant"

    override fun setSeerCommentOrder(orderBy: String) {
        preferences.edit()
            .putString(KEY_SEER_COMMENT_ORDER, orderBy).apply()
    }

    override fun getAlertNoticeLastShowTimes(): List<AlertNoticeLastShowTime> {
        val alertNoticeLastShowTimeStr = preferences.getString(KEY_LAST_SHOW_ALERT_NOTICE, null)

        val listType: Type = object : TypeToken<List<AlertNoticeLastShowTime>>() {}.type
        // Returns an empty list when nothing is stored. Otherwise the key is read again and parsed
        // with the list TypeToken.
        return if (alertNoticeLastShowTimeStr != null) {
            Gson().fromJson(
                preferences.getString(
                    KEY_LAST_SHOW_ALERT_NOTICE,
                    Gson().toJson(emptyList<AlertNoticeLastShowTime>())
                ),
                listType
            )
        } else {
            emptyList()
        }
    }

    /**
     * Keeps at most one entry per id. For example, given [3@100, 5@200], calling
     * addAlertNoticeLastShowTime(3) at 300 seconds gives [5@200, 3@300], so the updated entry
     * moves to the end of the list.
     */
    override fun addAlertNoticeLastShowTime(id: Int) {
        val alerts = getAlertNoticeLastShowTimes().toMutableList()
        // Only the first matching entry is removed, which is enough because this method never
        // stores duplicates itself.
        val alert = alerts.firstOrNull { it.id == id }
        if (alert != null) {
            alerts.remove(alert)
        }
        alerts.add(
            AlertNoticeLastShowTime(
                id = id,
                lastShowTime = System.currentTimeMillis() / 1000
            )
        )
        preferences.edit()
            .putString(KEY_LAST_SHOW_ALERT_NOTICE, Gson().toJson(alerts)).apply()
    }

    /**
     * Returns null when no filter has been saved, so callers must handle the unset case.
     */
    override fun getFilterMode(): SearchMode? {
        val filterModeSharePreference = preferences.getString(KEY_SEARCH_FILTER, null)
        return if (filterModeSharePreference != null) {
            Gson().fromJson(
                filterModeSharePreference,
                SearchMode::class.java
            )
        } else {
            null
        }
    }

    override fun setFilterMode(searchMode: SearchMode) {
        preferences
            .edit()
            .putString(KEY_SEARCH_FILTER, Gson().toJson(searchMode))
            .apply()
    }

    /**
     * Only sets the flag to true; clearData is the only call here that turns it back off.
     */
    override fun setHasFetchedDownloadParams() {
        preferences.edit()
            .putBoolean(KEY_HAS_FETCHED_DOWNLOAD_PARAMS, true).apply()
    }

    override fun getHasFetchedDownloadParams(): Boolean =
        preferences.getBoolean(KEY_HAS_FETCHED_DOWNLOAD_PARAMS, false)


    /**
     * This flag also only goes from false to true; only clearData resets it.
     */
    override fun setHasTrackedUserData() {
        preferences.edit().putBoolean(KEY_HAS_TRACKED_USER_DATA, true).apply()
    }

    override val hasTrackedUserData: Boolean get() {
        return preferences.getBoolean(KEY_HAS_TRACKED_USER_DATA, false)
    }

    /**
     * These strings are the names stored on the device. Renaming one makes the value already saved
     * under the old name unreachable, and the getter falls back to its default.
     */
    companion object {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_MODE = "mode"
        private const val KEY_FEED_MODE = "feed_mode"
        private const val KEY_SEARCH_MODE = "search_mode"
        private const val KEY_BLUR_REVIEW = "blur_review"
        private const val KEY_REGISTER_PARAMS = "params"
        private const val KEY_SHOW_TUTORIAL_1 = "show_tutorial_1"
        private const val KEY_SHOW_TUTORIAL_2 = "show_tutorial_2"
        private const val KEY_APPOINTMENT_QUOTA = "appointment_quota"
        private const val KEY_LAST_UPDATE_QUOTA_TIME_MILLIS = "last_update_quota_time_millis"
        private const val KEY_IS_SHOW_VOICE = "is_show_voice"
        private const val KEY_EXTRA_PARAMETER_FOR_REGISTER = "parameter_for_register"
        private const val KEY_JAB_YAM_QUOTA = "jab_yam_quota"
        private const val KEY_NEXT_UPDATE_JAB_YAM_QUOTA_TIME_MILLIS = "next_update_jab_yam_quota_time_millis"
        private const val KEY_NUMBER_PREDICTION_QUOTA = "number_prediction_quota"
        private const val KEY_NEXT_UPDATE_NUMBER_PREDICTION_QUOTA_TIME_MILLIS = "next_update_number_prediction_quota_time_millis"
        private const val KEY_NEXT_SHARE_REFERRAL_TIME = "next_share_referral_time"
        private const val KEY_SEER_COMMENT_ORDER = "seer_comment_order"
        private const val KEY_LAST_SHOW_ALERT_NOTICE = "last_show_alert_notice"
        private const val KEY_SEARCH_FILTER = "search_filter"
        private const val KEY_HAS_FETCHED_DOWNLOAD_PARAMS = "has_fetched_download_params"

        private const val KEY_HAS_TRACKED_USER_DATA = "has_tracked_user_data"
    }
}
