/*
 * Checks NovelSearchActivity: results from both sources are interleaved, each keyword is kept as a
 * history tag that outlives the screen, typing starts a search after two quiet seconds, and a
 * failing source 1 still leaves source-0 results. rows turns each adapter item into
 * "sourceType:id", so a whole result list is compared in one assertion, and search fills the field
 * and presses the search button. All waits go through TestEnv.idleUntil or idleFor on the main
 * looper.
 */
package com.teltavik.freereading

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.freereading.ui.activity.HomeActivity
import com.teltavik.freereading.ui.activity.NovelSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Ids of the books matching "星", in the order they are expected.
     */
    private val stars = listOf("1001", "1011", "2006", "2009")

    private fun rows(s: NovelSearchActivity) = (0 until s.adapter.itemCount).map { s.adapter.getItem(it)!!.run { "$sourceType:$id" } }

    private fun search(s: NovelSearchActivity, word: String) {
        s.findViewById<EditText>(R.id.etSearch).setText(word)
        s.findViewById<View>(R.id.searchBt).performClick()
    }

    @Test
    fun homeSearchInterleavesBothSourcesAndKeepsHistoryTags() {
        TestEnv.serveBooks()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.llSearch).performClick()
        // peek leaves the intent queued for TestEnv.next and keeps a copy for rebuilding the
        // screen later.
        val intent = shadowOf(home).peekNextStartedActivity()
        var s = TestEnv.next(home, NovelSearchActivity::class.java).get()
        search(s, "星")
        // Each id appears as its source-1 hit followed by its source-0 hit, e.g. "1:1001",
        // "0:1001", "1:1011".
        val both = stars.flatMap { listOf("1:$it", "0:$it") }
        TestEnv.idleUntil("both sources") { s.adapter.itemCount == 8 }
        assertEquals(both, rows(s))
        assertEquals(listOf("星"), s.viewModel.tagList.value)
        // the tag is kept in the cache file: a new screen shows it, tapping it searches it
        s = Robolectric.buildActivity(NovelSearchActivity::class.java, intent).setup().get()
        TestEnv.idle()
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.llHistory).visibility)
        // Tapping the stored tag runs the same search again without adding a second tag.
        TestEnv.row(s.findViewById<RecyclerView>(R.id.tagRecyclerView), 0).performClick()
        TestEnv.idleUntil("tag searched") { s.adapter.itemCount == 8 }
        assertEquals(both, rows(s))
        assertEquals(listOf("星"), s.viewModel.tagList.value)
        s.findViewById<View>(R.id.tvClearAllhistory).performClick()
        TestEnv.idle()
        assertEquals(0, s.tagAdapter.itemCount)
        // A new screen still shows no tags, so clearing also emptied the stored history.
        s = Robolectric.buildActivity(NovelSearchActivity::class.java, intent).setup().get()
        TestEnv.idle()
        assertEquals(0, s.tagAdapter.itemCount)
        // An empty keyword only shows the prompt toast and lists nothing.
        search(s, "")
        TestEnv.idle()
        assertEquals("请输入搜索关键词", TestEnv.toast())
        assertEquals(0, s.adapter.itemCount)
    }

    @Test
    fun typingSearchesTheLastTextAfterTwoQuietSecondsSourceZeroAloneInOnlyOne() {
        TestEnv.serveBooks()
        // With sourceTwo off, only source 0 is searched.
        MyApp.getInstance().sourceTwo = false
        val s = Robolectric.buildActivity(NovelSearchActivity::class.java).setup().get()
        val et = s.findViewById<EditText>(R.id.etSearch)
        val looper = shadowOf(Looper.getMainLooper())
        et.setText("星河")
        looper.idleFor(Duration.ofSeconds(1))
        et.setText("星")
        // "星河" was replaced after one second, and 1999 ms after "星" no search has run, so tagList
        // is still unset.
        looper.idleFor(Duration.ofMillis(1999))
        assertNull(s.viewModel.tagList.value)
        // The last millisecond completes two quiet seconds after the last edit; only "星" is
        // searched.
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(listOf("星"), s.viewModel.tagList.value)
        TestEnv.idleUntil("results") { s.adapter.itemCount > 0 }
        assertEquals(stars.map { "0:$it" }, rows(s))
        // a second keyword lists only its own books
        et.setText("青")
        looper.idleFor(Duration.ofSeconds(2))
        // Waits until the list no longer holds the four previous hits.
        TestEnv.idleUntil("second results") { s.adapter.itemCount != 4 }
        assertEquals(listOf("0:1004", "0:2005", "0:2010"), rows(s))
    }

    @Test
    fun whenSource1FailsANewKeywordListsSource0Alone() {
        TestEnv.serveBooks()
        val s = Robolectric.buildActivity(NovelSearchActivity::class.java).setup().get()
        search(s, "星")
        TestEnv.idleUntil("both sources") { s.adapter.itemCount == 8 }
        // Appending "/gone" makes the next source-1 search fail.
        Constant.oneQiBaseUrl += "/gone"
        search(s, "青")
        // Counts of 0 and 8 are skipped so the wait ends only on the new keyword's source-0 list.
        TestEnv.idleUntil("second results") { s.adapter.itemCount !in setOf(0, 8) }
        assertEquals(listOf("0:1004", "0:2005", "0:2010"), rows(s))
    }
}
