/*
 * Fetches the details of one book on a background thread and publishes them through LiveData. A
 * screen observes book and errors, then calls loadData with an id and a source type. The source
 * type picks the backend: type 0 returns JSON that is parsed here, and any other value returns a
 * ready NovelBean. Failures inside either fetch are reported as text on errors instead of as
 * stream errors.
 */
package com.teltavik.freereading.ui.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavik.freereading.model.NovelBean
import com.teltavik.freereading.source.OneQINovel
import com.teltavik.freereading.source.SAX
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NovelIntroVM : ViewModel() {
    val book: MutableLiveData<NovelBean> by lazy {
        MutableLiveData<NovelBean>()
    }
    val errors: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * 获取单本图书的详细介绍
     */
    fun loadData(id: String, sourceType: Int) {
        // A sourceType of 0 goes through the SAX JSON response; any other value uses OneQINovel,
        // which returns a NovelBean directly.
        if (sourceType == 0) {
            // Exceptions are caught inside this block, so the error callback below is reached only
            // by failures outside the try.
            Observable.create(ObservableOnSubscribe<NovelBean> { emitter ->
                try {
                    // The raw JSON for this id is fetched here, on the io scheduler.
                    val data = SAX().novelBase(id)
                    val json = JSONObject.parseObject(data)
                    // A response with an errors object counts as a failure. Its title goes to
                    // errors and nothing is emitted, so book keeps its previous value.
                    if (json.containsKey("errors")) {
                        errors.postValue(json.getJSONObject("errors").getString("title"))
                    } else {
                        // getJSONObject returns null for a missing key, so a response without data
                        // or book throws on the chained call and ends up in the catch below.
                        val jb =
                            json.getJSONObject("data").getJSONObject("book")
                        // The id stored on the bean is the one read from the response, not the
                        // argument.
                        val id = jb.getString("id")
                        val coverUrl = jb.getString("image_link")
                        val author = jb.getString("author")
                        val title = jb.getString("title")
                        val subTitle = jb.getString("category_over_words")
                        val intro = jb.getString("intro")
                        val lastUpdateDesc = jb.getString("chapter_list_desc")
                        val lastUpdateTime = jb.getString("update_time_desc")
                        val novel = NovelBean().apply {
                            this.setId(id)
                            this.setCoverUrl(coverUrl)
                            this.setAuthor(author)
                            this.setTitle(title)
                            this.setSubTitle(subTitle)
                            this.setIntro(intro)
                            this.setLastUpdateDesc(lastUpdateDesc)
                            this.setLastUpdateTime(lastUpdateTime)
                        }
                        emitter.onNext(novel)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    errors.postValue("没有找到你需要的图书")
                }
                // This runs after success and after a caught failure alike, so the stream always
                // completes.
                emitter.onComplete()
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This callback already runs on the main thread. postValue still defers the
                    // update to the next main-loop pass.
                    book.postValue(it)
                }, {
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                }, {

                })
        } else {
            Observable.create(ObservableOnSubscribe<NovelBean> { emitter ->
                try {
                    // This call returns a finished NovelBean, so no parsing is needed on this
                    // branch.
                    val data = OneQINovel().getBookDetail(id)

                    emitter.onNext(data)

                } catch (e: Exception) {
                    e.printStackTrace()
                    errors.postValue("没有找到你需要的图书")
                }
                emitter.onComplete()
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    book.postValue(it)
                }, {
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                })
        }


    }
}
