// Stand-in for the Spotlight library's listener (com.wooplr.spotlight): told the usage id of a
// spotlight the user has dismissed.
package com.wooplr.spotlight

fun interface SpotlightListener {
    fun onUserClicked(usageId: String)
}
