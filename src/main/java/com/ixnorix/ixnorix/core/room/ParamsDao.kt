/*
 * Room data access for the single-row user, seer and login tables: profiles are read as LiveData
 * that re-emits when the table changes, inserts replace any row with the same key, and coin and
 * service fields can be updated in place.
 */
package com.ixnorix.ixnorix.core.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.ServicesOptions
import com.ixnorix.ixnorix.model.UserProfile

@Dao
interface ParamsDao {
    /**
     * Each profile lives at id 0, so this query yields at most one row.
     */
    @Query("SELECT * FROM user_data where id=0")
    fun getUserProfile(): LiveData<UserProfile>

    @Query("SELECT * FROM seer_data where id=0")
    fun getSeerProfile(): LiveData<SeerProfile>

    /**
     * This is a plain return, not LiveData: it runs synchronously on the calling thread and gives
     * null when no login row exists.
     */
    @Query("SELECT * FROM login where id=0")
    fun getLogin(): LoginRequest?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateUserProfile(userProfile: UserProfile)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateSeerProfile(seerProfile: SeerProfile)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateLogin(filter: LoginRequest)

    /**
     * This clears every row in the table, while deleteLogin removes only the row at id 0.
     */
    @Query("DELETE FROM user_data")
    fun deleteUserProfile()

    @Query("DELETE FROM seer_data")
    fun deleteSeerProfile()

    @Query("DELETE FROM login where id=0")
    fun deleteLogin()

    @Query("UPDATE seer_data SET service_category = :services WHERE id = 0")
    fun updateSeerService(services: List<ServicesOptions>?)

    /**
     * Coins are looked up by access token rather than by id, so the LiveData tracks whichever row
     * carries that token.
     */
    @Query("SELECT remaining_coin FROM user_data WHERE access_token = :accessToken")
    fun getRemainingCoin(accessToken: String?): LiveData<Int>

    @Query("UPDATE user_data SET remaining_coin = :remainingCoin WHERE access_token = :accessToken")
    fun updateRemainingCoin(accessToken: String?, remainingCoin: Int)

}
