/*
 * Runs the user-mode home screen, which holds four tab fragments swapped by attaching and
 * detaching them under a bottom navigation bar. It also runs the flow from choosing a seer's
 * service to a voice or video call, paid or free. A call goes through a service dialog, a confirm
 * dialog, a camera and microphone permission check, a coin balance check for paid calls, an
 * optional connection-service outgoing call, a socket call request and a token request. The socket
 * start-call event then launches the call screen through an activity-result contract, and the
 * result handler refreshes the profile, opens the review and sends the socket end. The steps pass
 * state through requestSeer, requestFreeLive and fields on MainViewModel such as callServiceType,
 * isTrial and transaction, so each step reads what an earlier step stored. Socket callbacks are
 * set on SocketIOManager in onCreate and onResume and cleared in onPause and onDestroy.
 */
package com.ixnorix.ixnorix.user.main.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telecom.DisconnectCause
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.AlertNoticeManager
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.SocketIOManager
import com.ixnorix.ixnorix.TrackingManager
import com.ixnorix.ixnorix.core.extension.isNetworkAvailable
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.databinding.ActivityMainBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.CallRequestDialog
import com.ixnorix.ixnorix.dialog.ConnectLoginSuccessDialogFragment
import com.ixnorix.ixnorix.dialog.ForceLoginDialog
import com.ixnorix.ixnorix.dialog.PhoneLoginDialogFragment
import com.ixnorix.ixnorix.dialog.ServiceDialog
import com.ixnorix.ixnorix.dialog.TermAndPolicyDialog
import com.ixnorix.ixnorix.dialog.VotePlayStoreDialog
import com.ixnorix.ixnorix.login.view.user.UserLoginDialog
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.CallEndResult
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.Question
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.model.Transaction
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.model.VideoCallActivityResult
import com.ixnorix.ixnorix.model.VideoCallParams
import com.ixnorix.ixnorix.model.VoiceCallActivityResult
import com.ixnorix.ixnorix.model.VoiceCallParams
import com.ixnorix.ixnorix.user.check_horo_free.view.CheckHoroFreeFragment
import com.ixnorix.ixnorix.user.history.view.HistoryFragment
import com.ixnorix.ixnorix.user.main.viewmodel.MainViewModel
import com.ixnorix.ixnorix.user.profile.view.UserProfileFragment
import com.ixnorix.ixnorix.user.searchseer.view.SearchSeerFragment
import com.ixnorix.ixnorix.util.PhoneUtil
import com.ixnorix.ixnorix.util.call.CallManager
import com.ixnorix.ixnorix.videocall.view.BaseVideoCallActivity
import com.ixnorix.ixnorix.videocall.view.activityresultcontract.TwilioVideoCallActivityContract
import com.ixnorix.ixnorix.voicecall.view.BaseVoiceCallActivity
import com.ixnorix.ixnorix.voicecall.view.activityresultcontract.TwilioVoiceCallActivityContract
import com.facebook.CallbackManager
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The activity implements the listener interfaces of its tab fragments and login dialogs, so those
 * fragments and dialogs call back into the methods near the end of the class.
 */
class MainActivity : AppCompatActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    SearchSeerFragment.SearchSeerFragmentListener,
    UserProfileFragment.UserProfileFragmentListener,
    HistoryFragment.HistoryFragmentListener,
    UserLoginDialog.UserLoginListener,
    PhoneLoginDialogFragment.PhoneLoginListener {

    /**
     * Seer of the call being set up. Confirming a call stores it, and checkCoinBalance,
     * requestCall, onStartCall and the review closures read it. In this class it is set back to
     * null only when the camera and microphone permissions are denied.
     */
    private var requestSeer: Seer? = null
    /**
     * Decides which step follows a granted permission: true goes straight to requestCall(true),
     * and false goes through checkCoinBalance.
     */
    private var requestFreeLive: Boolean = false
    private lateinit var binding: ActivityMainBinding

    /**
     * Built on first access, so the component injection runs once per activity instance.
     * ViewModelProviders returns the same view model to a recreated activity, so that view model
     * is injected again.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProviders.of(this).get(MainViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
        }
    }

    /**
     * Guards the AlertNoticeManager observer so it is added once per instance, because
     * attachObserver runs again after login and after registration.
     */
    var didCallAttachObserver: Boolean = false

    /**
     * Facebook callback manager handed to facebookLogin. onActivityResult forwards every result to
     * it before any other handling.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Registered as a property initializer, which runs before onCreate, because
     * registerForActivityResult has to be called before the activity is started. Results are
     * passed to handleVoiceCallActivityResult.
     */
    private val twilioVoiceCallActivityResultLauncher = registerForActivityResult(
        TwilioVoiceCallActivityContract()
    ) {
        handleVoiceCallActivityResult(it)
    }
    /**
     * The video call screen's result goes to handleVideoCallActivityResult, including a null
     * result.
     */
    private val twilioVideoCallActivityResultLauncher = registerForActivityResult(
        TwilioVideoCallActivityContract()
    ) {
        handleVideoCallActivityResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets vector drawables be loaded from resources through the compat library.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs only on first creation. After recreation the fragment manager restores the four
        // fragments with their tags and attach state, so adding them again would create
        // duplicates.
        if (savedInstanceState == null) {
            val searchSeerFragment = SearchSeerFragment.newInstance()
            supportFragmentManager.commit {
                add(R.id.fragmentContainer, searchSeerFragment, TAG_FRAGMENT_FEED)
            }
            // The history, free-horoscope and profile fragments are added and detached in the same
            // transaction. Their views are not created, but findFragmentByTag can still find them
            // for onNavigationItemSelected and the update helpers.
            val historyFragment = HistoryFragment.newInstance()
            supportFragmentManager.commit {
                add(R.id.fragmentContainer, historyFragment, TAG_FRAGMENT_HISTORY)
                detach(historyFragment)
            }
            val checkHoroFreeFragment = CheckHoroFreeFragment.newInstance()
            supportFragmentManager.commit {
                add(R.id.fragmentContainer, checkHoroFreeFragment, TAG_FRAGMENT_CHECK_HORO_FREE)
                detach(checkHoroFreeFragment)
            }
            val userProfileFragment = UserProfileFragment.newInstance()
            supportFragmentManager.commit {
                add(R.id.fragmentContainer, userProfileFragment, TAG_FRAGMENT_PROFILE)
                detach(userProfileFragment)
            }
        }

        binding.bottomNavigationView.run {
            setOnNavigationItemSelectedListener(this@MainActivity)
        }

        attachObserver()
        connectSocketIO()

        // The prompt appears only on API 33 and later, and only while the permission is missing.
        // onRequestPermissionsResult has no branch for POST_NOTIFICATION_REQUEST_CODE, so the
        // answer starts nothing here.
        if (shouldRequestNotificationPermission()) {
            requestNotificationPermission()
        }

        // Back on the home tab asks the feed fragment first, and a true return from onBackPress
        // opens a close-app confirmation whose confirm finishes the activity. Back on any other
        // tab switches to the home tab instead. The non-null cast throws if no fragment has the
        // feed tag.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when (binding.bottomNavigationView.selectedItemId) {
                    R.id.menu_main -> {
                        val searchSeerFragment = supportFragmentManager.findFragmentByTag(
                            TAG_FRAGMENT_FEED
                        ) as SearchSeerFragment
                        if (searchSeerFragment.onBackPress()) {
                            val dialog = AlertDialog.newInstance(
                                getString(R.string.dialog_close_app_title),
                                getString(R.string.dialog_close_app_msg),
                                false
                            ).apply {
                                onDialogConfirmClicked = {
                                    finish()
                                }
                            }
                            dialog.show(supportFragmentManager, "CLOSE_APP")
                        }
                    }
                    else -> {
                        // Setting selectedItemId fires onNavigationItemSelected, which attaches
                        // the feed fragment and detaches the others.
                        binding.bottomNavigationView.selectedItemId = R.id.menu_main
                    }
                }
            }
        })
    }

    /**
     * Callbacks are wired before the socket opens, so no event arrives without a handler. When the
     * socket opens, it joins the global channel with the current access token, which may be null
     * for a guest. The failure callback is empty.
     */
    private fun connectSocketIO() {
        // setup socket
        addSocketEvent()
        //open socket
        SocketIOManager.userOpenSocket(
                {
                    SocketIOManager.joinGlobal(viewModel.getAccessToken())
                },
                {

                }
        )

    }

    /**
     * Each assignment replaces whatever callback SocketIOManager held before, so the instance that
     * registered last receives start-call, rejection and reconnect events.
     */
    private fun addSocketEvent() {
        SocketIOManager.onStartCall = ::onStartCall
        SocketIOManager.onSeerCallRejected = ::onSeerCallRejected
        SocketIOManager.onUserReconnectSuccess = ::onUserReconnectSuccess
    }

    /**
     * Only start-call and rejection are cleared. onUserReconnectSuccess stays set until onDestroy,
     * so a reconnect can still reach a call screen that covers this paused activity.
     */
    private fun removeSocketEvent() {
        SocketIOManager.onStartCall = null
        SocketIOManager.onSeerCallRejected = null
    }

    /**
     * Called by the socket once the seer accepts. The waiting dialog is closed first, even when
     * one of the early returns below stops the launch. The service is matched on both type and
     * trial flag. Free or pending calls take the extension stored by onFreeCallClick, and paid
     * calls take the matched service's own extension.
     */
    private fun onStartCall() {
        closeCallRequestDialog()

        val serviceType = viewModel.callServiceType ?: return
        val isTrial = viewModel.isTrial?.toInt() ?: return
        if (requestSeer == null || viewModel.videoCallToken == null || viewModel.transaction == null)
            return

        val service = requestSeer?.services?.find {
            it.serviceType == serviceType && it.isTrial == isTrial
        }
        val callExtension =
            if (viewModel.pendingMemberSeerLiveId != null || viewModel.originalCallTransactionId != null) {
                viewModel.freeCallCallExtension
            } else {
                service?.callExtension
            }
        // Matches on the service type string. LIVE launches the video screen and VOICE launches
        // the voice screen, and any other type launches nothing.
        if (serviceType == ServiceType.LIVE.value) {
            val token = viewModel.videoCallToken ?: return
            // Set from the waiting dialog's camera toggle in showCallRequestDialog.
            val isCloseLocalVideo = viewModel.isCloseLocalVideo
            val seerId = requestSeer?.id ?: 0
            val callTransactionId = viewModel.transaction!!.id
            val pendingMemberSeerLiveId = viewModel.pendingMemberSeerLiveId
            val originalCallTransactionId = viewModel.originalCallTransactionId
            val selectedServiceCoinAmount = viewModel.selectedServiceCoinAmount
            val remainingTimeSecond = viewModel.transaction!!.remainingTimeSecond
            val record = viewModel.record
            // 0 when no service matched the type and trial flag.
            val callLimitDuration = service?.limitCallDuration ?: 0
            val params = VideoCallParams(
                token,
                isCloseLocalVideo,
                seerId,
                callTransactionId,
                pendingMemberSeerLiveId,
                originalCallTransactionId,
                selectedServiceCoinAmount,
                isTrial,
                remainingTimeSecond,
                record,
                callLimitDuration,
                callExtension
            )
            PageNavigator.gotoVideoCallActivity(params, twilioVideoCallActivityResultLauncher)
        } else if (serviceType == ServiceType.VOICE.value) {
            // The voice branch repeats the token guard, so a null token returns here as well.
            val token = viewModel.videoCallToken ?: return
            val seerId = requestSeer?.id ?: 0
            val callTransactionId = viewModel.transaction!!.id
            val pendingMemberSeerLiveId = viewModel.pendingMemberSeerLiveId
            val originalCallTransactionId = viewModel.originalCallTransactionId
            val selectedServiceCoinAmount = viewModel.selectedServiceCoinAmount
            // The voice screen needs the seer's first photo. A null or empty photo list throws
            // here, and so does a seer cleared since the check above.
            val selectedServicePhotoUrl = requestSeer!!.photos!![0].urlLarge
            val selectedServiceDisplayName = requestSeer!!.displayName
            val seerAvatarUrl = requestSeer!!.avatarUrl
            val remainingTimeSecond = viewModel.transaction!!.remainingTimeSecond
            val record = viewModel.record
            val callLimitDuration = service?.limitCallDuration ?: 0
            val params = VoiceCallParams(
                token,
                seerId,
                callTransactionId,
                pendingMemberSeerLiveId,
                originalCallTransactionId,
                selectedServiceCoinAmount,
                selectedServicePhotoUrl,
                selectedServiceDisplayName,
                seerAvatarUrl,
                isTrial,
                remainingTimeSecond,
                record,
                callLimitDuration,
                callExtension
            )
            PageNavigator.gotoVoiceCallActivity(params, twilioVoiceCallActivityResultLauncher)
        }

    }

    /**
     * A null result does nothing. A confirmed end clears the incomplete-call banner and refreshes
     * the profile after 10000 ms. Any other end refreshes it at once, and the refresh is skipped
     * if no token is stored.
     */
    private fun handleVideoCallActivityResult(result: VideoCallActivityResult?) {
        if (result != null) {
            if (result.confirmEndCall) {
                viewModel.incompleteCall.postValue(null)
                Handler().postDelayed({
                    viewModel.getUserProfile(UserRequest(viewModel.getAccessToken() ?: return@postDelayed)) { }
                }, 10000)
            } else {
                viewModel.getAccessToken()?.let { accessToken ->
                    viewModel.getUserProfile(UserRequest(accessToken)) { }
                }
            }
            // Reads requestSeer only when it runs, so a dialog's later OK tap sees the field's
            // value at that moment. A trial flag of 1 maps to TRIAL, and any other value maps to
            // LIVE.
            val goToReview: () -> Unit = goGoToReview@{
                val seer = requestSeer ?: return@goGoToReview

                PageNavigator.gotoReviewActivity(
                    this,
                    seer,
                    if (result.isTrial == 1) {
                        ServiceType.TRIAL.value
                    } else {
                        ServiceType.LIVE.value
                    },
                    null,
                    result.callTransactionId
                )
            }

            // Example: with isChargedCall, confirmEndCall, isEndFromUser and isCompleteTimeOut all
            // true, no review opens here. The time-out dialog below opens it on OK instead, and
            // that OK opens the review without checking isChargedCall.
            val isEndFromUserAndIsCompleteTimOut =
                result.isEndFromUser && result.isCompleteTimeOut
            if (result.isChargedCall && result.confirmEndCall && !isEndFromUserAndIsCompleteTimOut) {
                goToReview()
            }

            // A call started from a pending free live removes that entry from the history tab's
            // free-call list.
            result.pendingMemberSeerLiveId?.also {
                val historyFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_HISTORY)
                (historyFragment as? HistoryFragment)?.removeFreeCall(it)
            }

            // Only calls the user ended are reported to the socket, with whether the full time ran
            // out. The time-out dialog appears only when it did.
            if (result.isEndFromUser) {
                if (result.isCompleteTimeOut) {
                    if (result.isTrial == 1) {
                        showDialogTimeOutTrial {
                            goToReview()
                        }
                    } else {
                        showDialogTimeOut {
                            goToReview()
                        }
                    }
                }
                userEndCall(callEndResult = CallEndResult(result.isCompleteTimeOut))
            }

            // Runs for every non-null result, whichever branches above were taken.
            viewModel.clearTransaction()
        }

    }

    /**
     * Follows the same steps as the video handler for the voice screen's result, including mapping
     * any non-trial call to the LIVE review type.
     */
    private fun handleVoiceCallActivityResult(result: VoiceCallActivityResult?) {
        if (result != null) {
            if (result.confirmEndCall) {
                viewModel.incompleteCall.postValue(null)
                Handler().postDelayed({
                    viewModel.getUserProfile(UserRequest(viewModel.getAccessToken() ?: return@postDelayed)) { }
                }, 10000)
            } else {
                viewModel.getAccessToken()?.let { accessToken ->
                    viewModel.getUserProfile(UserRequest(accessToken)) { }
                }
            }
            val goToReview: () -> Unit = goGoToReview@{
                val seer = requestSeer ?: return@goGoToReview

                PageNavigator.gotoReviewActivity(
                    this,
                    seer,
                    if (result.isTrial == 1) {
                        ServiceType.TRIAL.value
                    } else {
                        ServiceType.LIVE.value
                    },
                    null,
                    result.callTransactionId
                )
            }

            val isEndFromUserAndIsCompleteTimOut =
                result.isEndFromUser && result.isCompleteTimeOut
            if (result.isChargedCall && result.confirmEndCall && !isEndFromUserAndIsCompleteTimOut) {
                goToReview()
            }

            result.pendingMemberSeerLiveId?.also {
                val historyFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_HISTORY)
                (historyFragment as? HistoryFragment)?.removeFreeCall(it)
            }

            if (result.isEndFromUser) {
                if (result.isCompleteTimeOut) {
                    if (result.isTrial == 1) {
                        showDialogTimeOutTrial {
                            goToReview()
                        }
                    } else {
                        showDialogTimeOut {
                            goToReview()
                        }
                    }
                }
                userEndCall(callEndResult = CallEndResult(result.isCompleteTimeOut))
            }

            viewModel.clearTransaction()
        }

    }

    /**
     * Socket event for a seer declining. It closes the waiting dialog, clears the call state and
     * drops the connection-service call.
     */
    private fun onSeerCallRejected() {
        closeCallRequestDialog()
        viewModel.clearTransaction()
        CallManager
                .getInstance(applicationContext)
                .dropCurrentCall(DisconnectCause.REMOTE)
    }

    private fun userEndCall(callEndResult: CallEndResult) {
        SocketIOManager.userEndCall(callEndResult)
    }

    private fun disconnectSocketIO() {
        SocketIOManager.userCloseSocket()
    }

    /**
     * Runs after the socket reconnects. If a voice or video call screen is the application's
     * current activity, it asks that screen to rejoin its call room, and a guest without a token
     * does nothing.
     */
    private fun onUserReconnectSuccess() {
        if (viewModel.getAccessToken() != null) {
            val application = application as IxnoRixApplication
            val currentActivity = application.currentActivity

            if (currentActivity is BaseVoiceCallActivity<*> || currentActivity is BaseVideoCallActivity<*>) {
                if (currentActivity is BaseVideoCallActivity<*>) {
                    currentActivity.rejoinCallRoom()
                } else if (currentActivity is BaseVoiceCallActivity<*>) {
                    currentActivity.rejoinCallRoom()
                }
            }
        }
    }

    /**
     * Confirm opens the login dialog. Back to main leaves user mode altogether.
     */
    private fun showForceLoginDialog() {
        ForceLoginDialog.newInstance().run {
            onConfirmClicked = { showLoginDialog() }
            onBackToMainClicked = { backToMainClicked() }
            show(supportFragmentManager, TAG_DIALOG_FORCE_LOGIN)
        }
    }

    private fun showLoginDialog() {
        UserLoginDialog.newInstance().show(supportFragmentManager, "LOGIN")
    }


    /**
     * Closes the socket before the view model resets the mode. The select-mode screen then opens
     * with the back stack above it cleared.
     */
    private fun backToMainClicked() {
        disconnectSocketIO()
        viewModel.backToSelectMode()
        PageNavigator.gotoSelectModeActivity(this, isClearTop = true)

    }

    private fun showServiceDialogWithAppointment(seer: Seer) {
        showServiceDialog(seer, true)
    }

    /**
     * Returns without a dialog while the coin balance has not arrived from the observer in
     * attachObserver, or when the seer has no services. isHideVoteApp is computed once, when the
     * dialog opens. While it is true, free items open the vote prompt instead of their normal
     * action. Free items are question or occasion services with price 0, and live or voice entries
     * at position 0.
     */
    fun showServiceDialog(seer: Seer, haveAppointment: Boolean) {
        val coin = viewModel.remainingCoin ?: return
        val services = seer.services ?: return
        if (services.isEmpty()) {
            return
        }

        val isHideVoteApp = isShowVotedApp()
        val dialog = ServiceDialog.newInstance(
                seer,
                ArrayList(services),
                seer.remainingQuestion,
                coin,
                haveAppointment,
                viewModel.getTrialCallDuration()
        )
        dialog.run {
            // A paid question or a price-0 one from a user who has voted goes to the coin
            // confirmation, which passes the service type along.
            serviceQuestionClicked = { _, serviceId, price, serviceType ->
                if (price == 0 && isHideVoteApp) {
                    val title = dialog.resources.getString(R.string.dialog_vote_title_free_service)
                    val message = dialog.resources.getString(R.string.dialog_vote_msg_free_service)
                    showVoteAppDialog(title, message)
                } else {
                    showConfirmUseCoinDialog(serviceId, seer, price, serviceType, null)
                }
            }
            // Stores the type and trial flag on the view model, where checkCoinBalance,
            // requestCall and onStartCall read them later. It then asks for confirmation without
            // pending ids and as a paid call.
            serviceLiveClicked = { position, isTrial ->
                if (position == 0 && isHideVoteApp) {
                    val title = dialog.resources.getString(R.string.dialog_vote_title_free_service)
                    val message = dialog.resources.getString(R.string.dialog_vote_msg_free_service)
                    showVoteAppDialog(title, message)
                } else {
                    viewModel.callServiceType = ServiceType.LIVE.value
                    viewModel.isTrial = isTrial
                    showConfirmCallDialog(seer, null, null, false)
                }
            }
            serviceVoiceClicked = { position, isTrial ->
                if (position == 0 && isHideVoteApp) {
                    val title = dialog.resources.getString(R.string.dialog_vote_title_free_service)
                    val message = dialog.resources.getString(R.string.dialog_vote_msg_free_service)
                    showVoteAppDialog(title, message)
                } else {
                    viewModel.callServiceType = ServiceType.VOICE.value
                    viewModel.isTrial = isTrial
                    showConfirmCallDialog(seer, null, null, false)
                }
            }
            serviceSpecialOccasionClicked = { _, serviceId, price, serviceType, occasionTitle ->
                if (price == 0 && isHideVoteApp) {
                    val title = dialog.resources.getString(R.string.dialog_vote_title_free_service)
                    val message = dialog.resources.getString(R.string.dialog_vote_msg_free_service)
                    showVoteAppDialog(title, message)
                } else {
                    showConfirmUseCoinDialog(serviceId, seer, price, serviceType, occasionTitle)
                }
            }
            // Opens the question screen straight away, without coins. It passes the QUESTION type
            // and the service title, which is null if the id is not in the list.
            newQuestionButtonClicked = { _, serviceId ->
                val service = services.firstOrNull { it.id == serviceId }
                PageNavigator.gotoNewQuestionActivity(
                    this@MainActivity,
                    seer,
                    serviceId,
                    ServiceType.QUESTION.value,
                    service?.title
                )
            }
            buyCoinButtonClicked = {
                PageNavigator.gotoShopActivity(this@MainActivity)
            }
        }
        dialog.show(supportFragmentManager, TAG_DIALOG_SERVICE)
    }

    /**
     * The logged-in observers are added only when a token is stored. For a guest, they are added
     * when this runs again after login or registration.
     */
    private fun attachObserver() {
        if (viewModel.getAccessToken() != null) {
            viewModel.run {
                // The observer body is empty. isShowVotedApp reads this LiveData's current value.
                getLocalUserProfile()?.observe(this@MainActivity, Observer {

                })

                // Null emissions are ignored, so the last known balance stays. showServiceDialog
                // returns early until this sets remainingCoin.
                getRemainingCoin().observe(this@MainActivity, Observer {
                    it?.let { coin ->
                        remainingCoin = coin
                    }
                })

                // Shows the coin popup only for a non-null alert. The error callback is empty.
                checkCoinAlert({ coinAlert ->
                    if (coinAlert != null) {
                        showAlertDialog(
                            coinAlert.title,
                            coinAlert.description,
                            TAG_CHECK_COIN_ALERT_SUCCESS,
                            R.drawable.popup_coin
                        )
                    }
                }, { })

                // Forwards the incomplete-call state to the feed fragment. The null posted after a
                // confirmed call end clears it there.
                incompleteCall.observe(this@MainActivity, Observer {
                    val searchSeerFragment = supportFragmentManager.findFragmentByTag(
                        TAG_FRAGMENT_FEED
                    )
                    (searchSeerFragment as? SearchSeerFragment)?.setIncompleteCall(it)
                })
            }
        }

        // The notice observer needs no token, so it is added even for guests, and only once per
        // instance.
        if (!didCallAttachObserver) {
            AlertNoticeManager.getAlertNotices().observe(this, Observer {
                AlertNoticeManager.showAlertNotice(supportFragmentManager)
            })
        }
        didCallAttachObserver = true

    }

    /**
     * A null title or message falls back to the generic error strings. The optional drawable is
     * shown in the dialog.
     */
    private fun showAlertDialog(
            title: String?,
            message: String?,
            tag: String?,
            @DrawableRes resId: Int? = null
    ) {
        val titleText =
                title ?: resources.getString(R.string.dialog_error_title)
        val messageText =
                message ?: resources.getString(R.string.dialog_error_msg)
        val dialog = AlertDialog.newInstance(titleText, messageText, true)
        dialog.drawableId = resId
        dialog.show(supportFragmentManager, tag)
    }

    /**
     * Returns false when the cached profile or its votedApp is null. Any value other than -1 and 1
     * gives true. Example: votedApp 0 gives true, so free services prompt for a vote, while 1
     * gives false.
     */
    private fun isShowVotedApp(): Boolean {
        val votedApp =
                viewModel.getLocalUserProfile()?.value?.votedApp
                        ?: return false
        return votedApp != -1 && votedApp != 1
    }

    /**
     * Vote runs the in-app review flow. After it completes, the vote is sent to the server, and
     * only a successful send shows the thank-you dialog.
     */
    private fun showVoteAppDialog(title: String, message: String) {
        VotePlayStoreDialog.newInstance(title, message).apply {
            onVoteClicked = {
                PageNavigator.goToAppReviewFlow(this@MainActivity) {
                    this@MainActivity.viewModel.sendUserVoteAppRequest {
                        showVoteAppThankYouDialog()
                    }
                }
            }
            show(supportFragmentManager, "VOTE_PLAY_STORE")
        }
    }

    /**
     * Not cancelable, so it closes only through its own button.
     */
    private fun showVoteAppThankYouDialog() {
        AlertDialog.newInstance(
                getString(R.string.dialog_vote_success_title),
                getString(R.string.dialog_vote_success_msg),
                true
        ).apply {
            isCancelable = false
            show(supportFragmentManager, "SUCCESS_VOTE_APP")
        }
    }

    /**
     * Before the permission check, the confirm action stores the seer and both ids on the activity
     * and view model. If permission has to be requested, onRequestPermissionsResult continues
     * through checkCoinBalance, or through requestCall for a free live, and reads them back.
     */
    private fun showConfirmCallDialog(
            seer: Seer,
            pendingMemberSeerLiveId: Int?,
            originalCallTransactionId: Int?,
            isFreeLive: Boolean
    ) {
        // Makes sure a start-call handler is wired before a call request can be sent, since
        // onPause clears it.
        if (SocketIOManager.onStartCall == null) {
            addSocketEvent()
        }

        // The rule dialog gets the seer and a null service type. The service type is only passed
        // for coin spending.
        val dialog = AlertDialog
                .newRuleDialogInstance(
                        getString(R.string.dialog_confirm_live_title),
                        getString(R.string.dialog_confirm_live_msg) + " " + seer.displayName,
                        false,
                        seer,
                        null
                )
        dialog.isCancelable = false
        dialog.onDialogConfirmClicked = {
            this.requestSeer = seer
            this.requestFreeLive = isFreeLive
            this.viewModel.pendingMemberSeerLiveId = pendingMemberSeerLiveId
            this.viewModel.originalCallTransactionId = originalCallTransactionId
            val permissionGranted: Boolean
            val permissions: Array<String>
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionGranted =
                        ActivityCompat.checkSelfPermission(
                                this,
                                Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(
                                this,
                                Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(
                                this,
                                Manifest.permission.BLUETOOTH_CONNECT
                        ) == PackageManager.PERMISSION_GRANTED
                permissions =
                        arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.BLUETOOTH_CONNECT
                        )

            } else {
                permissionGranted =
                        ActivityCompat.checkSelfPermission(
                                this,
                                Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(
                                this,
                                Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED

                permissions =
                        arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO
                        )
            }

            if (permissionGranted) {
                // A free live skips the coin check, and requestCall(true) sends no coin amount.
                if (isFreeLive) {
                    requestCall(true)
                } else {
                    checkCoinBalance()
                }
            } else {
                // The answer arrives in onRequestPermissionsResult under
                // CAMERA_MIC_PERMISSION_REQUEST_CODE.
                ActivityCompat.requestPermissions(
                        this,
                        permissions,
                        CAMERA_MIC_PERMISSION_REQUEST_CODE
                )

            }
        }
        dialog.show(supportFragmentManager, TAG_DIALOG_CONFIRM_CALL)
    }

    /**
     * Finds the seer's service whose type and trial flag match the stored choice, and returns
     * silently if none does. It sends the price, call limit and extension duration for the server
     * to check. Success continues to requestCall(false), and an error shows a blocking dialog and
     * refreshes the seer.
     */
    private fun checkCoinBalance() {
        val serviceType = viewModel.callServiceType ?: return
        val services = requestSeer?.services ?: return
        val service = services.find {
            var isMatch = true
            if (it.serviceType != serviceType) {
                isMatch = false
            }
            // The elvis binds before !=, so a null stored trial flag makes the predicate false and
            // leaves no match.
            if (it.isTrial != viewModel.isTrial ?: return@find false) {
                isMatch = false
            }
            return@find isMatch
        } ?: return

        val serviceId = service.id
        val servicePrice = service.price
        val limitCallDuration = service.limitCallDuration
        val callExtensionDuration = service.callExtension?.duration

        viewModel.checkCoinBalance(
                serviceId,
                servicePrice,
                limitCallDuration,
                callExtensionDuration,
                successHandler@{
                    requestCall(false)
                },
                errorHandler@{
                    val errorMessage = it?.message ?: getString(R.string.dialog_error_msg)
                    val dialog = AlertDialog.newInstance(
                            getString(R.string.dialog_error_title),
                            errorMessage,
                            true
                    )
                    dialog.isCancelable = false
                    dialog.onDialogOKClicked = {
                        if (errorMessage.contains("ฟรี") || errorMessage.contains("โทรกลับ")) {
                            binding.bottomNavigationView.selectedItemId = R.id.menu_main
                        }
                    }
                    dialog.show(supportFragmentManager, "ERROR_COIN_BALANCE")
                    // Fetches the seer again and pushes it to every tab through updateSeer. It
                    // throws if requestSeer was cleared meanwhile.
                    viewModel.getSeerDetail(requestSeer!!.id, ::updateSeer)
                }
        )
    }


    /**
     * Needs a token, the seer and a service matching the stored type and trial flag, and returns
     * silently otherwise. The nested function stores the coin amount first, null for free and the
     * price for paid, because onStartCall later copies selectedServiceCoinAmount into the call
     * parameters.
     */
    private fun requestCall(isFreeCall: Boolean) {
        val serviceType = viewModel.callServiceType ?: return
        val services = requestSeer?.services ?: return
        if (requestSeer == null || viewModel.getAccessToken() == null)
            return
        val service = services.find {
            if (it.serviceType != serviceType) return@find false
            if (it.isTrial != viewModel.isTrial ?: return@find false) return@find false
            return@find true
        } ?: return
        fun function() {
            if (isFreeCall) {
                viewModel.selectedServiceCoinAmount = null
            } else {
                viewModel.selectedServiceCoinAmount = service.price
            }
            SocketIOManager.requestCall(
                    viewModel.getAccessToken()!!,
                    requestSeer!!.id,
                    viewModel.pendingMemberSeerLiveId,
                    viewModel.originalCallTransactionId,
                    onRequestCallCallback@{
                        // On success, the waiting dialog opens and the transaction is stored
                        // before the token request, so a start-call event can find it. The library
                        // type "zoom" picks the Zoom token, and any other value picks Twilio.
                        if (it.success) {
                            val seer = requestSeer!!

                            showCallRequestDialog(seer, it)
                            viewModel.transaction = it
                            if (it.callLibraryType == "zoom") {
                                getZoomToken(it)
                            } else {
                                getTwilioToken(it)
                            }
                        } else {
                            closeCallRequestDialog()
                            val dialog = AlertDialog.newInstance(
                                    getString(R.string.dialog_call_request_error_title),
                                    it.errorMessage,
                                    true
                            )
                            dialog.isCancelable = false
                            dialog.show(supportFragmentManager, "CALL_REQUEST_ERROR")
                            // Each exit drops the connection-service call with its own cause: ERROR
                            // for a failed request, REMOTE for a seer rejection, CANCELED for a
                            // user cancel.
                            CallManager
                                    .getInstance(applicationContext)
                                    .dropCurrentCall(DisconnectCause.ERROR)
                        }
                    },
                    serviceType,
                    viewModel.selectedServiceCoinAmount,
                    viewModel.isTrial,
                    service.limitCallDuration
            )
        }
        // With the connection service, the socket request is sent only after the outgoing
        // connection is created. A failure shows an alert and sends no request. The two callbacks
        // are replaced on every request.
        if (CallManager.shouldUseConnectionService()) {
            val callManager = CallManager.getInstance(applicationContext)
            callManager.onCreateConnectionSuccess = {
                function()
            }
            callManager.onCreateConnectionFailure = {
                val dialog = AlertDialog.newInstance(
                        getString(R.string.alert_create_outgoing_call_fail_title),
                        getString(R.string.alert_create_outgoing_call_fail_desc),
                        true
                )
                dialog.show(supportFragmentManager, "ALERT_CALL_FAILURE")
            }
            callManager.startOutgoingCall()
        } else {
            function()
        }
    }

    /**
     * Shows only the seer's first name, found by splitting on a space, or the whole name if it has
     * none. The photo is the first crop URL or null. Cancel runs userCancelCall, and the camera
     * toggle is stored for the video parameters.
     */
    private fun showCallRequestDialog(seer: Seer, transaction: Transaction) {
        val dialog =
                CallRequestDialog.newInstance(
                        AppMode.USER.modeName,
                        seer.displayName.split(" ")[0],
                        getString(R.string.dialog_call_request_msg),
                        seer.photos?.firstOrNull()?.urlCrop,
                        transaction.liveType
                )
        dialog.onCancelCallClicked = { userCancelCall() }
        dialog.onCloseCameraClicked = {
            viewModel.isCloseLocalVideo = it
        }
        dialog.show(supportFragmentManager, TAG_DIALOG_CALL_REQUEST)
    }

    /**
     * Only an error handler is passed. On failure the waiting dialog closes, the socket request is
     * canceled, the connection-service call is dropped and an alert shows the server message or
     * the generic one.
     */
    private fun getZoomToken(transaction: Transaction) {
        viewModel.getZoomToken(
                AppMode.USER.modeName,
                transaction.id,
                errorHandler@{ errorResponse ->
                    closeCallRequestDialog()
                    userCancelCall()
                    showAlertDialog(
                            null,
                            errorResponse?.message,
                            TAG_DIALOG_ERROR_LOGIN
                    )
                }
        )
    }

    /**
     * Same error path as the Zoom token, for calls on any other library type.
     */
    private fun getTwilioToken(transaction: Transaction) {
        viewModel.getTwilioToken(
                AppMode.USER.modeName,
                transaction.id,
                errorHandler@{ errorResponse ->
                    closeCallRequestDialog()
                    userCancelCall()
                    showAlertDialog(
                            null,
                            errorResponse?.message,
                            TAG_DIALOG_ERROR_LOGIN
                    )
                }
        )
    }

    /**
     * Tells the socket first, then clears the stored call state.
     */
    private fun userCancelCall() {
        SocketIOManager.userCancelCall()
        viewModel.clearTransaction()
        CallManager
                .getInstance(applicationContext)
                .dropCurrentCall(DisconnectCause.CANCELED)
    }


    /**
     * runOnUiThread lets socket callbacks use this from any thread. dismissAllowingStateLoss does
     * not throw when the activity state is already saved, and a missing dialog is ignored.
     */
    private fun closeCallRequestDialog() {
        runOnUiThread {
            val callRequestDialog = supportFragmentManager.findFragmentByTag(
                TAG_DIALOG_CALL_REQUEST
            ) as? CallRequestDialog
            callRequestDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Callers pass the service's type as serviceType. It goes to the rule dialog and is forwarded
     * on to the question screen and tracking.
     */
    private fun showConfirmUseCoinDialog(
        serviceId: Int,
        seer: Seer,
        price: Int,
        serviceType: String,
        occasionTitle: String?
    ) {
        val dialog = AlertDialog
            .newRuleDialogInstance(
                getString(R.string.dialog_use_coin_title),
                getString(R.string.dialog_use_coin_msg) + " " + price + " " + getString(R.string.coin),
                false,
                seer,
                serviceType
            )
        dialog.isCancelable = false
        dialog.onDialogConfirmClicked = {
            useCoin(serviceId, seer, price, serviceType, occasionTitle)
        }
        dialog.show(supportFragmentManager, TAG_USE_COIN)
    }

    /**
     * Success pushes the seer to the tabs, opens the question screen with the chosen service type
     * and occasion title, and logs the coins spent. Failure shows the server message and fetches
     * the seer again to update the tabs.
     */
    private fun useCoin(
        serviceId: Int,
        seer: Seer,
        price: Int,
        serviceType: String,
        occasionTitle: String?
    ) {
        viewModel.useCoin(
            serviceId,
            seer.id,
            price,
            successHandler@{
                updateSeer(seer)
                PageNavigator.gotoNewQuestionActivity(
                    this,
                    seer,
                    serviceId,
                    serviceType,
                    occasionTitle
                )
                TrackingManager.trackCoinSpent(this, price, serviceType)
            },
            errorHandler@{ errorResponse ->
                showAlertDialog(
                    null,
                    errorResponse?.message,
                    TAG_DIALOG_ERROR_USE_COIN
                )
                viewModel.getSeerDetail(seer.id) {
                    this.updateSeer(it)
                }
            }
        )
    }

    /**
     * Does nothing when the history fragment is missing. While the fragment is detached, it is
     * still found by tag.
     */
    fun reloadQuestion() {
        val historyFragment = supportFragmentManager.findFragmentByTag(
            TAG_FRAGMENT_HISTORY
        )
        (historyFragment as? HistoryFragment)?.reloadQuestionHistory()
    }

    /**
     * Pushes the same seer to the feed, history and profile fragments, skipping any that are not
     * found.
     */
    private fun updateSeer(seer: Seer) {
        val searchSeerFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_FEED)
        (searchSeerFragment as? SearchSeerFragment)?.updateSeer(seer)
        val historyFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_HISTORY)
        (historyFragment as? HistoryFragment)?.updateSeer(seer)
        val profileFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_PROFILE)
        (profileFragment as? UserProfileFragment)?.updateSeer(seer)
    }

    /**
     * Clears the application's current activity only if it is still this instance, so one that
     * another activity set is kept.
     */
    private fun clearReferences() {
        val currActivity = (application as? IxnoRixApplication)?.currentActivity
        if (this == currActivity) {
            (application as? IxnoRixApplication)?.currentActivity = null
        }
    }

    /**
     * Only the camera and microphone code is handled.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            CAMERA_MIC_PERMISSION_REQUEST_CODE -> {
                // An empty result array, as when the request is interrupted, counts as denied,
                // just like any single denied permission.
                val granted = grantResults.isNotEmpty() &&
                        grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (granted) {
                    if (requestFreeLive) {
                        requestCall(true)
                    } else {
                        checkCoinBalance()
                    }
                } else {
                    // Clearing the seer and the service type makes checkCoinBalance, requestCall
                    // and onStartCall return early until a new call is confirmed.
                    requestSeer = null
                    viewModel.callServiceType = null
                    Toast.makeText(this, R.string.permissions_needed, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * The trial and regular time-out dialogs differ only in their message and share the "CALL_END"
     * tag. OK runs the given action, usually opening the review.
     */
    private fun showDialogTimeOutTrial(onOkClick: () -> Unit) {
        val message = resources.getString(R.string.dialog_timeout_description)
        val dialog = AlertDialog.newInstance(
            getString(R.string.dialog_call_end_title),
            message,
            true
        ).apply {
            onDialogOKClicked = onOkClick
            isCancelable = false
        }
        // commitAllowingStateLoss lets the dialog be added even after the activity state is saved,
        // as it can be when reached from a result callback.
        supportFragmentManager.beginTransaction().add(dialog, "CALL_END").commitAllowingStateLoss()

    }

    /**
     * Dialog for a non-trial time-out, added the same way.
     */
    private fun showDialogTimeOut(onOkClick: () -> Unit) {
        val message = resources.getString(R.string.dialog_timeout_caution_title)
        val dialog = AlertDialog.newInstance(
            getString(R.string.dialog_call_end_title),
            message,
            true
        ).apply {
            onDialogOKClicked = onOkClick
            isCancelable = false
        }
        supportFragmentManager.beginTransaction()
            .add(dialog, "CALL_END")
            .commitAllowingStateLoss()
    }

    /**
     * Every result goes first to the Facebook callback manager and then to the fragment now in the
     * container. It is handled here last, by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PageNavigator.REQ_USER_NEW_QUESTION -> {
                // An OK with status true and a question reloads the history. A cancel also reloads
                // it. An OK without both does nothing.
                if (resultCode == RESULT_OK && data != null) {
                    if (data.extras?.getBoolean("status") == true) {
                        if (data.extras?.getParcelable<Question>("question") != null) {
                            reloadQuestion()
                        }
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    reloadQuestion()
                }
            }

            PageNavigator.REQ_REVIEW -> {
                if (resultCode == RESULT_OK && data != null) {
                    // Only a 5-star rating can prompt a vote, and only while isShowVotedApp is
                    // true.
                    if (data.hasExtra("votedSeerRating")) {
                        if (data.extras?.getInt("votedSeerRating") == 5) {
                            if (!isShowVotedApp()) {
                                return
                            }
                            val title =
                                    resources.getString(R.string.dialog_vote_title)
                            val message =
                                    resources.getString(R.string.dialog_vote_msg)
                            showVoteAppDialog(title, message)
                        }
                    }
                }
            }

            PageNavigator.REQ_USER_REGISTER -> {
                if (resultCode == RESULT_OK) {
                    // A registration that succeeded means a token now exists, so the logged-in
                    // observers can be attached.
                    attachObserver()
                }
            }
            // both request codes carry the same result extras
            PageNavigator.REQ_SEER_DETAIL, PageNavigator.REQ_NUMBER_PREDICTION -> {
                if (resultCode == RESULT_OK && data != null) {
                    // Each extra is checked on its own, so one result can open login, update a
                    // seer, handle a call end and reload questions.
                    val isAskedQuestion = data.extras?.getBoolean("isAskedQuestion")
                    if (data.extras?.getBoolean("showLoginDialog") == true) {
                        showLoginDialog()
                    }
                    if (data.hasExtra("updateSeer")) {
                        // A present "updateSeer" key must hold a Seer, or the non-null assertion
                        // throws.
                        val seer = data.extras!!.getParcelable<Seer>("updateSeer")!!
                        updateSeer(seer)
                    }
                    if (data.hasExtra("confirmEndCall")) {
                        val isTrialInt = data.extras?.getInt("isTrial")
                        val isComplete = data.extras?.getBoolean("isCompleteTimeOut")
                        val callTransactionId = data.extras?.getInt("callTransactionId")
                        val isConfirmEndCall = data.extras?.getBoolean("confirmEndCall")
                        val isChargedCall = data.extras?.getBoolean("isChargedCall")
                        // Uses the same profile-refresh rule as the call result handlers: 10000 ms
                        // after a confirmed end, and at once otherwise.
                        if (isConfirmEndCall == true) {
                            viewModel.incompleteCall.postValue(null)
                            Handler().postDelayed({
                                viewModel.getUserProfile(UserRequest(viewModel.getAccessToken() ?: return@postDelayed)) { }
                            }, 10000)
                        } else {
                            viewModel.getAccessToken()?.let { accessToken ->
                                viewModel.getUserProfile(UserRequest(accessToken)) { }
                            }
                        }
                        // The review opens only for a charged, confirmed call that carries
                        // "calledSeer".
                        if (isChargedCall == true && isConfirmEndCall == true && data.hasExtra("calledSeer")) {
                            val seer = data.extras!!.getParcelable<Seer>("calledSeer")!!
                            val serviceType = data.extras!!.get("serviceType") as ServiceType
                            val function: () -> Unit = {
                                PageNavigator.gotoReviewActivity(
                                    this, seer, if (isTrialInt != 1) {
                                        ServiceType.LIVE
                                    } else {
                                        ServiceType.TRIAL
                                    }.value, null, callTransactionId
                                )
                            }
                            // A complete time-out shows the matching dialog and opens the review
                            // on OK. Otherwise the review opens at once.
                            if (isComplete == true) {
                                if (isTrialInt != 1) {
                                    showDialogTimeOut {
                                        function.invoke()
                                    }
                                } else {
                                    showDialogTimeOutTrial {
                                        function.invoke()
                                    }
                                }
                            } else {
                                function.invoke()
                            }
                        }
                    }
                    if (isAskedQuestion == true) {
                        reloadQuestion()
                    }
                }
            }
        }
    }

    /**
     * Looks up all four tab fragments by tag, and if any is missing it returns true without
     * changing them.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val searchSeerFragment = supportFragmentManager.findFragmentByTag(
            TAG_FRAGMENT_FEED
        )
        val historyFragment = supportFragmentManager.findFragmentByTag(
            TAG_FRAGMENT_HISTORY
        )
        val userProfileFragment = supportFragmentManager.findFragmentByTag(
            TAG_FRAGMENT_PROFILE
        )
        val checkHoroFreeFragment = supportFragmentManager.findFragmentByTag(
            TAG_FRAGMENT_CHECK_HORO_FREE
        )
        if (searchSeerFragment == null ||
            historyFragment == null ||
            userProfileFragment == null ||
            checkHoroFreeFragment == null
        ) {
            return true
        }
        // Each tab detaches the other three and attaches its own in one transaction. Detached
        // fragments keep their state but lose their views.
        when (item.itemId) {
            R.id.menu_main -> {
                supportFragmentManager.commit {
                    detach(historyFragment)
                    detach(checkHoroFreeFragment)
                    detach(userProfileFragment)
                    attach(searchSeerFragment)
                }
            }

            R.id.menu_check_horo_free -> {
                supportFragmentManager.commit {
                    detach(searchSeerFragment)
                    detach(userProfileFragment)
                    detach(historyFragment)
                    attach(checkHoroFreeFragment)
                }
            }
            R.id.menu_user_profile -> {
                // Guests get the login prompt. Returning false keeps the previous tab selected.
                if (viewModel.getAccessToken().isNullOrBlank()) {
                    showForceLoginDialog()
                    return false

                } else {
                    supportFragmentManager.commit {
                        detach(searchSeerFragment)
                        detach(historyFragment)
                        detach(checkHoroFreeFragment)
                        attach(userProfileFragment)
                    }
                }
            }
            R.id.menu_history -> {
                if (viewModel.getAccessToken().isNullOrBlank()) {
                    showForceLoginDialog()
                    return false

                } else {
                    supportFragmentManager.commit {
                        detach(searchSeerFragment)
                        detach(checkHoroFreeFragment)
                        detach(userProfileFragment)
                        attach(historyFragment)
                    }
                }
            }
            else -> {
            }
        }
        // Unknown items are accepted as selected with no fragment change.
        return true
    }

    /**
     * When online, it runs the handler and returns true. When offline, it returns false at once
     * and shows a blocking dialog whose OK repeats the check with the same handler. The handler
     * therefore runs only after a later check finds a connection.
     */
    fun checkInternetConnection(connectHandler: (() -> Unit)?): Boolean {
        if (isNetworkAvailable(this)) {
            if (connectHandler != null) {
                connectHandler()
            }
            return true
        } else {
            val title = resources.getString(R.string.dialog_no_internet_title)
            val msg = resources.getString(R.string.dialog_no_internet_msg)
            AlertDialog.newInstance(title, msg, true).apply {
                isCancelable = false
                onDialogOKClicked = {
                    checkInternetConnection(connectHandler)
                }
                show(supportFragmentManager, "NO_INTERNET")
            }
            return false
        }
    }

    /**
     * Marking this as the current activity and the reopen work wait for a connection. Socket
     * callbacks are added again on every resume, whatever the connection state.
     */
    override fun onResume() {
        super.onResume()
        checkInternetConnection {
            (application as? IxnoRixApplication)?.currentActivity = this
            // The application's reOpenApp flag limits this refresh to the resumes that follow it,
            // because it is reset to false at the end.
            if ((application as? IxnoRixApplication)?.reOpenApp == true) {
                // When returning from a vote, finishVoteApp runs and then the thank-you dialog.
                // Otherwise, a logged-in user's profile is fetched to look for new agreements.
                if (viewModel.voteApp) {
                    viewModel.finishVoteApp {
                        showVoteAppThankYouDialog()
                    }
                } else {
                    viewModel.run {
                        getAccessToken()?.also { accessToken ->
                            this.getUserProfile(UserRequest(accessToken)) {
                                (it.newAgreements) ?: return@getUserProfile
                                // The terms dialog cannot be canceled. Confirm accepts the listed
                                // agreements and then dismisses the dialog.
                                if (it.newAgreements!!.isNotEmpty()) {
                                    TermAndPolicyDialog.Builder()
                                        .setAgreements(it.newAgreements!!)
                                        .setIsSeer(false)
                                        .build().also { dialog ->
                                            dialog.isCancelable = false
                                            dialog.onDialogConfirmClicked = {
                                                viewModel.acceptAgreements(it.newAgreements!!, null)
                                                dialog.dismiss()
                                            }
                                            dialog.show(supportFragmentManager, "TermAndPolicy")
                                        }
                                }
                            }
                        }
                    }

                }

                // On reopen the coin alert is checked, the seer list and question history are
                // reloaded, and the flag is cleared.
                viewModel.checkCoinAlert({ coinAlert ->
                    if (coinAlert != null) {
                        showAlertDialog(
                            coinAlert.title,
                            coinAlert.description,
                            TAG_CHECK_COIN_ALERT_SUCCESS,
                            R.drawable.popup_coin
                        )
                    }
                }, { })

                (supportFragmentManager.findFragmentByTag(
                    TAG_FRAGMENT_FEED
                ) as? SearchSeerFragment)?.loadSeerList()


                reloadQuestion()

                (application as? IxnoRixApplication)?.reOpenApp = false
            }
        }
        addSocketEvent()

    }


    /**
     * Once paused, this instance is no longer the current activity and no longer receives
     * start-call or rejection events.
     */
    override fun onPause() {
        super.onPause()
        clearReferences()
        removeSocketEvent()
    }

    /**
     * Also clears the reconnect callback and closes the socket, so nothing from this instance
     * stays on SocketIOManager.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearReferences()
        removeSocketEvent()
        SocketIOManager.onUserReconnectSuccess = null
        disconnectSocketIO()
    }

    override fun onForceLogin() {
        showForceLoginDialog()
    }

    override fun onSeerServiceClicked(seer: Seer) {
        showServiceDialogWithAppointment(seer)
    }

    /**
     * The list's live type becomes the service type. The stored extension is read by onStartCall,
     * and the call is confirmed as free, with the original transaction id and no coin check.
     */
    override fun onFreeCallClick(
        seer: Seer,
        originalCallTransactionId: Int?,
        liveType: String,
        isTrial: Int,
        callExtension: CallExtension?
    ) {
        viewModel.callServiceType = liveType
        viewModel.isTrial = isTrial
        viewModel.freeCallCallExtension = callExtension
        showConfirmCallDialog(seer, null, originalCallTransactionId, true)
    }

    /**
     * The type and trial flag are stored even when the seer is null. In that case no dialog opens.
     */
    override fun onFreeLiveClicked(
        seer: Seer?,
        pendingMemberSeerLiveId: Int?,
        isTrial: Int,
        liveType: String
    ) {
        viewModel.callServiceType = liveType
        viewModel.isTrial = isTrial
        showConfirmCallDialog(seer ?: return, pendingMemberSeerLiveId, null, true)
    }

    /**
     * Shows the loading box for the whole login. After Facebook succeeds, the account is checked
     * with login type "F" and the SIM country code.
     */
    override fun onFacebookLoginButtonClick() {
        showLoading()
        viewModel.facebookLogin(
            this,
            callbackManager,
            { facebookId, facebookName, socialToken ->
                val countryCode = PhoneUtil().getCountryCodeFromSimCard(this)
                viewModel.checkUserLogin(
                    countryCode,
                    LoginRequest("F", socialToken),
                    {
                        updateUserProfileView(it)
                        hideLoading()
                    },
                    errorHandler@{ errorResponse ->
                        hideLoading()
                        if (errorResponse == null) {
                            return@errorHandler
                        }
                        // Error code 0 opens registration with the Facebook token, id and name.
                        // Any other code shows the server message, and a null error only hides the
                        // loading box.
                        if (errorResponse.code == 0) {
                            PageNavigator.gotoUserRegisterActivity(
                                this,
                                "F",
                                socialToken,
                                facebookId,
                                facebookName
                            )
                        } else {
                            showAlertDialog(
                                title = null,
                                message = errorResponse.message,
                                tag = TAG_DIALOG_ERROR_LOGIN
                            )
                        }
                    }
                )
            },
            {
                // A Facebook-side error shows its message under the Facebook login title. The last
                // callback only hides the loading box.
                hideLoading()
                showAlertDialog(
                    resources.getString(R.string.dialog_error_facebook_login_title),
                    it,
                    TAG_DIALOG_ERROR_LOGIN
                )
            },
            {
                hideLoading()
            }
        )
    }

    override fun onPhoneLoginButtonClick() {
        val phoneLoginDialogFragment = PhoneLoginDialogFragment.newInstance()
        phoneLoginDialogFragment.show(
            supportFragmentManager,
            "PhoneLoginDialogFragment"
        )
    }

    /**
     * Phone login applies the profile the same way as Facebook login.
     */
    override fun onPhoneLoginSuccess(userProfile: UserProfile) {
        updateUserProfileView(userProfile)
    }

    /**
     * A new phone account goes to registration with type "P". When connecting, the phone login is
     * linked to the current account, with a success dialog or an error alert.
     */
    override fun onPhoneSignUpSuccess(
        password: String,
        phoneNumberToken: String,
        isConnectPhoneAccount: Boolean
    ) {
        if (!isConnectPhoneAccount) {
            PageNavigator.gotoUserRegisterActivity(
                this,
                "P",
                phoneNumberToken = phoneNumberToken,
                password = password
            )
        } else {
            viewModel.connectOtherLoginType("P", password, phoneNumberToken, null, {
                ConnectLoginSuccessDialogFragment.newInstance("P")
                    .show(supportFragmentManager, "ConnectLoginSuccessDialogFragment")
            }, { errorMsg ->
                showAlertDialog(title = null, message = errorMsg, tag = "errorConnect")

            })
        }
    }

    /**
     * Stores the new token before reconnecting, so the socket's join uses it. The socket reopens
     * 1000 ms after closing.
     */
    private fun updateUserProfileView(userProfile: UserProfile) {

        viewModel.updateDeviceToken(
            userProfile.accessToken
            , AppMode.USER.modeName
        )
        viewModel.setAccessToken(userProfile.accessToken)
        disconnectSocketIO()
        Handler(Looper.getMainLooper()).postDelayed({
            connectSocketIO()
        }, 1000)

        // Posted to the main looper, so attachObserver runs after this method returns and sees the
        // stored token.
        Handler(Looper.getMainLooper()).post {
            attachObserver()
        }

        val newAgreements = userProfile.newAgreements
        // Shows the terms dialog only for a non-empty agreement list. Confirm accepts them and
        // dismisses it.
        if (!newAgreements.isNullOrEmpty()) {
            TermAndPolicyDialog.Builder()
                .setAgreements(newAgreements)
                .setIsSeer(false)
                .build()
                .also { dialog ->
                    dialog.isCancelable = false
                    dialog.onDialogConfirmClicked = {
                        viewModel.acceptAgreements(newAgreements, null)
                        dialog.dismiss()
                    }
                    dialog.show(supportFragmentManager, "TermAndPolicy")
                }
        }

        val searchSeerFragment = supportFragmentManager.findFragmentByTag(
            TAG_FRAGMENT_FEED
        )
        (searchSeerFragment as? SearchSeerFragment)?.let {
            it.loadSeerList()
            it.loadRemainingCoin()
            it.reloadAppointment()
        }
    }

    /**
     * Changes visibility only from GONE. runOnUiThread allows calls from any thread.
     */
    fun showLoading() {
        runOnUiThread {
            binding.boxProgressBar.also {
                if (it.visibility == View.GONE) {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    fun hideLoading() {
        runOnUiThread {
            binding.boxProgressBar?.visibility = View.GONE
        }
    }

    private fun requestNotificationPermission() {
        ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                POST_NOTIFICATION_REQUEST_CODE
        )
    }

    private fun shouldRequestNotificationPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * An intent carrying EXTRA_SELECT_MENU_MAIN with true moves to the home tab through the
     * navigation listener.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra(EXTRA_SELECT_MENU_MAIN, false)) {
            binding.bottomNavigationView.selectedItemId = R.id.menu_main
        }
    }

    companion object {
        /**
         * The returned intent carries no extras.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            return intent
        }

        private const val TAG_USE_COIN = "useCoin"
        private const val TAG_DIALOG_CONFIRM_CALL = "confirmCall"
        private const val TAG_DIALOG_CALL_REQUEST = "callRequest"
        private const val TAG_DIALOG_FORCE_LOGIN = "forceLogin"
        private const val TAG_DIALOG_SERVICE = "service"
        /**
         * Holds the same value as TAG_USE_COIN.
         */
        private const val TAG_DIALOG_ERROR_USE_COIN = "useCoin"
        private const val TAG_DIALOG_ERROR_LOGIN = "errorLogin"
        private const val TAG_CHECK_COIN_ALERT_SUCCESS = "coinAlertSuccess"
        private const val TAG_FRAGMENT_FEED = "SearchSeerFragment"
        private const val TAG_FRAGMENT_HISTORY = "HistoryFragment"
        private const val TAG_FRAGMENT_CHECK_HORO_FREE = "CheckHoroFreeFragment"
        const val EXTRA_SELECT_MENU_MAIN = "selectMenuMain"
        private const val TAG_FRAGMENT_PROFILE = "UserProfileFragment"
        /**
         * Matched in onRequestPermissionsResult to continue a confirmed call.
         */
        private const val CAMERA_MIC_PERMISSION_REQUEST_CODE = 23
        private const val POST_NOTIFICATION_REQUEST_CODE = 24
    }


}
