/*
 * Shows the details of one book and lets the user add it to or remove it from the local bookshelf,
 * open its catalogue, or start reading. createIntent first shows an interstitial ad and starts
 * this screen only from the ad's callback, passing the book id and source type as extras. onCreate
 * reads those extras, observes the view model's book and errors, loads a native ad, then asks the
 * view model to load the book. onResume reads the shelf row by id into dbBean to set the shelf
 * button state, and the click handlers act only once the book LiveData holds a value.
 */
package com.teltavik.freereading.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.teltavik.freereading.Constant
import com.teltavik.freereading.MyApp
import com.teltavik.freereading.databinding.ActivityNovelintroBinding
import com.teltavik.freereading.model.NovelBean
import com.teltavik.freereading.ui.view.GoogleAdFactory

/*
 * 书籍介绍界面
 *
 * */
class NovelIntroActivity : CommonActivity() {
    private lateinit var binding: ActivityNovelintroBinding

    /**
     * Holds this book's shelf row, or null when the book is not on the shelf; addShujiaClick
     * toggles it and onResume reloads it.
     */
    var dbBean: NovelBean? = null

    lateinit var id: String

    /**
     * Taken from the extras and defaulting to 0; it is passed with id to loadData.
     */
    var sourceType = 0

    companion object {
        fun createIntent(
            context: Context,
            id: String,
            sourceType:Int
        ) {
            try {
                // When getInstance returns null, no ad is shown and no screen is opened.
                GoogleAdFactory.getInstance()?.let {
                    it.show(context, Constant.InterstitialAd_IN_ID) {
                        val intent = Intent(context, NovelIntroActivity::class.java)
                        intent.putExtra("id", id)
                        intent.putExtra("sourceType", sourceType)
                        context.startActivity(intent)
                    }
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    lateinit var viewModel: NovelIntroVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNovelintroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(NovelIntroVM::class.java)
        id = intent.getStringExtra("id").toString()
        sourceType = intent.getIntExtra("sourceType", 0)


        // The return keeps the observers, the ad load and the data load below from running on a
        // closing screen.
        if (TextUtils.isEmpty(id)) {
            finish()
            return
        }
        // Each error message is shown as a toast and then closes the screen.
        viewModel.errors.observe(this) {
            ToastUtils.showShort(it)
            finish()
        }

        // Assigning flags replaces them all, so antialiasing is switched back on in the next line.
        binding.authorTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.authorTv.paint.isAntiAlias = true

        viewModel.book.observe(this, {
            it?.let {
                binding.titleTv2.text = it.title
                binding.titleTv.text = it.title
                binding.authorTv.text = it.author
                binding.statusTv.text = it.subTitle

                // The intro is parsed as HTML after a bold label, so markup inside it renders as
                // styled text.
                binding.introTv.text =
                    Html.fromHtml("<strong>简介: </strong>" + it.intro)
                binding.allconutTv.text = it.lastUpdateDesc
                binding.pic?.setImageURI(Uri.parse(it.coverUrl))

            }
        })

        // 信息流广告
        val adLoader = AdLoader.Builder(this, Constant.NativeID)
            .forNativeAd { nativeAd ->
                binding.templateView.visibility = View.VISIBLE
                binding.templateView?.let {
                    binding.templateView.setNativeAd(nativeAd)
                }
            }
            .build()
        // The template view becomes visible only after a native ad arrives.
        adLoader.loadAd(AdRequest.Builder().build())





        viewModel.loadData(id, sourceType)

    }

    // 加入/移除书架
    fun addShujiaClick(view: View) {
        // A null dbBean means the book is not shelved, so the loaded book is inserted and the
        // button switches to the remove state; otherwise it is deleted and the button switches
        // back. Nothing happens before the book has loaded.
        viewModel.book.value?.also {
            if (dbBean == null) {
                dbBean = it
                MyApp.getInstance().bookDB.dao.insertBook(it)
                binding.addShujiaTv.setText("移除书架")
                binding.ivShujiaTvN.visibility = View.GONE
                binding.ivShujiaTvS.visibility = View.VISIBLE
                binding.addShujiaTv.setTextColor(Color.parseColor("#ff7c34"))
            } else {
                dbBean = null
                MyApp.getInstance().bookDB.dao.delBook(it)
                binding.addShujiaTv.setText("加入书架")
                binding.ivShujiaTvN.visibility = View.VISIBLE
                binding.ivShujiaTvS.visibility = View.GONE
                binding.addShujiaTv.setTextColor(Color.parseColor("#444444"))
            }
        }
    }


    // 每次回到界面时刷新书架状态
    override fun onResume() {
        super.onResume()
        // The shelf is reread on every return to the screen, so shelf changes made elsewhere
        // appear here, using the same two button states as addShujiaClick.
        dbBean = MyApp.getInstance().bookDB.dao.getBookById(id)
        if (dbBean == null) {
            binding.addShujiaTv.setText("加入书架")
            binding.ivShujiaTvN.visibility = View.VISIBLE
            binding.ivShujiaTvS.visibility = View.GONE
            binding.addShujiaTv.setTextColor(Color.parseColor("#444444"))
        } else {
            binding.addShujiaTv.setText("移除书架")
            binding.ivShujiaTvN.visibility = View.GONE
            binding.ivShujiaTvS.visibility = View.VISIBLE
            binding.addShujiaTv.setTextColor(Color.parseColor("#ff7c34"))
        }
    }


    // 关闭/退出界面
    fun finishClick(view: View) {
        finishCommon()
    }

    // 阅读目录
    fun showChapterClick(view: View) {
        // Does nothing until the book has loaded, and readClick below works the same way.
        viewModel.book.value?.also {
            CatalogueActivity.createIntent(this, it)

        }

    }

    // 阅读
    fun readClick(view: View) {
        viewModel.book.value?.also {
            ReadingActivity.launch(it, this)

        }
    }



}
