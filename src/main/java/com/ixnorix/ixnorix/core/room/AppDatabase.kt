/*
 * Declares the Room database that holds the user profile, seer profile and login tables, registers
 * the Gson-based converters for their non-primitive columns, and exposes the one DAO.
 */
package com.ixnorix.ixnorix.core.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.core.room.converter.Converters
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile

@Database(entities = [UserProfile::class, SeerProfile::class, LoginRequest::class], version = 6)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun paramsDao(): ParamsDao
}
