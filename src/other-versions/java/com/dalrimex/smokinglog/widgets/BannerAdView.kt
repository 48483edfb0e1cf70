package com.dalrimex.SmokingLog.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import adsupport.AdContainerLayout

import databinding.BannerAdViewBinding

import listeners.AdClickListener

/**
 * View that displays a banner ad.
 *
 * @param context Context of the view.
 * @param attrs [AttributeSet] of the view.
 */
class BannerAdView(context: Context, attrs: AttributeSet?) :
    AdContainerLayout(context, attrs, 0, DEFAULT_STYLE_RES) {

    companion object {

        /**
         * Resource ID used when no style is explicitly applied to this view.
         */
        const val DEFAULT_STYLE_RES = 0
    }

    /**
     * Binding instance for the view.
     */
    private val binding by lazy {
        // Inflating with attachToParent set to true adds the layout to this view the first time
        // binding is read.
        BannerAdViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Reading binding here forces inflation during construction, so the ad view exists before
        // any click can arrive.
        binding.adView.setOnClickListener(AdClickListener(context))
    }
}
