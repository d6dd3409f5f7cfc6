// Stand-in for FacebookCallback of the Facebook SDK (com.facebook): the outcome of a sign-in.
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}
