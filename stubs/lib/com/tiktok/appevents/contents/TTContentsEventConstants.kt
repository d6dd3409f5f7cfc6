// Stand-in for TTContentsEventConstants of the TikTok Business SDK (com.tiktok.appevents.contents):
// the currencies the app names.
package com.tiktok.appevents.contents

class TTContentsEventConstants {
    enum class Currency {
        THB
    }
}
