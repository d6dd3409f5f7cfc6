/*
 * Turns a login type string into a LoginType and publishes it as LiveData for observers.
 */
package com.ixnorix.ixnorix.dialog.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.model.LoginType

class ConnectLoginSuccessViewModel : ViewModel() {
    private val mutableLoginTypeLiveData: MutableLiveData<LoginType> = MutableLiveData()
    var loginType: String? = null
        set(value) {
            if (value == LoginType.PHONE.value) {
                mutableLoginTypeLiveData.value = LoginType.PHONE
            } else if (value == LoginType.FACEBOOK.value) {
                mutableLoginTypeLiveData.value = LoginType.FACEBOOK
            }
            field = value
        }
    val loginTypeLiveData: LiveData<LoginType> = mutableLoginTypeLiveData

}
