/*
 * Shows two ranking sections, each with a row of four tabs, a two-column grid, a vertical list and
 * "more" links that open NovelItemizeDetailActivity. Every tab tap recolours its row, records the
 * tab index and calls vm.loadType(group, index), where group 0 is the top row and group 1 the
 * second row. Four LiveData lists in the view model feed the four adapters through observers tied
 * to the view lifecycle. Startup requests index 4 and then index 0 for both groups, and tapping
 * any book opens NovelIntroActivity with that book's id and sourceType.
 */
package com.teltavik.freereading.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavik.freereading.MyApp
import com.teltavik.freereading.SiteSourceType
import com.teltavik.freereading.databinding.FragmentNovelTopItemBinding
import com.teltavik.freereading.ui.activity.NovelIntroActivity
import com.teltavik.freereading.ui.activity.NovelItemizeDetailActivity
import com.teltavik.freereading.ui.adapter.NovelHomeTopAdapter
import com.teltavik.freereading.ui.adapter.NovelOtherListAdapter

/**
 * Builds all listeners, adapters and observers in onCreateView and drops the binding in
 * onDestroyView, so view access is valid only between those two calls.
 */
class NovelTopItemFragment : Fragment() {

    private var _binding: FragmentNovelTopItemBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Obtained with ViewModelProvider(this), so it is scoped to the fragment and kept when only
     * the view is recreated.
     */
    private lateinit var vm: NovelTopItemVM

    /**
     * adapter01 and adapter02 back the two grids and adapter03 and adapter04 the two lists; all
     * four are recreated on each onCreateView.
     */
    lateinit var adapter01: NovelHomeTopAdapter
    lateinit var adapter02: NovelHomeTopAdapter
    lateinit var adapter03: NovelOtherListAdapter
    lateinit var adapter04: NovelOtherListAdapter

    /**
     * Index into vm.typeList01 used by the top More button: the tab last chosen in the top row.
     */
    var typeTop01 = 0
    /**
     * The same as typeTop01 but for the second row: an index into vm.typeList02 used by topNvMore
     * and set from 0 to 3 by the tvNvTop tabs.
     */
    var typeTop02 = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is fetched before any listener is built, because every click handler and
        // observer below reads vm.
        vm = ViewModelProvider(this).get(NovelTopItemVM::class.java)
        _binding = FragmentNovelTopItemBinding.inflate(inflater, container, false)
        val root: View = binding.root
        adapter01 = NovelHomeTopAdapter()
        adapter02 = NovelHomeTopAdapter()
        adapter03 = NovelOtherListAdapter()
        adapter04 = NovelOtherListAdapter()

        // Each tab darkens itself to #444444 and greys the other three to #999999, keeps its index
        // for the More button, then loads group 0 with the tab index 0 to 3.
        binding.tvTop01.setOnClickListener {
            binding.tvTop01.setTextColor(Color.parseColor("#444444"))
            binding.tvTop02.setTextColor(Color.parseColor("#999999"))
            binding.tvTop03.setTextColor(Color.parseColor("#999999"))
            binding.tvTop04.setTextColor(Color.parseColor("#999999"))
            typeTop01 = 0
            vm.loadType(0, 0)
        }

        binding.tvTop02.setOnClickListener {
            binding.tvTop01.setTextColor(Color.parseColor("#999999"))
            binding.tvTop02.setTextColor(Color.parseColor("#444444"))
            binding.tvTop03.setTextColor(Color.parseColor("#999999"))
            binding.tvTop04.setTextColor(Color.parseColor("#999999"))
            typeTop01 = 1
            vm.loadType(0, 1)
        }

        binding.tvTop03.setOnClickListener {
            binding.tvTop01.setTextColor(Color.parseColor("#999999"))
            binding.tvTop02.setTextColor(Color.parseColor("#999999"))
            binding.tvTop03.setTextColor(Color.parseColor("#444444"))
            binding.tvTop04.setTextColor(Color.parseColor("#999999"))
            typeTop01 = 2
            vm.loadType(0, 2)
        }

        binding.tvTop04.setOnClickListener {
            binding.tvTop01.setTextColor(Color.parseColor("#999999"))
            binding.tvTop02.setTextColor(Color.parseColor("#999999"))
            binding.tvTop03.setTextColor(Color.parseColor("#999999"))
            binding.tvTop04.setTextColor(Color.parseColor("#444444"))
            typeTop01 = 3
            vm.loadType(0, 3)
        }

        // The second row mirrors the first: it recolours only the tvNvTop views, stores its index
        // in typeTop02 and loads group 1.
        binding.tvNvTop01.setOnClickListener {
            binding.tvNvTop01.setTextColor(Color.parseColor("#444444"))
            binding.tvNvTop02.setTextColor(Color.parseColor("#999999"))
            binding.tvNvTop03.setTextColor(Color.parseColor("#999999"))
            binding.tvNvTop04.setTextColor(Color.parseColor("#999999"))
            typeTop02 = 0
            vm.loadType(1, 0)
        }

        binding.tvNvTop02.setOnClickListener {
            binding.tvNvTop01.setTextColor(Color.parseColor("#999999"))
            binding.tvNvTop02.setTextColor(Color.parseColor("#444444"))
            binding.tvNvTop03.setTextColor(Color.parseColor("#999999"))
            binding.tvNvTop04.setTextColor(Color.parseColor("#999999"))
            typeTop02 = 1
            vm.loadType(1, 1)
        }

        binding.tvNvTop03.setOnClickListener {
            binding.tvNvTop01.setTextColor(Color.parseColor("#999999"))
            binding.tvNvTop02.setTextColor(Color.parseColor("#999999"))
            binding.tvNvTop03.setTextColor(Color.parseColor("#444444"))
            binding.tvNvTop04.setTextColor(Color.parseColor("#999999"))
            typeTop02 = 2
            vm.loadType(1, 2)
        }

        binding.tvNvTop04.setOnClickListener {
            binding.tvNvTop01.setTextColor(Color.parseColor("#999999"))
            binding.tvNvTop02.setTextColor(Color.parseColor("#999999"))
            binding.tvNvTop03.setTextColor(Color.parseColor("#999999"))
            binding.tvNvTop04.setTextColor(Color.parseColor("#444444"))
            typeTop02 = 3
            vm.loadType(1, 3)
        }

        // Returns early when the fragment is detached, which makes the context!! calls below
        // non-null at that moment. For example, after tvTop03 is tapped, typeTop01 is 2, so the
        // ONLY_TWO branch passes vm.typeList01[2] with an empty string, the title text and 1.
        binding.topMore.setOnClickListener {
            if (context == null)
                return@setOnClickListener
            if (MyApp.getInstance().sourceType == SiteSourceType.ONLY_TWO) {
                NovelItemizeDetailActivity.createIntent(
                    context!!,
                    vm.typeList01[typeTop01],
                    "",
                    "榜单",
                    1
                )
            } else {
                // Other source types ignore the chosen tab and pass only a fixed code, "2" for the
                // top row and "1" for the second row.
                NovelItemizeDetailActivity.createIntent(context!!, "2")
            }
        }
        binding.topNvMore.setOnClickListener {

            if (context == null)
                return@setOnClickListener
            if (MyApp.getInstance().sourceType == SiteSourceType.ONLY_TWO) {
                NovelItemizeDetailActivity.createIntent(
                    context!!,
                    vm.typeList02[typeTop02],
                    "",
                    "榜单",
                    1
                )
            } else {
                NovelItemizeDetailActivity.createIntent(context!!, "1")
            }


        }
        // Uses the fixed index 4, the same index loaded for group 0 at startup, so typeList01 must
        // hold at least five entries in ONLY_TWO mode or the lookup throws.
        binding.type01LL.setOnClickListener {
            if (context == null)
                return@setOnClickListener
            if (MyApp.getInstance().sourceType == SiteSourceType.ONLY_TWO) {
                NovelItemizeDetailActivity.createIntent(
                    context!!,
                    vm.typeList01[4],
                    "",
                    "榜单",
                    1,

                    )
            } else {
                NovelItemizeDetailActivity.createIntent(context!!, "2")
            }
        }
        // The second-row counterpart of type01LL: it reads vm.typeList02[4] and falls back to code
        // "1".
        binding.type02LL.setOnClickListener {
            if (context == null)
                return@setOnClickListener
            if (MyApp.getInstance().sourceType == SiteSourceType.ONLY_TWO) {
                NovelItemizeDetailActivity.createIntent(
                    context!!, vm.typeList02[4],
                    "",
                    "榜单",
                    1
                )
            } else {
                NovelItemizeDetailActivity.createIntent(context!!, "1")
            }
        }

        // Each item handler returns without action when the fragment has no activity or getItem
        // yields null for the position.
        adapter01.setOnItemClickListener { adapter, view, position ->
            val act = activity ?: return@setOnItemClickListener
            val data = adapter01.getItem(position) ?: return@setOnItemClickListener
            NovelIntroActivity.createIntent(act, data.id, data.sourceType)
        }
        adapter02.setOnItemClickListener { adapter, view, position ->
            val act = activity ?: return@setOnItemClickListener
            val data = adapter02.getItem(position) ?: return@setOnItemClickListener
            NovelIntroActivity.createIntent(act, data.id, data.sourceType)
        }
        adapter03.setOnItemClickListener { adapter, view, position ->
            val act = activity ?: return@setOnItemClickListener
            val data = adapter03.getItem(position) ?: return@setOnItemClickListener
            NovelIntroActivity.createIntent(act, data.id, data.sourceType)
        }
        adapter04.setOnItemClickListener { adapter, view, position ->
            val act = activity ?: return@setOnItemClickListener
            val data = adapter04.getItem(position) ?: return@setOnItemClickListener
            NovelIntroActivity.createIntent(act, data.id, data.sourceType)
        }

        // Both ranking grids show two columns and both lists show one item per row.
        binding.topRL.layoutManager = GridLayoutManager(activity, 2)
        binding.topNvRL.layoutManager = GridLayoutManager(activity, 2)
        binding.mRecyclerView01.layoutManager = LinearLayoutManager(activity)
        binding.mRecyclerView02.layoutManager = LinearLayoutManager(activity)
        binding.topRL.adapter = adapter01
        binding.topNvRL.adapter = adapter02
        binding.mRecyclerView01.adapter = adapter03
        binding.mRecyclerView02.adapter = adapter04
        // With nested scrolling off, the four lists pass scroll gestures to their parent instead
        // of scrolling on their own.
        binding.topRL.isNestedScrollingEnabled = false
        binding.topNvRL.isNestedScrollingEnabled = false
        binding.mRecyclerView01.isNestedScrollingEnabled = false
        binding.mRecyclerView02.isNestedScrollingEnabled = false
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // update reaches the nulled binding. A null or empty list is skipped, leaving the
        // adapter's previous data on screen.
        vm.manList.observe(this.viewLifecycleOwner, Observer {
            if (it != null && it.size > 0) {
                adapter01.setNewData(it)
            }
        })
        vm.womanList.observe(this.viewLifecycleOwner, Observer {
            if (it != null && it.size > 0) {
                adapter02.setNewData(it)
            }
        })
        vm.manOtherList.observe(this.viewLifecycleOwner, Observer {
            if (it != null && it.size > 0) {
                adapter03.setNewData(it)
            }
        })
        vm.womanOtherList.observe(this.viewLifecycleOwner, Observer {
            if (it != null && it.size > 0) {
                adapter04.setNewData(it)
            }
        })
        // Loads start only after all four observers are attached. Index 4 is requested for each
        // group first, then index 0, which matches the starting value 0 of typeTop01 and
        // typeTop02.
        vm.loadType(0, 4)
        vm.loadType(1, 4)
        vm.loadType(0, 0)
        vm.loadType(1, 0)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view hierarchy, because the fragment can outlive its
        // view.
        _binding = null
    }
}
