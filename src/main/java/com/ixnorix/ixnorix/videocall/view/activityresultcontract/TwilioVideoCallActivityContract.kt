/*
 * Adapts the video call screen to the Activity Result API: the call parameters are turned into the
 * launching intent by TwilioVideoCallActivity.newIntent, and the intent the screen returns is read
 * back into a call result.
 */
package com.ixnorix.ixnorix.videocall.view.activityresultcontract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ixnorix.ixnorix.model.VideoCallActivityResult
import com.ixnorix.ixnorix.model.VideoCallParams
import com.ixnorix.ixnorix.videocall.view.TwilioVideoCallActivity

class TwilioVideoCallActivityContract : ActivityResultContract<VideoCallParams, VideoCallActivityResult?>() {

    override fun createIntent(context: Context, input: VideoCallParams): Intent = TwilioVideoCallActivity.newIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): VideoCallActivityResult? {
        // A cancelled result or a missing intent yields null, so callers must handle a null
        // result.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getParcelableExtra("result-video-call")
        } else {
            null
        }
    }
}
