/*
 * Inflates an ad template into itself when constructed, and later fills that template from a
 * NativeAd. Any template used must contain headline, body, cta and icon views, because setNativeAd
 * looks up each of them by id.
 */
package com.teltavik.freereading.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.teltavik.freereading.R

/**
 * Native-ad slot. gnt_template_type names the template layout to inflate (medium by default).
 */
class GoogleTemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TemplateView)
        // The medium template is used when the attribute is absent. The TypedArray is recycled
        // before inflating.
        val layout = a.getResourceId(R.styleable.TemplateView_gnt_template_type, R.layout.ad_medium_template_view)
        a.recycle()
        LayoutInflater.from(context).inflate(layout, this)
    }

    fun setNativeAd(nativeAd: NativeAd) {
        findViewById<TextView>(R.id.headline).text = nativeAd.headline
        findViewById<TextView>(R.id.body).text = nativeAd.body
        findViewById<TextView>(R.id.cta).text = nativeAd.callToAction
        // A null icon clears the image instead of leaving the previous one.
        findViewById<ImageView>(R.id.icon).setImageDrawable(nativeAd.icon?.drawable)
    }
}
