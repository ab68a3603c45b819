/*
 * Keeps its own list of items and hands each row to an IVHolder. onCreateViewHolder asks the
 * subclass for a holder, lets it inflate and initialise its view, wraps both in a BaseViewHolder
 * and wires the click. onBindViewHolder passes the item at the position to that holder.
 * refreshItems replaces the whole list and redraws every row.
 */
package com.teltavik.freereading.ui.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView adapter over a list; each row is drawn by the IVHolder that createViewHolder gives. */
abstract class BaseListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<T>()

    /** Called by onItemClick with the tapped position. */
    var onItemClickListener: ((Int) -> Unit)? = null

    abstract fun createViewHolder(viewType: Int): IVHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = createViewHolder(viewType)
        val view = holder.createItemView(parent)
        holder.initView(view)
        val viewHolder = BaseViewHolder(view, holder)
        // The position is read when the click happens, not when the holder is made, so it stays
        // right after the holder is rebound to another row.
        view.setOnClickListener { onItemClick(it, viewHolder.bindingAdapterPosition) }
        return viewHolder
    }

    /**
     * The cast holds because every BaseViewHolder here wraps a holder that came from this
     * adapter's createViewHolder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as BaseViewHolder).holder as IVHolder<T>).onBind(items[position], position)
    }

    override fun getItemCount() = items.size

    open fun onItemClick(v: View, pos: Int) {
        onItemClickListener?.invoke(pos)
    }

    /**
     * The elements are copied into items, so later changes to the caller's list are not shown
     * until the next refresh.
     */
    fun refreshItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
