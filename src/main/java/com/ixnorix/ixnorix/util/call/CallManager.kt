package com.ixnorix.ixnorix.util.call

import android.content.Context
import android.telecom.CallAudioState
import android.telecom.Connection
import android.telecom.DisconnectCause

/**
 * Holds the current call connection and the callbacks the call screens set on it. The app declares
 * no ConnectionService, so shouldUseConnectionService() is false and the in-app CallRequestDialog
 * path is taken; a connection made by startIncomingCall/startOutgoingCall is kept in the app only.
 */
class CallManager private constructor() {

    var currentCallConnection: CallConnection? = null
        private set

    var onCreateConnectionSuccess: (() -> Unit)? = null
    var onCreateConnectionFailure: (() -> Unit)? = null

    /**
     * Told the output chosen by changeAudioOutput: 1 earpiece, 2 bluetooth, 3 wired headset, 4 speaker.
     */
    var onChangeCallEndpointSuccess: ((Int) -> Unit)? = null
    private var onAcceptCallViaSystemUI: (() -> Unit)? = null
    private var onRejectCallViaSystemUI: (() -> Unit)? = null

    @JvmName("listenCreateConnectionSuccess")
    fun setOnCreateConnectionSuccess(listener: () -> Unit) {
        onCreateConnectionSuccess = listener
    }

    @JvmName("listenCreateConnectionFailure")
    fun setOnCreateConnectionFailure(listener: () -> Unit) {
        onCreateConnectionFailure = listener
    }

    fun setOnAcceptCallViaSystemUI(listener: () -> Unit) {
        onAcceptCallViaSystemUI = listener
    }

    fun setOnRejectCallViaSystemUI(listener: () -> Unit) {
        onRejectCallViaSystemUI = listener
    }

    fun startIncomingCall() = startCall()

    fun startOutgoingCall() = startCall()

    private fun startCall() {
        currentCallConnection = CallConnection(this)
        onCreateConnectionSuccess?.invoke()
    }

    /**
     * disconnectCause is a DisconnectCause code, e.g. 2 (LOCAL) when the user ended the call.
     */
    fun dropCurrentCall(disconnectCause: Int) {
        currentCallConnection?.apply {
            setDisconnected(DisconnectCause(disconnectCause))
            destroy()
        }
        currentCallConnection = null
    }

    class CallConnection(private val callManager: CallManager) : Connection() {

        override fun onAnswer() {
            callManager.onAcceptCallViaSystemUI?.invoke()
        }

        override fun onReject() {
            callManager.onRejectCallViaSystemUI?.invoke()
        }

        fun changeAudioOutput(output: Int) {
            setAudioRoute(
                when (output) {
                    2 -> CallAudioState.ROUTE_BLUETOOTH
                    3 -> CallAudioState.ROUTE_WIRED_HEADSET
                    4 -> CallAudioState.ROUTE_SPEAKER
                    else -> CallAudioState.ROUTE_EARPIECE
                }
            )
            callManager.onChangeCallEndpointSuccess?.invoke(output)
        }

        fun changeCallEndPoint(output: Int) = changeAudioOutput(output)
    }

    companion object {
        private var instance: CallManager? = null

        /**
         * One manager for the process; the context is not kept.
         */
        @Synchronized
        fun getInstance(context: Context): CallManager {
            return instance ?: CallManager().also { instance = it }
        }

        fun shouldUseConnectionService(): Boolean = false
    }
}
