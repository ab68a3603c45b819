package com.teltavik.freereading

import android.os.Looper
import bookserver.BookServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The stand-in book server for the tests, and waiting for the app's background work on the main looper. */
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
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out: $what", done())
    }
}
