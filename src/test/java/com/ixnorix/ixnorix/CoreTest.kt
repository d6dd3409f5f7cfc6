/*
 * Checks, under Robolectric, the ParamsDao that LocalDataModule builds, the number-prediction
 * quota that NumberPredictionRepositoryModule's repository keeps in preferences, and the manifest
 * entries for three services. DAO writes and reads run through offMain, while the profile LiveData
 * is read on the test thread once it has an observer.
 */
package com.ixnorix.ixnorix

import android.Manifest
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import org.robolectric.RuntimeEnvironment
import com.ixnorix.ixnorix.core.injection.LocalDataModule
import com.ixnorix.ixnorix.core.injection.PreferencesModule
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.core.injection.RemoteDataModule
import com.ixnorix.ixnorix.seer.service.SeerSocketService
import com.ixnorix.ixnorix.user.number_prediction.component.NumberPredictionRepositoryModule
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.UploadService
import com.ixnorix.ixnorix.util.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs block on a new single-thread executor and blocks the caller until it finishes,
     * returning its value; an exception thrown in block reaches the test wrapped in the
     * ExecutionException from get().
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun paramsDaoKeepsTheOneRowOfEachTableAsLocalDataModuleBuildsIt() {
        val module = LocalDataModule(context)
        val dao = module.provideParamsDao(module.provideAppDatabase())
        offMain {
            dao.insertOrUpdateLogin(LoginRequest("P", null, "0812345678", "secret"))
            // This is the second login in a row. The read below expects this phone number, so the
            // table keeps one login, and each insert replaces it.
            dao.insertOrUpdateLogin(LoginRequest("P", null, "0899999999", "other"))
            dao.insertOrUpdateUserProfile(UserProfile().apply { id = 42; accessToken = "t1"; remainingCoin = 5 })
            dao.updateRemainingCoin("t1", 70)
            // No stored profile has this token, and the later check for 70 shows that this update
            // leaves the stored profile unchanged.
            dao.updateRemainingCoin("unknown", 1)
        }
        assertEquals("0899999999", offMain { dao.getLogin() }!!.phoneNumber)
        val profile = dao.getUserProfile()
        // The profile comes back as LiveData; observeForever gives it an active observer without a
        // lifecycle, and the next line waits until a value has arrived.
        profile.observeForever { }
        waitUntil { profile.value != null }
        assertEquals(42, profile.value!!.id)
        assertEquals(70, profile.value!!.remainingCoin)
        offMain { dao.deleteLogin() }
        assertNull(offMain { dao.getLogin() })
    }

    @Test
    fun numberPredictionQuotaRefillsOnlyAfterTheNextMidnight() {
        val preferences = PreferencesModule(context).let { it.providePreferencesManager(it.provideSharedPreferences()) }
        val repository = NumberPredictionRepositoryModule().provideNumberHoroRepository(
            LocalDataModule(context).let { it.provideParamsDao(it.provideAppDatabase()) },
            RemoteDataModule("http://127.0.0.1:9/").let { it.providePostsReaderApi(it.provideRetrofit()) },
            preferences
        )
        // The first check on empty preferences fills the quota, leaving 999 uses and a refill time
        // at the next midnight.
        assertTrue(repository.hasNumberPredictionQuota())
        assertEquals(999, preferences.numberPredictionQuota)
        assertEquals(TimeUtils.nextMidNightTimeInMillis, preferences.nextNumberPredictionQuotaRedeemTimeMilli)
        preferences.numberPredictionQuota = 1
        repository.useNumberPredictionQuota()
        // One use on a count of 1 leaves 0, and with the refill time still ahead the repository
        // reports no quota.
        assertFalse(repository.hasNumberPredictionQuota())
        preferences.clearData()
        // clearData drops the stored count and refill time, so the next check fills the quota
        // again as on first run.
        assertTrue(repository.hasNumberPredictionQuota())
    }

    @Test
    fun eachServiceDeclaresTheForegroundTypeItsCodeStartsWithAndItsPermissions() {
        val pm = context.packageManager
        for ((service, type) in listOf(VideoAndVoiceCallService::class.java to ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE,
                SeerSocketService::class.java to ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL,
                UploadService::class.java to ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE)) {
            // Each service's foregroundServiceType in the manifest must equal the type paired with
            // it, and the service name is the failure message.
            assertEquals(service.name, type, pm.getServiceInfo(ComponentName(context, service), 0).foregroundServiceType)
        }
        val requested = pm.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertTrue(requested.containsAll(listOf(Manifest.permission.FOREGROUND_SERVICE_MICROPHONE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.FOREGROUND_SERVICE_PHONE_CALL, Manifest.permission.MANAGE_OWN_CALLS)))
    }
}
