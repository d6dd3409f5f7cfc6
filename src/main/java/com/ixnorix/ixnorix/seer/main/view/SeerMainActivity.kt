/*
 * Hosts the seer's main screen: three tab fragments switched by attach/detach, a socket connection
 * whose events drive incoming calls, and the seer's online state. A call moves through these
 * steps: a request event stores the transaction and shows a dialog (or first creates a system call
 * through CallManager), accepting fetches a token and then signals acceptance, a start event opens
 * the video or voice call screen, and that screen's result may end the call and show an alert.
 * viewModel.transaction holds the current call between these callbacks. The seer goes online only
 * after permissions and the service dialog succeed. Online state lives in viewModel.isOnline and
 * is mirrored to the task tab and the keep-screen-on flag.
 */
package com.ixnorix.ixnorix.seer.main.view

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.telecom.DisconnectCause
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProviders

import com.ixnorix.ixnorix.AlertNoticeManager
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.SocketIOManager
import com.ixnorix.ixnorix.core.extension.isNetworkAvailable
import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.core.fcm.MyFirebaseMessagingService
import com.ixnorix.ixnorix.databinding.ActivitySeerMainBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.CallRequestDialog
import com.ixnorix.ixnorix.dialog.SeerOnlineServiceDialog
import com.ixnorix.ixnorix.dialog.TermAndPolicyDialog
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.CallEndResult
import com.ixnorix.ixnorix.model.LevelUpAlert
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.ServiceParamsItem
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.model.Transaction
import com.ixnorix.ixnorix.model.VideoCallActivityResult
import com.ixnorix.ixnorix.model.VideoCallParams
import com.ixnorix.ixnorix.model.VoiceCallActivityResult
import com.ixnorix.ixnorix.model.VoiceCallParams
import com.ixnorix.ixnorix.seer.income.view.IncomeFragment
import com.ixnorix.ixnorix.seer.main.viewmodel.SeerMainViewModel
import com.ixnorix.ixnorix.seer.profile.view.SeerProfileFragment
import com.ixnorix.ixnorix.seer.service.SeerSocketService
import com.ixnorix.ixnorix.seer.tasks.view.TaskFragment
import com.ixnorix.ixnorix.util.call.CallManager
import com.ixnorix.ixnorix.videocall.view.BaseVideoCallActivity
import com.ixnorix.ixnorix.videocall.view.activityresultcontract.TwilioVideoCallActivityContract
import com.ixnorix.ixnorix.voicecall.view.BaseVoiceCallActivity
import com.ixnorix.ixnorix.voicecall.view.activityresultcontract.TwilioVoiceCallActivityContract
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Acting as the TaskFragment listener means the task tab's online button and level-up alerts are
 * handled here.
 */
class SeerMainActivity : AppCompatActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    TaskFragment.TaskFragmentListener {

    companion object {
        /**
         * Every later lookup of the three tabs goes through these tags. After recreation the
         * fragment manager restores the fragments, and the tags are how they are found again.
         */
        private const val TAG_FRAGMENT_TASK = "TaskFragment"
        private const val TAG_FRAGMENT_INCOME = "IncomeFragment"
        private const val TAG_FRAGMENT_PROFILE = "SeerProfileFragment"
        /**
         * Matched in onRequestPermissionsResult to pick out the request made by the online button.
         */
        private const val CAMERA_MIC_PERMISSION_REQUEST_CODE = 23
        /**
         * Read from the edit-profile result in onActivityResult. When it is true, the task tab is
         * selected.
         */
        const val EXTRA_SELECT_MENU_TASK = "selectMenuTask"
        /**
         * Counts consecutive reconnect errors. The seer is set offline when the count reaches this
         * value, and the count restarts at zero after any successful reconnect.
         */
        private const val MAX_SOCKET_IO_RETRY_ATTEMPT_BEFORE_GO_OFFLINE = 3
        /**
         * Used both to add the call request dialog and to find it again in closeCallRequestDialog.
         */
        private const val TAG_DIALOG_CALL_REQUEST = "call_request"
        private const val TAG_DIALOG_UPLOAD_DOC = "dialog_upload_doc"

        fun newIntent(context: Context): Intent {
            return Intent(context, SeerMainActivity::class.java)
        }
    }

    /**
     * The view model is created on first access and injected at that moment. A retained view model
     * is injected again each time a new activity instance first touches it.
     */
    private val viewModel: SeerMainViewModel by lazy {
        ViewModelProviders.of(this).get(SeerMainViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
        }
    }

    private lateinit var binding: ActivitySeerMainBinding

    /**
     * Set after the edit-profile screen opens, so repeated profile emissions with status 0 or 2 do
     * not open it again.
     */
    private var isSeerEditProfileActivityShown = false

    var socketIORetryCount = 0

    /**
     * Set when the online service dialog was wanted while state was saved. onResumeFragments
     * consumes it and shows the dialog then.
     */
    var isPendingJoinGlobalAndSeerRoom = false

    /**
     * True from onPause until onResumeFragments. Fragment dialogs and transactions are deferred
     * while it is set.
     */
    var isStateAlreadySaved = false

    /**
     * Assigned only once the bound service connects. It must not be read before then, because an
     * unset lateinit throws.
     */
    lateinit var socketService: SeerSocketService

    private val socketServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            (iBinder as? SeerSocketService.LocalBinder)?.let {
                socketService = it.getService()
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
        }
    }

    /**
     * The launchers are registered as field initializers, so registration happens before the
     * activity starts, as registerForActivityResult requires.
     */
    private val twilioVoiceCallActivityResultLauncher = registerForActivityResult(TwilioVoiceCallActivityContract()) {
        handleVoiceCallActivityResult(it)
    }

    private val twilioVideoCallActivityResultLauncher = registerForActivityResult(TwilioVideoCallActivityContract()) {
        handleVideoCallActivityResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySeerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The tabs are added only on first creation, because after recreation the fragment manager
        // restores them and adding them again would duplicate them. Income and profile are added
        // and then detached, so they exist for tab switching but have no view until selected.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, TaskFragment.newInstance(), TAG_FRAGMENT_TASK)
                .commit()

            val incomeFragment = IncomeFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, incomeFragment, TAG_FRAGMENT_INCOME)
                .detach(incomeFragment)
                .commit()

            val profileFragment = SeerProfileFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainer,
                    profileFragment,
                    TAG_FRAGMENT_PROFILE
                )
                .detach(profileFragment)
                .commit()
        }

        binding.seerBottomNavigationView.setOnNavigationItemSelectedListener(this)

        // The profile and notice observers are attached before the socket opens.
        attachObserver()

        connectSocketIO()

        // Back presses never finish the activity directly. The activity closes only when the
        // confirm dialog's confirm action runs.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val title = getString(R.string.dialog_close_app_title)
                val message = getString(R.string.dialog_close_app_msg)
                AlertDialog.newInstance(title, message, false).apply {
                    onDialogConfirmClicked = {
                        finish()
                    }
                }.show(supportFragmentManager, "CLOSE_APP")
            }
        })

        // When the view model still reports online, the offline branch of setOnlineState runs.
        // That branch takes effect only if the task fragment can already be found by its tag.
        if (viewModel.isOnline) {
            setOnlineState(false)
        }

    }

    private fun connectSocketIO() {
        // The call and reconnect callbacks are registered on SocketIOManager before the socket is
        // opened.
        SocketIOManager.setOnUserRequestCall(onUserRequestCall = {
            onUserRequestCall(it)
        })

        SocketIOManager.setOnUserStartCall(onUserStartCall = {
            onStartCall()
        })

        SocketIOManager.setOnUserCancelCall(onUserCancelCall = {
            onUserCancelCall()
        })

        SocketIOManager.setOnUserEndCall(onUserEndCall = {
            onUserEndCall(it)
        })

        SocketIOManager.setOnSeerReconnectSuccess(onSeerReconnectSuccess = {
            onSeerReconnectSuccess()
        })

        SocketIOManager.setOnSeerReconnectError(onSeerReconnectError = {
            onSeerReconnectError()
        })

        SocketIOManager.seerOpenSocket(onConnectSuccessHandler = null,
            onConnectErrorHandler = null)

        // BIND_AUTO_CREATE starts the service if needed. The binding is released by unbindService
        // in onDestroy.
        bindService(Intent(this, SeerSocketService::class.java),
            socketServiceConnection,
            BIND_AUTO_CREATE)
    }

    private fun onUserRequestCall(transaction: Transaction) {
        // The transaction is stored only when the dialog is actually shown. isDirectCall is true
        // when either originalCallTransactionId or pendingMemberSeerLiveId is non-null; with both
        // null it is false.
        val showDialog = {
            viewModel.transaction = transaction
            val isDirectCall =
                transaction.originalCallTransactionId != null || transaction.pendingMemberSeerLiveId != null
            CallRequestDialog.newInstance(AppMode.SEER.modeName,
                transaction.userDisplayName,
                getString(R.string.dialog_call_request_live_msg),
                transaction.userPhotoUrl,
                transaction.liveType,
                transaction.coinAmount,
                isDirectCall).apply {
                onCancelCallClicked = {
                    onRejectClicked()
                }
                onAcceptCallClicked = {
                    onAcceptClicked()
                }
            }.let {
                // Socket events can arrive after state is saved, so the dialog is added by a
                // transaction that allows state loss rather than by show().
                supportFragmentManager.beginTransaction()
                    .add(it, TAG_DIALOG_CALL_REQUEST)
                    .commitAllowingStateLoss()
            }
        }
        // With a connection service, the dialog waits until the system connection is created. If
        // creation fails, only an alert appears and the transaction is not stored. Accept and
        // reject from the system UI reach the same handlers as the dialog's buttons.
        if (CallManager.shouldUseConnectionService()) {
            val callManager = CallManager.getInstance(applicationContext)
            callManager.setOnCreateConnectionSuccess {
                showDialog()
            }
            callManager.setOnCreateConnectionFailure {
                AlertDialog.newInstance(getString(R.string.alert_create_incoming_call_fail_title),
                    getString(R.string.alert_create_incoming_call_fail_desc),
                    true).show(supportFragmentManager, "ALERT_CALL_FAILURE")
            }
            callManager.setOnAcceptCallViaSystemUI {
                onAcceptClicked()
            }
            callManager.setOnRejectCallViaSystemUI {
                // A reject from the system UI also dismisses the in-app dialog that may still be
                // on screen.
                closeCallRequestDialog()
                onRejectClicked()
            }
            callManager.startIncomingCall()
        } else {
            showDialog()
        }
    }

    /**
     * The start event is ignored unless both the local profile and a stored transaction exist. A
     * missing limitCallDuration is passed as 0.
     */
    private fun onStartCall() {
        val seerProfile = viewModel.localSeerProfile.value ?: return
        val transaction = viewModel.transaction ?: return
        closeCallRequestDialog()
        // liveType picks the call screen. Any value other than LIVE or VOICE only closes the
        // dialog and launches nothing.
        if (transaction.liveType == ServiceType.LIVE.value) {
            val params = VideoCallParams(token = viewModel.videoCallToken,
                isCloseLocalVideo = false,
                seerId = seerProfile.id,
                callTransactionId = transaction.id,
                pendingMemberSeerLiveId = transaction.pendingMemberSeerLiveId,
                originalCallTransactionId = transaction.originalCallTransactionId,
                coinAmount = transaction.coinAmount,
                isTrial = transaction.isTrial,
                remainingTimeSecond = transaction.remainingTimeSecond,
                record = viewModel.record,
                limitCallDuration = transaction.limitCallDuration ?: 0,
                callExtension = null)
            // Both branches pass viewModel.videoCallToken, and the screen's result comes back
            // through the matching launcher.
            PageNavigator.gotoVideoCallActivity(params, twilioVideoCallActivityResultLauncher)
        } else if (transaction.liveType == ServiceType.VOICE.value) {
            val params = VoiceCallParams(token = viewModel.videoCallToken,
                seerId = seerProfile.id,
                callTransactionId = transaction.id,
                pendingMemberSeerLiveId = transaction.pendingMemberSeerLiveId,
                originalCallTransactionId = transaction.originalCallTransactionId,
                coinAmount = transaction.coinAmount,
                photoUrl = transaction.userPhotoUrl,
                displayName = transaction.userDisplayName,
                isTrial = transaction.isTrial,
                remainingTimeSecond = transaction.remainingTimeSecond,
                record = viewModel.record,
                limitCallDuration = transaction.limitCallDuration ?: 0)
            PageNavigator.gotoVoiceCallActivity(params, twilioVoiceCallActivityResultLauncher)
        }
    }

    private fun handleVideoCallActivityResult(result: VideoCallActivityResult?) {
        // A null result does nothing. Otherwise an end the user chose is sent through seerEndCall,
        // and the incomplete-call alert is considered.
        result?.let {
            if (it.isEndFromUser) {
                seerEndCall()
            }
            showIncompleteCallAlertDialogIfNeeded(it.isChargedCall, it.confirmEndCall)
        }
    }

    private fun handleVoiceCallActivityResult(result: VoiceCallActivityResult?) {
        result?.let {
            if (it.isEndFromUser) {
                seerEndCall()
            }
            showIncompleteCallAlertDialogIfNeeded(it.isChargedCall, it.confirmEndCall)
        }
    }

    /**
     * The alert appears only for a charged call without a confirmed end. For example, charged=true
     * with confirmed=false shows it, while charged=true with confirmed=true or charged=false shows
     * nothing.
     */
    private fun showIncompleteCallAlertDialogIfNeeded(isChargedCall: Boolean, confirmEndCall: Boolean) {
        if (isChargedCall && !confirmEndCall) {
            val title = getString(R.string.free_call_subtitle)
            val message =
                getString(R.string.alert_seer_free_call_desc, viewModel.getIncompleteCallExpiryIntervalText())
            AlertDialog.newInstance(title, message, true)
                .show(supportFragmentManager, "alertSeerFreeCall")
        }
    }

    private fun onUserCancelCall() {
        // The missed call is recorded before the transaction is cleared. Reversing these steps
        // would pass null to addMissedCall.
        supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_TASK)?.let {
            (it as TaskFragment).addMissedCall(viewModel.transaction)
        }
        viewModel.transaction = null
        closeCallRequestDialog()
        // Any system call created by CallManager is dropped with a CANCELED cause.
        CallManager.getInstance(applicationContext).dropCurrentCall(DisconnectCause.CANCELED)
    }

    private fun onUserEndCall(callEndResult: CallEndResult) {
        // Clearing the transaction turns a later seerEndCall into a no-op and leaves room for the
        // next request.
        viewModel.transaction = null
    }

    private fun onSeerReconnectSuccess() {
        // While online, any open call screen rejoins its room, then both the service and the
        // socket rejoin the global and seer rooms. Online state is set in the join callback.
        // Without an access token nothing rejoins, but the retry counter is still reset.
        if (viewModel.isOnline) {
            viewModel.getLocalAccessToken()?.let { accessToken ->
                val currentActivity = (application as IxnoRixApplication).currentActivity
                // 2 while a call screen is in front, 1 otherwise
                val socketType = when (currentActivity) {
                    is BaseVoiceCallActivity<*> -> {
                        2
                    }
                    is BaseVideoCallActivity<*> -> {
                        2
                    }
                    else -> {
                        1
                    }
                }
                if (currentActivity is BaseVideoCallActivity<*>) {
                    currentActivity.rejoinCallRoom()
                } else if (currentActivity is BaseVoiceCallActivity<*>) {
                    currentActivity.rejoinCallRoom()
                }
                socketService.seerJoinGlobalAndSeerRoom()
                SocketIOManager.seerJoinGlobalAndSeerRoom(accessToken, socketType) {
                    setOnlineState(true)
                }
            }
        } else {
            // A reconnect while offline reasserts the offline state in the task tab and the screen
            // flag.
            setOnlineState(false)
        }
        socketIORetryCount = 0
    }

    private fun onSeerReconnectError() {
        // Example: three errors in a row take the count through 1, 2 and 3, and the third sets
        // offline. Each further error sets offline again until a success resets the count.
        ++socketIORetryCount
        if (socketIORetryCount >= MAX_SOCKET_IO_RETRY_ATTEMPT_BEFORE_GO_OFFLINE) {
            setOnlineState(false)
        }
    }

    private fun disconnectSocketIO() {
        // Called from onDestroy, after clearReferences.
        SocketIOManager.seerCloseSocket()
    }

    private fun seerEndCall() {
        // The end is sent only while a transaction is stored, so a cancel or end event that
        // already cleared it suppresses the send.
        if (viewModel.transaction != null) {
            SocketIOManager.seerEndCall()
        }
    }

    fun onRejectClicked() {
        // The notification is removed even when no transaction is stored. The reject is sent and
        // the system call dropped only when one is stored.
        removeCallRequestlNotification()
        viewModel.transaction?.let { transaction ->
            SocketIOManager.seerRejectCall(transaction.id)
            viewModel.transaction = null
            CallManager.getInstance(applicationContext)
                .dropCurrentCall(DisconnectCause.REJECTED)
        }
    }

    fun onAcceptClicked() {
        removeCallRequestlNotification()
        // The token source is chosen by an exact match on callLibraryType. Any other value uses
        // Twilio. The transaction stays stored after accepting, until a cancel, end or reject
        // clears it.
        viewModel.transaction?.let { transaction ->
            if (transaction.callLibraryType == "zoom") {
                getZoomToken(transaction)
            } else {
                getTwilioToken(transaction)
            }
        }
    }

    /**
     * Acceptance is sent over the socket only after the token request succeeds, and then the task
     * tab's dialogs are hidden. On error the system call is dropped with an ERROR cause, the
     * socket is never told to accept, and the transaction stays stored.
     */
    private fun getZoomToken(transaction: Transaction) {
        viewModel.getZoomToken(AppMode.SEER.modeName,
            transaction.id,
            successHandler = {
                SocketIOManager.seerAcceptCall(transaction.id)
                supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_TASK)?.let {
                    (it as TaskFragment).hideAllDialog()
                }
            },
            errorHandler = {
                CallManager.getInstance(applicationContext)
                    .dropCurrentCall(DisconnectCause.ERROR)
            })
    }

    /**
     * This follows the same success and error steps as getZoomToken, using the Twilio token
     * request.
     */
    private fun getTwilioToken(transaction: Transaction) {
        viewModel.getTwilioToken(AppMode.SEER.modeName,
            transaction.id,
            successHandler = {
                SocketIOManager.seerAcceptCall(transaction.id)
                supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_TASK)?.let {
                    (it as TaskFragment).hideAllDialog()
                }
            },
            errorHandler = {
                CallManager.getInstance(applicationContext)
                    .dropCurrentCall(DisconnectCause.ERROR)
            })
    }

    private fun closeCallRequestDialog() {
        // Dismissal is posted to the UI thread, so this may be called from socket callbacks. A
        // missing dialog makes it a no-op.
        runOnUiThread {
            (supportFragmentManager.findFragmentByTag(TAG_DIALOG_CALL_REQUEST) as? CallRequestDialog)?.apply {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun removeCallRequestlNotification() {
        // Cancels the notification posted under MyFirebaseMessagingService.CALL_NOTIFICATION_ID.
        val notificationManager =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(MyFirebaseMessagingService.CALL_NOTIFICATION_ID)
    }

    override fun onOnlineButtonClicked() {
        // Going offline leaves both rooms and sets offline only in the leave callback. Going
        // online first needs every permission in the set.
        if (viewModel.isOnline) {
            socketService.seerLeaveGlobalAndSeerRoom()
            SocketIOManager.seerLeaveGlobalAndSeerRoom {
                setOnlineState(false)
            }
        } else {
            val permissions: Array<String>
            // On API 31 (S) and above, BLUETOOTH_CONNECT joins CAMERA and RECORD_AUDIO. On any
            // missing permission the whole set is requested, and the answer arrives in
            // onRequestPermissionsResult.
            val isGranted =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions = arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.BLUETOOTH_CONNECT)
                (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED)
            } else {
                permissions = arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO)
                (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED)
            }
            if (isGranted) {
                showSeerOnlineServiceDialog()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    CAMERA_MIC_PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    private fun showSeerOnlineServiceDialog() {
        // While state is saved, the dialog is deferred to onResumeFragments. Without service
        // params, an access token or a local profile, the method returns without showing anything.
        if (isStateAlreadySaved) {
            isPendingJoinGlobalAndSeerRoom = true
        } else {
            val serviceParams = viewModel.getServicesParams() ?: return
            val serviceParamsItems = ArrayList(serviceParams.map {
                ServiceParamsItem(it.id, it.title, it.description, it.type, it.questionNum, it.status)
            })
            val accessToken = viewModel.getLocalAccessToken()
            if (accessToken != null) {
                viewModel.localSeerProfile.value?.let { seerProfile ->
                    val services = ArrayList(seerProfile.serviceOptions)
                    SeerOnlineServiceDialog.newInstance(services, serviceParamsItems).apply {
                        // The chosen services are first saved through the view model. Only on
                        // success is a room join attempted, and only if the socket is connected.
                        // Type 1 is used because no call screen is open here.
                        okButtonClicked = { updatedSeerServices ->
                            viewModel.updateSeerService(updatedSeerServices, successHandler = {
                                if (SocketIOManager.isConnected()) {
                                    socketService.seerJoinGlobalAndSeerRoom()
                                    SocketIOManager.seerJoinGlobalAndSeerRoom(accessToken, 1) {
                                        setOnlineState(true)
                                    }
                                } else {
                                    AlertDialog.newInstance(
                                        getString(R.string.alert_seer_connection_issue_title),
                                        getString(R.string.alert_seer_connection_issue_desc),
                                        true
                                    ).apply {
                                        onDialogOKClicked = {
                                            finishAndRemoveTask()
                                            System.out.close()
                                        }
                                    }.show(supportFragmentManager, "")
                                }
                            }) {
                                // The failure handler posts its toast to the UI thread.
                                runOnUiThread {
                                    Toast.makeText(this@SeerMainActivity,
                                        R.string.dialog_error_msg,
                                        Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    }.show(supportFragmentManager, "SeerOnlineServiceDialog")
                }
            }
        }
    }

    /**
     * Nothing changes unless the task fragment is found. isOnline and the keep-screen-on flag
     * always move together. Only the window flag change is posted to the UI thread; online() and
     * offline() run on the caller's thread.
     */
    private fun setOnlineState(online: Boolean) {
        (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_TASK) as? TaskFragment)?.apply {
            if (online) {
                this@SeerMainActivity.viewModel.isOnline = true
                online()
                runOnUiThread {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            } else {
                this@SeerMainActivity.viewModel.isOnline = false
                offline()
                runOnUiThread {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
    }

    /**
     * Shows the level-up overlay with a fade-in and a zoomed-in badge.
     */
    override fun onLevelUp(alert: LevelUpAlert) {
        binding.boxLevelUp.visibility = View.VISIBLE
        binding.boxLevelUp.animation = AnimationUtils.loadAnimation(
            this,
            R.anim.overlay_fade_in
        )
        binding.tvLevelTitle.text = alert.title
        binding.tvLevelDescription.text = alert.description
        binding.ivBadgeLevel.setImageWithOutPlaceHolder(alert.url)
        val zoomInAnimation = AnimationUtils.loadAnimation(
            this,
            R.anim.dialog_zoom_in
        )
        binding.ivBadgeLevel.animation = zoomInAnimation
        binding.buttonOK.setOnClickListener {
            binding.boxLevelUp.animation = AnimationUtils.loadAnimation(
                this,
                R.anim.overlay_fade_out
            )
            binding.boxLevelUp.visibility = View.GONE
            // The alert is marked read through the view model only when the seer presses OK.
            viewModel.readAlert(alert.id)
        }
    }

    private fun attachObserver() {
        viewModel.localSeerProfile.observe(this) { seerProfile: SeerProfile? ->
            seerProfile?.run {
                // Status 0 or 2 sends the seer to edit profile once. Any other status resets the
                // flag. For example, 0, 0 opens the screen once, while 0, 1, 2 opens it twice.
                if (status == 0 || status == 2) {
                    if (!isSeerEditProfileActivityShown) {
                        PageNavigator.gotoSeerEditProfileActivity(this@SeerMainActivity)
                        isSeerEditProfileActivityShown = true
                    }
                } else {
                    isSeerEditProfileActivityShown = false
                }
            }
        }

        // Any change in the notices list triggers showAlertNotice.
        AlertNoticeManager.getAlertNotices().observe(this) {
            AlertNoticeManager.showAlertNotice(supportFragmentManager)
        }
    }

    fun refreshSocketServiceNotification() {
        if (viewModel.isOnline) {
            // Refreshes the service notification only while online, and needs socketService to be
            // connected.
            socketService.showNotification()
        }
    }

    fun reloadTask() {
        supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_TASK)?.let {
            (it as TaskFragment).reloadTasks()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == CAMERA_MIC_PERMISSION_REQUEST_CODE) {
            // An empty result array, as from an interrupted request, counts as denied.
            val isPermissionsGranted = grantResults.isNotEmpty() &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (isPermissionsGranted) {
                showSeerOnlineServiceDialog()
            } else {
                Toast.makeText(this, R.string.permissions_needed, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded to whatever fragment findFragmentById returns for the container.
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.apply {
            onActivityResult(requestCode, resultCode, data)
        }

        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == PageNavigator.REQ_SEER_EDIT_PROFILE) {
            if (data?.getBooleanExtra(EXTRA_SELECT_MENU_TASK, false) == true) {
                // Setting selectedItemId fires onNavigationItemSelected, which switches to the
                // task tab.
                binding.seerBottomNavigationView.selectedItemId = R.id.menu_task
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val taskFragment =
            supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_TASK)
        val incomeFragment =
            supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_INCOME)
        val profileFragment =
            supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_PROFILE)
        // Tabs switch only when all three fragments are found. Detach keeps each fragment's state
        // but drops its view.
        if (taskFragment != null && profileFragment != null && incomeFragment != null) {
            when (item.itemId) {
                R.id.menu_task -> {
                    supportFragmentManager.beginTransaction()
                        .detach(incomeFragment)
                        .detach(profileFragment)
                        .attach(taskFragment)
                        .commit()
                }
                R.id.menu_income -> {
                    supportFragmentManager.beginTransaction()
                        .detach(taskFragment)
                        .detach(profileFragment)
                        .attach(incomeFragment)
                        .commit()
                }
                R.id.menu_seer_profile -> {
                    supportFragmentManager.beginTransaction()
                        .detach(taskFragment)
                        .detach(incomeFragment)
                        .attach(profileFragment)
                        .commit()
                }
            }
        }
        // Returning true always marks the item selected, even when no fragment switch happened.
        return true
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Fragment transactions are allowed again here, so any deferred online dialog is shown
        // now.
        isStateAlreadySaved = false
        if (isPendingJoinGlobalAndSeerRoom) {
            isPendingJoinGlobalAndSeerRoom = false
            showSeerOnlineServiceDialog()
        }
    }

    private fun checkInternetConnection(connectHandler: (() -> Unit)?): Boolean {
        // With a network the handler runs and true is returned. Otherwise a non-cancelable alert
        // appears whose OK rechecks, so each failed recheck shows a new alert until the network
        // returns.
        if (isNetworkAvailable(this)) {
            connectHandler?.invoke()
            return true
        } else {
            AlertDialog.newInstance(
                resources.getString(R.string.dialog_no_internet_title),
                resources.getString(R.string.dialog_no_internet_msg),
                true
            ).apply {
                isCancelable = false
                onDialogOKClicked = {
                    checkInternetConnection(connectHandler)
                }
            }.show(supportFragmentManager, "NO_INTERNET")
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        checkInternetConnection {
            // The activity registers as the application's current activity only once a network is
            // present.
            application?.run {
                (this as IxnoRixApplication).currentActivity = this@SeerMainActivity
                // reOpenApp triggers one profile refresh. When new agreements exist, a
                // non-cancelable terms dialog appears, and accepting it sends them back. The task
                // tab is also reloaded, and the flag is cleared so this runs once per reopen.
                if (reOpenApp) {
                    viewModel.getSeerProfileFromServer { seerProfile ->
                        if (!seerProfile.newAgreements.isNullOrEmpty()) {
                            TermAndPolicyDialog.Builder()
                                .setIsSeer(true)
                                .setAgreements(seerProfile.newAgreements!!)
                                .build().apply {
                                    isCancelable = false
                                    onDialogConfirmClicked = {
                                        viewModel.acceptAgreements(seerProfile.newAgreements!!, null)
                                        dismiss()
                                    }
                                }.show(supportFragmentManager, "TermAndPolicy")
                        }
                    }
                    (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_TASK) as TaskFragment).setCanShowInactiveDialog(
                        true)
                    (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_TASK) as TaskFragment).reloadTasks()
                    reOpenApp = false
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // State is marked saved from onPause onward, which defers any online dialog until
        // onResumeFragments.
        isStateAlreadySaved = true
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The current-activity reference is cleared again, then the socket is closed and the
        // service unbound.
        clearReferences()
        disconnectSocketIO()
        unbindService(socketServiceConnection)
    }

    private fun clearReferences() {
        (application as? IxnoRixApplication)?.let {
            // The reference is cleared only when it still points here, so an activity that
            // registered itself later is not erased.
            if (this == it.currentActivity) {
                it.currentActivity = null
            }
        }
    }

}
