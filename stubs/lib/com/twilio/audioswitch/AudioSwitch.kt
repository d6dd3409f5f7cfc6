// Stand-in for AudioSwitch of Twilio's audioswitch library (com.twilio.audioswitch): this device
// has an earpiece and a speakerphone (no headsets). The selected device is the one the user chose,
// else the first available in preferredDeviceList order (then Bluetooth, wired, earpiece,
// speakerphone); activate puts the AudioManager in call mode routed to it, deactivate undoes that.
package com.twilio.audioswitch

import android.content.Context
import android.media.AudioManager

class AudioSwitch(
    context: Context,
    preferredDeviceList: List<Class<out AudioDevice>> = emptyList()
) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val order = (preferredDeviceList + listOf(
        AudioDevice.BluetoothHeadset::class.java,
        AudioDevice.WiredHeadset::class.java,
        AudioDevice.Earpiece::class.java,
        AudioDevice.Speakerphone::class.java
    )).distinct()
    private var listener: ((audioDevices: List<AudioDevice>, selectedAudioDevice: AudioDevice?) -> Unit)? = null
    private var userSelected: AudioDevice? = null
    private var active = false
    private var savedMode = AudioManager.MODE_NORMAL
    private var savedSpeakerphoneOn = false

    val availableAudioDevices: List<AudioDevice> =
        listOf(AudioDevice.Earpiece(), AudioDevice.Speakerphone()).sortedBy { order.indexOf(it.javaClass) }

    var selectedAudioDevice: AudioDevice? = null
        private set

    fun start(listener: (audioDevices: List<AudioDevice>, selectedAudioDevice: AudioDevice?) -> Unit) {
        this.listener = listener
        update()
    }

    fun selectDevice(audioDevice: AudioDevice?) {
        userSelected = audioDevice?.takeIf { it in availableAudioDevices }
        update()
    }

    fun activate() {
        if (!active) {
            savedMode = audioManager.mode
            savedSpeakerphoneOn = audioManager.isSpeakerphoneOn
            active = true
        }
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        route()
    }

    fun deactivate() {
        if (!active) return
        active = false
        audioManager.mode = savedMode
        audioManager.isSpeakerphoneOn = savedSpeakerphoneOn
    }

    fun stop() {
        deactivate()
        listener = null
        selectedAudioDevice = null
    }

    private fun update() {
        selectedAudioDevice = userSelected ?: availableAudioDevices.first()
        if (active) route()
        listener?.invoke(availableAudioDevices, selectedAudioDevice)
    }

    private fun route() {
        audioManager.isSpeakerphoneOn = selectedAudioDevice is AudioDevice.Speakerphone
    }
}
