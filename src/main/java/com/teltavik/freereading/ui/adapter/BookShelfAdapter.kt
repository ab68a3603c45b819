/*
 * Binds bookshelf rows of two kinds by itemType. Type 1 rows use the add layout and get no data.
 * Type 0 rows show the book's title, author and cover.
 */
package com.teltavik.freereading.ui.adapter

import android.net.Uri
import android.text.Html
import android.text.TextUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.teltavik.freereading.R
import com.teltavik.freereading.model.NovelListBean

class BookShelfAdapter(list: List<NovelListBean>) :
    BaseMultiItemQuickAdapter<NovelListBean, BaseViewHolder>(list) {

    init {
        addItemType(1, R.layout.item_add_car);
        addItemType(0, R.layout.item_shelf);
    }

    override fun convert(helper: BaseViewHolder?, item: NovelListBean?) {
        item ?: return
        when (item.itemType) {
            // The title is parsed as HTML, so markup in it renders as styled text.
            0 -> helper?.setText(R.id.titleTv, Html.fromHtml(item.title))
        }
        when (item.itemType) {
            // When the author is empty, the author field shows the intro instead, as plain text
            // rather than parsed HTML.
            0 -> if (!TextUtils.isEmpty(item.author)) {
                helper?.setText(R.id.authorTv, Html.fromHtml(item.author))
            } else {
                helper?.setText(R.id.authorTv, item.intro)
            }
        }
        if (item.itemType == 0) {
            helper?.getView<SimpleDraweeView>(R.id.pic)?.setImageURI(Uri.parse(item.coverUrl))
        }
    }


}
