/*
 * Shows the reading page styles as drawables and marks one as checked. setPageStyleChecked or a
 * click sets the checked position, and binding applies it.
 */
package com.teltavik.freereading.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.freereading.tools.PageStyle
import com.teltavik.freereading.ui.view.BaseListAdapter
import com.teltavik.freereading.ui.view.BaseViewHolder
import com.teltavik.freereading.ui.view.IVHolder
import com.teltavik.freereading.ui.view.hold.PageStyleHolder

class ReadingPageStyleAdapter : BaseListAdapter<Drawable>() {

    /**
     * Index of the checked row; a PageStyle maps to it by ordinal, so the rows must follow
     * PageStyle order.
     */
    private var currentChecked = 0

    override fun createViewHolder(viewType: Int): IVHolder<Drawable> {
        return PageStyleHolder()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val pageStyleHolder = (holder as BaseViewHolder).holder as PageStyleHolder
        if (currentChecked == position) {
            pageStyleHolder.setChecked()
        }
    }

    fun setPageStyleChecked(pageStyle: PageStyle) {
        // Does not refresh the rows itself; the mark shows on the next bind.
        currentChecked = pageStyle.ordinal
    }

    override fun onItemClick(v: View, pos: Int) {
        super.onItemClick(v, pos)
        currentChecked = pos
        // Rebinds every row so that the new position gets its mark.
        notifyDataSetChanged()
    }
}
