/*
 * Pairs an integer id with a title as one immutable value.
 */
package com.ixnorix.ixnorix.model

data class DataParams(
        val id: Int,
        val title: String
)
