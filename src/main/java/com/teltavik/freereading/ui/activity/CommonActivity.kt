/*
 * A base activity that shows ads from whatever ad views the subclass layout contains. On each
 * resume it hides the optional u3dBannerFL container and loads a banner into R.id.adView if that
 * view exists. If that load fails, the container is hidden again. finishCommon leaves the screen
 * through an interstitial and only finishes the activity in the callback it hands to
 * GoogleAdFactory.
 */
package com.teltavik.freereading.ui.activity

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.teltavik.freereading.Constant
import com.teltavik.freereading.R
import com.teltavik.freereading.ui.view.GoogleAdFactory

open class CommonActivity:AppCompatActivity() {

    /**
     * Looked up again on every resume, and null when the layout has no such view.
     */
    var u3dBannerFL:FrameLayout?=null

    override fun onResume() {
        super.onResume()
        try {
            u3dBannerFL = findViewById(R.id.u3dBannerFL)
            u3dBannerFL?.let {
                u3dBannerFL?.visibility = View.GONE
            }
            val adView: AdView? = findViewById(R.id.adView)
            // Layouts without an adView skip the banner request entirely.
            if (adView==null)return
            adView.loadAd(AdRequest.Builder().build())
            adView.adListener = object : AdListener() {

                override fun onAdClosed() {
                    super.onAdClosed()
                }

                // Only a failed load changes the UI; the other overrides just call super.
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    u3dBannerFL?.let {
                        u3dBannerFL?.visibility = View.GONE
                    }
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun finishCommon(){
        // When getInstance returns null, the block is skipped and the activity stays open.
        GoogleAdFactory.getInstance()?.run {
           show(this@CommonActivity, Constant.InterstitialAd_OUT_ID){
               this@CommonActivity.finish()
           }
        }
    }
}
