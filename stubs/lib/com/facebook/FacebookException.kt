// Stand-in for FacebookException of the Facebook SDK (com.facebook).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
