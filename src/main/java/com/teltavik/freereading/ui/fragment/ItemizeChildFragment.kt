/*
 * Displays the list that ItemizeChildVM publishes for one positionId as a three-column grid of
 * titles, and opens a detail screen for a tapped entry. positionId travels in the fragment
 * arguments from newInstance to onCreate, then into viewModel.loadData once the view exists.
 * Results come back through the list LiveData. The fragment observes it with the view lifecycle
 * and hands each list to the nested Adapter.
 */
package com.teltavik.freereading.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavik.freereading.R
import com.teltavik.freereading.databinding.FragmentItemizeChildBinding
import com.teltavik.freereading.model.NovelItemizeBean
import com.teltavik.freereading.ui.activity.NovelItemizeDetailActivity

class ItemizeChildFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(positionId: Int) = ItemizeChildFragment().apply {
            arguments = Bundle().apply {
                putInt("positionId", positionId)
            }
        }
    }

    private var _binding: FragmentItemizeChildBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: ItemizeChildVM
    /**
     * Stays 0 when no arguments were set, which is also the default of Bundle.getInt.
     */
    var positionId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            positionId = it.getInt("positionId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentItemizeChildBinding.inflate(inflater, container, false)
        return  binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(ItemizeChildVM::class.java)
        // The adapter is created here, so the lateinit field must not be touched before
        // onViewCreated.
        adapter = Adapter()
        binding.mRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        binding.mRecyclerView.adapter = adapter
        // Bound to the view lifecycle, so updates stop at onDestroyView and resume with the next
        // view.
        viewModel.list.observe(viewLifecycleOwner){
            adapter.setNewData(it)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            context?.let {
                // Nothing opens when getItem yields null; otherwise the entry's category_id,
                // category_type, title and sourceType go to the detail screen.
                val data = this@ItemizeChildFragment.adapter.getItem(position)
                data?.run {
                    NovelItemizeDetailActivity.createIntent(it, category_id,category_type,title,sourceType)
                }

            }
        }
        // Requested after the observer is registered, using the positionId taken from the
        // arguments.
        viewModel.loadData(positionId)
    }

    lateinit var adapter: Adapter
    class Adapter : BaseQuickAdapter<NovelItemizeBean, BaseViewHolder>(R.layout.item_classify) {

        /**
         * Each cell shows only the item's title, in titleTv of item_classify.
         */
        override fun convert(helper: BaseViewHolder?, item: NovelItemizeBean?) {
            item?.run {
                helper?.setText(R.id.titleTv, title)
            }
        }
    }
}
