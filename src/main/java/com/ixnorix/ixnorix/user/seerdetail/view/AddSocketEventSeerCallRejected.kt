/*
 * Adapts a SeerDetailActivity into a no-argument callback that runs its onSeerCallRejected
 * handler.
 */
package com.ixnorix.ixnorix.user.seerdetail.view

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SeerDetailActivity.onSeerCallRejected
private class AddSocketEventSeerCallRejected(handlerSer: Any?) :
    FunctionReferenceImpl(
        0,
        handlerSer,
        SeerDetailActivity::class.java,
        "onSeerCallRejected",
        "onSeerCallRejected()V",
        0
    ),
    Function0<Any?> {

    /**
     * handlerSer must be a non-null SeerDetailActivity, or this cast throws.
     */
    override fun invoke() {
        (this.receiver as SeerDetailActivity).onSeerCallRejected()
    }
}
