/*
 * Adapts a SeerDetailActivity into a no-argument callback that runs its onStartCall handler.
 */
package com.ixnorix.ixnorix.user.seerdetail.view

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SeerDetailActivity.onStartCall
private class AddSocketEventStartCall(handlerSer: Any?) :
    FunctionReferenceImpl(0, handlerSer, SeerDetailActivity::class.java, "onStartCall", "onStartCall()V", 0),
    Function0<Any?> {
    /**
     * Throws unless handlerSer is a non-null SeerDetailActivity.
     */
    override fun invoke() {
        (this.receiver as SeerDetailActivity).onStartCall()
    }
}
