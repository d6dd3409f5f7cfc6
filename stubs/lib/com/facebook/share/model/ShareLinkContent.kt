// Stand-in for ShareLinkContent of the Facebook SDK (com.facebook.share.model): the content of a
// share (the app sets none of its fields).
package com.facebook.share.model

class ShareLinkContent private constructor() {

    class Builder {
        fun build() = ShareLinkContent()
    }
}
