/*
 * Dagger module that builds the appointment repository as a singleton, wiring the local params
 * DAO, the remote service and preferences into AppointmentRepositoryImpl.
 */
package com.ixnorix.ixnorix.user.appointment.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.user.appointment.repository.AppointmentRepository
import com.ixnorix.ixnorix.user.appointment.repository.AppointmentRepositoryImpl
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class AppointmentRepositoryModule {

    @Singleton
    @Provides
    fun provideAppointmentRepository(localSource: ParamsDao,
                                     remoteSource: IxnoRixService,
                                     preferences: PreferencesManager): AppointmentRepository {

        // Schedulers.io() is RxJava's shared I/O scheduler, given to the implementation as its
        // scheduler.
        return AppointmentRepositoryImpl(localSource, remoteSource, preferences, Schedulers.io())
    }
}
