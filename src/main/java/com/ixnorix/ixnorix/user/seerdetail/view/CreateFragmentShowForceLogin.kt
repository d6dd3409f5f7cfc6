/*
 * Adapts a SeerDetailActivity into a no-argument callback that opens its force-login dialog via
 * showForceLoginDialog.
 */
package com.ixnorix.ixnorix.user.seerdetail.view

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SeerDetailActivity.showForceLoginDialog
private class CreateFragmentShowForceLogin( handlerSer: Any?) :
    FunctionReferenceImpl(0, handlerSer, SeerDetailActivity::class.java, "showForceLoginDialog", "showForceLoginDialog()V", 0), Function0<Any?> {
    /**
     * The receiver is cast at invoke time; a non-SeerDetailActivity handlerSer throws here.
     */
    override fun invoke() {
        (this.receiver as SeerDetailActivity).showForceLoginDialog()
    }
}
