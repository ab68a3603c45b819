/*
 * Shows the saved bookshelf as a three-column grid whose last cell, an entry built as
 * NovelListBean(1), leads to the home tab instead of a book. onResume reads books from the
 * database DAO for the current source type and posts them into BookshelfVM.list. The observer set
 * up in onCreateView adds that trailing entry when needed and hands the list to BookShelfAdapter.
 * Tapping a book calls NovelIntroActivity.createIntent, and a long press offers removal from both
 * the database and the list. A long press on the title switches the source flags and restarts
 * HomeActivity.
 */
package com.teltavik.freereading.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.teltavik.freereading.MyApp
import com.teltavik.freereading.R
import com.teltavik.freereading.SiteSourceType
import com.teltavik.freereading.databinding.FragmentBookshelfBinding
import com.teltavik.freereading.model.NovelBean
import com.teltavik.freereading.model.NovelListBean
import com.teltavik.freereading.ui.activity.HomeActivity
import com.teltavik.freereading.ui.activity.NovelIntroActivity
import com.teltavik.freereading.ui.adapter.BookShelfAdapter

class BookshelfFragment : Fragment(){

    private var _binding: FragmentBookshelfBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; it throws
     * outside that span.
     */
    private val binding get() = _binding!!

    private lateinit var bookshelfVM: BookshelfVM
    lateinit var adapter: BookShelfAdapter
    /**
     * The same list instance the adapter shows; item clicks index into it, so it has to stay in
     * step with the adapter data.
     */
    lateinit var list: MutableList<NovelListBean>

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bookshelfVM = ViewModelProvider(this).get(BookshelfVM::class.java)
        _binding = FragmentBookshelfBinding.inflate(inflater, container, false)
        binding.mRL.layoutManager = GridLayoutManager(activity, 3)
        // Seeds the grid with only the trailing entry, so it has a cell before the first database
        // load arrives.
        list = mutableListOf(NovelListBean(1))
        adapter = BookShelfAdapter(list)
        binding.mRL.adapter = adapter
        // 设置长按事件
        binding.tvTitle.setOnLongClickListener{

            // The new flags depend on the current sourceType: ALL narrows to line one, ONLY_ONE
            // moves to line two, and any other value turns both flags on.
            if(MyApp.getInstance().sourceType == SiteSourceType.ALL){
                MyApp.getInstance().sourceOne = true
                MyApp.getInstance().sourceTwo = false
                ToastUtils.showShort("线路一")
            }else if(MyApp.getInstance().sourceType == SiteSourceType.ONLY_ONE){
                MyApp.getInstance().sourceOne = false
                MyApp.getInstance().sourceTwo = true
                ToastUtils.showShort("线路二")
            }else{
                MyApp.getInstance().sourceOne = true
                MyApp.getInstance().sourceTwo = true
                ToastUtils.showShort("全线路")
            }
          // Relaunches HomeActivity and finishes the host activity instead of reloading this grid
          // directly.
          startActivity(Intent(context, HomeActivity::class.java))
          activity?.finish()
          // Returning true consumes the long press, so no plain click follows.
          true
        }

        adapter.setOnItemClickListener { adapter, view, position ->

            if (list[position].itemType == 1) {
                findNavController().navigate(R.id.home_tab)
            } else {
                val activity = activity
                if (activity != null) {
                    // Looks up the tapped book in the current LiveData value, whose positions
                    // match the adapter's once the observer has run.
                    val bean = bookshelfVM.list.value!![position]
                    if (bean != null) {
                        NovelIntroActivity.createIntent(activity, bean.id,bean.sourceType)

                    }
                }
            }
        }
        adapter.setOnItemLongClickListener { adapter, view, position ->
            if (position < this@BookshelfFragment.adapter.itemCount - 1) {
                AlertDialog.Builder(requireContext())
                        .setTitle("是否移除书架？")
                        .setCancelable(true)
                        .setPositiveButton("移除") { dialog, which ->

                            try {
                                val data = bookshelfVM.list.value

                                // Deletes by id only, wrapped in a bare NovelBean, then removes
                                // the same element from the list and posts it back so the observer
                                // refreshes the grid; any exception is printed and the dialog just
                                // closes.
                                MyApp.getInstance().bookDB.dao.delBook(NovelBean(data!![position].id))
                                data!!.remove(data!![position])
                                bookshelfVM.list.postValue(data)
                                ToastUtils.showShort("书架已经移除书架！")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                        .show()
            }
            // Always consumes the long press, even on the trailing entry where no dialog appears.
            true
        }
        bookshelfVM.list.observe(viewLifecycleOwner) { list ->
            this@BookshelfFragment.list = list
            // Appends the trailing entry only when the list is empty or ends in an itemType 0
            // entry, so reposting a list that already ends with it adds no second one.
            if (this@BookshelfFragment.list.size == 0 || this@BookshelfFragment.list[this@BookshelfFragment.list.lastIndex].itemType == 0) {
                this@BookshelfFragment.list.add(NovelListBean(1))
            }
            adapter.setNewData(this@BookshelfFragment.list)
        }
        return binding.root
    }

    /**
     * Reloads on every resume, so books saved from other screens appear on return.
     */
    override fun onResume() {
        super.onResume()
        //从数据库加载书架
        try {
            // Returns quietly when no application instance is available.
            if (MyApp.getInstance() == null) {
                return
            }
            val dataList: List<NovelBean>
            // ONLY_ONE and ONLY_TWO use their filtered shelf queries; any other source type reads
            // the full shelf.
            if(MyApp.getInstance().sourceType == SiteSourceType.ONLY_ONE){
                dataList = MyApp.getInstance().bookDB.dao.bookshelfONLY_ONE()
            }else if(MyApp.getInstance().sourceType == SiteSourceType.ONLY_TWO){
                dataList = MyApp.getInstance().bookDB.dao.bookshelfONLY_TWO()
            }else{
                dataList = MyApp.getInstance().bookDB.dao.bookshelf()
            }

            val newList = ArrayList<NovelListBean>()
            for (bean in dataList)
            {
                // Copies the display fields and sourceType into a list item; that sourceType later
                // goes to NovelIntroActivity on tap.
                var tempBean = NovelListBean(bean.id, bean.author, bean.coverUrl, bean.title, bean.subTitle);
                tempBean.sourceType = bean.sourceType
                newList.add(tempBean)
            }

            // postValue delivers to the observer on the main thread, which then adds the trailing
            // entry when needed.
            bookshelfVM.list.postValue(newList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held after its lifecycle ends.
        _binding = null
    }

}
