package com.evlevex.files.utilz.ads.adshelper.adView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The slot of a native ad; it shows the headline of the ad it gets.
 */
class NativeAdCustomView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val headline = TextView(context).also { addView(it) }

    fun setNativeAd(nativeAd: NativeAd) {
        headline.text = nativeAd.headline
    }
}
