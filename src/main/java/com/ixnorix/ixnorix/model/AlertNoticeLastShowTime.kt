/*
 * Pairs an alert notice id with a mutable last-shown time stored as a Long.
 */
package com.ixnorix.ixnorix.model

data class AlertNoticeLastShowTime(val id: Int, var lastShowTime: Long)
