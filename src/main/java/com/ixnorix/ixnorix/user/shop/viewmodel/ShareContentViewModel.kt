/*
 * Holds the text to share and, as constants, the package names of three apps it can be shared to.
 */
package com.ixnorix.ixnorix.user.shop.viewmodel

import androidx.lifecycle.ViewModel

class ShareContentViewModel : ViewModel() {
    var shareContentText: String? = null

    companion object {
        const val MESSENGER_PACKAGE_NAME = "com.facebook.orca"
        const val LINE_PACKAGE_NAME = "jp.naver.line.android"
        const val TWITTER_PACKAGE_NAME = "com.twitter.android"
    }
}
