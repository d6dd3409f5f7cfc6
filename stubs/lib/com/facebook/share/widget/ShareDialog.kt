// Stand-in for ShareDialog of the Facebook SDK (com.facebook.share.widget): Facebook's share
// screen can't run here, so show offers a plain text share (ACTION_SEND) through the chooser.
package com.facebook.share.widget

import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.share.model.ShareLinkContent

class ShareDialog private constructor() {

    companion object {
        @JvmStatic
        fun show(fragment: Fragment, shareContent: ShareLinkContent) {
            fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain"), null))
        }
    }
}
