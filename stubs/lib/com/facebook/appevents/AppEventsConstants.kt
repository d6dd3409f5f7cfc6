// Stand-in for AppEventsConstants of the Facebook SDK (com.facebook.appevents): the event and
// parameter names the app logs.
package com.facebook.appevents

object AppEventsConstants {
    const val EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration"
    const val EVENT_NAME_INITIATED_CHECKOUT = "fb_mobile_initiated_checkout"
    const val EVENT_PARAM_REGISTRATION_METHOD = "fb_registration_method"
    const val EVENT_PARAM_CONTENT_ID = "fb_content_id"
    const val EVENT_PARAM_CONTENT_TYPE = "fb_content_type"
    const val EVENT_PARAM_CURRENCY = "fb_currency"
}
