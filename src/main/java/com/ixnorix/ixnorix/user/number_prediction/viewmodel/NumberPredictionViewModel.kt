/*
 * Holds the input state for a phone-number prediction screen in LiveData the UI observes: up to
 * ten phone digits, a birth date and a four-slot time entry. predict joins the digits, formats
 * birthDateTime, sends both through the repository, spends a quota unit when the response carries
 * data and publishes the result. getCheckNumberSeers loads a seer list, either fresh or appended
 * with already-shown ids excluded. Time is typed one digit at a time into the "HH:MM" string, then
 * confirmTimeEditText writes it onto birthDateTime, where hour 24 becomes the next day's midnight
 * with isTwentyFourHour set. repository must be injected before any method that uses it.
 */
package com.ixnorix.ixnorix.user.number_prediction.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.core.extension.serverDateTimeString
import com.ixnorix.ixnorix.core.extension.toReadableChar
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCheckNumberPredictionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCheckNumberSeersListRequest
import com.ixnorix.ixnorix.model.DateData
import com.ixnorix.ixnorix.model.NumberPredictionResult
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.user.number_prediction.repository.NumberPredictionRepository
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class NumberPredictionViewModel : ViewModel() {

    @Inject
    lateinit var repository: NumberPredictionRepository

    val phoneNumberStr =
        MutableLiveData<MutableList<Int>>()    // phone digits, joined to query the API

    /**
     * Read lazily from the repository on first access and cached; a null result is fetched again
     * on the next read.
     */
    var accessToken: String? = null
        get() {
            if (field == null) {
                field = repository.getAccessToken()
            }
            return field
        }
        private set

    var predictionResult = MutableLiveData<NumberPredictionResult>()

    var predictionSeers = MutableLiveData<List<Seer>>()

    var isOutOfSeer = false

    /**
     * The existing list is changed in place and posted again; digits past the tenth are dropped.
     */
    fun addPhoneNumber(number: Int) {
        val numbers = phoneNumberStr.value ?: ArrayList()
        if (numbers.size < 10) {
            numbers.add(number)
            phoneNumberStr.postValue(numbers)
        }
    }

    fun removePhoneNumber() {
        phoneNumberStr.value?.let {
            if (it.size > 0) {
                it.removeAt(it.lastIndex)
                phoneNumberStr.postValue(it)
            }
        }
    }

    /**
     * Nothing is sent, and no handler is called, unless both a birth date and a digit list are
     * set.
     */
    fun predict(successHandler: (() -> Unit)? = null, errorHandler: (() -> Unit)? = null) {
        birthDateTime.value?.let { dateData ->
            phoneNumberStr.value?.let { numberStr ->
                val requestModel = GetCheckNumberPredictionRequest(
                    numberStr.joinToString(""),
                    dateData.date.serverDateTimeString()
                )
                repository.getPrediction(
                    requestModel,
                    successHandler = { response ->
                        response?.data?.let {
                            // Quota is spent only when the response has data; a response without
                            // data calls neither handler.
                            repository.useNumberPredictionQuota()
                            setNumberPredictionResult(it)
                            successHandler?.invoke()
                        }
                    },
                    errorHandler = {
                        errorHandler?.invoke()
                    }
                )
            }
        }
    }

    private fun setNumberPredictionResult(result: NumberPredictionResult) {
        // Uses setValue, so this must run on the main thread.
        predictionResult.value = result
    }

    /**
     * A fresh load clears the list and isOutOfSeer first; a load-more sends the ids already shown,
     * e.g. seers 3 and 7 send [3, 7], and appends what comes back. An empty page sets isOutOfSeer
     * and keeps the list. successHandler runs on both success and error, so the caller can always
     * end its loading state.
     */
    fun getCheckNumberSeers(isLoadMore: Boolean, successHandler: (() -> Unit)? = null) {
        if (!isLoadMore) {
            isOutOfSeer = false
            predictionSeers.value = ArrayList<Seer>()
        }
        val excludedSeersIDs = if (isLoadMore) {
            predictionSeers.value?.map { it.id }
        } else null
        val requestByNumberPredictionModel = GetCheckNumberSeersListRequest(accessToken, excludedSeersIDs)
        repository.getCheckNumberSeersList(
            requestByNumberPredictionModel,
            successHandler = { response ->
                response?.data?.let {
                    if (it.isNotEmpty()) {
                        if (isLoadMore) {
                            val array = predictionSeers.value?.toMutableList()
                            array?.addAll(it)
                            predictionSeers.value = array
                        } else {
                            predictionSeers.value = it
                        }
                    } else {
                        isOutOfSeer = true
                    }
                }
                successHandler?.invoke()
            },
            errorHandler = {
                successHandler?.invoke()
            }
        )
    }

    /**
     * used for saving user inputs of the birth date and time
     */
    val birthDateTime: MutableLiveData<DateData> by lazy {
        // Starts null, so predict does nothing until a date is chosen.
        MutableLiveData<DateData>(null)
    }

    /**
     * Keeps the stored time of day; monthOfYear is zero-based, as Calendar.MONTH expects.
     */
    fun setDateEditTextValue(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = birthDateTime.value?.date ?: Date()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // A 24:00 entry is stored as the next day's midnight, so the chosen day is moved one
        // forward to keep it: picking day 5 gives day 6 00:00.
        if (birthDateTime.value?.isTwentyFourHour == true) {
            calendar.add(Calendar.DATE, 1)
            birthDateTime.value = DateData(calendar.time)
        } else {
            birthDateTime.value = DateData(calendar.time, false)
        }
    }

    // ------------------------------------------
    // time input as "HH:MM", '_' marks an empty digit
    val timeEditText: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * used to handle time input, hour as the first two digits, minute as the last two
     */
    fun addTimeEditText(oneDigitNumber: Int) {
        // Fills only the first '_' slot, then stops. A first hour digit above 2 fills both hour
        // slots (7 gives "07"); a minute tens digit above 5 does the same (8 gives "08"); "2" then
        // 4 gives "24:00"; 5 to 9 after a leading 2 is ignored. A full string stays unchanged, and
        // a null one does nothing.
        val timeChars = timeEditText.value?.trim()?.filter { c -> c.isDigit() || c == '_' }?.toMutableList()
        run loop@{
            timeChars?.forEachIndexed { index, c ->
                if (c == '_') {
                    if (oneDigitNumber > 2 && index == 0) {
                        timeChars[0] = '0'
                        timeChars[1] = oneDigitNumber.toReadableChar
                        return@loop
                    } else if (oneDigitNumber > 5 && index == 2) {
                        timeChars[2] = '0'
                        timeChars[3] = oneDigitNumber.toReadableChar
                        return@loop
                    } else if (oneDigitNumber == 4 && index == 1 && timeChars[0] == '2') {
                        timeChars[2] = '0'
                        timeChars[3] = '0'
                        timeChars[index] = oneDigitNumber.toReadableChar
                        return@loop
                    } else if (oneDigitNumber > 0 && (index == 2 || index == 3) && timeChars[0] == '2' && timeChars[1] == '4') {
                        timeChars[2] = '0'
                        timeChars[3] = '0'
                        return@loop
                    } else if (oneDigitNumber > 4 && index == 1 && timeChars[0] == '2') {
                        return@loop
                    } else {
                        timeChars[index] = oneDigitNumber.toReadableChar
                        return@loop
                    }
                }
            }
        }
        timeChars?.let {
            // Assumes four slots remain after filtering, as resetTimeEditTextValue provides.
            val s = arrayOf(
                "" + it[0] + it[1],
                "" + it[2] + it[3]
            ).joinToString(":")
            timeEditText.value = s
        }
    }

    /**
     * Clears the last typed digit: "12:3_" becomes "12:__".
     */
    fun deleteTimeEditText() {
        val timeChars = timeEditText.value?.trim()?.filter { c -> c.isDigit() || c == '_' }?.toMutableList()
        // reversed view, writes go through to timeChars
        val reversedList = timeChars?.asReversed()
        run loop@{
            reversedList?.forEachIndexed { index, c ->
                if (c.isDigit()) {
                    reversedList[index] = '_'
                    return@loop
                }
            }
        }
        // Reversing the reversed view gives the slots back in their original order.
        reversedList?.asReversed()?.let {
            val s = arrayOf(
                "" + it[0] + it[1],
                "" + it[2] + it[3]
            ).joinToString(":")
            timeEditText.value = s
        }
    }

    fun resetTimeEditTextValue() {
        timeEditText.value = "__:__"
    }

    /**
     * check the input time and set it on the birth datetime, false when the input is not all digits
     */
    fun confirmTimeEditText(): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = birthDateTime.value?.date ?: Date()
        val s = timeEditText.value?.split(":")
        s?.let {
            if (TextUtils.isDigitsOnly(it[0]) && TextUtils.isDigitsOnly(it[1])) {
                calendar.set(Calendar.HOUR_OF_DAY, it[0].toInt())
                calendar.set(Calendar.MINUTE, it[1].toInt())

                // Undoes the day added for an earlier 24:00 entry: stored day 6 00:00 confirmed as
                // 10:30 becomes day 5 10:30.
                if (birthDateTime.value?.isTwentyFourHour == true) {
                    calendar.add(Calendar.DATE, -1)
                }

                // With a lenient Calendar, hour 24 rolls over to the next day's 00:00, so the flag
                // records that it means 24:00 of the chosen day.
                if (it[0].toInt() == 24) {
                    birthDateTime.value = DateData(calendar.time, true)
                } else {
                    birthDateTime.value = DateData(calendar.time, false)
                }
                return true
            } else {
                return false
            }
        }
        return false
    }

    /**
     * Passes on the repository's quota check unchanged.
     */
    fun hasFreePredictionQuota(): Boolean {
        repository.hasNumberPredictionQuota().let {
            if (it) {
                return true
            } else {
                return false
            }
        }
    }
}
