/*
 * Fetches a list of NovelItemizeBean categories for a position and publishes it through the lazily
 * created list LiveData. loadData picks a source from the app-wide sourceType: ONLY_TWO asks
 * OneQINovel directly, and any other type fetches SAX classify JSON and flattens it. The work runs
 * on the IO scheduler and results come back on the main thread. Failures only log and show a
 * toast.
 */
package com.teltavik.freereading.ui.fragment

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.teltavik.freereading.MyApp
import com.teltavik.freereading.SiteSourceType
import com.teltavik.freereading.model.NovelItemizeBean
import com.teltavik.freereading.source.OneQINovel
import com.teltavik.freereading.source.SAX
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ItemizeChildVM : ViewModel() {
    @SuppressLint("CheckResult")
    fun loadData(positionId: Int) {
        when (MyApp.getInstance().sourceType) {
            SiteSourceType.ONLY_TWO -> {
                Observable.create<List<NovelItemizeBean>> {
                    // A fetch failure reaches the error callback, and list keeps its previous value.
                    try {
                        it.onNext(OneQINovel().getAllClassify(positionId))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        it.tryOnError(e)
                    }
                    // After tryOnError the emitter is already terminated, so this onComplete does
                    // nothing on the failure path; on success it ends the stream after the single
                    // list.
                    it.onComplete()
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // postValue still queues the update for a later main-thread pass, even though
                    // this callback already runs on the main thread.
                    list.postValue(it)
                }, {
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                })
            }
            else -> {
                Observable.create<List<NovelItemizeBean>> {
                    try {
                        val allCategories = ArrayList<NovelItemizeBean>()
                        // Position 0 requests classify list "1". Every other position requests
                        // list "2", so here positionId only separates zero from non-zero.
                        if (positionId == 0) {
                            val json = SAX().classifyList("1")
                            // If "data" or "category_list" is missing, the lookup returns null and
                            // the next call throws, which the catch below turns into an error.
                            val data = JSONObject.parseObject(json).getJSONObject("data")
                            val jsonArray: JSONArray = data.getJSONArray("category_list")
                            for (i in 0 until jsonArray.size) {
                                val category: JSONObject = jsonArray.getJSONObject(i)
                                // Each category's "list" array is written back to a string,
                                // reparsed into beans and appended in order, giving one flat list;
                                // for example, categories with 3 and 4 entries give 7 beans.
                                val jsonArray2 = category.getJSONArray("list").toJSONString()
                                val categories: List<NovelItemizeBean> = JSON.parseObject(jsonArray2, object : TypeToken<List<NovelItemizeBean>>() {}.type)
                                allCategories.addAll(categories)
                            }
                        } else {
                            val json = SAX().classifyList("2")
                            val data = JSONObject.parseObject(json).getJSONObject("data")
                            val jsonArray: JSONArray = data.getJSONArray("category_list")
                            for (i in 0 until jsonArray.size) {
                                val category: JSONObject = jsonArray.getJSONObject(i)
                                val jsonArray2 = category.getJSONArray("list").toJSONString()
                                val categories: List<NovelItemizeBean> = JSON.parseObject(jsonArray2, object : TypeToken<List<NovelItemizeBean>>() {}.type)
                                allCategories.addAll(categories)
                            }
                        }
                        // An empty category_list still emits an empty list, which replaces any
                        // previous value.
                        it.onNext(allCategories)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        it.tryOnError(e)
                    }
                    it.onComplete()
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    list.postValue(it)
                }, {
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                }, {

                })
            }
        }

    }

    /**
     * Created on first access, either by an observer or by the first result; it holds null until a
     * load succeeds.
     */
    val list: MutableLiveData<List<NovelItemizeBean>> by lazy {
        MutableLiveData()
    }
}
