/*
 * Pairs a nullable channel string with a nullable uid string.
 */
package com.ixnorix.ixnorix.model

data class ChannelAndUID (val channel : String?, val uid : String?)
