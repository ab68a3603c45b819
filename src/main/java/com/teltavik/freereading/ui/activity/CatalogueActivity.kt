/*
 * Shows the chapter list of the NovelBean passed in the "novel" extra. CatalogueVM's list LiveData
 * feeds the adapter, and loadData takes the book, a sort flag (1 when descending, 0 otherwise) and
 * a page number. For sourceType 1, chapters are paged through the adapter's load-more callback,
 * and re-sorting reloads from page 1. Otherwise, sorting reverses the loaded list in place.
 * Tapping a chapter stores a ReadRecordBean and then opens ReadingActivity.
 */
package com.teltavik.freereading.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavik.freereading.Constant
import com.teltavik.freereading.MyApp
import com.teltavik.freereading.R
import com.teltavik.freereading.databinding.ActivityCatalogueBinding
import com.teltavik.freereading.model.NovelBean
import com.teltavik.freereading.model.NovelChapterBean
import com.teltavik.freereading.model.ReadRecordBean
import com.teltavik.freereading.ui.view.GoogleAdFactory

class CatalogueActivity : CommonActivity() {
    lateinit var viewModel: CatalogueVM

    //书籍
    lateinit var book: NovelBean

    private lateinit var binding: ActivityCatalogueBinding

    lateinit var adapter: CatalogueAdapter

    //排序 0是正序
    var isDescending = false

    /**
     * Last page requested from the view model; it starts at 1 and is reset to 1 when re-sorting
     * pages are reloaded.
     */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCatalogueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        book = intent.getSerializableExtra("novel") as NovelBean
        if (book == null) {
            finish()
            return
        }
        viewModel = ViewModelProvider(this).get(CatalogueVM::class.java)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CatalogueAdapter()
        binding.mRecyclerView.adapter = adapter
        binding.updateTitleTv.text = book.lastUpdateDesc
        binding.titleTv.text = book.title
        // Each emission replaces the adapter's whole data set.
        viewModel.list.observe(this, { novels -> adapter.setNewData(novels) })
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (adapter.getItem(position)?.id == null) {
                return@OnItemClickListener
            }
            // The record holds the book id and the chapter position (0 when null); it is inserted
            // before ReadingActivity is launched.
            MyApp.getInstance().bookDB.dao.insertBookRecordBean(
                ReadRecordBean(
                    book.id,
                    adapter.getItem(position)?.position ?: 0,
                    0
                )
            )
            ReadingActivity.launch(book, this)
        }
        if (book.sourceType == 1) {
            adapter.setOnLoadMoreListener(
                {
                    // A null loadingCache also skips the load, because only an explicit false
                    // passes.
                    if (viewModel.loadingCache.value == false) {
                        // page is advanced first and compared with maxPage of the list's first
                        // item: with maxPage 3, pages 2 and 3 load, and page 4 disables load-more.
                        page++
                        if (viewModel.list.value!![0]?.maxPage!! >= page) {
                            viewModel.loadData(book, if (isDescending) 1 else 0, page)
                        } else {
                            adapter.setEnableLoadMore(false)
                        }
                    }
                }, binding.mRecyclerView
            )
        }
        // First load uses the current order and page 1.
        viewModel.loadData(book, if (isDescending) 1 else 0, page)
    }

    fun finishClick(view: View) {
        finishCommon()
    }

    class CatalogueAdapter :
        BaseQuickAdapter<NovelChapterBean, BaseViewHolder>(R.layout.item_cataloue) {
        override fun convert(helper: BaseViewHolder, item: NovelChapterBean?) {
            // A null item or title leaves the row's text unset.
            if (item == null || item.title == null) return
            helper.setText(R.id.titleTv, item.title)
        }
    }

    fun sortClick(view: View) {
        isDescending = !isDescending
        if (book.sourceType == 0) {
            val list = viewModel.list.value
            // With no loaded list, the flag is still toggled but nothing else happens.
            if (list == null || list.size == 0) {
                return
            }
            // Reverses the LiveData's own list in place and re-posts that same list.
            list.reverse()
            viewModel.list.postValue(list)
        } else {
            page = 1
            viewModel.loadData(book, if (isDescending) 1 else 0, page)
        }
        // The label shows the order the next tap switches to.
        if (isDescending) {
            binding.sortTv.text = "正序"
        } else {
            binding.sortTv.text = "倒序"
        }
    }

    companion object {
        /**
         * Returns nothing. The activity starts only inside the callback passed to show, so nothing
         * opens if getInstance returns null or show throws.
         */
        fun createIntent(context: Context, book: NovelBean) {
            try {
                GoogleAdFactory.getInstance()?.show(
                    context,
                    Constant.InterstitialAd_IN_ID
                ) {
                    val intent = Intent(context, CatalogueActivity::class.java)
                    intent.putExtra("novel", book)
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
