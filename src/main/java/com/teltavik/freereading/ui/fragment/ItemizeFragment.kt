/*
 * Builds a ViewPager2 with two pages, each an ItemizeChildFragment made from its page position,
 * and links a TabLayout to it that labels position 0 "男生" and position 1 "女生". The binding exists
 * only while the fragment has a view: it is created in onCreateView and cleared in onDestroyView.
 */
package com.teltavik.freereading.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.teltavik.freereading.databinding.FragmentItemizeBinding

/**
 * Category tab: one page of categories per group (0 and 1).
 */
class ItemizeFragment : Fragment() {
    private var _binding: FragmentItemizeBinding? = null

    // Valid only between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentItemizeBinding.inflate(inflater, container, false)
        // FragmentStateAdapter gets the child fragment manager and this fragment's lifecycle, so
        // the pages are owned by this fragment and not by the activity.
        binding.vp.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment =
                ItemizeChildFragment.newInstance(position)

            // Fixed at two, so createFragment and the tab labeller only ever see positions 0 and
            // 1.
            override fun getItemCount(): Int = 2
        }
        // attach() needs vp.adapter to be set first, because the mediator reads the adapter's item
        // count to create the tabs.
        TabLayoutMediator(binding.tabLayout, binding.vp) { tab, position ->
            tab.text = if (position == 0) "男生" else "女生"
        }.attach()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be freed while the fragment lives on.
        _binding = null
    }
}
