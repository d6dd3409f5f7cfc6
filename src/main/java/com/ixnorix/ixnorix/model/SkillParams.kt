/*
 * Holds a skill's id, title and status as a plain value with data-class equality.
 */
package com.ixnorix.ixnorix.model

data class SkillParams(
    val id : Int,
    val title : String,
    val status : Int
)
