// Stand-in for AccessToken of the Facebook SDK (com.facebook): the token of a signed-in account,
// "facebook:<id>:<name>" for the account the sign-in stand-in answered with.
package com.facebook

class AccessToken internal constructor(
    val token: String,
    internal val userId: String,
    internal val userName: String
)
