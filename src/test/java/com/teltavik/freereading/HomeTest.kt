/*
 * Drives HomeActivity under Robolectric against the local book server that TestEnv.serveBooks
 * points the app at, and checks the home ranking boards, the home category pages, the category tab
 * and the category list screen. Each test builds the home screen with home(), reaches fragments
 * through tab, page and categoryTab, and reads list contents straight from the BaseQuickAdapter
 * behind each RecyclerView through rows and ids. Data loads in the background, so every check
 * waits with TestEnv.idleUntil instead of asserting right after a click. Navigation is checked by
 * taking the next started Intent from the Robolectric shadow and comparing its extras. Two tests
 * turn MyApp's sourceOne flag off to check the source-1 paths.
 */
package com.teltavik.freereading

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import com.teltavik.freereading.model.NovelItemizeBean
import com.teltavik.freereading.model.NovelListBean
import com.teltavik.freereading.ui.activity.HomeActivity
import com.teltavik.freereading.ui.activity.NovelIntroActivity
import com.teltavik.freereading.ui.activity.NovelItemizeDetailActivity
import com.teltavik.freereading.ui.fragment.ItemizeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URL

/** Jobs 3, 4, 6 and 7: recommended rankings, home category pages, category tab, category list. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * serveBooks runs before the activity is built so its first requests already reach the local
     * server; setup() takes the activity through create, start and resume, so its fragments exist
     * on return.
     */
    private fun home(): HomeActivity {
        TestEnv.serveBooks()
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
    }

    /**
     * The fragment shown by the bottom navigation is the primary navigation fragment of the nav
     * host's child manager; either `!!` fails the test if a lookup comes back empty.
     */
    private fun tab(home: HomeActivity) = home.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment!!

    /** Page i of a ViewPager2 of fragments, once its view exists. */
    private fun page(parent: Fragment, i: Int): View {
        // Setting currentItem makes ViewPager2 create that page, and FragmentStateAdapter tags
        // each page fragment "f" plus its item id, which by default is the position.
        parent.requireView().findViewById<ViewPager2>(R.id.vp).currentItem = i
        // The page fragment and its view are created on later main-looper passes, so the lookup
        // has to be retried until the view exists.
        TestEnv.idleUntil("page $i") { parent.childFragmentManager.findFragmentByTag("f$i")?.view != null }
        return parent.childFragmentManager.findFragmentByTag("f$i")!!.requireView()
    }

    /**
     * The cast to BaseQuickAdapter<T, *> is unchecked, so a wrong T only fails later, where an
     * item is used as that type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> rows(root: View, id: Int): List<T> {
        val a = root.findViewById<RecyclerView>(id).adapter as BaseQuickAdapter<T, *>
        // Items are read from the adapter, not from on-screen children, so rows that are not laid
        // out still count; `!!` fails the test on a null item.
        return (0 until a.itemCount).map { a.getItem(it)!! }
    }

    /**
     * Joining ids with commas lets one assertion check both the members and the order of a whole
     * list, e.g. "1001,1009,1003".
     */
    private fun ids(root: View, id: Int) = rows<NovelListBean>(root, id).joinToString(",") { it.id }
    /**
     * Category entries are NovelItemizeBean rows, so this reads their titles rather than book ids.
     */
    private fun titles(root: View) = rows<NovelItemizeBean>(root, R.id.mRecyclerView).map { it.title }

    /** Page 1 (5 books), then scrolled to its last row, which asks for page 2 (the sixth book). */
    private fun loadMore(root: View, id: Int) {
        // Exactly five rows must arrive before scrolling, otherwise the scroll would not reach the
        // last row of page 1.
        TestEnv.idleUntil("page 1") { rows<NovelListBean>(root, id).size == 5 }
        // Position 4 is the last of the five rows; binding it is what asks for the next page.
        root.findViewById<RecyclerView>(id).scrollToPosition(4)
        // Six rows means the one-book second page was appended to page 1 rather than replacing it.
        TestEnv.idleUntil("page 2 appended") { rows<NovelListBean>(root, id).size == 6 }
    }

    /**
     * Taps the row at adapter position pos once its view holder exists.
     */
    private fun tap(root: View, id: Int, pos: Int) {
        val rv = root.findViewById<RecyclerView>(id)
        // A view holder exists only after layout, which happens on a later looper pass, so it is
        // waited for before clicking.
        TestEnv.idleUntil("row $pos shown") { rv.findViewHolderForAdapterPosition(pos) != null }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    /** The activity started by a with the given class (after the ad gate). */
    private fun started(a: Activity, cls: Class<*>): Intent {
        // peekNextStartedActivity leaves the intent queued, so polling does not consume it.
        TestEnv.idleUntil("started") { shadowOf(a).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the queue, so calling this after each of
        // several clicks reads their intents in order.
        return shadowOf(a).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }
    }

    private fun categoryTab(home: HomeActivity): Fragment {
        // Setting selectedItemId goes through the navigation listener, as a tap on the category
        // item would.
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.type_tab
        // The fragment swap is asynchronous, so the test waits until the shown fragment is an
        // ItemizeFragment.
        TestEnv.idleUntil("category tab") { tab(home) is ItemizeFragment }
        return tab(home)
    }

    /**
     * The four ranking RecyclerViews on the first home page; the rankings checks wait until each
     * one holds eight rows.
     */
    private val lists = listOf(R.id.topRL, R.id.topNvRL, R.id.mRecyclerView01, R.id.mRecyclerView02)

    @Test
    fun recommendedFillsSource0BoardsSwitchesTabsAndOpensMore() {
        // Every board is expected to be cut to eight rows even though the server may rank more
        // books.
        val home = home()
        val top = page(tab(home), 0)
        TestEnv.idleUntil("rankings") { lists.all { rows<NovelListBean>(top, it).size == 8 } }
        // rec_list by score and new_list by time, channel 1 above, channel 2 below
        assertEquals("1001,1009,1003,1011,1008,1002,1010,1005", ids(top, R.id.topRL))
        assertEquals("2001,2004,2006,2008,2005,2002,2010,2009", ids(top, R.id.topNvRL))
        assertEquals("1006,1007,1004,1011,1001,1002,1010,1003", ids(top, R.id.mRecyclerView01))
        assertEquals("2006,2001,2009,2004,2008,2002,2005,2010", ids(top, R.id.mRecyclerView02))
        // The first row of topRL is book 1001, and its intro text shows its score with the 分
        // suffix.
        assertEquals("9.3分", top.findViewById<RecyclerView>(R.id.topRL).getChildAt(0).findViewById<TextView>(R.id.introTv).text.toString())

        // Tapping the second tab above topRL reloads that board in must_read_list order.
        top.findViewById<View>(R.id.tvTop02).performClick()
        TestEnv.idleUntil("must_read_list") { ids(top, R.id.topRL) == "1002,1003,1001,1011,1007,1005,1010,1008" }
        // Appending "/gone" sends the next source-0 request to a path the test expects to fail, so
        // tapping the third tab has to end in the failure toast.
        Constant.saxBaseUrl += "/gone"
        top.findViewById<View>(R.id.tvTop03).performClick()
        TestEnv.idleUntil("failure shown") { TestEnv.toast() == "网络访问失败" }

        // topMore must carry type "2" and topNvMore type "1"; both must carry id "1", title "书城"
        // and source type 0.
        for ((more, type) in listOf(R.id.topMore to "2", R.id.topNvMore to "1")) {
            top.findViewById<View>(more).performClick()
            val i = started(home, NovelItemizeDetailActivity::class.java)
            assertEquals(listOf("1", type, "书城", 0),
                listOf(i.getStringExtra("id"), i.getStringExtra("type"), i.getStringExtra("title"), i.getIntExtra("sourceType", 0)))
        }
    }

    @Test
    fun onlyTwoHomeReadsSource1RankingsAndCategories() {
        // The flag is changed before home() so the screen is built reading source 1 only.
        MyApp.getInstance().sourceOne = false
        val home = home()
        val top = page(tab(home), 0)
        TestEnv.idleUntil("rankings") { lists.all { rows<NovelListBean>(top, it).size == 8 } }
        assertEquals("1001,1009,1003,1011,1008,1002,1010,1005", ids(top, R.id.topRL)) // /rk/1/0
        assertEquals("2006,2001,2009,2004,2008,2002,2005,2010", ids(top, R.id.mRecyclerView02)) // /rk/13/0
        // Every row on all four boards has source type 1.
        assertEquals(setOf(1), lists.flatMap { rows<NovelListBean>(top, it) }.map { it.sourceType }.toSet())
        top.findViewById<View>(R.id.topMore).performClick()
        val i = started(home, NovelItemizeDetailActivity::class.java)
        // On source 1, More passes the ranking path as id, an empty type, the title "榜单" and
        // source type 1.
        assertEquals(listOf("/rk/1/0", "", "榜单", 1),
            listOf(i.getStringExtra("id"), i.getStringExtra("type"), i.getStringExtra("title"), i.getIntExtra("sourceType", 0)))
        // each More opens the ranking of its row's chosen tab
        for ((tab, more, path) in listOf(Triple(R.id.tvTop03, R.id.topMore, "/rk/3/0"), Triple(R.id.tvNvTop02, R.id.topNvMore, "/rk/9/0"))) {
            // Picking a tab first changes which ranking path the row's More then opens.
            top.findViewById<View>(tab).performClick()
            top.findViewById<View>(more).performClick()
            assertEquals(path, started(home, NovelItemizeDetailActivity::class.java).getStringExtra("id"))
        }

        val cat = page(tab(home), 1) // 玄幻: /type/0/1/1/1, by readers
        TestEnv.idleUntil("category") { rows<NovelListBean>(cat, R.id.mRv).isNotEmpty() }
        // The category page lists all six books in reader order on its first page.
        assertEquals("1003,1001,1002,1005,1004,1006", ids(cat, R.id.mRv))
        assertEquals(setOf(1), rows<NovelListBean>(cat, R.id.mRv).map { it.sourceType }.toSet())

        // a ranking of fewer than eight books shows them all
        val three = URL(Constant.oneQiBaseUrl + "/list?path=%2Ftype%2F0%2F15%2F1%2F1&page=1").readBytes() // 古代言情
        // The bytes come from the main server's three-book response; this second server, on a free
        // port chosen by port 0, serves them again.
        val short = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path gets the same bytes, with Content-Length set to their size.
        short.createContext("/") { ex -> ex.sendResponseHeaders(200, three.size.toLong()); ex.responseBody.use { it.write(three) } }
        short.start()
        // Only oneQiBaseUrl moves, so the next source-1 ranking request goes to the three-book
        // server.
        Constant.oneQiBaseUrl = "http://127.0.0.1:${short.address.port}"
        top.findViewById<View>(R.id.tvTop02).performClick()
        // A ranking of three books shows exactly those three, not eight rows.
        TestEnv.idleUntil("three books") { ids(top, R.id.topRL) == "2001,2002,2003" }
        // The server stops at once; the next test's serveBooks resets oneQiBaseUrl.
        short.stop(0)
    }

    @Test
    fun homeCategoryPageLoadsMoreAndRefreshesToPageOne() {
        val home = home()
        val novel = tab(home)
        val view = page(novel, 1) // 玄幻 (717): 6 books, 5 a page
        // The category's six books come as five on page 1 plus one on page 2.
        loadMore(view, R.id.mRv)
        // Compared as a set, so the order of the appended page is not checked.
        assertEquals(setOf("1001", "1002", "1003", "1004", "1005", "1006"), ids(view, R.id.mRv).split(",").toSet())

        // The rows before the refresh are kept so the refreshed list can be checked against them.
        val old = rows<NovelListBean>(view, R.id.mRv)
        val srl = view.findViewById<SwipeRefreshLayout>(R.id.srl)
        // The private mListener field is read by reflection, and calling its onRefresh does what a
        // pull-to-refresh gesture would, without a gesture.
        val f = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (f.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // page 1 comes again as a new list, and paging starts over from it
        TestEnv.idleUntil("page 1 again") { rows<NovelListBean>(view, R.id.mRv).let { r -> r.size == 6 && r.none { it in old } } }
        // The refresh spinner must be cleared once page 1 has reloaded.
        assertFalse(srl.isRefreshing)
    }

    @Test
    fun categoryTabListsBothGroupsAndOpensACategory() {
        val home = home()
        val tab = categoryTab(home)
        val boys = page(tab, 0)
        // The first group lists its five categories in server order.
        TestEnv.idleUntil("group 0") { titles(boys) == listOf("玄幻", "都市", "武侠", "历史", "科幻") }
        val girls = page(tab, 1)
        TestEnv.idleUntil("group 1") { titles(girls) == listOf("古代言情", "仙侠奇缘", "现代言情", "浪漫青春") }
        // Taps the third entry of the second group.
        tap(girls, R.id.mRecyclerView, 2)
        val i = started(home, NovelItemizeDetailActivity::class.java)
        // getIntExtra defaults to -1 here, so the expected 0 has to be put in the intent
        // explicitly.
        assertEquals(listOf("782", "2", "现代言情", 0),
            listOf(i.getStringExtra("id"), i.getStringExtra("type"), i.getStringExtra("title"), i.getIntExtra("sourceType", -1)))
    }

    @Test
    fun categoryListLoadsMoreAndOpensTheIntro() {
        val home = home()
        val boys = page(categoryTab(home), 0)
        TestEnv.idleUntil("group 0") { titles(boys).isNotEmpty() }
        tap(boys, R.id.mRecyclerView, 0) // 玄幻
        // The list screen is built from the intent the category tap started.
        val list = Robolectric.buildActivity(NovelItemizeDetailActivity::class.java,
            started(home, NovelItemizeDetailActivity::class.java)).setup().get()
        // The decor view holds the whole window, so any view of the activity can be found from it.
        val root = list.window.decorView
        assertEquals("玄幻", root.findViewById<TextView>(R.id.titleTv).text.toString())
        loadMore(root, R.id.mRecyclerView)
        assertEquals(setOf("1001", "1002", "1003", "1004", "1005", "1006"), ids(root, R.id.mRecyclerView).split(",").toSet())
        // The book at row 3 is kept before tapping so its id can be matched against the intent
        // extra.
        val book = rows<NovelListBean>(root, R.id.mRecyclerView)[3]
        tap(root, R.id.mRecyclerView, 3)
        val i = started(list, NovelIntroActivity::class.java)
        // A source-0 list opens the intro with source type 0.
        assertEquals(listOf(book.id, 0), listOf(i.getStringExtra("id"), i.getIntExtra("sourceType", -1)))
    }

    @Test
    fun onlyTwoCategoryTabAndListUseSource1() {
        MyApp.getInstance().sourceOne = false
        val home = home()
        val girls = page(categoryTab(home), 1)
        TestEnv.idleUntil("group 1") { titles(girls) == listOf("古代言情", "仙侠奇缘", "现代言情", "浪漫青春") }
        // Taps the first entry of the second group, which on source 1 is the category path.
        tap(girls, R.id.mRecyclerView, 0)
        val i = started(home, NovelItemizeDetailActivity::class.java)
        // On source 1 the id is the category path, the type is "分类" and the source type is 1.
        assertEquals(listOf("/type/0/15/1/1", "分类", "古代言情", 1),
            listOf(i.getStringExtra("id"), i.getStringExtra("type"), i.getStringExtra("title"), i.getIntExtra("sourceType", 0)))
        val list = Robolectric.buildActivity(NovelItemizeDetailActivity::class.java, i).setup().get()
        val root = list.window.decorView
        TestEnv.idleUntil("books") { rows<NovelListBean>(root, R.id.mRecyclerView).isNotEmpty() }
        // The source-1 category returns these three books in one page.
        assertEquals("2001,2002,2003", ids(root, R.id.mRecyclerView))
        tap(root, R.id.mRecyclerView, 1)
        val intro = started(list, NovelIntroActivity::class.java)
        // The second row, book 2002, opens the intro with source type 1.
        assertEquals(listOf("2002", 1), listOf(intro.getStringExtra("id"), intro.getIntExtra("sourceType", -1)))
    }
}
