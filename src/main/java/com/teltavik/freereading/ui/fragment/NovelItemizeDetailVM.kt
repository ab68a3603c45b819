/*
 * Loads one page of novel listings for a category on an IO thread and publishes the result to the
 * UI through LiveData. When sourceType is 0, it fetches JSON text from SAX().novelList, parses the
 * data.books array into NovelListBean objects and shuffles them. Any other sourceType takes items
 * directly from OneQINovel().getItemList and sets hasMore according to whether the page came back
 * empty. Page 1 replaces the list, and later pages are appended to it. loadingCache is posted true
 * when the work starts and false from the success, error and completion callbacks.
 */
package com.teltavik.freereading.ui.fragment

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavik.freereading.model.NovelListBean
import com.teltavik.freereading.source.OneQINovel
import com.teltavik.freereading.source.SAX
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class NovelItemizeDetailVM : ViewModel() {
    /**
     * Holds every item loaded so far. Later pages mutate this same list instance and then post it
     * again.
     */
    val list by lazy { MutableLiveData<MutableList<NovelListBean>>() }

    /**
     * Only the non-zero sourceType branch ever posts to this, so it stays unset for sourceType 0.
     */
    val hasMore by lazy { MutableLiveData<Boolean>() }


    /**
     * Blocks further paging while a load is marked as running.
     */
    val loadingCache by lazy { MutableLiveData<Boolean>() }

    fun loadData(cid: String, type: String, page: Int, sourceType: Int) {
        // The guard applies only to pages after the first, so a page 1 refresh always starts a new
        // request.
        if (page > 1) {
            if (loadingCache.value == true) {
                return
            }
        }
        if (sourceType == 0) {
            val observable = Observable.create(ObservableOnSubscribe<MutableList<NovelListBean>> { emitter ->
                try {
                    this@NovelItemizeDetailVM.loadingCache.postValue(true)
                    // A cid of "0" is sent as "1". For example, cid "0" with page 3 calls
                    // novelList(type, "1", "3", "-99", "-99", "5").
                    val result: String = if (TextUtils.equals(cid, "0")) {
                        SAX().novelList(type, "1", page.toString(), "-99", "-99", "5")
                    } else {
                        SAX().novelList(type, cid, page.toString(), "-99", "-99", "5")
                    }
                    // If data or books is absent, the chained call throws. The catch block below
                    // then routes that exception to the error callback.
                    val data /*小说数据*/ = JSONObject.parseObject(result).getJSONObject("data").getJSONArray("books")
                    val nS = data.size//每个分类下小说的数量
                    val novelListBeanList = ArrayList<NovelListBean>()
                    for (y in 0 until nS) {
                        val bookJson = data.getJSONObject(y)
                        //id
                        val nBookId = bookJson.getString("id")

                        var nBookImg = bookJson.getString("image_link")
                        //详情
                        val novelIntro = bookJson.getString("intro")
                        val novelTitle = bookJson.getString("title")
                        val novelSubTitle = bookJson.getString("sub_title")

                        val novelListBean =
                            NovelListBean(nBookId, "", nBookImg, novelTitle, novelSubTitle)
                        novelListBean.setIntro(novelIntro)
                        novelListBeanList.add(novelListBean)
                    }
                    // Shuffling reorders items only within this page. Earlier pages already in the
                    // list keep their positions.
                    novelListBeanList.shuffle()
                    emitter.onNext(novelListBeanList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    emitter.tryOnError(e)
                }
                // After an exception the error callback has cleared loadingCache, and the list stays
                // unchanged.
                emitter.onComplete()
            })
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            observable.subscribe({
                val value = list.value
                // Page 1 replaces the whole list. For a later page, nothing is appended or posted
                // if the list has no value yet.
                if (page == 1) {
                    list.postValue(it)
                } else {
                    value?.let { it1 -> it1.addAll(it) }
                    value?.let { it1 -> list.postValue(it1) }
                }
                loadingCache.postValue(false)
            }, {
                LogUtils.d("失败")
                loadingCache.postValue(false)
                ToastUtils.showShort("网络访问失败")
            }, {
                loadingCache.postValue(false)
            })


        } else {
            val observable = Observable.create(ObservableOnSubscribe<MutableList<NovelListBean>> { emitter ->
                try {
                    this@NovelItemizeDetailVM.loadingCache.postValue(true)
                    val itemList = OneQINovel().getItemList(cid, type, page)
                    // An empty page posts false here, which signals to observers that there is
                    // nothing further to load.
                    if (itemList.isEmpty()) {
                        this@NovelItemizeDetailVM.hasMore.postValue(false)
                    } else {
                        this@NovelItemizeDetailVM.hasMore.postValue(true)
                    }
                    // The item list is emitted even when it is empty, so the subscriber still runs
                    // and clears loadingCache.
                    emitter.onNext(itemList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed load also stops paging, and reaches the error callback.
                    this@NovelItemizeDetailVM.hasMore.postValue(false)
                    emitter.tryOnError(e)
                }
                emitter.onComplete()
            })
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            observable.subscribe({
                val value = list.value
                if (page == 1) {
                    list.postValue(it)
                } else {
                    // This appends to the list object currently held, the same way as the
                    // sourceType 0 branch.
                    value?.let { it1 -> it1.addAll(it) }

                    value?.let { it1 -> list.postValue(it1) }
                }
                loadingCache.postValue(false)
            }, {
                LogUtils.d("失败")
                loadingCache.postValue(false)
                ToastUtils.showShort("网络访问失败")
            }, {
                loadingCache.postValue(false)
            })

        }
    }
}
