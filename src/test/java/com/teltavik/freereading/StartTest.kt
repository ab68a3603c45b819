/*
 * Checks that the app's launcher screen hands off to HomeActivity on the home tab, and that
 * EntranceActivity still opens home when an app-open ad fails to show. The first test starts
 * whatever activity the package manager reports as the launcher, then builds home from the intent
 * it started. The second sets EntranceActivity's fields by hand and substitutes an AppOpenAd whose
 * show reports failure to the callback the activity installed.
 */
package com.teltavik.freereading

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltavik.freereading.ui.activity.EntranceActivity
import com.teltavik.freereading.ui.activity.HomeActivity
import com.teltavik.freereading.ui.fragment.NovelHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherReachesHomeWithTheHomeTab() {
        TestEnv.serveBooks()
        val app = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest, so the test follows whichever activity is
        // declared as the launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val entrance = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        TestEnv.idleUntil("home opens") { shadowOf(entrance).peekNextStartedActivity() != null }
        val next = shadowOf(entrance).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // The entrance activity must finish once it has started home.
        assertTrue(entrance.isFinishing)
        // After start-up, the app's source type is SiteSourceType.ALL.
        assertEquals(SiteSourceType.ALL, MyApp.getInstance().sourceType)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Home opens with the home tab selected and NovelHomeFragment shown.
        assertEquals(R.id.home_tab, home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is NovelHomeFragment)
    }

    @Test
    fun anAppOpenAdThatFailsToShowStillOpensHome() {
        // The activity is built without setup so the flag can be set before its lifecycle runs.
        val c = Robolectric.buildActivity(EntranceActivity::class.java)
        val entrance = c.get()
        entrance.isAdRequested = true // an ad is being loaded
        c.setup()
        // the ad arrives, as onAdLoaded hands it on, and can't be shown
        entrance.appOpenAd = object : AppOpenAd() {
            // Keeps the callback the activity installs, so show can report back through it.
            var callback: FullScreenContentCallback? = null
            override fun getFullScreenContentCallback() = callback
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
                this.callback = callback
            }
            override fun show(activity: Activity) {
                // Fails straight away, as a real ad that cannot be shown would report it.
                callback!!.onAdFailedToShowFullScreenContent(AdError(0, "not shown"))
            }
        }
        entrance.showOpenAd()
        // The safe calls make a missing started activity fail as a null mismatch rather than an
        // exception.
        assertEquals(HomeActivity::class.java.name, shadowOf(entrance).nextStartedActivity?.component?.className)
    }
}
