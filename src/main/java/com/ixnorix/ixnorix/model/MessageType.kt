package com.ixnorix.ixnorix.model

/**
 * type is the question message's type key: "T" text, "P" picture, "A" audio.
 */
enum class MessageType(val type: String) {
    TEXT("T"),
    PICTURE("P"),
    AUDIO("A")
}
