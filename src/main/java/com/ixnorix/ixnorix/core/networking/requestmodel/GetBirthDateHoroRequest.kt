/*
 * Single-field Gson model that sends a birth date string under the lowercase birthdate key.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetBirthDateHoroRequest(@SerializedName("birthdate") val birthDate: String)
