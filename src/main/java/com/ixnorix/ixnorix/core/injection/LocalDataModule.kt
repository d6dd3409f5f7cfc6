/*
 * Supplies the Room database and its ParamsDao as singletons. The DAO provider takes the database
 * from the graph, so both share one database instance.
 */
package com.ixnorix.ixnorix.core.injection

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.ixnorix.ixnorix.core.room.AppDatabase
import com.ixnorix.ixnorix.core.room.ParamsDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LocalDataModule(private val context: Context) {
    companion object {
        private val DB_FILE_NAME = "duang-live-db"

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }
    }

    @Provides
    @Singleton
    fun provideAppDatabase(): AppDatabase {
        // The application context keeps the database from holding on to whatever context built the
        // module. With destructive fallback and no migrations added, a version change drops and
        // recreates every table, so stored data is lost on upgrade.
        val db = Room.databaseBuilder(context.applicationContext,
            AppDatabase::class.java, DB_FILE_NAME)
            .fallbackToDestructiveMigration()
            .build()
        return db
    }

    @Provides
    @Singleton
    fun provideParamsDao(db: AppDatabase): ParamsDao {
        return db.paramsDao()
    }
}
