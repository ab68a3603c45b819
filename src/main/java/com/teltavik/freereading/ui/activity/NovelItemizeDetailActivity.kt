/*
 * Shows a paged, pull-to-refresh list of novels for one id, type and source taken from the launch
 * intent. Loading goes through NovelItemizeDetailVM: refreshing resets page to 1, load-more
 * increments it, and both call loadData with the current values. The view model's list, hasMore
 * and loadingCache LiveData drive the adapter and the refresh spinner. The companion builders show
 * an interstitial ad first and start the activity from the ad callback.
 */
package com.teltavik.freereading.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.teltavik.freereading.Constant
import com.teltavik.freereading.databinding.ActivityItemizeDetailBinding
import com.teltavik.freereading.ui.adapter.NovelAdapter
import com.teltavik.freereading.ui.fragment.NovelItemizeDetailVM
import com.teltavik.freereading.ui.view.GoogleAdFactory

class NovelItemizeDetailActivity : CommonActivity() {

    lateinit var id: String
    lateinit var type: String
    lateinit var title: String
    /**
     * The page number of the latest request, starting at 1.
     */
    var page: Int = 1
    var sourceType: Int = 0
    lateinit var viewModel: NovelItemizeDetailVM
    lateinit var adapter: NovelAdapter
    private lateinit var binding: ActivityItemizeDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityItemizeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(NovelItemizeDetailVM::class.java)
        sourceType = intent.getIntExtra("sourceType", 0)
        // Calling toString on a null extra yields "null", so the empty check below only catches an
        // extra that is an empty string.
        id = intent.getStringExtra("id").toString()
        type = intent.getStringExtra("type").toString()
        title = intent.getStringExtra("title").toString()
        if (TextUtils.isEmpty(id)) {
            finish()
            return
        }
        binding.titleTv.text = title
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = NovelAdapter()
        binding.mRecyclerView.adapter = adapter
        binding.srl.setOnRefreshListener {
            // A refresh restarts at page 1 and asks for the same id, type and source.
            page = 1
            viewModel.loadData(id, type, page, sourceType)
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                // The tapped item's own sourceType is passed on, so the detail screen queries the
                // same backend.
                NovelIntroActivity.createIntent(
                    this,
                    it.id,it.sourceType
                )
            }
        }
        adapter.setOnLoadMoreListener {
            // Only an exact false allows another page, so a null value, meaning no load state yet,
            // blocks paging. For example, page 2 becomes 3 and is requested only once the previous
            // load has reported false.
            if (viewModel.loadingCache.value == false) {
                page++
                viewModel.loadData(id, type, page, sourceType)
            }

        }
        viewModel.hasMore.observe(this, {
            adapter.setEnableLoadMore(it)
        })
        viewModel.list.observe(this, {
            // The adapter is given the whole posted list each time and replaces its data. Whether
            // pages accumulate depends on what the view model posts.
            adapter.setNewData(it)
            binding.srl.isRefreshing = false
        })
        viewModel.loadingCache.observe(this, {
            try {
                // The end of any load stops both the pull-to-refresh spinner and the adapter's
                // load-more indicator.
                if (!it) {
                    binding.srl.isRefreshing = false
                    adapter.loadMoreComplete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })
        // The spinner is set by hand because the first load is not started by a pull gesture.
        binding.srl.isRefreshing = true
        viewModel.loadData(id, type, page, sourceType)
    }

    fun finishClick(view: View) {
        finishCommon()
    }

    companion object {
        fun createIntent(context: Context, id: String, type: String, title: String,sourceType:Int) {
            try {
                // With the safe call, a null ad factory skips the whole call, callback included,
                // so no navigation happens.
                GoogleAdFactory.getInstance()?.show(
                    context,
                    Constant.InterstitialAd_IN_ID
                ) {
                    val intent =
                        Intent(context, NovelItemizeDetailActivity::class.java)
                    intent.putExtra("id", id)
                    intent.putExtra("type", type)
                    intent.putExtra("title", title)
                    intent.putExtra("sourceType", sourceType)
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * This overload fixes the id to "1" and sets no sourceType, so the activity falls back to
         * source type 0.
         */
        fun createIntent(context: Context, type: String) {
            try {
                GoogleAdFactory.getInstance()?.show(
                    context,
                    Constant.InterstitialAd_IN_ID
                ) {
                    val intent =
                        Intent(context, NovelItemizeDetailActivity::class.java)
                    intent.putExtra("id", "1")
                    intent.putExtra("type", type)
                    intent.putExtra("title", "书城")
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
