package com.teltavik.freereading.ui.view

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Interstitial gate before a screen change.
 */
class GoogleAdFactory private constructor() {

    companion object {
        private val instance = GoogleAdFactory()

        fun getInstance(): GoogleAdFactory = instance
    }

    /**
     * Loads an interstitial and shows it. callback runs once: after the ad is dismissed, or as
     * soon as the ad fails to load or to show.
     */
    fun show(context: Context, adUnitId: String, callback: () -> Unit) {
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    if (context !is Activity) {
                        callback()
                        return
                    }
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() = callback()

                        override fun onAdFailedToShowFullScreenContent(error: AdError) = callback()
                    }
                    ad.show(context)
                }

                override fun onAdFailedToLoad(error: LoadAdError) = callback()
            })
    }
}
