package com.teltavik.freereading.ui.view

import android.view.View
import android.view.ViewGroup

/** One kind of row of a BaseListAdapter: makes the row view, finds its children once, binds items. */
interface IVHolder<T> {
    fun createItemView(parent: ViewGroup): View

    fun initView(view: View)

    fun onBind(data: T, pos: Int)
}
