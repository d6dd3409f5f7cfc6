/*
 * Keeps one login record, a user profile and a seer profile in three SQLite tables through Room,
 * and reads them back. Each insert adapter binds entity fields to numbered placeholders, turning
 * list and object fields into strings with one shared Converters instance, and each read turns
 * those strings back with the paired Converters method. Delete and update methods reuse shared
 * compiled statements that are acquired, run inside a transaction and released in a finally block.
 * getLogin reads at once on the caller's thread, while the three LiveData getters run their query
 * again whenever their table changes, so writes made here reach observers with no extra call.
 */
package com.ixnorix.ixnorix.core.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest;
import com.ixnorix.ixnorix.core.room.converter.Converters;
import com.ixnorix.ixnorix.model.SeerProfile;
import com.ixnorix.ixnorix.model.ServicesOptions;
import com.ixnorix.ixnorix.model.UserProfile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every adapter and shared statement is built once in the constructor and reused by every later
 * call on this object, so the compiled SQL is not rebuilt each time a method runs.
 */
public final class ParamsDao_Impl implements ParamsDao {
  /**
   * Database that every adapter, shared statement and query here runs against; each write begins
   * and ends its transaction on it, and its invalidation tracker drives the LiveData getters.
   */
  private final RoomDatabase __db;

  /**
   * Runs the login INSERT OR REPLACE; insert() acquires the compiled statement, calls bind for the
   * given entity, executes it and releases the statement again.
   */
  private final EntityInsertionAdapter<LoginRequest> __insertionAdapterOfLoginRequest;

  /**
   * Runs the user INSERT OR REPLACE, binding all 27 columns in the order listed in its SQL.
   */
  private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

  /**
   * Shared by the insert and read paths, so each pair must round-trip: a string written by
   * fromPhotos at insert time is what toPhotos receives when getUserProfile or getSeerProfile
   * reads the row.
   */
  private final Converters __converters = new Converters();

  /**
   * Runs the seer INSERT OR REPLACE, binding all 41 columns in the order listed in its SQL.
   */
  private final EntityInsertionAdapter<SeerProfile> __insertionAdapterOfSeerProfile;

  /**
   * Each shared statement hands out its cached compiled statement from acquire() when no other
   * call holds it, and must get it back through release() before that cache can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLogin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserProfile;

  /**
   * Holds two placeholders: the first takes the new coin count, the second the access token that
   * picks the row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRemainingCoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSeerProfile;

  /**
   * Has one placeholder for the converted service list and no WHERE clause, so it rewrites that
   * column in every seer row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSeerService;

  /**
   * Only builds the adapter and statement objects; SQL text comes from createQuery, which runs
   * when a statement is first acquired, so nothing touches the database here.
   */
  public ParamsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Login writes go through nullif on the id so a caller can pass 0 for a new record; all other
    // columns are plain strings.
    this.__insertionAdapterOfLoginRequest = new EntityInsertionAdapter<LoginRequest>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `login` (`id`,`mode`,`fb_token`,`device_type`,`phone_number`,`password`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Placeholder numbers follow the column order in createQuery. For example, a LoginRequest
      // with id 0, mode set and a null password binds 0 to placeholder 1, the mode text to 2 and
      // NULL to 6.
      @Override
      public void bind(SupportSQLiteStatement stmt, LoginRequest value) {
        // The id is bound with no null check, unlike the string fields that follow.
        stmt.bindLong(1, value.getId());
        // bindString cannot take null, so each nullable string chooses between bindNull and
        // bindString; the same pattern repeats for every nullable field below.
        if (value.getMode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMode());
        }
        if (value.getFbToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFbToken());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceType());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
      }
    };
    // User writes bind plain values, nullable Integers and converter strings; the id goes in
    // exactly as given.
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here, so an id of 0 is stored as 0 rather than getting a new row id,
        // and OR REPLACE swaps out any existing row whose key or unique value clashes. Adding a
        // column means adding it to this list, adding one more placeholder and a matching bind
        // with the next index.
        return "INSERT OR REPLACE INTO `user` (`id`,`fb_id`,`fb_name`,`phone_number`,`access_token`,`display_name`,`remaining_coin`,`email`,`noti_message`,`noti_online`,`new_message`,`photos`,`birthdate`,`day_of_week`,`zodiac`,`chinese_zodiac`,`gender_id`,`age`,`has_purchased`,`voted_app`,`voted_app_min_time`,`new_agreement`,`appointment_list`,`noti_daily_article`,`referral_code`,`restrict_appointment`,`can_update_display_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile value) {
        // Placeholder 1 is the id; each later index matches the column at the same position in the
        // INSERT list, up to 27 for can_update_display_name.
        stmt.bindLong(1, value.getId());
        if (value.getFbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFbId());
        }
        if (value.getFbName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFbName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccessToken());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisplayName());
        }
        // remaining_coin is bound with no null check, as are noti_message, noti_online and
        // new_message below, so these columns always receive a number.
        stmt.bindLong(7, value.getRemainingCoin());
        if (value.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmail());
        }
        stmt.bindLong(9, value.getNotiMessage());
        stmt.bindLong(10, value.getNotiOnline());
        stmt.bindLong(11, value.getNewMessage());
        // The photos value is stored as the string from fromPhotos; a null result becomes SQL
        // NULL, and getUserProfile passes that NULL back to toPhotos as null.
        final String _tmp;
        _tmp = __converters.fromPhotos(value.getPhotos());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getBirthDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBirthDate());
        }
        // Each nullable Integer (day of week, zodiac, chinese zodiac, gender, age) becomes SQL
        // NULL when null and a long otherwise, so getUserProfile can tell a missing value from 0
        // through isNull.
        if (value.getDayOfWeek() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getDayOfWeek());
        }
        if (value.getZodiac() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getZodiac());
        }
        if (value.getChineseZodiac() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getChineseZodiac());
        }
        if (value.getGenderId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getGenderId());
        }
        if (value.getAge() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAge());
        }
        // getPurchased fills the has_purchased column; the getter and column names differ, so the
        // placeholder index is what ties them together.
        stmt.bindLong(19, value.getPurchased());
        // voted_app and voted_app_min_time are nullable Integers and follow the same null-to-NULL
        // rule as the fields above.
        if (value.getVotedApp() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getVotedApp());
        }
        if (value.getVotedAppMinTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getVotedAppMinTime());
        }
        final String _tmp_1;
        // Agreements and appointments are stored as converter strings in new_agreement and
        // appointment_list; the seer adapter uses the same two converters for its columns 30 and
        // 31.
        _tmp_1 = __converters.fromNewAgreement(value.getNewAgreements());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromAppointment(value.getAppointments());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        // noti_daily_article is bound with no null check; the referral code that follows is a
        // nullable string.
        stmt.bindLong(24, value.getNotiDailyArticle());
        if (value.getReferralCode() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getReferralCode());
        }
        // The last two columns are nullable Integers; placeholder 27 closes the list, matching the
        // 27 question marks in createQuery.
        if (value.getRestrictAppointment() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getRestrictAppointment());
        }
        if (value.getCanUpdateDisplayName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getCanUpdateDisplayName());
        }
      }
    };
    // Seer writes mix strings, numbers, one double and several converter strings.
    this.__insertionAdapterOfSeerProfile = new EntityInsertionAdapter<SeerProfile>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes placeholder numbers 1 to 41 used in bind, so any change to the
        // list must shift the binds to match. As with the user table, the id is written as given
        // and OR REPLACE handles a clashing row.
        return "INSERT OR REPLACE INTO `seer` (`id`,`display_name`,`email`,`fb_id`,`access_token`,`description`,`coin`,`skill_id`,`phone_number`,`noti_message`,`new_message`,`live_count`,`question_count`,`occasion_count`,`trial_count`,`services_options`,`avatar`,`photos`,`rating`,`status`,`active`,`inactive_title`,`inactive_description`,`question_rule`,`level_id`,`next_level_percent`,`online_schedule`,`average_reply_time_second`,`average_reply_time_level`,`new_agreement`,`appointment_list`,`accept_appointment`,`special_occasion_question_rule`,`main_skill_id`,`accept_tip`,`reply_enable`,`popular`,`can_upload_seer_photo`,`email_confirmed`,`document_approval`,`line_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeerProfile value) {
        // The seer id is placeholder 1 and is bound with no null check.
        stmt.bindLong(1, value.getId());
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getFbId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFbId());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccessToken());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // coin and the counters that follow (noti_message, new_message, live, question, occasion
        // and trial counts) are bound as plain numbers with no null check.
        stmt.bindLong(7, value.getCoin());
        final String _tmp;
        // skill_id is written with fromList and read back in getSeerProfile with fromString, so
        // those two methods form the pair that must round-trip.
        _tmp = __converters.fromList(value.getSkillId());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhoneNumber());
        }
        stmt.bindLong(10, value.getNotiMessage());
        stmt.bindLong(11, value.getNewMessage());
        stmt.bindLong(12, value.getLiveCount());
        stmt.bindLong(13, value.getQuestionCount());
        stmt.bindLong(14, value.getOccasionCount());
        stmt.bindLong(15, value.getTrialCount());
        final String _tmp_1;
        // The service list goes through fromServicesOptions, the same converter updateSeerService
        // uses, so both paths leave a string that toServicesOptions can read.
        _tmp_1 = __converters.fromServicesOptions(value.getServiceOptions());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        // Avatar, photos and rating each become a converter string, or NULL when the converter
        // returns null.
        _tmp_2 = __converters.fromAvatar(value.getAvatar());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.fromPhotos(value.getPhotos());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.fromRating(value.getRating());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        // status and active are plain numbers; the inactive title, description and question rule
        // that follow are nullable strings.
        stmt.bindLong(20, value.getStatus());
        stmt.bindLong(21, value.getActive());
        if (value.getInactiveTitle() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getInactiveTitle());
        }
        if (value.getInactiveDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getInactiveDescription());
        }
        if (value.getQuestionRule() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getQuestionRule());
        }
        stmt.bindLong(25, value.getLevelId());
        // next_level_percent is the only floating value and is bound as a double; getSeerProfile
        // reads it with getFloat, so a value such as 0.75 comes back as 0.75f.
        stmt.bindDouble(26, value.getNextLevelPercent());
        final String _tmp_5;
        // The online schedule is stored as a converter string and read back with toOnlineSchedule.
        _tmp_5 = __converters.fromOnlineSchedule(value.getOnlineSchedule());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        // average_reply_time_second always gets a number, while average_reply_time_level can be
        // NULL because its getter returns a nullable Integer.
        stmt.bindLong(28, value.getAvgReplySecond());
        if (value.getAvgReplyColorLevel() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getAvgReplyColorLevel());
        }
        final String _tmp_6;
        _tmp_6 = __converters.fromNewAgreement(value.getNewAgreements());
        if (_tmp_6 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __converters.fromAppointment(value.getAppointments());
        if (_tmp_7 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_7);
        }
        stmt.bindLong(32, value.getAcceptAppointment());
        // The getter spelling differs from the special_occasion_question_rule column, so only the
        // placeholder index links them.
        if (value.getSpacialOccasionQuestionRule() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSpacialOccasionQuestionRule());
        }
        if (value.getMainSkillId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getMainSkillId());
        }
        // accept_tip, reply_enable, popular, can_upload_seer_photo and email_confirmed are bound
        // with no null check.
        stmt.bindLong(35, value.getAcceptTip());
        stmt.bindLong(36, value.getReplyEnable());
        stmt.bindLong(37, value.getPopular());
        stmt.bindLong(38, value.getCanUploadSeerPhoto());
        stmt.bindLong(39, value.getEmailConfirmed());
        final String _tmp_8;
        // document_approval is a converter string; line_id after it is the last placeholder,
        // number 41.
        _tmp_8 = __converters.fromDocumentApproval(value.getDocumentApproval());
        if (_tmp_8 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_8);
        }
        if (value.getLineId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getLineId());
        }
      }
    };
    // Deletes every login row, since the statement has no WHERE clause.
    this.__preparedStmtOfDeleteLogin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM login";
        return _query;
      }
    };
    // Deletes every user row; getUserProfile and getRemainingCoin observers then re-run and get
    // null.
    this.__preparedStmtOfDeleteUserProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
    // Binds the coin first and the token second, matching the order of the question marks in the
    // SQL.
    this.__preparedStmtOfUpdateRemainingCoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user SET remaining_coin = ? WHERE access_token = ?";
        return _query;
      }
    };
    // Deletes every seer row; getSeerProfile observers then re-run and get null.
    this.__preparedStmtOfDeleteSeerProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM seer";
        return _query;
      }
    };
    // Has no WHERE clause, so one call sets the same service list on every seer row.
    this.__preparedStmtOfUpdateSeerService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE seer SET services_options = ?";
        return _query;
      }
    };
  }

  /**
   * Insert and commit share one transaction: if insert throws, setTransactionSuccessful is skipped
   * and endTransaction rolls the write back, then the exception reaches the caller.
   */
  @Override
  public void insertOrUpdateLogin(final LoginRequest filter) {
    // Room's guard that throws when the calling thread is inside a coroutine-based transaction,
    // where this blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginRequest.insert(filter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A user write changes the user table, so it triggers a re-run of both getUserProfile and
   * getRemainingCoin observers.
   */
  @Override
  public void insertOrUpdateUserProfile(final UserProfile userProfile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfile.insert(userProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A seer write changes the seer table and triggers a re-run of getSeerProfile observers.
   */
  @Override
  public void insertOrUpdateSeerProfile(final SeerProfile seerProfile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeerProfile.insert(seerProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction and released after endTransaction in the
   * finally block, so it goes back to its shared cache even when the delete throws.
   */
  @Override
  public void deleteLogin() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogin.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLogin.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release order as deleteLogin, on the user table.
   */
  @Override
  public void deleteUserProfile() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserProfile.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserProfile.release(_stmt);
    }
  }

  /**
   * Changes the coin count of rows whose access_token equals the given token. For example, token
   * "abc" and 120 bind 120 to placeholder 1 and "abc" to placeholder 2. A null token binds NULL,
   * and since NULL = NULL is never true in SQL, no row changes.
   */
  @Override
  public void updateRemainingCoin(final String accessToken, final int remainingCoin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemainingCoin.acquire();
    // Values are bound before the transaction starts; the shared statement keeps them only until
    // it is released.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, remainingCoin);
    _argIndex = 2;
    if (accessToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessToken);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRemainingCoin.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release order as the other deletes, on the seer table.
   */
  @Override
  public void deleteSeerProfile() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeerProfile.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSeerProfile.release(_stmt);
    }
  }

  /**
   * Converts the list once with fromServicesOptions and writes it to services_options; a null
   * conversion result stores NULL in every seer row.
   */
  @Override
  public void updateSeerService(final List<ServicesOptions> services) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSeerService.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __converters.fromServicesOptions(services);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSeerService.release(_stmt);
    }
  }

  /**
   * Runs on the caller's thread and returns at once: a LoginRequest built from the first row, or
   * null when the login table is empty.
   */
  @Override
  public LoginRequest getLogin() {
    final String _sql = "SELECT * FROM login LIMIT 1";
    // Takes a query object from Room's shared pool with zero arguments; the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly without copying, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name before moveToFirst, so a missing column throws even
      // when the table has no rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfFbToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_token");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final LoginRequest _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        // The login id is read as a long, while the user and seer ids below are read as ints.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        final String _tmpFbToken;
        if (_cursor.isNull(_cursorIndexOfFbToken)) {
          _tmpFbToken = null;
        } else {
          _tmpFbToken = _cursor.getString(_cursorIndexOfFbToken);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        // Constructor arguments follow the same order as the login columns; every string field may
        // be null when its column is NULL.
        _result = new LoginRequest(_tmpId,_tmpMode,_tmpFbToken,_tmpDeviceType,_tmpPhoneNumber,_tmpPassword);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the normal and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The query object is acquired once and reused each time the LiveData runs its query again,
   * which is why it is released in finalize and not after each call.
   */
  @Override
  public LiveData<UserProfile> getUserProfile() {
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tracks only the user table with no wrapping transaction; while the LiveData has observers,
    // Room runs call on a background executor at start and again after each write to that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<UserProfile>() {
      @Override
      public UserProfile call() throws Exception {
        // A new cursor is opened on every run and closed in finally, while the query object stays
        // shared across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFbId = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_id");
          final int _cursorIndexOfFbName = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfRemainingCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_coin");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfNotiMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_message");
          final int _cursorIndexOfNotiOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_online");
          final int _cursorIndexOfNewMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "new_message");
          final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "day_of_week");
          final int _cursorIndexOfZodiac = CursorUtil.getColumnIndexOrThrow(_cursor, "zodiac");
          final int _cursorIndexOfChineseZodiac = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_zodiac");
          final int _cursorIndexOfGenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "gender_id");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "has_purchased");
          final int _cursorIndexOfVotedApp = CursorUtil.getColumnIndexOrThrow(_cursor, "voted_app");
          final int _cursorIndexOfVotedAppMinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "voted_app_min_time");
          final int _cursorIndexOfNewAgreements = CursorUtil.getColumnIndexOrThrow(_cursor, "new_agreement");
          final int _cursorIndexOfAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_list");
          final int _cursorIndexOfNotiDailyArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_daily_article");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_code");
          final int _cursorIndexOfRestrictAppointment = CursorUtil.getColumnIndexOrThrow(_cursor, "restrict_appointment");
          final int _cursorIndexOfCanUpdateDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "can_update_display_name");
          final UserProfile _result;
          // With no row, observers receive null; otherwise each setter is filled from its column,
          // using null for NULL in nullable fields.
          if(_cursor.moveToFirst()) {
            _result = new UserProfile();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpFbId;
            if (_cursor.isNull(_cursorIndexOfFbId)) {
              _tmpFbId = null;
            } else {
              _tmpFbId = _cursor.getString(_cursorIndexOfFbId);
            }
            _result.setFbId(_tmpFbId);
            final String _tmpFbName;
            if (_cursor.isNull(_cursorIndexOfFbName)) {
              _tmpFbName = null;
            } else {
              _tmpFbName = _cursor.getString(_cursorIndexOfFbName);
            }
            _result.setFbName(_tmpFbName);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _result.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            _result.setAccessToken(_tmpAccessToken);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _result.setDisplayName(_tmpDisplayName);
            final int _tmpRemainingCoin;
            _tmpRemainingCoin = _cursor.getInt(_cursorIndexOfRemainingCoin);
            _result.setRemainingCoin(_tmpRemainingCoin);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final int _tmpNotiMessage;
            _tmpNotiMessage = _cursor.getInt(_cursorIndexOfNotiMessage);
            _result.setNotiMessage(_tmpNotiMessage);
            final int _tmpNotiOnline;
            _tmpNotiOnline = _cursor.getInt(_cursorIndexOfNotiOnline);
            _result.setNotiOnline(_tmpNotiOnline);
            final int _tmpNewMessage;
            _tmpNewMessage = _cursor.getInt(_cursorIndexOfNewMessage);
            _result.setNewMessage(_tmpNewMessage);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPhotos);
            }
            // The stored string, or null for NULL, goes to toPhotos, the partner of the fromPhotos
            // call in the insert adapter.
            _result.setPhotos(__converters.toPhotos(_tmp));
            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }
            _result.setBirthDate(_tmpBirthDate);
            final Integer _tmpDayOfWeek;
            if (_cursor.isNull(_cursorIndexOfDayOfWeek)) {
              _tmpDayOfWeek = null;
            } else {
              // Nullable Integer columns are checked with isNull first, because getInt would turn
              // NULL into 0.
              _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
            }
            _result.setDayOfWeek(_tmpDayOfWeek);
            final Integer _tmpZodiac;
            if (_cursor.isNull(_cursorIndexOfZodiac)) {
              _tmpZodiac = null;
            } else {
              _tmpZodiac = _cursor.getInt(_cursorIndexOfZodiac);
            }
            _result.setZodiac(_tmpZodiac);
            final Integer _tmpChineseZodiac;
            if (_cursor.isNull(_cursorIndexOfChineseZodiac)) {
              _tmpChineseZodiac = null;
            } else {
              _tmpChineseZodiac = _cursor.getInt(_cursorIndexOfChineseZodiac);
            }
            _result.setChineseZodiac(_tmpChineseZodiac);
            final Integer _tmpGenderId;
            if (_cursor.isNull(_cursorIndexOfGenderId)) {
              _tmpGenderId = null;
            } else {
              _tmpGenderId = _cursor.getInt(_cursorIndexOfGenderId);
            }
            _result.setGenderId(_tmpGenderId);
            final Integer _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            }
            _result.setAge(_tmpAge);
            final int _tmpPurchased;
            _tmpPurchased = _cursor.getInt(_cursorIndexOfPurchased);
            _result.setPurchased(_tmpPurchased);
            final Integer _tmpVotedApp;
            if (_cursor.isNull(_cursorIndexOfVotedApp)) {
              _tmpVotedApp = null;
            } else {
              _tmpVotedApp = _cursor.getInt(_cursorIndexOfVotedApp);
            }
            _result.setVotedApp(_tmpVotedApp);
            final Integer _tmpVotedAppMinTime;
            if (_cursor.isNull(_cursorIndexOfVotedAppMinTime)) {
              _tmpVotedAppMinTime = null;
            } else {
              _tmpVotedAppMinTime = _cursor.getInt(_cursorIndexOfVotedAppMinTime);
            }
            _result.setVotedAppMinTime(_tmpVotedAppMinTime);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNewAgreements)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfNewAgreements);
            }
            // Agreements and appointments are decoded with the same converters the seer read uses
            // for its matching columns.
            _result.setNewAgreements(__converters.toNewAgreement(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAppointments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAppointments);
            }
            _result.setAppointments(__converters.toAppointment(_tmp_2));
            final int _tmpNotiDailyArticle;
            _tmpNotiDailyArticle = _cursor.getInt(_cursorIndexOfNotiDailyArticle);
            _result.setNotiDailyArticle(_tmpNotiDailyArticle);
            final String _tmpReferralCode;
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpReferralCode = null;
            } else {
              _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            _result.setReferralCode(_tmpReferralCode);
            final Integer _tmpRestrictAppointment;
            if (_cursor.isNull(_cursorIndexOfRestrictAppointment)) {
              _tmpRestrictAppointment = null;
            } else {
              _tmpRestrictAppointment = _cursor.getInt(_cursorIndexOfRestrictAppointment);
            }
            _result.setRestrictAppointment(_tmpRestrictAppointment);
            final Integer _tmpCanUpdateDisplayName;
            if (_cursor.isNull(_cursorIndexOfCanUpdateDisplayName)) {
              _tmpCanUpdateDisplayName = null;
            } else {
              _tmpCanUpdateDisplayName = _cursor.getInt(_cursorIndexOfCanUpdateDisplayName);
            }
            _result.setCanUpdateDisplayName(_tmpCanUpdateDisplayName);
          } else {
            _result = null;
          }
          // Returns null for an empty table; observers get that value just as they get a filled
          // profile.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query object back to the pool only when this callable is garbage
      // collected, since every run until then needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The token is bound once, when the LiveData is created; to watch a different token, call again
   * to get a new LiveData.
   */
  @Override
  public LiveData<Integer> getRemainingCoin(final String accessToken) {
    final String _sql = "SELECT remaining_coin FROM user WHERE access_token = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Reads column 0, the only column the SELECT returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL coin and a missing row both give null, so an observer cannot tell them apart;
            // a null token also ends here, since its WHERE never matches.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as in getUserProfile, because the bound query is reused on every
      // re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches the seer table and maps its first row field by field, using the same converters as the
   * seer insert adapter.
   */
  @Override
  public LiveData<SeerProfile> getSeerProfile() {
    final String _sql = "SELECT * FROM seer LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"seer"}, false, new Callable<SeerProfile>() {
      @Override
      public SeerProfile call() throws Exception {
        // Opens a fresh cursor on each run and closes it in finally; the query object itself is
        // shared.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFbId = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_id");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
          final int _cursorIndexOfSkillId = CursorUtil.getColumnIndexOrThrow(_cursor, "skill_id");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfNotiMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_message");
          final int _cursorIndexOfNewMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "new_message");
          final int _cursorIndexOfLiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "live_count");
          final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "question_count");
          final int _cursorIndexOfOccasionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_count");
          final int _cursorIndexOfTrialCount = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_count");
          final int _cursorIndexOfServiceOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "services_options");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfInactiveTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "inactive_title");
          final int _cursorIndexOfInactiveDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "inactive_description");
          final int _cursorIndexOfQuestionRule = CursorUtil.getColumnIndexOrThrow(_cursor, "question_rule");
          final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final int _cursorIndexOfNextLevelPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "next_level_percent");
          final int _cursorIndexOfOnlineSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "online_schedule");
          final int _cursorIndexOfAvgReplySecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_reply_time_second");
          final int _cursorIndexOfAvgReplyColorLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "average_reply_time_level");
          final int _cursorIndexOfNewAgreements = CursorUtil.getColumnIndexOrThrow(_cursor, "new_agreement");
          final int _cursorIndexOfAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_list");
          final int _cursorIndexOfAcceptAppointment = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_appointment");
          final int _cursorIndexOfSpacialOccasionQuestionRule = CursorUtil.getColumnIndexOrThrow(_cursor, "special_occasion_question_rule");
          final int _cursorIndexOfMainSkillId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_skill_id");
          final int _cursorIndexOfAcceptTip = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_tip");
          final int _cursorIndexOfReplyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_enable");
          final int _cursorIndexOfPopular = CursorUtil.getColumnIndexOrThrow(_cursor, "popular");
          final int _cursorIndexOfCanUploadSeerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "can_upload_seer_photo");
          final int _cursorIndexOfEmailConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "email_confirmed");
          final int _cursorIndexOfDocumentApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "document_approval");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "line_id");
          final SeerProfile _result;
          if(_cursor.moveToFirst()) {
            _result = new SeerProfile();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _result.setDisplayName(_tmpDisplayName);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpFbId;
            if (_cursor.isNull(_cursorIndexOfFbId)) {
              _tmpFbId = null;
            } else {
              _tmpFbId = _cursor.getString(_cursorIndexOfFbId);
            }
            _result.setFbId(_tmpFbId);
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            _result.setAccessToken(_tmpAccessToken);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final int _tmpCoin;
            _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
            _result.setCoin(_tmpCoin);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSkillId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSkillId);
            }
            // skill_id is decoded with fromString, the partner of fromList in the insert adapter.
            _result.setSkillId(__converters.fromString(_tmp));
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _result.setPhoneNumber(_tmpPhoneNumber);
            final int _tmpNotiMessage;
            _tmpNotiMessage = _cursor.getInt(_cursorIndexOfNotiMessage);
            _result.setNotiMessage(_tmpNotiMessage);
            final int _tmpNewMessage;
            _tmpNewMessage = _cursor.getInt(_cursorIndexOfNewMessage);
            _result.setNewMessage(_tmpNewMessage);
            final int _tmpLiveCount;
            _tmpLiveCount = _cursor.getInt(_cursorIndexOfLiveCount);
            _result.setLiveCount(_tmpLiveCount);
            final int _tmpQuestionCount;
            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
            _result.setQuestionCount(_tmpQuestionCount);
            final int _tmpOccasionCount;
            _tmpOccasionCount = _cursor.getInt(_cursorIndexOfOccasionCount);
            _result.setOccasionCount(_tmpOccasionCount);
            final int _tmpTrialCount;
            _tmpTrialCount = _cursor.getInt(_cursorIndexOfTrialCount);
            _result.setTrialCount(_tmpTrialCount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServiceOptions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServiceOptions);
            }
            // services_options is decoded with toServicesOptions, which reads both strings written
            // on insert and those written by updateSeerService.
            _result.setServiceOptions(__converters.toServicesOptions(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAvatar);
            }
            _result.setAvatar(__converters.toAvatar(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPhotos);
            }
            _result.setPhotos(__converters.toPhotos(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRating);
            }
            _result.setRating(__converters.toRating(_tmp_4));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _result.setActive(_tmpActive);
            final String _tmpInactiveTitle;
            if (_cursor.isNull(_cursorIndexOfInactiveTitle)) {
              _tmpInactiveTitle = null;
            } else {
              _tmpInactiveTitle = _cursor.getString(_cursorIndexOfInactiveTitle);
            }
            _result.setInactiveTitle(_tmpInactiveTitle);
            final String _tmpInactiveDescription;
            if (_cursor.isNull(_cursorIndexOfInactiveDescription)) {
              _tmpInactiveDescription = null;
            } else {
              _tmpInactiveDescription = _cursor.getString(_cursorIndexOfInactiveDescription);
            }
            _result.setInactiveDescription(_tmpInactiveDescription);
            final String _tmpQuestionRule;
            if (_cursor.isNull(_cursorIndexOfQuestionRule)) {
              _tmpQuestionRule = null;
            } else {
              _tmpQuestionRule = _cursor.getString(_cursorIndexOfQuestionRule);
            }
            _result.setQuestionRule(_tmpQuestionRule);
            final int _tmpLevelId;
            _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
            _result.setLevelId(_tmpLevelId);
            final float _tmpNextLevelPercent;
            // Read with getFloat to match the float setter, even though the insert binds a double.
            _tmpNextLevelPercent = _cursor.getFloat(_cursorIndexOfNextLevelPercent);
            _result.setNextLevelPercent(_tmpNextLevelPercent);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfOnlineSchedule)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfOnlineSchedule);
            }
            _result.setOnlineSchedule(__converters.toOnlineSchedule(_tmp_5));
            final int _tmpAvgReplySecond;
            _tmpAvgReplySecond = _cursor.getInt(_cursorIndexOfAvgReplySecond);
            _result.setAvgReplySecond(_tmpAvgReplySecond);
            final Integer _tmpAvgReplyColorLevel;
            if (_cursor.isNull(_cursorIndexOfAvgReplyColorLevel)) {
              _tmpAvgReplyColorLevel = null;
            } else {
              _tmpAvgReplyColorLevel = _cursor.getInt(_cursorIndexOfAvgReplyColorLevel);
            }
            _result.setAvgReplyColorLevel(_tmpAvgReplyColorLevel);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNewAgreements)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNewAgreements);
            }
            _result.setNewAgreements(__converters.toNewAgreement(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfAppointments)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfAppointments);
            }
            _result.setAppointments(__converters.toAppointment(_tmp_7));
            final int _tmpAcceptAppointment;
            _tmpAcceptAppointment = _cursor.getInt(_cursorIndexOfAcceptAppointment);
            _result.setAcceptAppointment(_tmpAcceptAppointment);
            final String _tmpSpacialOccasionQuestionRule;
            if (_cursor.isNull(_cursorIndexOfSpacialOccasionQuestionRule)) {
              _tmpSpacialOccasionQuestionRule = null;
            } else {
              _tmpSpacialOccasionQuestionRule = _cursor.getString(_cursorIndexOfSpacialOccasionQuestionRule);
            }
            _result.setSpacialOccasionQuestionRule(_tmpSpacialOccasionQuestionRule);
            final Integer _tmpMainSkillId;
            if (_cursor.isNull(_cursorIndexOfMainSkillId)) {
              _tmpMainSkillId = null;
            } else {
              _tmpMainSkillId = _cursor.getInt(_cursorIndexOfMainSkillId);
            }
            _result.setMainSkillId(_tmpMainSkillId);
            final int _tmpAcceptTip;
            _tmpAcceptTip = _cursor.getInt(_cursorIndexOfAcceptTip);
            _result.setAcceptTip(_tmpAcceptTip);
            final int _tmpReplyEnable;
            _tmpReplyEnable = _cursor.getInt(_cursorIndexOfReplyEnable);
            _result.setReplyEnable(_tmpReplyEnable);
            final int _tmpPopular;
            _tmpPopular = _cursor.getInt(_cursorIndexOfPopular);
            _result.setPopular(_tmpPopular);
            final int _tmpCanUploadSeerPhoto;
            _tmpCanUploadSeerPhoto = _cursor.getInt(_cursorIndexOfCanUploadSeerPhoto);
            _result.setCanUploadSeerPhoto(_tmpCanUploadSeerPhoto);
            final int _tmpEmailConfirmed;
            _tmpEmailConfirmed = _cursor.getInt(_cursorIndexOfEmailConfirmed);
            _result.setEmailConfirmed(_tmpEmailConfirmed);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDocumentApproval)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDocumentApproval);
            }
            _result.setDocumentApproval(__converters.toDocumentApproval(_tmp_8));
            final String _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
            }
            _result.setLineId(_tmpLineId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query object to the pool once this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, so no converter instance has to be handed to the database builder; this
   * class creates its own Converters in its field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
