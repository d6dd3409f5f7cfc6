/*
 * Lets code signal every registered observer through one shared Observable instance.
 */
package com.ixnorix.ixnorix.util.observable

import java.util.Observable

class AppointmentDialogObservable : Observable() {

  fun triggerObservers(): Unit {
    // notifyObservers does nothing unless the changed flag is set, and it clears the flag
    // afterwards, so each call notifies the observers once.
    setChanged()
    notifyObservers()
  }

  companion object {
    val instance = AppointmentDialogObservable()
  }

}
