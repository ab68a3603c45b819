/*
 * The splash screen: it probes two book sources in the background, gathers ad consent, shows an
 * app-open ad and then opens HomeActivity. Consent callbacks or a stored consent state lead to
 * initMain. That starts one ad load and posts a 5-second fallback. A loaded ad goes to showOpenAd,
 * and its dismissal or failure ends in goHome, as do a failed load and the fallback. appOpenAd,
 * isAdRequested and goHomeCount are the shared flags that keep these paths from repeating a load
 * or a navigation.
 */
package com.teltavik.freereading.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.teltavik.freereading.Constant
import com.teltavik.freereading.MyApp
import com.teltavik.freereading.R
import com.teltavik.freereading.model.NovelListBean
import com.teltavik.freereading.source.OneQINovel
import com.teltavik.freereading.source.SAX
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EntranceActivity : AppCompatActivity() {
    /**
     * The only navigation guard: goHome acts just while this is 0.
     */
    var goHomeCount = 0
    private lateinit var consentInformation: ConsentInformation
    /**
     * Stays null until a load succeeds, and the timeout runnable reads it to decide whether to
     * wait for the ad.
     */
    var appOpenAd: AppOpenAd? = null
    var isAdRequested = false
    var isGoto = false
    /**
     * The no-argument Handler binds to the creating thread's looper, so the runnable runs on the
     * main thread.
     */
    var handler = Handler()
    /**
     * When an ad has loaded by the timeout, this does nothing, and navigation waits for the ad's
     * own callbacks.
     */
    var run = Runnable {
        if (appOpenAd == null) {
            goHome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Runs before consent handling, so the source probes start at once.
        test()

        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        val activity = this
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // initMain can be reached from the success callback, the failure callback and the
        // canRequestAds check below. The isAdRequested guard lets only the first call load an ad.
        consentInformation.requestConsentInfoUpdate(activity, params, OnConsentInfoUpdateSuccessListener {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
                Log.w(
                    "开屏广告", String.format(
                        "%s: %s",
                        loadAndShowError?.errorCode,
                        loadAndShowError?.message
                    )
                )
                activity.initMain()
            }
        }, OnConsentInfoUpdateFailureListener { requestConsentError ->
            // Consent gathering failed.
            Log.w(
                "开屏广告", String.format(
                    "%s: %s",
                    requestConsentError?.errorCode,
                    requestConsentError?.message
                )
            )
            activity.initMain()
        })
        // canRequestAds can already be true from consent stored earlier, which lets the ad load
        // start without waiting for the update callbacks.
        if (consentInformation.canRequestAds()) {
            Log.d("开屏广告", "可以直接请求广告了")
            initMain()
        }
    }

    fun initMain() {
        if (isAdRequested) return
        isAdRequested = true
        try {
            val request = AdRequest.Builder().build()
            AppOpenAd.load(this, Constant.SplashAdID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd?.let {
                        super.onAdLoaded(it)
                    }
                    appOpenAd = ad
                    showOpenAd()
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    goHome()
                }
            })
        } catch (e: Exception) {
        }
        // Posted even when the load call throws, so the timeout fallback still runs 5000 ms later.
        handler.postDelayed(run, 5000L)
    }

    fun showOpenAd(): Boolean {
        // Returns false when no ad is held; the return value is not read in initMain.
        if (appOpenAd == null) return false

        // Set before show so that a dismissed ad or a failed show still reaches goHome.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                goHome()
            }

            override fun onAdDismissedFullScreenContent() {
                goHome()
            }

            override fun onAdShowedFullScreenContent() {

            }
        }
        appOpenAd?.show(this)
        return true
    }

    /**
     * The timeout, a load failure, a failure to show the ad and ad dismissal can each call this. Only the first call starts
     * HomeActivity and finishes the splash.
     */
    fun goHome() {
        if (goHomeCount == 0) {
            isGoto = true
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            // Incremented after finish, so a later call from another path finds a nonzero count
            // and does nothing.
            goHomeCount++
        }
    }

    /**
     * Runs each source's test() on an IO thread and stores the result in MyApp as sourceTwo or
     * sourceOne. The emitted empty lists and the empty callbacks mean only these stored fields
     * matter. Exceptions from test() go to the empty error handler, and the two probes finish in
     * no fixed order.
     */
    fun test() {
        //加载第二套书源
        val observable: Observable<List<NovelListBean>> =
            Observable.create { emitter: ObservableEmitter<List<NovelListBean>> ->
                MyApp.getInstance().sourceTwo = OneQINovel().test()
                emitter.onNext(ArrayList<NovelListBean>())
                emitter.onComplete()
            }
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({

            }, {

            }, {

            })

        val observableOne: Observable<List<NovelListBean>> =
            Observable.create { emitter: ObservableEmitter<List<NovelListBean>> ->
                MyApp.getInstance().sourceOne = SAX().test()
                emitter.onNext(ArrayList<NovelListBean>())
                emitter.onComplete()
            }

        observableOne.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({

            }, {

            }, {

            })
    }
}
