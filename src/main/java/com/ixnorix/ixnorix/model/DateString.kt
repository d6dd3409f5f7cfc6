/*
 * Holds each part of a date and time as separate display strings.
 */
package com.ixnorix.ixnorix.model

data class DateString(
    val dayOfWeek: String,
    val dayOfMonth: String,
    val month: String,
    val shortMonth: String,
    val year: String,
    val hourOfDay: String,
    val minute: String
)
