/*
 * Lists service kinds with the string values used for them and maps four of them to and from Thai
 * display labels.
 */
package com.ixnorix.ixnorix.model

enum class ServiceType(val value:String) {
    LIVE("live"),QUESTION("question"),VOICE("voice"),TRIAL("trial"),SPECIAL_OCCASION("occasion"),TIP("tip"),CALL_EXTENSION("call_extension");
    companion object {
        /**
         * Only live, trial, question and occasion have labels; voice, tip, call_extension and any
         * unknown string give an empty string.
         */
        fun convertServiceTypeStrEnToTh(serviceType: String): String {
            return when (serviceType) {
                LIVE.value -> "ดูดวงสด"
                TRIAL.value -> "ทดลองดูสด"
                QUESTION.value -> "แชทคำถาม"
                SPECIAL_OCCASION.value -> "ดูฤกษ์"
                else -> ""
            }
        }
        /**
         * Reverses the label mapping above, so any other text, including an English value, gives
         * null.
         */
        fun getServiceTypeFromStr(str : String) : ServiceType? {
            return when (str) {
                "ดูดวงสด" -> LIVE
                "ทดลองดูสด" -> TRIAL
                "แชทคำถาม" -> QUESTION
                "ดูฤกษ์" -> SPECIAL_OCCASION
                else -> null
            }
        }
    }
}
