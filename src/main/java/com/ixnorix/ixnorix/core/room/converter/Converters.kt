/*
 * Turns list and object column values into JSON text with Gson and back, so Room can store them in
 * single string columns; each pair of methods reverses the other for one type.
 */
package com.ixnorix.ixnorix.core.room.converter

import androidx.room.TypeConverter
import com.ixnorix.ixnorix.model.Agreement
import com.ixnorix.ixnorix.model.AppointmentChatRoom
import com.ixnorix.ixnorix.model.Avatar
import com.ixnorix.ixnorix.model.DocumentApproval
import com.ixnorix.ixnorix.model.OnlineSchedule
import com.ixnorix.ixnorix.model.Photo
import com.ixnorix.ixnorix.model.Rating
import com.ixnorix.ixnorix.model.ServicesOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A new Gson instance is created on every call, and the class holds no state.
 */
class Converters {
    @TypeConverter
    fun fromString(value: String): List<Int> {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, which a
        // plain class literal would lose to erasure, so Gson builds Integers rather than its
        // default Doubles.
        val listType = object : TypeToken<List<Int?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromList(list: List<Int?>): String? {
        val gson = Gson()
        return gson.toJson(list)
    }

    /**
     * Service lists go through this pair, including the in-place update in
     * ParamsDao.updateSeerService.
     */
    @TypeConverter
    fun toServicesOptions(value: String): List<ServicesOptions> {
        val listType = object : TypeToken<List<ServicesOptions?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromServicesOptions(list: List<ServicesOptions?>): String? {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun toPhotos(value: String): List<Photo> {
        val listType = object : TypeToken<List<Photo?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromPhotos(list: List<Photo?>): String? {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun toAvatar(value: String): Avatar {
        // Avatar is not generic, so this TypeToken resolves to the plain Avatar class.
        val listType = object : TypeToken<Avatar?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromAvatar(list: Avatar): String? {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun toRating(value: String): Rating {
        val listType = object : TypeToken<Rating?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromRating(list: Rating): String? {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun toAppointment(value: String): AppointmentChatRoom? {
        // Stored JSON text of null yields a null appointment, since Gson returns null for that
        // input.
        val appointment = object : TypeToken<AppointmentChatRoom?>() {}.type
        return Gson().fromJson(value, appointment)
    }

    @TypeConverter
    fun fromAppointment(appointmentChatRoom: AppointmentChatRoom?): String? {
        val gson = Gson()
        return gson.toJson(appointmentChatRoom)
    }

    @TypeConverter
    fun toNewAgreement(value: String): List<Agreement?>? {
        val listAgreement = object : TypeToken<List<Agreement?>?>() {}.type
        return Gson().fromJson(value, listAgreement)
    }

    @TypeConverter
    fun fromNewAgreement(list: List<Agreement?>?): String? {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun toOnlineSchedule(value: String): List<OnlineSchedule> {
        val listType = object : TypeToken<List<OnlineSchedule?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromOnlineSchedule(list: List<OnlineSchedule?>): String? {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun toDocumentApproval(value: String): DocumentApproval? {
        val listType = object : TypeToken<DocumentApproval?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromDocumentApproval(list: DocumentApproval?): String? {
        val gson = Gson()
        return gson.toJson(list)
    }
}
