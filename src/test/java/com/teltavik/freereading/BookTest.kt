/*
 * Robolectric tests that drive the intro, catalogue, reading and bookshelf screens through TestEnv
 * helpers. They check the text on screen and the book database. In these tests, ids starting with
 * 1 are used with source type 0 and ids starting with 2 with type 1. Most steps start or tap
 * something and then idle until a condition holds, because loads finish off the main thread.
 */
package com.teltavik.freereading

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltavik.freereading.ui.activity.*
import com.teltavik.freereading.ui.fragment.BookshelfFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BookTest {
    /**
     * A getter, so each use goes through the current MyApp instance.
     */
    private val dao get() = MyApp.getInstance().bookDB.dao

    /**
     * Returns an intro screen only once its title view shows the expected title, so callers always
     * work on a loaded screen.
     */
    private fun shown(id: String, type: Int, title: String): NovelIntroActivity {
        val a = TestEnv.intro(id, type).get()
        TestEnv.idleUntil("$id shown") { TestEnv.text(a, R.id.titleTv2) == title }
        return a
    }

    private fun catalogue(a: NovelIntroActivity): CatalogueActivity {
        a.findViewById<View>(R.id.chapterLL).performClick()
        return TestEnv.next(a, CatalogueActivity::class.java).get()
    }

    /**
     * Keeps the text before the first space; for example, a title "第3章 X" becomes "第3章". The
     * assertions therefore compare chapter numbers only.
     */
    private fun titles(c: CatalogueActivity) = c.viewModel.list.value.orEmpty().map { it.title.substringBefore(' ') }

    @Test
    fun introShowsBothSourcesAndTogglesTheShelf() {
        // Each string packs title, author and an intro snippet separated by single spaces, and the
        // destructuring below splits it. None of the parts may contain a space.
        for ((id, type, book) in listOf(Triple("1001", 0, "星河剑主 林墨白 少年拾得一柄断剑"), Triple("2001", 1, "凤栖梧桐 温如玉 将门嫡女重生归来"))) {
            val (title, author, intro) = book.split(' ')
            val ca = TestEnv.intro(id, type)
            val a = ca.get()
            TestEnv.idleUntil("$id shown") { TestEnv.text(a, R.id.titleTv2) == title }
            assertEquals(author, TestEnv.text(a, R.id.authorTv))
            assertTrue(TestEnv.text(a, R.id.introTv).contains(intro))
            assertEquals("加入书架", TestEnv.text(a, R.id.addShujiaTv))
            a.findViewById<View>(R.id.addShujiaLL).performClick()
            assertEquals("移除书架", TestEnv.text(a, R.id.addShujiaTv))
            // The shelf entry stores the source type the intro was opened with.
            assertEquals(type, dao.getBookById(id).sourceType)
            // a second intro of the same book reads the shelf state, removes it; the first reads it back on resume
            val b = TestEnv.intro(id, type).get()
            assertEquals("移除书架", TestEnv.text(b, R.id.addShujiaTv))
            // Waits for b's book to load before tapping, so the removal works on loaded data.
            TestEnv.idleUntil("loaded") { b.viewModel.book.value != null }
            b.findViewById<View>(R.id.addShujiaLL).performClick()
            assertEquals("加入书架", TestEnv.text(b, R.id.addShujiaTv))
            assertNull(dao.getBookById(id))
            ca.pause().resume()
            assertEquals("加入书架", TestEnv.text(a, R.id.addShujiaTv))
        }
    }

    @Test
    fun unknownBookToastsAndCloses() {
        // Each source reports an unknown id with its own message, which is checked once the screen
        // finishes.
        for ((type, msg) in listOf(0 to "书籍不存在", 1 to "没有找到你需要的图书")) {
            val a = TestEnv.intro("9999", type).get()
            TestEnv.idleUntil("closes") { a.isFinishing }
            assertEquals(msg, TestEnv.toast())
        }
    }

    @Test
    fun wholeCatalogueSortsAndAChapterStoresTheLatestRecord() {
        val c = catalogue(shown("1006", 0, "天道书院"))
        // Source 0 delivers the whole catalogue in one load: 15 chapters for book 1006.
        TestEnv.idleUntil("chapters") { c.viewModel.list.value?.size == 15 }
        assertEquals("第1章", titles(c)[0])
        (c.findViewById<View>(R.id.sortTv).parent as View).performClick()
        TestEnv.idle()
        // One tap on the sort row reverses the list, and the label switches to the other order.
        assertEquals("第15章", titles(c)[0])
        assertEquals("正序", TestEnv.text(c, R.id.sortTv))
        val rv = c.findViewById<RecyclerView>(R.id.mRecyclerView)
        for (i in listOf(0, 3)) {
            TestEnv.row(rv, i).performClick()
            val reading = shadowOf(c).nextStartedActivity
            assertEquals(ReadingActivity::class.java.name, reading.component!!.className)
        }
        // Only the latest chapter opened is kept. Row 3 of the reversed 15 chapters is chapter 12,
        // which is index 15 - 1 - 3 = 11 in natural order, stored with page 0.
        val record = dao.getBookRecordBean("1006")
        assertEquals(11, record.position)
        assertEquals(0, record.page)
    }

    @Test
    fun pagedCatalogueLoadsMoreUntilMaxPageAndSortsFromPageOne() {
        // Source 1 delivers the catalogue in pages of 20 chapters.
        val c = catalogue(shown("2002", 1, "锦绣医妃"))
        val rv = c.findViewById<RecyclerView>(R.id.mRecyclerView)
        TestEnv.idleUntil("page 1") { titles(c).size == 20 }
        assertEquals("第1章", titles(c)[0])
        // Asking for the last loaded row triggers the load of the next page.
        TestEnv.row(rv, 19)
        TestEnv.idleUntil("page 2") { titles(c).size == 40 }
        assertEquals("第40章", titles(c)[39])
        TestEnv.row(rv, 39)
        // A third load only moves c.page to 3. A further request at row 39 must leave it at 3, so
        // loading stops past the last page.
        TestEnv.idleUntil("past maxPage") { c.page == 3 }
        TestEnv.row(rv, 39)
        TestEnv.idle()
        assertEquals(3, c.page)
        (c.findViewById<View>(R.id.sortTv).parent as View).performClick()
        // Reversing reloads from page 1 in reverse order. The first row is 第40章 and row 19 is 第21章
        // (40 - 19). After the second page, row 39 is 第1章.
        TestEnv.idleUntil("sorted page 1") { titles(c).firstOrNull() == "第40章" }
        assertEquals("第21章", titles(c)[19])
        TestEnv.row(rv, 19)
        TestEnv.idleUntil("sorted page 2") { titles(c).size == 40 }
        assertEquals("第1章", titles(c)[39])
    }

    @Test
    fun aCataloguePageThatFailsToastsAndEndsLoading() {
        val c = catalogue(shown("2002", 1, "锦绣医妃"))
        TestEnv.idleUntil("page 1") { titles(c).size == 20 }
        // Appending a path to the source base URL makes the next page request fail.
        Constant.oneQiBaseUrl += "/gone"
        TestEnv.row(c.findViewById(R.id.mRecyclerView), 19)
        TestEnv.idleUntil("failure shown") { TestEnv.toast() == "网络访问失败" }
        // After the failure, loadingCache must be false and not left true.
        assertEquals(false, c.viewModel.loadingCache.value)
    }

    @Test
    fun backPassesTheGateBeforeClosing() {
        val a = shown("1006", 0, "天道书院")
        val c = catalogue(a)
        for (x in listOf(c, a)) {
            (x.findViewById<View>(R.id.titleTv).parent as ViewGroup).getChildAt(0).performClick()
            // Closing waits for an asynchronous step, so the screen is still open right after the
            // tap and finishes only after idling.
            assertFalse(x.isFinishing)
            TestEnv.idleUntil("closes") { x.isFinishing }
        }
    }

    private fun shelf(home: HomeActivity): BookshelfFragment {
        // Selecting the shelf tab and idling lets the navigation host show BookshelfFragment as
        // its primary navigation fragment.
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.book_tab
        TestEnv.idle()
        val f = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.primaryNavigationFragment as BookshelfFragment
        return f
    }

    /**
     * The trailing item with a null id is written as "+".
     */
    private fun ids(f: BookshelfFragment) = (0 until f.adapter.itemCount).map { f.adapter.getItem(it)!!.id ?: "+" }

    @Test
    fun shelfListsTheModesBooksRemovesAndSwitchesMode() {
        // Shelves three books in this order: 1001 and 1002 from source 0, with 2001 from source 1
        // between them.
        for ((id, type, title) in listOf(Triple("1001", 0, "星河剑主"), Triple("2001", 1, "凤栖梧桐"), Triple("1002", 0, "万古炼丹师"))) {
            shown(id, type, title).findViewById<View>(R.id.addShujiaLL).performClick()
        }
        var home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var f = shelf(home)
        // The starting mode lists the books of both sources in the order they were added, followed
        // by the "+" entry.
        assertEquals(listOf("1001", "2001", "1002", "+"), ids(f))
        // A long press on row 2 (book 1002), confirmed in the dialog, removes the book from both
        // the list and the database.
        TestEnv.row(f.view!!.findViewById(R.id.mRL), 2).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestEnv.idle()
        assertEquals(listOf("1001", "2001", "+"), ids(f))
        assertNull(dao.getBookById("1002"))
        // Each long press on the title moves to the next mode: ONLY_ONE, then ONLY_TWO, then ALL.
        // The home screen finishes, and the new one built from its started intent shows only that
        // mode's books.
        for ((mode, left) in listOf(SiteSourceType.ONLY_ONE to "1001", SiteSourceType.ONLY_TWO to "2001", SiteSourceType.ALL to "1001 2001")) {
            f.view!!.findViewById<View>(R.id.tvTitle).performLongClick()
            assertEquals(mode, MyApp.getInstance().sourceType)
            assertTrue(home.isFinishing)
            home = TestEnv.next(home, HomeActivity::class.java).get()
            f = shelf(home)
            assertEquals("$left +".split(' '), ids(f))
        }
        val rl = f.view!!.findViewById<RecyclerView>(R.id.mRL)
        // Tapping a book row opens its intro, with the book's id and source type passed as extras.
        TestEnv.row(rl, 1).performClick()
        TestEnv.idleUntil("intro opens") { shadowOf(home).peekNextStartedActivity() != null }
        shadowOf(home).nextStartedActivity.run { assertEquals("2001 1", getStringExtra("id") + " " + getIntExtra("sourceType", 0)) }
        // Row 2 is the "+" entry, and tapping it selects the home tab again.
        TestEnv.row(rl, 2).performClick()
        TestEnv.idle()
        assertEquals(R.id.home_tab, home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
    }
}
