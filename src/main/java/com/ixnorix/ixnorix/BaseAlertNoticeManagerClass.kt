package com.ixnorix.ixnorix

import com.ixnorix.ixnorix.login.repository.LoginRepository
import javax.inject.Inject

/**
 * Holds the injected field for object AlertNoticeManager, which Dagger cannot inject by itself.
 */
open class BaseAlertNoticeManagerClass {
    @Inject
    lateinit var repository: LoginRepository
}
