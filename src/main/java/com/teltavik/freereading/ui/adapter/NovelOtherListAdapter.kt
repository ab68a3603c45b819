/*
 * Binds rows of a novel list with its own layout: HTML title, subtitle and cover image.
 */
package com.teltavik.freereading.ui.adapter

import android.net.Uri
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.teltavik.freereading.R
import com.teltavik.freereading.model.NovelListBean

class NovelOtherListAdapter : BaseQuickAdapter<NovelListBean, BaseViewHolder>(R.layout.item_novel_other_list) {

    override fun convert(helper: BaseViewHolder?, item: NovelListBean?) {
        item ?: return
        // A null title skips all binding, the cover included.
        item.title ?: return
        helper?.setText(R.id.titleTv, Html.fromHtml(item.title))
        helper?.setText(R.id.introTv, item.subTitle)
        helper?.getView<SimpleDraweeView>(R.id.pic)?.setImageURI(Uri.parse(item.coverUrl))
    }
}
