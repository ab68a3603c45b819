/*
 * Shows one category's novels in a paged list with pull-to-refresh. The fragment reads a position
 * index from its arguments, picks that category from one of two lists according to the app-wide
 * source setting, and asks NovelItemizeDetailVM to load a page. The view model's list, hasMore and
 * loadingCache LiveData then drive the adapter and the refresh spinner. A refresh resets page to
 * 1, while load-more only advances it when no load is running.
 */
package com.teltavik.freereading.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.teltavik.freereading.MyApp
import com.teltavik.freereading.R
import com.teltavik.freereading.SiteSourceType
import com.teltavik.freereading.model.NovelItemizeBean
import com.teltavik.freereading.ui.activity.NovelIntroActivity
import com.teltavik.freereading.ui.adapter.NovelAdapter

class NovelItemizeDetailFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(positionId: Int): NovelItemizeDetailFragment {
            val args = Bundle().apply {
                // The key must match the one read in onCreate; without arguments positionId stays 0.
                putInt("positionId", positionId)
            }
            return NovelItemizeDetailFragment().apply {
                arguments = args
            }
        }
    }

    var positionId: Int = 0
    lateinit var adapter: NovelAdapter

    private lateinit var viewModel: NovelItemizeDetailVM

    /**
     * The page number sent to the view model. For example, a fresh view followed by two load-more
     * calls requests page 3, and a pull-to-refresh sets it back to 1.
     */
    var page = 1
    /**
     * Overwritten on every getData call: it becomes 1 for SiteSourceType.ONLY_TWO and 0 otherwise.
     */
    var sourceType = 0


    var cateList = listOf(
        NovelItemizeBean("717", "2"),
        NovelItemizeBean("758", "2"),
        NovelItemizeBean("371", "2"),
        NovelItemizeBean("669", "2"),
        NovelItemizeBean("730", "2"),
        NovelItemizeBean("773", "2"),
        NovelItemizeBean("589", "2"),
        NovelItemizeBean("773", "2"),
        NovelItemizeBean("761", "2")
    )

    /**
     * Here category_id holds a path string rather than a number, and every entry shares the same
     * category_type text.
     */
    var cateList2 = listOf(NovelItemizeBean("/type/0/1/1/1", "分类"),
        NovelItemizeBean("/type/0/5/1/1", "分类"),
        NovelItemizeBean("/type/0/3/1/1", "分类"),
        NovelItemizeBean("/type/0/8/1/1", "分类"),
        NovelItemizeBean("/type/0/11/1/1", "分类"),
        NovelItemizeBean("/type/0/15/1/1", "分类"),
        NovelItemizeBean("/type/0/16/1/1", "分类"),
        NovelItemizeBean("/type/0/17/1/1", "分类"),
        NovelItemizeBean("/type/0/18/1/1", "分类"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            positionId = it.getInt("positionId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_novel_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, so the view model and its loaded data outlive a view that is
        // destroyed and recreated, for example on the back stack.
        viewModel = ViewModelProvider(this).get(NovelItemizeDetailVM::class.java)
        var mRv = view.findViewById<RecyclerView>(R.id.mRv)
        var srl = view.findViewById<SwipeRefreshLayout>(R.id.srl)
        mRv.layoutManager = LinearLayoutManager(requireContext())
        adapter = NovelAdapter()
        mRv.adapter = adapter
        srl.setOnRefreshListener {
            page = 1

            getData()

        }
        // The lambda's adapter parameter shadows the field, so the field is reached through the
        // qualified this. A null item is ignored.
        adapter.setOnItemClickListener { adapter, view, position ->
            var bean = this@NovelItemizeDetailFragment.adapter.getItem(position)
            if (bean != null) {
                NovelIntroActivity.createIntent(requireContext(), bean.id, bean.sourceType)
            }

        }
        adapter.setOnLoadMoreListener {
            // Runs only when loadingCache is exactly false. A null value, before anything is
            // posted, or true skips the call, so page cannot advance while a request is in flight.
            if (viewModel.loadingCache.value == false) {
                page++
                getData()
            }
        }
        viewModel.hasMore.observe(viewLifecycleOwner) {
            adapter.setEnableLoadMore(it)
        }
        // Each emission replaces the adapter's whole data set rather than appending to it.
        viewModel.list.observe(viewLifecycleOwner) {
            adapter.setNewData(it)
            srl.isRefreshing = false
        }
        // Whenever a load ends, this clears both the spinner and the load-more footer, even if no
        // new list was emitted.
        viewModel.loadingCache.observe(viewLifecycleOwner) {
            try {
                if (it == false) {
                    srl.isRefreshing = false
                    adapter.loadMoreComplete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Setting isRefreshing in code does not fire the refresh listener, so the first page is
        // requested explicitly here.
        srl.isRefreshing = true
        getData()
    }

    fun getData() {
        // positionId indexes straight into cateList2 or cateList, and both hold nine entries, so
        // only 0 to 8 are valid; anything else throws IndexOutOfBoundsException. The list and the
        // sourceType passed on follow the app-wide source setting each time this runs.
        if (MyApp.getInstance().sourceType == SiteSourceType.ONLY_TWO) {
            sourceType = 1
            var categoryId = cateList2[positionId].category_id
            var categoryType = cateList2[positionId].category_type
            viewModel.loadData(categoryId, categoryType, page, sourceType)
        } else {
            sourceType = 0
            var categoryId = cateList[positionId].category_id
            var categoryType = cateList[positionId].category_type
            viewModel.loadData(categoryId, categoryType, page, sourceType)
        }
    }
}
