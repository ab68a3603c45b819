/*
 * Holds the search screen's state: a history of search keywords kept in a file cache under
 * "novel", and the list of novels found for a keyword. loadTag reads the history once, saveTag
 * keeps it newest first, and clearTag empties it, each change written back to the cache. A search
 * parses one or two JSON sources on the IO thread and delivers the results on the main thread
 * through resultList. Outside ONLY_ONE, the first source's list is posted before the second source
 * runs, and the second source's list is interleaved into it.
 */
package com.teltavik.freereading.ui.activity

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavik.freereading.Constant
import com.teltavik.freereading.MyApp
import com.teltavik.freereading.SiteSourceType
import com.teltavik.freereading.model.NovelListBean
import com.teltavik.freereading.source.OneQINovel
import com.teltavik.freereading.source.SAX
import com.teltavik.freereading.tools.Util
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.LinkedList

class SearchVM : ViewModel() {
    /**
     * Novels found for the latest search; null until the first search delivers a list or fails.
     */
    val resultList by lazy { MutableLiveData<List<NovelListBean>>() }
    /**
     * Keyword history, newest first; null until loadTag or saveTag gives it a list.
     */
    val tagList by lazy {
        MutableLiveData<LinkedList<String>>()
    }

    fun loadTag() {
        try {
            // A missing cache returns without posting, which leaves tagList null; cached data that
            // is not a LinkedList throws ClassCastException at the cast and is only printed.
            var data = Util.readDataCacheOfFile(MyApp.getInstance(), "novel") ?: return
            data as LinkedList<String>
            tagList.postValue(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves tag to the front of the history, adding it if it is new: with history [b, a], saving a
     * gives [a, b]. It writes tagList.value directly, so it must run on the main thread.
     */
    fun saveTag(tag: String) {
        if (null == tagList.value) {
            tagList.value = LinkedList()
        }
        for (item in tagList.value!!) {
            if (TextUtils.equals(item, tag)) {
                tagList.value!!.remove(item)
                // Stops right after the removal, so the for-each iterator is never advanced over
                // the changed list.
                break
            }
        }
        tagList.value!!.add(0, tag)
        // Reposts the same list so that observers see the change made in place.
        tagList.postValue(tagList.value)
        Util.saveDataCacheOfFile(MyApp.getInstance(), "novel", tagList.value)
    }


    fun clearTag() {
        try {
            val value = tagList.value
            value?.clear()
            tagList.postValue(LinkedList())
            // tagList.value is still the list cleared above, because postValue applies later, so
            // an empty list is written.
            Util.saveDataCacheOfFile(MyApp.getInstance(), "novel", tagList.value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun search(keyword: String) {
        if (MyApp.getInstance().sourceType == SiteSourceType.ONLY_ONE) {
            searchSax(keyword)
            return
        }

        // Runs on the IO thread; a failed request or a missing bookList throws here, and the error
        // consumer below receives it.
        val observable1 = Observable.create(ObservableOnSubscribe<List<NovelListBean>> { emitter ->
            val dataList = arrayListOf<NovelListBean>();
            val data = OneQINovel().search(keyword, "1")
            val jsonObject = JSONObject.parseObject(data)
            val jsonArray = jsonObject.getJSONArray("bookList")
            val size = jsonArray.size
            for (i in 0 until size) {
                val item = jsonArray.getJSONObject(i)
                val id = item.getString("id")
                val coverUrl = Constant.oneQiImgUrl + item.getString("imgUrl")
                val author = item.getString("authorName")
                val title = item.getString("bookName")
                val intro = item.getString("description")
                val bean = NovelListBean(id, author, coverUrl, title, intro)
                // Marks beans from this source. Beans from searchSax keep their default sourceType.
                bean.sourceType = 1
                dataList.add(bean)
            }
            emitter.onNext(dataList)
            emitter.onComplete()
        })
        observable1.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                resultList.postValue(it)
                // The second source starts only after the first list is posted, so its merge can
                // find that list in resultList.
                searchSax(keyword)
            }, Consumer {
                // If the first source fails, the second one still runs, and its list replaces the
                // last search's.
                resultList.value = arrayListOf()
                searchSax(keyword)
            }, Action { })
    }

    /**
     * Queries the second source and keeps only books whose show_type is "5" or "0"; a missing data
     * or books object fails the parse.
     */
    private fun searchSax(keyword: String) {
        val observable2 = Observable.create(ObservableOnSubscribe<List<NovelListBean>> { emitter ->
            try {
                var data = SAX().search(keyword, "1")
                var jsonObject = JSONObject.parseObject(data)
                jsonObject = jsonObject.getJSONObject("data")
                var jsonArray = jsonObject.getJSONArray("books")
                val dataList = arrayListOf<NovelListBean>();
                val size = jsonArray.size
                for (i in 0 until size) {
                    val item = jsonArray.getJSONObject(i)
                    val showType = item.getString("show_type")
                    if (showType == "5" || showType == "0") {
                        val id = item.getString("id")
                        val coverUrl = item.getString("image_link")
                        val author = item.getString("author")
                        val title = item.getString("title")
                        val intro = item.getString("sub_title")
                        dataList.add(NovelListBean(id, author, coverUrl, title, intro))
                    }
                }
                emitter.onNext(dataList)
            } catch (e: Exception) {
                // Parse or network errors go to the error consumer below.
                e.printStackTrace()
                emitter.tryOnError(e)
            }
            // RxJava ignores this onComplete once tryOnError has ended the stream.
            emitter.onComplete()

        })
        observable2.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                val value = resultList.value
                // In ONLY_ONE the held list is the last search's, so this search's list replaces it.
                if (null == value || MyApp.getInstance().sourceType == SiteSourceType.ONLY_ONE) {
                    //如果为空的话  直接放进去
                    resultList.postValue(it)
                } else {
                    val dataList = ArrayList<NovelListBean>();
                    // Interleaves the held list with the new one, then appends what is left of the
                    // longer list: held [a1, a2, a3] and new [b1] give [a1, b1, a2, a3].
                    var maxPosition = if (value.size > it.size) value.size else it.size
                    for (i in 0 until maxPosition) {
                        if (value.size > i) {
                            dataList.add(value[i])
                        }
                        if (it.size > i) {
                            dataList.add(it[i])
                        }
                    }
                    resultList.postValue(dataList)
                }
            }, Consumer {
                LogUtils.d("失败")
                val value = resultList.value
                // The toast shows only when no earlier results are held; otherwise the failure is
                // only logged.
                if (value == null || value.size == 0) {
                    ToastUtils.showShort("网络访问失败")
                }
            }, Action { })
    }


}
