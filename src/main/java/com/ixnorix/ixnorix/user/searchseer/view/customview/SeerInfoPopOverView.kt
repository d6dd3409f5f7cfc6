/*
 * Shows a seer's description in a quotation-mark layout and plays a zoom-in animation as soon as
 * it is constructed. The size field is only stored and returned for callers; nothing here reads
 * it.
 */
package com.ixnorix.ixnorix.user.searchseer.view.customview

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.SeerGroundInfoPopOverBinding

class SeerInfoPopOverView(context: Context, private val seerDesc: String) :
    FrameLayout(context, null, 0) {

    lateinit var binding: SeerGroundInfoPopOverBinding

    private var infoPopOverSize: Size? = null

    init {
        initInflate()
    }

    private fun initInflate() {
        binding = SeerGroundInfoPopOverBinding.inflate(LayoutInflater.from(context), this, true)
        setInfoPopOverDetail()
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_zoom_in))
    }

    fun setSeerInfoPopOverViewSize(size: Size) {
        this.infoPopOverSize = size
    }

    fun getSeerInfoPopOverViewSize(): Size? {
        return this.infoPopOverSize
    }

    private fun setInfoPopOverDetail() {
        // A quote character is prepended to the description, and tvQuotationMark shows a quote of
        // its own.
        binding.tvSeerInfo.text = "\"" + seerDesc
        binding.tvQuotationMark.text = "\""
    }
}
