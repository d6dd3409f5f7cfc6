package com.ixnorix.ixnorix.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData that hands each value set to observers once: an observer that starts later,
 * e.g. after a configuration change, does not get the old value again. value still reads the last
 * one.
 */
class LiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var seen = if (pending.get()) version - 1 else version
        super.observe(owner) { t ->
            if (seen != version) {
                seen = version
                pending.set(false)
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(t: T?) {
        version++
        pending.set(true)
        super.setValue(t)
    }
}
