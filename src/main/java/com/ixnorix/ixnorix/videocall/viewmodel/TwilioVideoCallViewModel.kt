/*
 * Uses the shared call state and rules unchanged for Twilio calls.
 */
package com.ixnorix.ixnorix.videocall.viewmodel

class TwilioVideoCallViewModel: BaseVideoCallViewModel()
