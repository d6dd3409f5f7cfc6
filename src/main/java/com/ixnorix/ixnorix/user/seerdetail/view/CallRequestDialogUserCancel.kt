/*
 * Lets userCancelCall on a given SeerDetailActivity be passed and invoked as a plain no-argument
 * function.
 */
package com.ixnorix.ixnorix.user.seerdetail.view

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SeerDetailActivity.userCancelCall
private class CallRequestDialogUserCancel( handlerSer: Any?) :
    FunctionReferenceImpl(0, handlerSer, SeerDetailActivity::class.java, "userCancelCall", "userCancelCall()V", 0), Function0<Any?> {
    /**
     * The cast happens on each call, so a wrong handlerSer fails only when invoked.
     */
    override fun invoke() {
        (this.receiver as SeerDetailActivity).userCancelCall()
    }
}
