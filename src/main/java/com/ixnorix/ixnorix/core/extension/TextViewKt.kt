/*
 * TextView helpers that replace part of the current text with a drawable span, or show a digit
 * string with phone-style dashes.
 */
package com.ixnorix.ixnorix.core.extension

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView

import androidx.core.content.ContextCompat

/**
 * Only the first match of atText is covered, and atText must occur in the text, since indexOf
 * gives -1 otherwise. The drawable is mutated so that setting its bounds leaves other users of the
 * resource alone.
 */
fun TextView.addImage(atText: String, imgSrc: Int, imgWidth:Int, imgHeight:Int) {
    val ssb = SpannableStringBuilder(this.text)
    ContextCompat.getDrawable(context, imgSrc)?.let { drawable ->
        drawable.mutate()
        drawable.setBounds(0, 0, imgWidth, imgHeight)
        val align = this.text.indexOf(atText)
        ssb.setSpan(VerticalImageSpan(drawable), align, align + atText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        this.setText(ssb, TextView.BufferType.SPANNABLE)
    }
}

// Inserts dashes after the third and sixth digits (e.g. 012-345-6789)
@SuppressLint("SetTextI18n")
fun TextView.setTextWithPhoneFormat(phoneNumber : String) {
    var text = phoneNumber
    var counterLetter = 0

    // The range uses the original length, so inserted dashes add no iterations; the first dash
    // needs 3 characters, the second 6.
    for (x in 0.until(text.length)) {
        text[x]
        if (counterLetter == 2){
            text = StringBuilder(text).insert(3, "-").toString()
        }

        if (counterLetter == 5){
            text = StringBuilder(text).insert(7, "-").toString()
        }
        setText(text)
        counterLetter++
    }
}
