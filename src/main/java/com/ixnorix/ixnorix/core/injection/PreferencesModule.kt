/*
 * Provides one private SharedPreferences file and wraps it in PreferencesManagerImpl, so every
 * injection point asking for PreferencesManager shares a single store.
 */
package com.ixnorix.ixnorix.core.injection

import android.content.Context
import android.content.SharedPreferences

import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManagerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PreferencesModule(val context: Context) {
    companion object {
        /**
         * Renaming this points the app at a new, empty preferences file, and values in the old
         * file are no longer read.
         */
        val PREFS_NAME = "ixnorix.config"
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun providePreferencesManager(sharedPreferences: SharedPreferences): PreferencesManager {
        return PreferencesManagerImpl(sharedPreferences)
    }
}
