/*
 * Builds a ten-tab home screen: a ViewPager2 gets its pages from MyPagerAdapter, TabLayoutMediator
 * puts a fixed label on each matching tab, and the search bar opens NovelSearchActivity. The view
 * binding is created in onCreateView and released in onDestroyView.
 */
package com.teltavik.freereading.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.teltavik.freereading.databinding.FragmentNovelBinding
import com.teltavik.freereading.ui.activity.NovelSearchActivity

class NovelHomeFragment : Fragment() {
    private var novelHomeVM: NovelHomeVM? = null
    private var _binding: FragmentNovelBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        novelHomeVM = ViewModelProvider(this).get(NovelHomeVM::class.java)

        // Inflate the layout for this fragment
        _binding = FragmentNovelBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.llSearch.setOnClickListener {
            startActivity(Intent(requireActivity(), NovelSearchActivity::class.java))
        }
        // childFragmentManager makes the page fragments children of this fragment rather than of
        // the activity.
        binding.vp.adapter = MyPagerAdapter(childFragmentManager, lifecycle)
        // attach() needs the ViewPager2 to have an adapter already, so it must come after the line
        // above; position here is the same index that createFragment receives.
        TabLayoutMediator(binding.tabLayout, binding.vp) { tab, position ->
            when (position) {
                0 -> tab.text = "推荐"
                1 -> tab.text = "玄幻"
                2 -> tab.text = "都市"
                3 -> tab.text = "武侠"
                4 -> tab.text = "历史"
                5 -> tab.text = "科幻"
                6 -> tab.text = "古代言情"
                7 -> tab.text = "仙侠奇缘"
                8 -> tab.text = "现代言情"
                9 -> tab.text = "浪漫青春"
            }
        }.attach()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be collected while the fragment
        // instance may stay alive.
        _binding = null
    }

    private class MyPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
            FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            // Page 0 is the top list; every other page gets its index shifted down by one, so page
            // 3 builds NovelItemizeDetailFragment with 2.
            return if (position == 0) {
                NovelTopItemFragment()
            } else {
                NovelItemizeDetailFragment.newInstance(position - 1)
            }
        }

        override fun getItemCount(): Int {
            // Must match the ten labeled positions in the mediator; any page beyond them would
            // show a tab with no text.
            return 10
        }
    }
}
