/*
 * Exercises ReadingActivity and CatalogueActivity: opening a chapter at the stored record, page
 * turns across chapters, layout and colour settings, the chapter cache, and the menus and chapter
 * drawer. Before each test, setUp points the app at the local book server and gives it a new
 * BOOK_CACHE_PATH, so chapters cached by one test cannot satisfy another. Books are opened from a
 * plain host activity through ReadingActivity.launch, and open waits until chapters are loaded,
 * the page view's title matches the current chapter and pagination has produced more than one
 * page. Reading records are read back from the book DAO as position-and-page pairs and checked
 * after each action that should store them.
 */
package com.teltavik.freereading

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.freereading.model.NovelBean
import com.teltavik.freereading.tools.PageMode
import com.teltavik.freereading.tools.PageStyle
import com.teltavik.freereading.ui.activity.CatalogueActivity
import com.teltavik.freereading.ui.activity.ReadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Native graphics mode lets bg() draw the page view into a bitmap and read real pixel colours.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadingTest {
    /**
     * A getter rather than a stored value, so each access fetches the application instance
     * Robolectric created for the current test.
     */
    private val app get() = MyApp.getInstance()
    /**
     * JUnit makes a new instance for each test, so each test gets its own lazily created host
     * activity, whose started intents are read back from its shadow.
     */
    private val host by lazy { Robolectric.setupActivity(Activity::class.java) }
    /**
     * The pair is the stored chapter position and page within it, e.g. 5 to 0 after tapping the
     * sixth catalogue row.
     */
    private fun record(id: String) = app.bookDB.dao.getBookRecordBean(id).let { it.position to it.page }
    private fun book(id: String, source: Int) = NovelBean(id).apply { title = "书$id"; sourceType = source }

    @Before
    fun setUp() {
        TestEnv.serveBooks()
        // The nanoTime suffix gives each test its own cache directory; the path ends with the
        // separator.
        Constant.BOOK_CACHE_PATH = File(app.cacheDir, "bc${System.nanoTime()}").path + File.separator
    }

    /** Builds the screen from intent and waits until chapter pos shows paginated. */
    private fun open(intent: Intent): ActivityController<ReadingActivity> {
        val c = Robolectric.buildActivity(ReadingActivity::class.java, intent).setup()
        // -1 accepts whatever chapter the stored record opens at.
        waitChapter(c.get(), -1)
        return c
    }

    private fun waitChapter(a: ReadingActivity, pos: Int) = TestEnv.idleUntil("chapter ${if (pos < 0) "of the record" else pos} shown") {
        // The title check and the page count make the wait pass only once the current chapter has
        // been paginated, not just once its index has changed.
        a.chapters.isNotEmpty() && (pos < 0 || a.current == pos) &&
            a.pageView.chapterTitle == a.chapters[a.current].title && a.pageView.pages.size > 1
    }

    private fun read(b: NovelBean): ActivityController<ReadingActivity> {
        ReadingActivity.launch(b, host)
        // Reads the intent that launch started from the host and builds the reader from it.
        return open(shadowOf(host).nextStartedActivity)
    }

    private fun tap(a: ReadingActivity, third: Int) {
        val v = a.pageView
        val t = SystemClock.uptimeMillis()
        // x is width × (2·third + 1) / 6, the middle of a horizontal third: 0 gives 1/6 (left), 1
        // gives 1/2 (centre), 2 gives 5/6 (right). Only an ACTION_UP event is sent.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.width * (third * 2 + 1) / 6f, v.height / 2f, 0))
    }

    private fun row(rv: RecyclerView, pos: Int, id: Int = View.NO_ID): View {
        TestEnv.idleUntil("row $pos") { rv.findViewHolderForAdapterPosition(pos) != null }
        // With no id, the whole row view is returned; otherwise the child with that id.
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView.let { if (id == View.NO_ID) it else it.findViewById(id) }
    }

    /** Robolectric does not draw, so the drawer's slide is driven by hand. */
    private fun drawer(dl: DrawerLayout, open: Boolean) = TestEnv.idleUntil("drawer $open") {
        // Each pass moves the main looper's clock on by 20 ms and then steps the drawer's
        // scroller, so the slide can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        dl.computeScroll()
        dl.isDrawerOpen(GravityCompat.START) == open
    }

    private fun bg(a: ReadingActivity): Int {
        val v = a.pageView
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        // Pixel (1, 1) sits in the page's corner, where the background colour shows.
        return bmp.getPixel(1, 1)
    }

    @Test
    fun catalogueChapterOpensPaginatedAtTheRecord() {
        val b = book("2001", 1)
        // The catalogue is started from the host and read back from its shadow.
        CatalogueActivity.createIntent(host, b)
        TestEnv.idleUntil("catalogue") { shadowOf(host).peekNextStartedActivity() != null }
        val cat = Robolectric.buildActivity(CatalogueActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rv = cat.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Tapping the sixth chapter row stores the record before any reader exists, as the next
        // assertion shows.
        row(rv, 5).performClick()
        assertEquals(5 to 0, record("2001"))
        val a = open(shadowOf(cat).nextStartedActivity).get()
        // The reader opens at the stored chapter 5, page 0, of the book's 50 chapters.
        assertEquals(50, a.chapters.size)
        assertEquals(5 to 0, a.current to a.page)
        assertEquals(0, a.pageView.page)
        // Chapter titles are numbered from one, so index 5 shows "第6章".
        assertTrue(a.pageView.chapterTitle.startsWith("第6章"))
    }

    @Test
    fun turningCrossesChaptersAndStoresTheRecord() {
        val c = read(book("1001", 0))
        val a = c.get()
        assertEquals(0 to 0, a.current to a.page)
        // A left tap on the first page of the first chapter has nowhere to go and leaves the
        // reader at 0, 0.
        tap(a, 0)
        assertEquals(0 to 0, a.current to a.pageView.page)
        val n = a.pageView.pages.size
        // n − 1 right taps reach the last page, and the record follows each turn.
        repeat(n - 1) { tap(a, 2) }
        assertEquals(0 to n - 1, record("1001"))
        // One more right tap crosses into chapter 1 at its first page.
        tap(a, 2)
        waitChapter(a, 1)
        assertEquals(0, a.pageView.page)
        assertEquals(1 to 0, record("1001"))
        // A left tap from chapter 1's first page returns to the last page of chapter 0.
        tap(a, 0)
        waitChapter(a, 0)
        assertEquals(n - 1, a.pageView.page)
        assertEquals(0 to n - 1, record("1001"))
        // turn(false) steps back one page, to n − 2, without a tap.
        a.pageView.turn(false)
        c.pause().stop().destroy()
        // Reopening with the same intent must restore the page reached before the screen was
        // destroyed.
        val again = open(a.intent).get()
        assertEquals(0 to n - 2, again.current to again.pageView.page)
    }

    @Test
    fun fontModeAndSpacingReflowAndAreKept() {
        val c = read(book("1002", 0))
        val a = c.get()
        a.findViewById<View>(R.id.read_tv_setting).performClick()
        val d = a.settingDialog.binding
        val n = a.pageView.pages.size
        // Two steps of the font button must end at 22 and clear the default-font box.
        d.readSettingTvFontPlus.performClick()
        d.readSettingTvFontPlus.performClick()
        assertEquals("22", d.readSettingTvFont.text.toString())
        assertFalse(d.readSettingCbFontDefault.isChecked)
        val m = a.pageView.pages.size
        // A bigger font fits less per page, so the chapter needs more pages.
        assertTrue("$n -> $m", m > n)
        d.readSettingRbCover.performClick()
        // Cover mode plus small line spacing must reflow the chapter into fewer pages than at size
        // 22.
        d.readerIconLineSpacingSmall.performClick()
        val k = a.pageView.pages.size
        assertTrue("$m -> $k", k < m)
        // The font size is stored in the "read_setting" preferences.
        assertTrue(app.getSharedPreferences("read_setting", 0).all.values.contains(22))
        c.pause().stop().destroy()
        // A new reader must paginate the same way and show the same mode and settings, read back
        // from storage.
        val b = open(a.intent).get()
        assertEquals(k, b.pageView.pages.size)
        assertEquals(PageMode.COVER, b.pageView.pageMode)
        val e = b.settingDialog.binding
        assertEquals("22", e.readSettingTvFont.text.toString())
        assertTrue(e.readSettingRbCover.isChecked && e.readerIconLineSpacingSmall.isChecked)
    }

    @Test
    fun backgroundListAndNightModeColourThePage() {
        val c = read(book("1003", 0))
        val a = c.get()
        a.findViewById<View>(R.id.read_tv_setting).performClick()
        val rv = a.settingDialog.binding.readSettingRvBg
        // Lists which of the first five background rows show their checked icon.
        fun checked() = (0 until 5).filter { row(rv, it, R.id.read_bg_iv_checked).visibility == View.VISIBLE }
        assertEquals(listOf(0), checked())
        // The third background row selects PageStyle.BG_3.
        row(rv, 2).performClick()
        TestEnv.idleUntil("rebind") { checked() == listOf(2) }
        assertEquals(PageStyle.BG_3, a.pageView.pageStyle)
        assertEquals(ContextCompat.getColor(a, R.color.nb_read_bg_3), bg(a))
        val night = a.findViewById<TextView>(R.id.read_tv_night_mode)
        // The night button's label before switching, used to check that toggling back restores it.
        val day = night.text.toString()
        night.performClick()
        assertEquals(PageStyle.NIGHT, a.pageView.pageStyle)
        assertEquals(ContextCompat.getColor(a, R.color.nb_read_bg_night), bg(a))
        assertNotEquals(day, night.text.toString())
        // Leaving night mode returns to the chosen background, not the first one.
        night.performClick()
        assertEquals(PageStyle.BG_3, a.pageView.pageStyle)
        assertEquals(day, night.text.toString())
        c.pause().stop().destroy()
        val b = open(a.intent).get()
        // The chosen background is still applied in a new reader, and its row is still checked.
        assertEquals(PageStyle.BG_3, b.pageView.pageStyle)
        b.findViewById<View>(R.id.read_tv_setting).performClick()
        val rv2 = b.settingDialog.binding.readSettingRvBg
        assertEquals(View.VISIBLE, row(rv2, 2, R.id.read_bg_iv_checked).visibility)
    }

    @Test
    fun aChapterReadOnceOpensFromTheCache() {
        val c = read(book("1004", 0))
        val a = c.get()
        val first = a.pageView.pages
        // With pos below 0, go only clicks and does not wait for a chapter.
        fun go(id: Int, pos: Int) = a.findViewById<View>(id).performClick().also { if (pos >= 0) waitChapter(a, pos) }
        go(R.id.read_tv_next_chapter, 1)
        val second = a.pageView.pages
        // Port 1 makes every later network read fail, so only chapters already read can still
        // open.
        Constant.saxBaseUrl = "http://127.0.0.1:1/sax"
        go(R.id.read_tv_pre_chapter, 0)
        // Chapter 0 opens from the cache with the same pages as before.
        assertEquals(first, a.pageView.pages)
        go(R.id.read_tv_next_chapter, 1)
        // Chapter 2 was never read, so it has to come from the network, which fails with the
        // failure toast.
        go(R.id.read_tv_next_chapter, -1)
        TestEnv.idleUntil("toast") {
            TestEnv.toast() == "网络访问失败"
        }
        // a chapter that could not be read leaves the reader where it was
        assertEquals(1, a.current)
        assertEquals(second, a.pageView.pages)
        // The stored record also stays at chapter 1.
        assertEquals(1, MyApp.getInstance().bookDB.dao.getBookRecordBean("1004").position)
    }

    @Test
    fun centreTapTogglesMenusAndDrawerRowReadsChapter() {
        val a = read(book("1005", 0)).get()
        val top = a.findViewById<View>(R.id.read_abl_top_menu)
        val bottom = a.findViewById<View>(R.id.read_ll_bottom_menu)
        // A centre tap shows both menus, and a second one hides them.
        tap(a, 1)
        assertTrue(top.isShown && bottom.isShown)
        tap(a, 1)
        assertFalse(top.isShown || bottom.isShown)
        a.findViewById<View>(R.id.read_tv_category).performClick()
        val dl = a.findViewById<DrawerLayout>(R.id.read_dl_slide)
        drawer(dl, true)
        val rv = a.findViewById<RecyclerView>(R.id.read_iv_category)
        // When the drawer opens, the row of the current chapter is highlighted.
        assertTrue(row(rv, 0, R.id.category_tv_chapter).isSelected)
        // Tapping the fourth row loads chapter 3, and the drawer then closes.
        row(rv, 3).performClick()
        waitChapter(a, 3)
        drawer(dl, false)
        // The highlight moves from row 0 to row 3.
        assertTrue(row(rv, 3, R.id.category_tv_chapter).isSelected)
        assertFalse(row(rv, 0, R.id.category_tv_chapter).isSelected)
    }
}
