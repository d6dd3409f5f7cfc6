// Stand-in for Profile of the Facebook SDK (com.facebook): the signed-in account, if any.
package com.facebook

class Profile internal constructor(internal val id: String, internal val name: String) {

    companion object {
        private var current: Profile? = null

        @JvmStatic
        fun getCurrentProfile(): Profile? = current

        internal fun setCurrentProfile(profile: Profile?) {
            current = profile
        }
    }
}
