/*
 * Row holder for the background swatches. It inflates item_read_bg, binds it once in initView and
 * then sets the drawable on each bind. initView must run before onBind or setChecked.
 */
package com.teltavik.freereading.ui.view.hold

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltavik.freereading.R
import com.teltavik.freereading.databinding.ItemReadBgBinding
import com.teltavik.freereading.ui.view.IVHolder

/** A background swatch of the reading settings; unchecked on each bind until setChecked(). */
class PageStyleHolder : IVHolder<Drawable> {
    /**
     * Set in initView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ItemReadBgBinding

    override fun createItemView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_read_bg, parent, false)

    override fun initView(view: View) {
        binding = ItemReadBgBinding.bind(view)
    }

    override fun onBind(data: Drawable, pos: Int) {
        binding.readBgView.background = data
        // Hiding the mark on every bind stops a recycled row from keeping another swatch's check
        // mark.
        binding.readBgIvChecked.visibility = View.GONE
    }

    fun setChecked() {
        binding.readBgIvChecked.visibility = View.VISIBLE
    }
}
