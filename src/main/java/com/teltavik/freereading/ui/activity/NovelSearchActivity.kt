/*
 * Runs a novel search screen where a query can start from the search button, the keyboard's search
 * action, a tapped history tag, or two seconds after the last edit. Each of these routes ends in
 * the button's click handler, which saves the query as a history tag, asks SearchVM to search and
 * hides the keyboard. The view model's tagList and resultList LiveData feed the two adapters, and
 * each update re-runs setView to choose between results, history and the empty message. History is
 * reloaded in onResume, and one main-thread Handler holds the pending delayed search so it can be
 * cancelled.
 */
package com.teltavik.freereading.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavik.freereading.R
import com.teltavik.freereading.databinding.ActivityNovelSearchBinding
import com.teltavik.freereading.tools.StringUtils
import com.teltavik.freereading.ui.adapter.NovelAdapter

class NovelSearchActivity : CommonActivity() {
    private lateinit var binding: ActivityNovelSearchBinding
    lateinit var viewModel: SearchVM
    lateinit var adapter: NovelAdapter
    lateinit var tagAdapter: HistoryAdapter
    // One handler so that pending delayed searches can actually be cancelled
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * Posted and cancelled through searchHandler; it sends the delayed search through the button
     * so it gets the same empty check, tag saving and keyboard hiding.
     */
    var runLoad = Runnable {
        binding.searchBt.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNovelSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(SearchVM::class.java)
        binding.backIv.setOnClickListener {
            finishCommon()
        }
        adapter = NovelAdapter()
        tagAdapter = HistoryAdapter()
        binding.resultRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.resultRecyclerView.adapter = adapter
        // Both observers call setView first, which reads the current values of both LiveData
        // fields, so a change to either list re-decides which panel is visible.
        viewModel.tagList.observe(this) {
            setView()
            tagAdapter.setNewData(it)
        }

        viewModel.resultList.observe(this) {
            setView()
            adapter.setNewData(it)
        }
        //tag
        binding.tagRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.tagRecyclerView.adapter = tagAdapter
        tagAdapter.setOnItemClickListener { _, _, i ->
            binding.etSearch.setText(viewModel.tagList.value?.get(i))
            binding.searchBt.performClick()
        }
        binding.tvClearAllhistory.setOnClickListener {
            viewModel.clearTag()
        }
        binding.searchBt.setOnClickListener {
            // Cancelling runLoad first keeps a pending delayed search from repeating this one two
            // seconds later.
            searchHandler.removeCallbacks(runLoad)
            if (binding.etSearch.text.isEmpty()) {
                ToastUtils.showShort("请输入搜索关键词")
                // Posting an empty list makes the result observer hide the result list and fall
                // back to history or the empty message.
                viewModel.resultList.postValue(arrayListOf())
                return@setOnClickListener
            }
            viewModel.saveTag(binding.etSearch.text.toString())
            viewModel.search(binding.etSearch.text.toString())
            StringUtils.hideSoftKeyboard(this, binding.etSearch)
        }
        adapter.setOnItemClickListener { _, _, i ->
            val bean = adapter.getItem(i)
            bean?.let {
                NovelIntroActivity.createIntent(this, it.id, it.sourceType)
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Each non-empty edit restarts the two-second countdown, so typing "abc" quickly
                // yields one search for "abc", not three. Clearing the text leaves any pending run
                // in place; when it fires, the button finds empty text and clears the results.
                if (!TextUtils.isEmpty(binding.etSearch.text.toString())) {
                    searchHandler.removeCallbacks(runLoad)
                    searchHandler.postDelayed(runLoad, 2000)
                }
            }
        })
        binding.etSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchHandler.removeCallbacks(runLoad)
                binding.searchBt.performClick()

                // Returning true consumes the search action; other actions return false and keep
                // their default handling.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    //历史
    class HistoryAdapter constructor() :
        BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_history) {
        override fun convert(holder: BaseViewHolder, item: String?) {
            item?.let {
                holder.setText(R.id.tv_tag, it)
            }
        }
    }

    fun setView() {
        // Results take priority: history shows only when there are no results and at least one
        // tag, and the empty message only when both lists are null or empty.
        if (viewModel.resultList.value == null || viewModel.resultList.value!!.size==0) {
            if (viewModel.tagList.value == null || viewModel.tagList.value!!.size == 0) {
                binding.emptyTv.visibility = View.VISIBLE
                binding.llHistory.visibility = View.GONE
            } else {
                binding.emptyTv.visibility = View.GONE
                binding.llHistory.visibility = View.VISIBLE
            }
            binding.resultRecyclerView.visibility = View.GONE
        } else {
            binding.llHistory.visibility = View.GONE
            binding.emptyTv.visibility = View.GONE
            binding.resultRecyclerView.visibility = View.VISIBLE

        }

    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the history each time the screen comes back to the front,
        // including right after onCreate.
        viewModel.loadTag()
    }

    override fun onDestroy() {
        // A search still waiting for the typing to stop is dropped with the screen.
        searchHandler.removeCallbacks(runLoad)
        super.onDestroy()
    }
}
