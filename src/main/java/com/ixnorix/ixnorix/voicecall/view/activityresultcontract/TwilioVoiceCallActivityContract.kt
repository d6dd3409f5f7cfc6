/*
 * Connects the Activity Result API to the voice call screen. A VoiceCallParams input becomes the
 * launch intent, and the screen's reply is read back as a VoiceCallActivityResult.
 */
package com.ixnorix.ixnorix.voicecall.view.activityresultcontract

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.ixnorix.ixnorix.model.VoiceCallActivityResult
import com.ixnorix.ixnorix.model.VoiceCallParams
import com.ixnorix.ixnorix.voicecall.view.TwilioVoiceCallActivity

class TwilioVoiceCallActivityContract : ActivityResultContract<VoiceCallParams, VoiceCallActivityResult?>() {

    override fun createIntent(context: Context, input: VoiceCallParams): Intent {
        return TwilioVoiceCallActivity.newIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): VoiceCallActivityResult? {
        // Returns null for a cancel or any other non-OK code, and also when no intent came back,
        // so callers must handle a missing result.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getParcelableExtra<VoiceCallActivityResult>("result-voice-call")
        } else {
            null
        }
    }
}
