/*
 * Binds book rows into item_novel. The title, author and subtitle go through Html.fromHtml, so
 * markup in the source text is rendered, and the cover URL is handed to a SimpleDraweeView to
 * load.
 */
package com.teltavik.freereading.ui.adapter

import android.net.Uri
import android.text.Html
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.teltavik.freereading.R
import com.teltavik.freereading.model.NovelListBean

class NovelAdapter : BaseQuickAdapter<NovelListBean, BaseViewHolder>(R.layout.item_novel) {

    override fun convert(helper: BaseViewHolder?, item: NovelListBean?) {
        item ?: return
        // Items with a null title are not bound at all.
        item.title ?: return
        helper?.setText(R.id.titleTv, Html.fromHtml(item.title))
        // With no author, that line shows the intro instead, as plain text without HTML rendering.
        if (!TextUtils.isEmpty(item.author)) {
            helper?.setText(R.id.authorTv, Html.fromHtml(item.author))
        } else {
            helper?.setText(R.id.authorTv, item.intro)
        }
        helper?.setText(R.id.introTv, Html.fromHtml(item.subTitle))
        helper?.getView<SimpleDraweeView>(R.id.pic)?.setImageURI(Uri.parse(item.coverUrl))
    }
}
