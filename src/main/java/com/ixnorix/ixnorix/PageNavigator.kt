/*
 * Central navigation helper: each method builds an Intent, mostly through the target screen's own
 * newIntent or createIntent factory, and starts it from the caller Activity. Methods that need an
 * answer start with one of the REQ_ codes below, so the caller's onActivityResult must switch on
 * the same constants. A few methods also end the caller with finish or finishAffinity, which
 * changes what Back returns to. Other methods leave the app for the store, web pages, social apps,
 * camera, gallery, crop and system settings, with a fallback where an app may be missing. The call
 * screens go through ActivityResultLauncher instances the caller has already registered.
 */
package com.ixnorix.ixnorix

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.ixnorix.ixnorix.level.view.LevelActivity
import com.ixnorix.ixnorix.login.view.seer.SeerLoginActivity
import com.ixnorix.ixnorix.model.CoinTypes
import com.ixnorix.ixnorix.model.Question
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.VideoCallParams
import com.ixnorix.ixnorix.model.VoiceCallParams
import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageActivity
import com.ixnorix.ixnorix.register.view.seer.SeerRegisterActivity
import com.ixnorix.ixnorix.register.view.user.UserRegisterActivity
import com.ixnorix.ixnorix.seer.avatar.view.SeerAvatarActivity
import com.ixnorix.ixnorix.seer.blockedMembers.view.BlockedMembersActivity
import com.ixnorix.ixnorix.seer.changePersonalInfo.view.SeerChangePersonalInfoActivity
import com.ixnorix.ixnorix.seer.main.view.SeerMainActivity
import com.ixnorix.ixnorix.seer.profile.view.SeerEditProfileActivity
import com.ixnorix.ixnorix.seer.profile.view.SeerSettingActivity
import com.ixnorix.ixnorix.seer.profile.view.SeerUploadFileActivity
import com.ixnorix.ixnorix.seer.webview.view.SeerAppConfigGuideActivity
import com.ixnorix.ixnorix.splash.view.SelectModeActivity
import com.ixnorix.ixnorix.splash.view.SplashActivity
import com.ixnorix.ixnorix.termandprivacy.view.TermAndPrivacyActivity
import com.ixnorix.ixnorix.user.article.ArticleActivity
import com.ixnorix.ixnorix.user.article.SingleArticleActivity
import com.ixnorix.ixnorix.user.jabyam.view.JabYamActivity
import com.ixnorix.ixnorix.user.main.view.MainActivity
import com.ixnorix.ixnorix.user.newquestion.view.NewQuestionActivity
import com.ixnorix.ixnorix.user.number_prediction.view.NumberPredictionActivity
import com.ixnorix.ixnorix.user.profile.view.UserEditProfileActivity
import com.ixnorix.ixnorix.user.profile.view.UserSettingActivity
import com.ixnorix.ixnorix.user.seerdetail.view.SeerDetailActivity
import com.ixnorix.ixnorix.user.shop.view.PaymentWebViewActivity
import com.ixnorix.ixnorix.user.shop.view.ShopActivity
import com.ixnorix.ixnorix.user.vote.view.VoteActivity
import com.earththanadon.android.crop.Crop
import com.google.android.play.core.review.ReviewManagerFactory
import java.io.File

object PageNavigator {

  /**
   * Request codes come back in onActivityResult, so they must stay distinct from one another;
   * REQ_REVIEW is used by both gotoReviewActivity and gotoUpdateReviewActivity, so the code alone
   * does not tell those two flows apart.
   */
  const val REQ_QUESTION_MESSAGE = 11

  /**
   * Used by openCamera and openGallery respectively.
   */
  const val REQ_CAMERA = 21
  const val REQ_GALLERY = 22

  const val REQ_USER_NEW_QUESTION = 31
  const val REQ_SEER_DETAIL = 32
  const val REQ_REVIEW = 33
  const val REQ_USER_REGISTER = 34
  const val REQ_SEER_UPLOAD_DOC = 35
  const val REQ_SEER_EDIT_PROFILE = 36
  const val REQ_SEER_AVATAR = 41
  const val REQ_NUMBER_PREDICTION = 51
  const val REQ_PAYMENT_WEB_VIEW = 52

  /**
   * finishAffinity closes every activity in the caller's task, so Back cannot return to the
   * screens of the mode being left; isClearTop is only forwarded to the factory.
   */
  fun gotoSelectModeActivity(activity: Activity, isClearTop: Boolean) {
    activity.run {
      startActivity(SelectModeActivity.newIntent(activity, isClearTop))
      finishAffinity()
    }
  }

  fun gotoQuestionMessageActivity(activity: Activity, question: Question) {
    activity.run {
      startActivityForResult(
        QuestionMessageActivity.newIntent(activity, question),
        REQ_QUESTION_MESSAGE
      )
    }
  }

  /**
   * The launcher is registered by the caller, so the result arrives in that launcher's callback,
   * not in onActivityResult with a REQ_ code.
   */
  fun gotoVideoCallActivity(
    videoCallParams: VideoCallParams,
    videoCallActivityResultLauncher: ActivityResultLauncher<VideoCallParams>
  ) {
    videoCallActivityResultLauncher.launch(videoCallParams)
  }

  fun gotoVoiceCallActivity(
    voiceCallParams: VoiceCallParams,
    voiceCallActivityResultLauncher: ActivityResultLauncher<VoiceCallParams>
  ) {
    voiceCallActivityResultLauncher.launch(voiceCallParams)
  }

  fun gotoLevelActivity(activity: Activity, levelId: Int, nextLevelPercent: Float?) {
    activity.run {
      startActivity(LevelActivity.newIntent(activity, levelId, nextLevelPercent))
    }
  }

  /**
   * Only the caller is finished, not the whole task as in gotoSelectModeActivity; seerId and
   * articleId may each be null and are forwarded unchanged.
   */
  fun gotoSplashActivity(activity: Activity, seerId: Int?, articleId: Int?) {
    activity.run {
      startActivity(SplashActivity.newIntent(activity, seerId, articleId))
      finish()
    }
  }

  /**
   * The first four values are passed by position and the last two by name, so the factory's
   * parameters after facebookName may be in any order; the result returns under REQ_USER_REGISTER.
   */
  fun gotoUserRegisterActivity(
    activity: Activity,
    type: String,
    token: String? = null,
    facebookId: String? = null,
    facebookName: String? = null,
    password: String? = null,
    phoneNumberToken: String? = null
  ) {
    activity.run {
      startActivityForResult(
        UserRegisterActivity.newIntent(
          activity,
          type,
          token,
          facebookId,
          facebookName,
          password = password,
          phoneNumberToken = phoneNumberToken
        ),
        REQ_USER_REGISTER
      )
    }
  }

  fun gotoUserEditProfileActivity(activity: Activity) {
    activity.run {
      startActivity(UserEditProfileActivity.newIntent(activity))
    }
  }

  fun gotoUserSettingActivity(activity: Activity) {
    activity.run {
      startActivity(UserSettingActivity.newIntent(activity))
    }
  }

  /**
   * finish makes MainActivity replace the caller, so Back from MainActivity does not come back
   * here.
   */
  fun gotoMainActivity(activity: Activity) {
    activity.run {
      startActivity(MainActivity.newIntent(activity))
      finish()
    }
  }

  /**
   * With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has everything above it
   * closed and receives this intent through onNewIntent instead of being recreated, so the
   * "selectMenuMain" extra must be read there as well as at creation.
   */
  fun gotoMainActivityAndSelectFirstTab(activity: Activity) {
    activity.run {
      val intent = MainActivity.newIntent(activity).apply {
        putExtra("selectMenuMain", true)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
      }
      startActivity(intent)
    }
  }

  fun gotoNewQuestionActivity(
    activity: Activity,
    seer: Seer,
    serviceId: Int,
    serviceType: String,
    occasionTitle: String?
  ) {
    activity.run {
      startActivityForResult(
        NewQuestionActivity.newIntent(activity, seer, serviceId, serviceType, occasionTitle),
        REQ_USER_NEW_QUESTION
      )

    }
  }

  /**
   * Opens VoteActivity for a new review of a question or a call; questionId and callId may each be
   * null.
   */
  fun gotoReviewActivity(
    activity: Activity,
    seer: Seer,
    serviceType: String,
    questionId: Int?,
    callId: Int?
  ) {
    activity.run {
      startActivityForResult(
        VoteActivity.newIntent(activity, seer, serviceType, questionId, callId),
        REQ_REVIEW
      )
    }
  }

  /**
   * onCompleteFlow runs only when the review request succeeds and the launched flow completes; if
   * requestReviewFlow fails, nothing is called, so a caller must not wait on this callback to
   * continue.
   */
  fun goToAppReviewFlow(activity: Activity, onCompleteFlow: () -> Unit) {
    val manager = ReviewManagerFactory.create(activity)
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { taskRequest ->
      if (taskRequest.isSuccessful) {
        val reviewInfo = taskRequest.result
        val flow = manager.launchReviewFlow(activity, reviewInfo)
        flow.addOnCompleteListener {
          onCompleteFlow()
        }
      }
    }
  }

  /**
   * Tries the store app's market URI first; NO_HISTORY keeps the store screen out of the back
   * stack once left, and MULTIPLE_TASK with CLEAR_WHEN_TASK_RESET opens it in its own task. When
   * no app handles that URI, ActivityNotFoundException switches to the web page for the same
   * package name.
   */
  fun gotoRatePlayStoreActivity(activity: Activity) {
    val uri = Uri.parse("market://details?id=${activity.packageName}")
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
      addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
      )
    }
    try {
      activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      val fallBackIntent = Intent(
          Intent.ACTION_VIEW,
          Uri.parse("http://play.google.com/store/apps/details?id=${activity.packageName}")
      )
      activity.startActivity(fallBackIntent)
    }
  }

  fun gotoShopActivity(activity: Activity) {
    activity.run {
      startActivity(ShopActivity.newIntent(activity))
    }
  }

  /**
   * This screen's factory is createIntent rather than newIntent; phoneNumber and validReferralCode
   * default to null, and the result returns under REQ_PAYMENT_WEB_VIEW.
   */
  fun gotoWebViewPaymentActivity(
    activity: Activity,
    coinTypes: CoinTypes,
    bankType: String?,
    phoneNumber: String? = null,
    validReferralCode: String? = null
  ) {
    activity.run {
      startActivityForResult(
        PaymentWebViewActivity.createIntent(
          activity,
          coinTypes,
          bankType,
          phoneNumber,
          validReferralCode
        ),
        REQ_PAYMENT_WEB_VIEW
      )
    }
  }

  fun gotoSingleArticleActivity(activity: Activity, articleId: Int) {
    activity.run {
      startActivity(SingleArticleActivity.newIntent(activity, articleId))
    }
  }

  /**
   * Either a full Seer or only its id may be given; both are forwarded as they are.
   */
  fun gotoSeerDetailActivity(activity: Activity, seer: Seer?, seerId: Int?) {
    activity.run {
      startActivityForResult(SeerDetailActivity.newIntent(activity, seer, seerId), REQ_SEER_DETAIL)
    }
  }

  /**
   * The encrypted id is appended to the URL without encoding, so it must already be URL-safe; the
   * link is offered as plain text through the system share chooser.
   */
  fun shareSeer(activity: Activity, encryptedString: String) {
    val url = "https://www.fortune-app.example/web/seer.php?id=$encryptedString"
    ShareCompat.IntentBuilder.from(activity)
      .setType("text/plain")
      .setText(url)
      .startChooser()
  }

  /**
   * tagIds is turned into an Array because the factory takes an array; an empty list gives an
   * empty array. This VoteActivity overload edits an existing comment by commentId.
   */
  fun gotoUpdateReviewActivity(
    activity: Activity,
    seer: Seer,
    serviceType: String,
    commentId: Int,
    rating: Int,
    comment: String?,
    tagIds: List<Int>
  ) {
    activity.run {
      startActivityForResult(
        VoteActivity.newIntent(
          activity,
          seer,
          serviceType,
          commentId,
          rating,
          comment,
          tagIds.toTypedArray()
        ),
        REQ_REVIEW
      )
    }
  }

  fun gotoJabYamActivity(activity: Activity) {
    activity.run {
      startActivity(JabYamActivity.newIntent(activity))
    }
  }

  fun gotoNumberPredictionActivity(activity: Activity) {
    activity.run {
      startActivityForResult(NumberPredictionActivity.newIntent(activity), REQ_NUMBER_PREDICTION)
    }
  }

  fun gotoArticleActivity(activity: Activity) {
    activity.run {
      startActivity(ArticleActivity.newIntent(activity))
    }
  }

  fun gotoSeerLoginActivity(activity: Activity) {
    activity.run {
      startActivity(SeerLoginActivity.newIntent(activity))
    }
  }

  /**
   * Started without a request code, unlike user registration, so no result comes back to the
   * caller.
   */
  fun gotoSeerRegisterActivity(
    activity: Activity,
    type: String,
    facebookToken: String? = null,
    facebookId: String? = null,
    facebookName: String? = null,
    phoneNumber: String? = null
  ) {
    activity.run {
      startActivity(
        SeerRegisterActivity.newIntent(
          activity,
          type,
          facebookToken,
          facebookId,
          facebookName,
          phoneNumber
        )
      )
    }
  }

  fun gotoSeerEditProfileActivity(activity: Activity) {
    activity.run {
      startActivityForResult(SeerEditProfileActivity.newIntent(activity), REQ_SEER_EDIT_PROFILE)
    }
  }

  fun gotoAvatarActivity(activity: Activity, avatarId: Int) {
    activity.run {
      startActivityForResult(SeerAvatarActivity.newIntent(activity, avatarId), REQ_SEER_AVATAR)
    }
  }

  /**
   * TermAndPrivacyActivity is shared with goToTerms and goToPrivacy; the string "rule", "terms" or
   * "privacy" selects the content, and only this variant passes a seer id.
   */
  fun gotoSeerRule(activity: Activity, seerId: Int?) {
    activity.run {
      startActivity(TermAndPrivacyActivity.newIntent(activity, "rule", seerId))
    }
  }

  fun gotoSeerSettingActivity(activity: Activity) {
    activity.run {
      startActivity(SeerSettingActivity.newIntent(activity))
    }
  }

  /**
   * finishAffinity clears the caller's whole task, so SeerMainActivity becomes the root Back leads
   * out of.
   */
  fun gotoSeerMainActivity(activity: Activity) {
    activity.run {
      startActivity(SeerMainActivity.newIntent(activity))
      finishAffinity()
    }
  }

  fun gotoSeerDisablePowerSaver(activity: Activity) {
    activity.run {
      startActivity(SeerAppConfigGuideActivity.newIntent(activity))
    }
  }

  fun gotoSeerBlockedMembersActivity(activity: Activity) {
    activity.run {
      startActivity(BlockedMembersActivity.newIntent(activity))
    }
  }

  fun gotoSeerUploadFileActivity(activity: Activity) {
    activity.run {
      startActivityForResult(SeerUploadFileActivity.newIntent(activity), REQ_SEER_UPLOAD_DOC)
    }
  }

  /**
   * getPackageInfo throws when the package named by package_facebook is not installed; the catch
   * then picks the facebook_page URI, otherwise the facebook_part URI is used. The try expression
   * yields the Intent built last in whichever branch ran.
   */
  fun goToFacebookPage(activity: Activity) {
    val facebookIntent: Intent = try {
      activity.run {
        packageManager.getPackageInfo(getString(R.string.package_facebook), 0)
      }

      Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.facebook_part)))
    } catch (exception: Exception) {
      Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.facebook_page)))
    }

    activity.startActivity(facebookIntent)
  }

  /**
   * Same installed-app check as goToFacebookPage, using the package_twitter, twitter_part and
   * twitter_page strings.
   */
  fun goToTwitter(activity: Activity) {
    val twitterIntent: Intent = try {
      activity.run {
        packageManager.getPackageInfo(getString(R.string.package_twitter), 0)
      }

      Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.twitter_part)))
    } catch (exception: Exception) {
      Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.twitter_page)))
    }

    activity.startActivity(twitterIntent)
  }

  /**
   * Same installed-app check as goToFacebookPage, using the package_instagram, instagram_part and
   * instagram_page strings.
   */
  fun goToInstagram(activity: Activity) {
    val instagramIntent: Intent = try {
      activity.run {
        packageManager.getPackageInfo(getString(R.string.package_instagram), 0)
      }

      Intent(
        Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.instagram_part))
      )
    } catch (e: Exception) {
      Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.instagram_page)))
    }

    activity.startActivity(instagramIntent)
  }

  /**
   * Opens the ixnorix_line URI directly, with no installed-app check or fallback as the other
   * social methods have.
   */
  fun goToLine(activity: Activity) {
    val lineIntent = Intent()
    lineIntent.action = Intent.ACTION_VIEW
    lineIntent.data = Uri.parse(activity.getString(R.string.ixnorix_line))
    activity.startActivity(lineIntent)
  }

  /**
   * member_id is appended only when memberId is non-null: 42 gives the query member_id=42, null
   * gives the page with no query.
   */
  fun goToHelp(activity: Activity, memberId: Int?) {
    val helpIntent = Intent()
    helpIntent.action = Intent.ACTION_VIEW
    helpIntent.data = Uri.parse(
      if (memberId != null) {
        "http://www.fortune-app.example/feedback.php?member_id=$memberId"
      } else {
        "http://www.fortune-app.example/feedback.php"
      }
    )
    activity.startActivity(helpIntent)
  }

  fun goToTerms(activity: Activity) {
    activity.run {
      startActivity(TermAndPrivacyActivity.newIntent(activity, "terms", null))
    }
  }

  fun goToPrivacy(activity: Activity) {
    activity.run {
      startActivity(TermAndPrivacyActivity.newIntent(activity, "privacy", null))
    }
  }

  fun goToSeerChangePersonalInfo(activity: Activity, mode: String) {
    activity.run {
      startActivity(SeerChangePersonalInfoActivity.newIntent(activity, mode))
    }
  }

  /**
   * The camera writes the full photo to image.jpg in the app's external Pictures directory,
   * replacing any earlier capture, so the caller reads that file after REQ_CAMERA. FileProvider
   * turns the File into a content URI the camera app may write to; the authority from
   * file_provider_name must match the provider declared in the manifest.
   */
  fun openCamera(activity: Activity) {
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    val file = File(
      "${activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}${File.separator}image.jpg"
    )
    val outputFileUri = FileProvider.getUriForFile(
        activity,
        activity.getString(R.string.file_provider_name),
        file
    )
    with(intent) {
      putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
    }
    activity.startActivityForResult(intent, REQ_CAMERA)
  }

  /**
   * The chosen image's URI comes back in the result data under REQ_GALLERY.
   */
  fun openGallery(activity: Activity) {
    val intent = Intent(
        Intent.ACTION_PICK,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    )
        .setType("image/*")
    activity.startActivityForResult(intent, REQ_GALLERY)
  }

  /**
   * The cropped image goes to thumb.jpg in internal storage, replacing any earlier one; asSquare
   * fixes the crop to a 1:1 ratio.
   */
  fun openCropPhoto(activity: Activity, sourceUri: Uri) {
    val destination: Uri = Uri.fromFile(File(activity.filesDir, "thumb.jpg"))
    Crop.of(sourceUri, destination)
      .asSquare()
      .start(activity)
  }

  /**
   * Opens the top-level system settings screen rather than this app's own details page.
   */
  fun openAppSetting(activity: Activity) {
    activity.startActivity(Intent(Settings.ACTION_SETTINGS))
  }
}
