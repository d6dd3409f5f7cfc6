/*
 * Starts from either a Seer parcelable or only an id in the intent, loads the detail once per
 * fresh create, and fills the header from the seerProfile LiveData. A call goes through a fixed
 * chain. The service dialog stores the type and trial flag, and the confirm dialog registers the
 * socket callbacks. Then come the permission check, the coin balance check, an optional
 * connection-service step, the socket request and the token fetch. Last, onStartCall opens the
 * call screen through an activity-result launcher whose result feeds onCallEnded. The view model
 * carries the state shared along this chain: callServiceType, isTrial, transaction and the token.
 * This class calls finish only from finishWithResult, so every exit it starts builds the same
 * result extras.
 */
package com.ixnorix.ixnorix.user.seerdetail.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telecom.DisconnectCause
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.SocketIOManager
import com.ixnorix.ixnorix.TrackingManager
import com.ixnorix.ixnorix.core.extension.createLastOnline
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.databinding.ActivitySeerDetailBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.CallRequestDialog
import com.ixnorix.ixnorix.dialog.ForceLoginDialog
import com.ixnorix.ixnorix.dialog.ServiceDialog
import com.ixnorix.ixnorix.dialog.VotePlayStoreDialog
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.CallEndResult
import com.ixnorix.ixnorix.model.Question
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.model.Transaction
import com.ixnorix.ixnorix.model.VideoCallParams
import com.ixnorix.ixnorix.model.VoiceCallParams
import com.ixnorix.ixnorix.user.seerdetail.viewmodel.SeerDetailViewModel
import com.ixnorix.ixnorix.util.call.CallManager
import com.ixnorix.ixnorix.videocall.view.activityresultcontract.TwilioVideoCallActivityContract
import com.ixnorix.ixnorix.voicecall.view.activityresultcontract.TwilioVoiceCallActivityContract

/**
 * Hosts SeerDetailFragment under the seer's header and runs the user's side of the services: the
 * service dialog, questions paid with coins, and live video or voice calls over the socket. The
 * result for REQ_SEER_DETAIL carries the extras MainActivity reads.
 */
class SeerDetailActivity : AppCompatActivity(),
    ReportSeerBottomSheetDialogFragment.ReportSeerListener {

    private lateinit var binding: ActivitySeerDetailBinding

    /**
     * Shared with SeerDetailFragment and ReportSeerBottomSheetDialogFragment, which take it from
     * this activity.
     */
    private val viewModel: SeerDetailViewModel by lazy {
        // The view model survives recreation, but this lazy block runs once per activity instance.
        // After a rotation, inject is therefore called again on the same retained object.
        ViewModelProviders.of(this).get(SeerDetailViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
        }
    }

    // Set from getRemainingCoin's observer; the service dialog waits for it.
    private var remainingCoin: Int? = null

    // True when this activity opened the socket itself (no MainActivity below it).
    private var didOpenSocket = false

    /**
     * Both launchers are registered as fields, which happens before the activity reaches STARTED;
     * registering later throws. A null result is ignored, and the screen then stays open.
     */
    private val twilioVoiceCallActivityResultLauncher = registerForActivityResult(
        TwilioVoiceCallActivityContract()
    ) {
        it?.run {
            onCallEnded(isEndFromUser, confirmEndCall, isChargedCall, isTrial, isCompleteTimeOut, callTransactionId)
        }
    }

    /**
     * Handled the same way as the voice launcher: both pass the same six fields to onCallEnded.
     */
    private val twilioVideoCallActivityResultLauncher = registerForActivityResult(
        TwilioVideoCallActivityContract()
    ) {
        it?.run {
            onCallEnded(isEndFromUser, confirmEndCall, isChargedCall, isTrial, isCompleteTimeOut, callTransactionId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeerDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The intent's seer is used only when the view model has none. After recreation, the
        // retained profile, which may have been refreshed since, is kept instead of the intent's
        // copy.
        intent.getParcelableExtra<Seer>(KEY_SEER)?.let {
            if (viewModel.seerProfile.value == null) viewModel.setSeerProfile(it)
        }
        // attachObserver then fills the header from this profile once the activity starts.
        createFragment()
        attachObserver()

        // The id comes from the seer extra when that is present, otherwise from KEY_SEER_ID. With
        // neither extra, seerId is 0.
        val seerId = intent.getParcelableExtra<Seer>(KEY_SEER)?.id
            ?: intent.getIntExtra(KEY_SEER_ID, 0)
        // Only a first create fetches; after recreation, the retained view model already holds the
        // detail.
        if (savedInstanceState == null) {
            viewModel.getSeerDetail(seerId)
        }

        // The comments are paged: reaching the bottom of the page loads the next page.
        binding.seerDetailScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (!viewModel.loading && !viewModel.isEnded && scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight) {
                // Example: with a child 3000 px tall and a 1200 px viewport, loading starts once
                // scrollY reaches 1800. The loading and isEnded checks stop repeated scroll events
                // from sending further requests.
                viewModel.seerProfile.value?.let { viewModel.loadMoreComments(it.id) }
            }
        })
        // The back button and system back both leave through finishWithResult, so the caller
        // always receives RESULT_OK with isAskedQuestion.
        binding.backButton.setOnClickListener { finishWithResult(null) }
        binding.btnReportSeer.setOnClickListener {
            // A null access token means no user is logged in. Reporting and services both send
            // such a user to the login dialog instead.
            if (viewModel.getAccessToken() == null) {
                showForceLoginDialog()
            } else {
                ReportSeerBottomSheetDialogFragment.newInstance()
                    .show(supportFragmentManager, TAG_DIALOG_REPORT)
            }
        }
        binding.buttonSeerService.setOnClickListener {
            if (viewModel.getAccessToken() == null) {
                showForceLoginDialog()
            } else {
                showServiceDialog(true)
            }
        }

        // Registered with this activity as its owner, so the callback is removed automatically
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithResult(null)
            }
        })

        // Opens the socket only when nothing has it connected yet, and records that in
        // didOpenSocket so onDestroy knows to close it. The join runs in the connect callback,
        // after the connection exists.
        if (!SocketIOManager.isConnected()) {
            didOpenSocket = true
            SocketIOManager.userOpenSocket({
                SocketIOManager.joinGlobal(viewModel.getAccessToken())
            }, {})
        }
    }

    /**
     * The fragment's forceLogin is a plain field, so it is set again on every create, including
     * after recreation.
     */
    private fun createFragment() {
        // Reuses a fragment already restored under TAG_FRAGMENT_DETAIL. A new one is added only
        // when none exists, so recreation never stacks a second copy.
        val fragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_DETAIL) as? SeerDetailFragment
            ?: SeerDetailFragment.newInstance().also {
                supportFragmentManager.commit {
                    add(R.id.fragmentContainer, it, TAG_FRAGMENT_DETAIL)
                }
            }
        fragment.forceLogin = ::showForceLoginDialog
    }

    private fun attachObserver() {
        viewModel.seerProfile.observe(this) { seer ->
            if (seer != null) setHeader(seer)
        }
        // A guest gets no coin balance, so remainingCoin stays null. A guest never reaches
        // showServiceDialog anyway, because the service button shows the login dialog first.
        if (viewModel.getAccessToken() != null) {
            // The observer does nothing with the profile; it only keeps this LiveData observed
            // while the activity is started.
            viewModel.getLocalUserProfile().observe(this) { }
            viewModel.getRemainingCoin().observe(this) {
                // A null emission is skipped, so the last known balance is kept.
                it?.let { coin -> remainingCoin = coin }
            }
        }
    }

    private fun setHeader(seer: Seer) {
        binding.apply {
            tvSeerDisplayName.text = seer.displayName
            tvToolbarSeerName.text = seer.displayName
            ivSeerAvatar.setCircleImage(seer.avatarUrl)
            ivToolbarAvatar.setCircleImage(seer.avatarUrl)
            // A new adapter is set on each profile emission. A seer without photos gets an empty
            // pager.
            seerProfileViewPager.adapter =
                SeerPhotoPagerAdapter(seer.photos?.map { it.urlLarge } ?: listOf())

            // When no level matches levelId, the whole level box is hidden.
            val level = viewModel.getSeerLevel(seer.levelId)
            if (level != null) {
                boxLevel.visibility = View.VISIBLE
                tvSeerLevelTitle.text = level.title
                ivSeerLevel.setImageWithOutPlaceHolder(level.url)
            } else {
                boxLevel.visibility = View.GONE
            }

            // 1 is online and 2 is busy, both shown as online, as in SeerDetailFragment.
            tvOnlineStatus.text = when {
                seer.onlineStatus == 1 || seer.onlineStatus == 2 -> getString(R.string.online_now)
                // Offline with no recorded last-online time shows the no-data text; otherwise the
                // time is formatted by createLastOnline.
                seer.lastOnline == null -> getString(R.string.no_data)
                else -> seer.lastOnline.createLastOnline()
            }
            // Only popular == 1 shows the badge and only active == 0 shows the vacation icon;
            // every other value hides them.
            popularTagImageView.visibility = if (seer.popular == 1) View.VISIBLE else View.GONE
            ivIcOnVacation.visibility = if (seer.active == 0) View.VISIBLE else View.GONE

            // The lowest price, or "free" when a service costs nothing.
            val priceMin = seer.services?.minByOrNull { it.price }?.price ?: 0
            // Example: prices 50, 0 and 120 give priceMin 0, which shows the free text. Prices 50
            // and 120 show "50". No services also gives 0, but then the button below is hidden.
            tvCoin.text = if (priceMin > 0) priceMin.toString() else getString(R.string.free_th)
            buttonSeerService.visibility =
                if (seer.services.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Nothing is shown while the coin balance is unknown or the seer has no services.
     */
    fun showServiceDialog(haveAppointment: Boolean) {
        // Each early return ends with nothing shown. Tapping the button again after the balance
        // arrives opens the dialog.
        val seer = viewModel.seerProfile.value ?: return
        val coin = remainingCoin ?: return
        val services = viewModel.seerServices.value ?: return
        if (services.isEmpty()) return

        // Read once, when the dialog opens. While true, a price of 0 for a question or occasion,
        // or position 0 for live or voice, opens the vote dialog instead of the service.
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
            serviceQuestionClicked = { _, serviceId, price, serviceType ->
                if (price == 0 && isHideVoteApp) {
                    showVoteAppDialog()
                } else {
                    showConfirmUseCoinDialog(serviceId, seer, price, serviceType, null)
                }
            }
            // Live and voice store their type and trial flag in the view model before confirming.
            // requestCall and onStartCall later read both from there.
            serviceLiveClicked = { position, isTrial ->
                if (position == 0 && isHideVoteApp) {
                    showVoteAppDialog()
                } else {
                    viewModel.callServiceType = ServiceType.LIVE.value
                    viewModel.isTrial = isTrial
                    showConfirmCallDialog(seer)
                }
            }
            serviceVoiceClicked = { position, isTrial ->
                if (position == 0 && isHideVoteApp) {
                    showVoteAppDialog()
                } else {
                    viewModel.callServiceType = ServiceType.VOICE.value
                    viewModel.isTrial = isTrial
                    showConfirmCallDialog(seer)
                }
            }
            serviceSpecialOccasionClicked = { _, serviceId, price, serviceType, occasionTitle ->
                if (price == 0 && isHideVoteApp) {
                    showVoteAppDialog()
                } else {
                    showConfirmUseCoinDialog(serviceId, seer, price, serviceType, occasionTitle)
                }
            }
            // The title is looked up in the same services list; an id that is not found passes a
            // null title.
            newQuestionButtonClicked = { _, serviceId ->
                PageNavigator.gotoNewQuestionActivity(
                    this@SeerDetailActivity,
                    seer,
                    serviceId,
                    ServiceType.QUESTION.value,
                    services.firstOrNull { it.id == serviceId }?.title
                )
            }
            buyCoinButtonClicked = {
                PageNavigator.gotoShopActivity(this@SeerDetailActivity)
            }
        }
        dialog.show(supportFragmentManager, TAG_DIALOG_SERVICE)
    }

    /**
     * Same rule as MainActivity: false without a loaded profile, otherwise true unless votedApp is
     * -1 or 1.
     */
    private fun isShowVotedApp(): Boolean {
        // Example: votedApp 0 or 2 returns true, while 1 or -1 returns false.
        val votedApp = viewModel.getLocalUserProfile().value?.votedApp ?: return false
        return votedApp != -1 && votedApp != 1
    }

    private fun showVoteAppDialog() {
        VotePlayStoreDialog.newInstance(
            getString(R.string.dialog_vote_title_free_service),
            getString(R.string.dialog_vote_msg_free_service)
        ).apply {
            // The lambda handed to the review flow sends the vote request to the server with a
            // null argument.
            onVoteClicked = {
                PageNavigator.goToAppReviewFlow(this@SeerDetailActivity) {
                    this@SeerDetailActivity.viewModel.sendUserVoteAppRequest(null)
                }
            }
            show(supportFragmentManager, "VOTE_PLAY_STORE")
        }
    }

    private fun showConfirmUseCoinDialog(
        serviceId: Int,
        seer: Seer,
        price: Int,
        serviceType: String,
        occasionTitle: String?
    ) {
        // Example: a price of 30 builds the use-coin text, then " 30 ", then the coin word.
        val dialog = AlertDialog.newRuleDialogInstance(
            getString(R.string.dialog_use_coin_title),
            getString(R.string.dialog_use_coin_msg) + " " + price + " " + getString(R.string.coin),
            false,
            seer,
            serviceType
        )
        // Not cancelable, so the user has to answer through the dialog's buttons.
        dialog.isCancelable = false
        // When useCoin succeeds, isAskedQuestion is set so finishWithResult reports it, the
        // question screen opens and the spend is tracked. On failure, the error is shown and the
        // seer is reloaded, which refreshes the data the service dialog uses.
        dialog.onDialogConfirmClicked = {
            viewModel.useCoin(serviceId, seer.id, price, {
                viewModel.isAskedQuestion = true
                PageNavigator.gotoNewQuestionActivity(this, seer, serviceId, serviceType, occasionTitle)
                TrackingManager.trackCoinSpent(this, price, serviceType)
            }, { errorResponse ->
                showAlertDialog(errorResponse?.message, TAG_DIALOG_ERROR)
                viewModel.getSeerDetail(seer.id)
            })
        }
        dialog.show(supportFragmentManager, TAG_DIALOG_USE_COIN)
    }

    /**
     * After the user confirms, the camera and microphone (and, from API 31, Bluetooth) permissions
     * are checked; onRequestPermissionsResult continues the same way.
     */
    private fun showConfirmCallDialog(seer: Seer) {
        // The socket callbacks are set before any call request, so an accept or a reject from the
        // seer has a handler. onPause clears them and onResume sets them again.
        addSocketEvent()
        val dialog = AlertDialog.newRuleDialogInstance(
            getString(R.string.dialog_confirm_live_title),
            getString(R.string.dialog_confirm_live_msg) + " " + seer.displayName,
            false,
            seer,
            null
        )
        dialog.isCancelable = false
        dialog.onDialogConfirmClicked = {
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // BLUETOOTH_CONNECT exists only from API 31 (S), so older versions ask for just
                // two permissions.
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            }
            if (permissions.all {
                    ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
                }) {
                // With every permission granted, the flow goes straight to the balance check.
                // Otherwise the answer arrives in onRequestPermissionsResult under
                // CAMERA_MIC_PERMISSION_REQUEST_CODE.
                checkCoinBalance()
            } else {
                ActivityCompat.requestPermissions(this, permissions, CAMERA_MIC_PERMISSION_REQUEST_CODE)
            }
        }
        dialog.show(supportFragmentManager, TAG_DIALOG_CONFIRM_CALL)
    }

    private fun checkCoinBalance() {
        // Only an accepted balance leads to requestCall. A failure shows its message under its own
        // tag and reloads the seer.
        viewModel.checkCoinBalance({
            requestCall()
        }, { errorResponse ->
            showAlertDialog(errorResponse?.message, "ERROR_COIN_BALANCE")
            viewModel.seerProfile.value?.let { viewModel.getSeerDetail(it.id) }
        })
    }

    /**
     * With a connection service, the socket request is sent once the outgoing connection exists.
     */
    private fun requestCall() {
        // If any of these four values is missing, the request ends with nothing shown.
        val seer = viewModel.seerProfile.value ?: return
        val service = viewModel.getLiveService() ?: return
        val serviceType = viewModel.callServiceType ?: return
        val accessToken = viewModel.getAccessToken() ?: return
        // The local function holds the socket request so both branches below can run it: one calls
        // it directly, the other from the connection callback.
        fun function() {
            SocketIOManager.requestCall(
                accessToken,
                seer.id,
                null,
                null,
                { transaction ->
                    runOnUiThread {
                        // On success, the request dialog is shown and the transaction stored
                        // before the token fetch. onStartCall needs both the transaction and the
                        // token before it opens a screen.
                        if (transaction.success) {
                            showCallRequestDialog(seer, transaction)
                            viewModel.transaction = transaction
                            // A callLibraryType of "zoom" fetches the Zoom token and any other
                            // value fetches the Twilio one. Either failure goes to onTokenError.
                            if (transaction.callLibraryType == "zoom") {
                                viewModel.getZoomToken(AppMode.USER.modeName, transaction.id, ::onTokenError)
                            } else {
                                viewModel.getTwilioToken(AppMode.USER.modeName, transaction.id, ::onTokenError)
                            }
                        } else {
                            // A refused request closes any request dialog, shows the server's
                            // message, and drops the outgoing connection with cause ERROR.
                            closeCallRequestDialog()
                            showAlertDialog(
                                transaction.errorMessage,
                                "CALL_REQUEST_ERROR",
                                getString(R.string.dialog_call_request_error_title)
                            )
                            CallManager.getInstance(applicationContext).dropCurrentCall(DisconnectCause.ERROR)
                        }
                    }
                },
                serviceType,
                service.price,
                viewModel.isTrial,
                service.limitCallDuration
            )
        }
        // Both handlers are set before startOutgoingCall, so either outcome finds its handler in
        // place.
        if (CallManager.shouldUseConnectionService()) {
            val callManager = CallManager.getInstance(applicationContext)
            callManager.onCreateConnectionSuccess = { function() }
            callManager.onCreateConnectionFailure = {
                showAlertDialog(
                    getString(R.string.alert_create_outgoing_call_fail_desc),
                    "ALERT_CALL_FAILURE",
                    getString(R.string.alert_create_outgoing_call_fail_title)
                )
            }
            callManager.startOutgoingCall()
        } else {
            function()
        }
    }

    /**
     * Without a token the call cannot start. The pending request is therefore cancelled on the
     * socket as well as locally.
     */
    private fun onTokenError(errorResponse: com.ixnorix.ixnorix.core.networking.ErrorResponse?) {
        closeCallRequestDialog()
        userCancelCall()
        showAlertDialog(errorResponse?.message, TAG_DIALOG_ERROR)
    }

    private fun showCallRequestDialog(seer: Seer, transaction: Transaction) {
        // Only the first word of the display name is shown; a two-word name shows just the first
        // word.
        val dialog = CallRequestDialog.newInstance(
            AppMode.USER.modeName,
            seer.displayName.split(" ")[0],
            getString(R.string.dialog_call_request_msg),
            seer.photos?.firstOrNull()?.urlCrop,
            transaction.liveType
        )
        dialog.onCancelCallClicked = ::userCancelCall
        // The camera choice is kept in the view model and passed as isCloseLocalVideo when the
        // video screen opens.
        dialog.onCloseCameraClicked = { viewModel.isCloseLocalVideo = it }
        dialog.show(supportFragmentManager, TAG_DIALOG_CALL_REQUEST)
    }

    private fun closeCallRequestDialog() {
        // Posted to the main thread because the socket callbacks onStartCall and
        // onSeerCallRejected call this. dismissAllowingStateLoss does not throw when the state is
        // already saved.
        runOnUiThread {
            (supportFragmentManager.findFragmentByTag(TAG_DIALOG_CALL_REQUEST) as? CallRequestDialog)
                ?.dismissAllowingStateLoss()
        }
    }

    private fun addSocketEvent() {
        // Set on resume and on call confirm, and cleared on pause, so this screen handles call
        // events only while it is in front.
        SocketIOManager.onStartCall = ::onStartCall
        SocketIOManager.onSeerCallRejected = ::onSeerCallRejected
    }

    private fun removeSocketEvent() {
        SocketIOManager.onStartCall = null
        SocketIOManager.onSeerCallRejected = null
    }

    /**
     * The socket reports that the seer accepted. The call screen opens once the request's
     * transaction and the call token are both in the view model.
     */
    fun onStartCall() {
        // The request dialog closes first, even when one of the checks below returns early.
        closeCallRequestDialog()
        val seer = viewModel.seerProfile.value ?: return
        // A missing live service does not stop the call. Price and extension are then null, and
        // the duration limit is 0.
        val service = viewModel.getLiveService()
        val token = viewModel.videoCallToken ?: return
        val transaction = viewModel.transaction ?: return
        val isTrial = viewModel.isTrial
        val callLimitDuration = service?.limitCallDuration ?: 0
        runOnUiThread {
            // The type stored in the service dialog picks the screen. Any other value, including
            // null after a permission denial, opens nothing.
            when (viewModel.callServiceType) {
                ServiceType.LIVE.value -> PageNavigator.gotoVideoCallActivity(
                    VideoCallParams(
                        token,
                        viewModel.isCloseLocalVideo,
                        seer.id,
                        transaction.id,
                        null,
                        null,
                        service?.price,
                        isTrial,
                        transaction.remainingTimeSecond,
                        viewModel.record,
                        callLimitDuration,
                        service?.callExtension
                    ),
                    twilioVideoCallActivityResultLauncher
                )

                ServiceType.VOICE.value -> PageNavigator.gotoVoiceCallActivity(
                    VoiceCallParams(
                        token,
                        seer.id,
                        transaction.id,
                        null,
                        null,
                        service?.price,
                        seer.photos?.firstOrNull()?.urlLarge ?: "",
                        seer.displayName,
                        seer.avatarUrl,
                        isTrial,
                        transaction.remainingTimeSecond,
                        viewModel.record,
                        callLimitDuration,
                        service?.callExtension
                    ),
                    twilioVoiceCallActivityResultLauncher
                )
            }
        }
    }

    /**
     * The seer declined, so the transaction is cleared and the outgoing connection is dropped with
     * cause REMOTE. Nothing is sent back on the socket.
     */
    fun onSeerCallRejected() {
        closeCallRequestDialog()
        viewModel.clearTransaction()
        CallManager.getInstance(applicationContext).dropCurrentCall(DisconnectCause.REMOTE)
    }

    /**
     * Unlike a rejection, the socket is told first, then the connection is dropped with cause
     * CANCELED.
     */
    fun userCancelCall() {
        SocketIOManager.userCancelCall()
        viewModel.clearTransaction()
        CallManager.getInstance(applicationContext).dropCurrentCall(DisconnectCause.CANCELED)
    }

    /**
     * A finished call is reported on the socket when the user ended it, then the screen closes
     * and MainActivity shows the time-out dialog and the review from the result extras.
     */
    private fun onCallEnded(
        isEndFromUser: Boolean,
        confirmEndCall: Boolean,
        isChargedCall: Boolean,
        isTrial: Int,
        isCompleteTimeOut: Boolean,
        callTransactionId: Int
    ) {
        // A call ended from the other side sends nothing on the socket here.
        if (isEndFromUser) {
            SocketIOManager.userEndCall(CallEndResult(isCompleteTimeOut))
        }
        val seer = viewModel.seerProfile.value
        viewModel.clearTransaction()
        finishWithResult(Intent().apply {
            putExtra("confirmEndCall", confirmEndCall)
            putExtra("isChargedCall", isChargedCall)
            putExtra("isTrial", isTrial)
            putExtra("isCompleteTimeOut", isCompleteTimeOut)
            putExtra("callTransactionId", callTransactionId)
            // serviceType is TRIAL only when isTrial is 1; otherwise it is LIVE.
            putExtra("serviceType", if (isTrial == 1) ServiceType.TRIAL else ServiceType.LIVE)
            seer?.let { putExtra("calledSeer", it) }
        })
    }

    fun showForceLoginDialog() {
        ForceLoginDialog.newInstance().run {
            onConfirmClicked = ::onConfirmForceLoginDialog
            // Back-to-main finishes with a plain result, while confirm asks MainActivity to open
            // its login dialog.
            onBackToMainClicked = { finishWithResult(null) }
            show(supportFragmentManager, TAG_DIALOG_FORCE_LOGIN)
        }
    }

    /**
     * Login happens on MainActivity, which opens its login dialog on this result.
     */
    fun onConfirmForceLoginDialog() {
        finishWithResult(Intent().putExtra("showLoginDialog", true))
    }

    /**
     * Always RESULT_OK, with whether a question was asked and the refreshed seer when it changed.
     */
    private fun finishWithResult(data: Intent?) {
        // A null argument gets a new Intent, so isAskedQuestion is always present in the result.
        val intent = (data ?: Intent()).apply {
            putExtra("isAskedQuestion", viewModel.isAskedQuestion)
            // updateSeer is added only when dataChanged reports a change and a profile is loaded.
            if (viewModel.dataChanged()) {
                viewModel.seerProfile.value?.let { putExtra("updateSeer", it) }
            }
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A null title or message falls back to the generic error strings. Each caller passes its own
     * tag.
     */
    private fun showAlertDialog(message: String?, tag: String, title: String? = null) {
        AlertDialog.newInstance(
            title ?: getString(R.string.dialog_error_title),
            message ?: getString(R.string.dialog_error_msg),
            true
        ).apply {
            isCancelable = false
            show(supportFragmentManager, tag)
        }
    }

    override fun onReportButtonClick(reason: String) {
        viewModel.sumitReport(reason, null)
    }

    /**
     * Nothing needs to happen when the report sheet closes.
     */
    override fun onDismiss() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_MIC_PERMISSION_REQUEST_CODE) {
            // An empty result array, as returned when the request is interrupted, counts as
            // denied. On denial callServiceType is cleared, so a later onStartCall opens nothing.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                checkCoinBalance()
            } else {
                viewModel.callServiceType = null
                Toast.makeText(this, R.string.permissions_needed, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Review edits started by the fragment come back here and are handed to it.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PageNavigator.REQ_REVIEW ->
                supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_DETAIL)
                    ?.onActivityResult(requestCode, resultCode, data)

            // A question counts only when the result is OK and carries a Question under
            // "question".
            PageNavigator.REQ_USER_NEW_QUESTION -> {
                if (resultCode == RESULT_OK &&
                    data?.extras?.getParcelable<Question>("question") != null
                ) {
                    viewModel.isAskedQuestion = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (application as? IxnoRixApplication)?.currentActivity = this
        // Setting the callbacks again on resume restores them after onPause cleared them, for
        // example while a call screen was open.
        addSocketEvent()
    }

    override fun onPause() {
        super.onPause()
        // Clears currentActivity only while it still points here, so a screen that resumed
        // meanwhile keeps its registration.
        if ((application as? IxnoRixApplication)?.currentActivity == this) {
            (application as? IxnoRixApplication)?.currentActivity = null
        }
        removeSocketEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is destroyed for a configuration change, so the
        // socket is closed only on a real exit.
        if (didOpenSocket && isFinishing) {
            SocketIOManager.userCloseSocket()
        }
    }

    companion object {
        private const val KEY_SEER = "seer"
        private const val KEY_SEER_ID = "seer_id"

        private const val TAG_FRAGMENT_DETAIL = "SeerDetailFragment"
        private const val TAG_DIALOG_SERVICE = "service"
        private const val TAG_DIALOG_USE_COIN = "useCoin"
        private const val TAG_DIALOG_CONFIRM_CALL = "confirmCall"
        private const val TAG_DIALOG_CALL_REQUEST = "callRequest"
        private const val TAG_DIALOG_FORCE_LOGIN = "forceLogin"
        private const val TAG_DIALOG_REPORT = "reportSeer"
        private const val TAG_DIALOG_ERROR = "error"
        private const val CAMERA_MIC_PERMISSION_REQUEST_CODE = 23

        /**
         * Either argument may be null; a null one is not put. onCreate then uses the other extra,
         * or 0 when both are missing.
         */
        fun newIntent(context: Context, seer: Seer?, seerId: Int?): Intent {
            return Intent(context, SeerDetailActivity::class.java).apply {
                seer?.let { putExtra(KEY_SEER, it) }
                seerId?.let { putExtra(KEY_SEER_ID, it) }
            }
        }
    }
}
