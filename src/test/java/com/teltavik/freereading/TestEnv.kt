package com.teltavik.freereading

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bookserver.BookServer
import com.teltavik.freereading.ui.activity.NovelIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The stand-in book server for the tests, waiting for the app's background work on the main looper, and screen helpers. */
object TestEnv {
    private val server by lazy { BookServer.start(0) }

    fun serveBooks() {
        Constant.saxBaseUrl = "http://127.0.0.1:${server.port()}/sax"
        Constant.oneQiBaseUrl = "http://127.0.0.1:${server.port()}/oneqi"
        Constant.oneQiImgUrl = "http://127.0.0.1:${server.port()}"
    }

    fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out: $what", done())
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** utilcode's ToastUtils shows its text in a custom view. */
    fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The activity [from] started (through the gate), of class [cls], set up. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): ActivityController<T> {
        TestEnv.idleUntil("${cls.simpleName} opens") { shadowOf(from).peekNextStartedActivity() != null }
        val i = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, i.component!!.className)
        return Robolectric.buildActivity(cls, i).setup()
    }

    /** Row [i] of the list, laid out (binding the last row asks for the next page). */
    fun row(rv: RecyclerView, i: Int): View {
        rv.scrollToPosition(i)
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(1500, EXACTLY))
        rv.layout(0, 0, 1000, 1500)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun intro(id: String, type: Int): ActivityController<NovelIntroActivity> {
        TestEnv.serveBooks()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NovelIntroActivity.createIntent(host, id, type)
        return next(host, NovelIntroActivity::class.java)
    }
}
