// Stand-in for LoginResult of the Facebook SDK (com.facebook.login): a successful sign-in.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult internal constructor(val accessToken: AccessToken)
