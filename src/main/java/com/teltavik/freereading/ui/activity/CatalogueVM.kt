/*
 * Loads a book's chapter list on an IO thread and publishes it through the list LiveData, with
 * book.sourceType picking one of two sources. For sourceType 0 the JSON reply's data.chapter_lists
 * array is parsed and each chapter is numbered by index. Any other sourceType asks the second
 * source for one page by sort and page. Pages after the first are appended to the current list,
 * and loadingCache is true while such a request runs.
 */
package com.teltavik.freereading.ui.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.teltavik.freereading.model.NovelBean
import com.teltavik.freereading.model.NovelChapterBean
import com.teltavik.freereading.source.OneQINovel
import com.teltavik.freereading.source.SAX
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CatalogueVM : ViewModel() {
    /**
     * Holds the latest chapter list. The paged branch can grow the same MutableList instance in
     * place and post it again.
     */
    val list: MutableLiveData<MutableList<NovelChapterBean>> by lazy { MutableLiveData() }
    /**
     * Set only by the paged branch: true when a request starts, false on success or failure.
     */
    val loadingCache: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * sort and page are read only when sourceType is not 0, and page 1 replaces the list instead
     * of appending.
     */
    fun loadData(book: NovelBean, sort: Int,page:Int) {
        if (book.sourceType == 0) {
            // Parse and network errors go to the error callback, and list keeps its previous value.
            val observable: Observable<MutableList<NovelChapterBean>> = Observable.create { emitter: ObservableEmitter<MutableList<NovelChapterBean>> ->
                try {
                    val jsonData = SAX().chapterList(book.id)
                    val jsonObject = JSONObject.parseObject(jsonData)
                    val dataJson = jsonObject.getJSONObject("data")
                    // A missing data or chapter_lists key gives null here, and the chained call
                    // throws, so the catch below reports it.
                    val arrayJson = dataJson.getJSONArray("chapter_lists").toJSONString()
                    // The element type comes from a Gson TypeToken and is passed to fastjson, so
                    // the parsed JSON gives a typed chapter list.
                    val categoryList = JSON.parseObject<MutableList<NovelChapterBean>>(
                        arrayJson,
                        object : TypeToken<List<NovelChapterBean>>() {}.type,
                    )
                    val list = ArrayList<NovelChapterBean>()
                    list.addAll(categoryList)
                    // Positions are 0-based in reply order: three chapters get 0, 1 and 2.
                    var position = 0
                    list.forEach {
                        it.position = position
                        position++
                    }
                    emitter.onNext(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                    emitter.tryOnError(e)
                }
                // After tryOnError has ended the stream, this onComplete has no effect.
                emitter.onComplete()
            }

            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    list.postValue(it)
                }, {
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                })
        } else {
            loadingCache.postValue(true)
            val observable: Observable<MutableList<NovelChapterBean>> = Observable.create { emitter: ObservableEmitter<MutableList<NovelChapterBean>> ->
                try {
                    emitter.onNext(OneQINovel().chapterList(book.id,sort,page))
                } catch (e: Exception) {
                    e.printStackTrace()
                    emitter.tryOnError(e)
                }
                emitter.onComplete()
            }

            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    val oldList = list.value
                    // With 50 chapters shown, a page-2 reply of 50 leaves 100 in the same list. If
                    // no list was loaded yet, even a later page replaces it.
                    if (oldList!=null&&page != 1){
                        oldList.addAll(it)
                        list.postValue(oldList)
                    }else{
                        list.postValue(it)
                    }
                    loadingCache.postValue(false)
                }, {
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                    loadingCache.postValue(false)
                })
        }

    }
}
