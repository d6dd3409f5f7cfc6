/*
 * A voice call view model that adds nothing to the shared base.
 */
package com.ixnorix.ixnorix.voicecall.viewmodel

class TwilioVoiceCallViewModel : BaseVoiceCallViewModel() {
}
