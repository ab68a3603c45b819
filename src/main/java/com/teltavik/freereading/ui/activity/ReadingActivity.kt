/*
 * Reader screen. onCreate wires the menus, the settings dialog, the progress bar and the chapter
 * drawer, then loads the chapter list on the io scheduler and opens the chapter and page stored in
 * the book's ReadRecordBean. openChapter takes a chapter's text from the cache file or from the
 * source picked by sourceType, and only on success makes that chapter current and hands its text
 * to PageView. PageView reports page turns, centre taps and chapter ends through its Listener
 * methods. Each page or chapter change, as well as onPause, rewrites the record, and applySettings
 * pushes ReadSettings to PageView and the window.
 */
package com.teltavik.freereading.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.teltavik.freereading.Constant
import com.teltavik.freereading.MyApp
import com.teltavik.freereading.R
import com.teltavik.freereading.databinding.ItemReadingCategoryBinding
import com.teltavik.freereading.model.NovelBean
import com.teltavik.freereading.model.NovelChapterBean
import com.teltavik.freereading.model.ReadRecordBean
import com.teltavik.freereading.source.OneQINovel
import com.teltavik.freereading.source.SAX
import com.teltavik.freereading.tools.PageStyle
import com.teltavik.freereading.tools.ReadSettings
import com.teltavik.freereading.ui.view.BaseListAdapter
import com.teltavik.freereading.ui.view.IVHolder
import com.teltavik.freereading.ui.view.PageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.math.max

/** Reads a book chapter by chapter, from its stored record on. */
class ReadingActivity : CommonActivity(), PageView.Listener {
    /**
     * Set from the intent extra in onCreate before anything reads it.
     */
    lateinit var book: NovelBean
    lateinit var pageView: PageView
    private lateinit var drawer: DrawerLayout
    private lateinit var topMenu: View
    private lateinit var bottomMenu: View
    private lateinit var pageTip: TextView
    private lateinit var progressSb: SeekBar
    private lateinit var nightTv: TextView
    private val categoryAdapter = CategoryAdapter()
    /**
     * Built on first use, after onCreate has bound the views that its listeners change through
     * applySettings.
     */
    val settingDialog by lazy { ReadSettingDialog(this) }

    /**
     * Empty until loadChapters succeeds; while it is empty, openChapter and saveRecord do nothing.
     */
    var chapters: List<NovelChapterBean> = emptyList()

    // Index of the chapter being read, and its page.
    var current = 0
    var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reading)
        // The key must match the one launch uses to store the book.
        book = intent.getSerializableExtra("novel") as NovelBean
        pageView = findViewById(R.id.read_pv_page)
        drawer = findViewById(R.id.read_dl_slide)
        topMenu = findViewById(R.id.read_abl_top_menu)
        bottomMenu = findViewById(R.id.read_ll_bottom_menu)
        pageTip = findViewById(R.id.read_tv_page_tip)
        progressSb = findViewById(R.id.read_sb_chapter_progress)
        nightTv = findViewById(R.id.read_tv_night_mode)
        findViewById<Toolbar>(R.id.toolbar).apply {
            title = book.title
            setNavigationOnClickListener { finish() }
        }
        pageView.listener = this
        // Called after pageView and nightTv are bound, since applySettings writes to both.
        applySettings()
        // openChapter ignores indexes outside the list, so these buttons do nothing at the first
        // or last chapter.
        findViewById<View>(R.id.read_tv_pre_chapter).setOnClickListener { openChapter(current - 1, 0) }
        findViewById<View>(R.id.read_tv_next_chapter).setOnClickListener { openChapter(current + 1, 0) }
        findViewById<View>(R.id.read_tv_setting).setOnClickListener {
            toggleMenu()
            settingDialog.show()
        }
        nightTv.setOnClickListener {
            ReadSettings.nightMode = !ReadSettings.nightMode
            applySettings()
        }
        progressSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Shows a 1-based page number: progress 0 out of 12 pages reads 1/12.
                pageTip.text = "${progress + 1}/${pageView.pages.size}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                pageTip.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                pageTip.visibility = View.GONE
                // The page jumps once, when the thumb is released, not at every step of the drag.
                pageView.setPage(seekBar.progress)
            }
        })
        val category = findViewById<RecyclerView>(R.id.read_iv_category)
        category.layoutManager = LinearLayoutManager(this)
        category.adapter = categoryAdapter
        categoryAdapter.onItemClickListener = {
            drawer.closeDrawers()
            openChapter(it, 0)
        }
        findViewById<View>(R.id.read_tv_category).setOnClickListener {
            // Scrolls the list to the current chapter's row before the drawer opens.
            category.scrollToPosition(current)
            drawer.openDrawer(GravityCompat.START)
        }

        // Read before the chapters load; with no record the book opens at chapter 0, page 0.
        val record = MyApp.getInstance().bookDB.dao.getBookRecordBean(book.id)
        // The chapter list is fetched off the main thread and applied on it. A failure shows a
        // short toast and leaves chapters empty.
        Observable.create<List<NovelChapterBean>> {
            it.onNext(loadChapters())
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            chapters = it
            categoryAdapter.refreshItems(it)
            // A stored position past the end of the loaded list is ignored by openChapter, leaving
            // no chapter open.
            openChapter(record?.position ?: 0, record?.page ?: 0)
        }, { ToastUtils.showShort("网络访问失败") })
    }

    override fun onPause() {
        super.onPause()
        // Saves the position each time the screen leaves the foreground.
        saveRecord()
    }

    /** Opens chapter pos at page (-1 = its last page); does nothing past the book's ends. */
    fun openChapter(pos: Int, page: Int) {
        // An index of -1 or of the list size gives null here, so the call ends without any
        // request.
        val chapter = chapters.getOrNull(pos) ?: return
        Observable.create<String> {
            it.onNext(chapterText(chapter))
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // The chapter becomes the current one only once its text is here.
            current = pos
            // Page -1 is stored as 0 here, while PageView receives the -1 to open the chapter's
            // last page.
            this.page = max(page, 0)
            categoryAdapter.current = pos
            // Rebinds all rows so the highlight moves from the old chapter to the new one.
            categoryAdapter.notifyDataSetChanged()
            // Saved before PageView reports any page of the new chapter, so the record points at
            // the new chapter right away.
            saveRecord()
            pageView.setChapter(chapter.title ?: "", it, page)
        }, { ToastUtils.showShort("网络访问失败") })
    }

    /** Applies the kept ReadSettings to the page view, the night button and the window. */
    fun applySettings() {
        val night = ReadSettings.nightMode
        // Night mode swaps in the NIGHT colours without touching the stored day style, so turning
        // night off brings that style back.
        pageView.pageStyle = if (night) PageStyle.NIGHT else ReadSettings.pageStyle
        pageView.pageMode = ReadSettings.pageMode
        pageView.textSizeSp = ReadSettings.fontSize
        // The stored index picks the factor: the default of 1 gives 0.6.
        pageView.lineSpacing = ReadSettings.LINE_SPACINGS[ReadSettings.lineSpacing]
        // The label and icon name the mode the button switches to, not the current one.
        nightTv.text = if (night) "日间" else "夜间"
        nightTv.setCompoundDrawablesWithIntrinsicBounds(
            0, if (night) R.mipmap.ic_read_menu_morning else R.mipmap.ic_read_menu_night, 0, 0
        )
        // Assigning the attributes back is what makes the window apply the new brightness.
        window.attributes = window.attributes.apply {
            // A manual level of 128 becomes 128/255, about 0.50; automatic mode hands brightness
            // back to the system.
            screenBrightness = if (ReadSettings.brightnessAuto) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            else ReadSettings.brightness / 255f
        }
    }

    override fun onCenterTap() {
        toggleMenu()
    }

    override fun onPageChanged(page: Int) {
        this.page = page
        // Progress runs from 0 to the page count minus 1, and with no pages the maximum stays at
        // 0.
        progressSb.max = max(pageView.pages.size - 1, 0)
        progressSb.progress = page
        saveRecord()
    }

    override fun toChapter(next: Boolean) {
        // Going back lands on the previous chapter's last page; going forward lands on the next
        // chapter's first page.
        if (next) openChapter(current + 1, 0) else openChapter(current - 1, -1)
    }

    private fun toggleMenu() {
        // Both menus follow the top menu's visibility, so they show and hide together.
        val show = topMenu.visibility != View.VISIBLE
        showMenu(topMenu, show, if (show) R.anim.slide_top_in else R.anim.slide_top_out)
        showMenu(bottomMenu, show, if (show) R.anim.slide_bottom_in else R.anim.slide_bottom_out)
    }

    private fun showMenu(menu: View, show: Boolean, anim: Int) {
        menu.startAnimation(AnimationUtils.loadAnimation(this, anim))
        menu.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun saveRecord() {
        // No record is written before the list loads, so leaving early keeps the stored position
        // instead of overwriting it with 0, 0.
        if (chapters.isEmpty()) return
        // The replacing insert on bookId keeps a single record per book.
        MyApp.getInstance().bookDB.dao.insertBookRecordBean(ReadRecordBean(book.id, current, page))
    }

    private fun loadChapters(): List<NovelChapterBean> {
        if (book.sourceType == 0) {
            // Source 0's list is taken from data.chapter_lists, and positions are set from list
            // order, so the third entry gets 2.
            val list = JSONObject.parseObject(SAX().chapterList(book.id)).getJSONObject("data")
                .getJSONArray("chapter_lists").toJavaList(NovelChapterBean::class.java)
            list.forEachIndexed { i, chapter -> chapter.position = i }
            return list
        }
        val source = OneQINovel()
        val list = source.chapterList(book.id, 0, 1)
        // Page 1 gives the number of directory pages. With maxPage 3, pages 2 and 3 are also
        // fetched; an empty first page or a maxPage of 1 fetches nothing more.
        for (p in 2..(list.firstOrNull()?.maxPage ?: 1)) list.addAll(source.chapterList(book.id, 0, p))
        return list
    }

    /** The chapter's text from the cache file, else from the source (then cached). */
    private fun chapterText(chapter: NovelChapterBean): String {
        // One directory per book under BOOK_CACHE_PATH and one .txt file per chapter, with both
        // names passed through fileName.
        val file = File(Constant.BOOK_CACHE_PATH + fileName(book.id), fileName(chapter.id) + ".txt")
        // A cached chapter is read from disk with no network request.
        if (file.exists()) return file.readText()
        val text = if (book.sourceType == 0) {
            JSONObject.parseObject(SAX().chapterContent(book.id, chapter.id)).getJSONObject("data").getString("content")
        } else {
            OneQINovel().chapterContent(book.id, chapter.id)
        }
        // Creates the book's directory on the first write; text is cached only after the request
        // has succeeded.
        file.parentFile?.mkdirs()
        file.writeText(text)
        return text
    }

    /**
     * Every non-word character becomes an underscore: the id 12/34-5 gives 12_34_5.
     */
    private fun fileName(id: String) = id.replace(Regex("\\W"), "_")

    /** The drawer's chapter rows; the current chapter's row is selected. */
    class CategoryAdapter : BaseListAdapter<NovelChapterBean>() {
        // Index of the row to highlight; openChapter sets it and then rebinds the list.
        var current = 0

        override fun createViewHolder(viewType: Int): IVHolder<NovelChapterBean> = object : IVHolder<NovelChapterBean> {
            lateinit var binding: ItemReadingCategoryBinding

            override fun createItemView(parent: ViewGroup): View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_reading_category, parent, false)

            override fun initView(view: View) {
                binding = ItemReadingCategoryBinding.bind(view)
            }

            override fun onBind(data: NovelChapterBean, pos: Int) {
                binding.categoryTvChapter.text = data.title
                // The highlight comes from comparing the row's position with current.
                binding.categoryTvChapter.isSelected = pos == current
            }
        }
    }

    companion object {
        /**
         * Passes the book as the Serializable extra that onCreate reads back.
         */
        fun launch(book: NovelBean, context: Context) {
            val intent = Intent(context, ReadingActivity::class.java)
            intent.putExtra("novel", book)
            context.startActivity(intent)
        }
    }
}
