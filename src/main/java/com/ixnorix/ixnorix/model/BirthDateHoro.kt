/*
 * Turns three integer indexes from JSON (Chinese zodiac, day of week and Western zodiac) into
 * drawable and string resource IDs, and parcels them between Android components. The indexes are
 * private, so callers reach them only through the six getters. Each getter is a when over one
 * index, and its else branch catches the last listed value, anything above it and any negative.
 * Parceling writes and reads the three ints in one fixed order.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable
import com.ixnorix.ixnorix.R
import com.google.gson.annotations.SerializedName

data class BirthDateHoro(@SerializedName("chinese_zodiac") private val chineseZodiac: Int,
                         @SerializedName("day_of_week") private val dayOfWeek: Int,
                         @SerializedName("zodiac") private val zodiac: Int) : Parcelable {
    /**
     * Reads the Chinese zodiac, then the day of week, then the zodiac; this must mirror
     * writeToParcel, or the values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Index 0 to 10 picks chinese_0 to chinese_10; 11, or any other value such as -1 or 12, falls
     * to chinese_11.
     */
    fun getChineseIconResource():Int{
        return when(chineseZodiac){
            0 -> R.drawable.chinese_0
            1 -> R.drawable.chinese_1
            2 -> R.drawable.chinese_2
            3 -> R.drawable.chinese_3
            4 -> R.drawable.chinese_4
            5 -> R.drawable.chinese_5
            6 -> R.drawable.chinese_6
            7 -> R.drawable.chinese_7
            8 -> R.drawable.chinese_8
            9 -> R.drawable.chinese_9
            10 -> R.drawable.chinese_10
            else -> R.drawable.chinese_11
        }
    }

    /**
     * Uses the same index as the icon, so the title and icon agree; for example, 4 gives the
     * dragon string and the chinese_4 drawable.
     */
    fun getChineseTitleResource():Int{
        return when(chineseZodiac){
            0 -> R.string.chinese_zodiac_rat
            1 -> R.string.chinese_zodiac_ox
            2 -> R.string.chinese_zodiac_tiger
            3 -> R.string.chinese_zodiac_rabbit
            4 -> R.string.chinese_zodiac_dragon
            5 -> R.string.chinese_zodiac_snake
            6 -> R.string.chinese_zodiac_horse
            7 -> R.string.chinese_zodiac_goat
            8 -> R.string.chinese_zodiac_monkey
            9 -> R.string.chinese_zodiac_rooster
            10 -> R.string.chinese_zodiac_dog
            else -> R.string.chinese_zodiac_pig
        }

    }

    fun getZodiacIconResource():Int{
        return when(zodiac){
            0 -> R.drawable.zodiac_0
            1 -> R.drawable.zodiac_1
            2 -> R.drawable.zodiac_2
            3 -> R.drawable.zodiac_3
            4 -> R.drawable.zodiac_4
            5 -> R.drawable.zodiac_5
            6 -> R.drawable.zodiac_6
            7 -> R.drawable.zodiac_7
            8 -> R.drawable.zodiac_8
            9 -> R.drawable.zodiac_9
            10 -> R.drawable.zodiac_10
            else -> R.drawable.zodiac_11
        }
    }

    /**
     * The Western zodiac runs from Capricorn at 0 to Sagittarius in the else branch.
     */
    fun getZodiacTitleResource():Int{
        return when(zodiac){
            0 -> R.string.zodiac_capricorn
            1 -> R.string.zodiac_aquarius
            2 -> R.string.zodiac_pisces
            3 -> R.string.zodiac_aries
            4 -> R.string.zodiac_taurus
            5 -> R.string.zodiac_gemini
            6 -> R.string.zodiac_cancer
            7 -> R.string.zodiac_leo
            8 -> R.string.zodiac_virgo
            9 -> R.string.zodiac_libra
            10 -> R.string.zodiac_scorpio
            else -> R.string.zodiac_sagittarius
        }

    }

    fun getDayIconResource():Int{
        return when (dayOfWeek){
            0 -> R.drawable.day_0
            1 -> R.drawable.day_1
            2 -> R.drawable.day_2
            3 -> R.drawable.day_3
            4 -> R.drawable.day_4
            5 -> R.drawable.day_5
            else -> R.drawable.day_6
        }

    }

    /**
     * Day 0 is Sunday, matching the day_0 icon; any value past 5 reads as Saturday.
     */
    fun getDayTitleResource():Int{

        return when (dayOfWeek){
            0 -> R.string.day_sunday
            1 -> R.string.day_monday
            2 -> R.string.day_tuesday
            3 -> R.string.day_wednesday
            4 -> R.string.day_thursday
            5 -> R.string.day_friday
            else -> R.string.day_saturday
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chineseZodiac)
        parcel.writeInt(dayOfWeek)
        parcel.writeInt(zodiac)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field that this named companion
     * produces.
     */
    companion object CREATOR : Parcelable.Creator<BirthDateHoro> {
        override fun createFromParcel(parcel: Parcel): BirthDateHoro {
            return BirthDateHoro(parcel)
        }

        override fun newArray(size: Int): Array<BirthDateHoro?> {
            return arrayOfNulls(size)
        }
    }


}
