/*
 * Loads the novel home page lists on an IO thread and publishes them through six LiveData fields
 * for the UI to observe. loadData picks a source from the app's sourceType. For ONLY_TWO it
 * fetches five OneQINovel rankings into list01 to list05 and returns. Otherwise it makes two SAX
 * bookStore requests and maps sections 0 to 2 of each JSON response to list01–list03 and
 * list04–list06. All fetching and parsing runs inside Observable.create on Schedulers.io, and
 * postValue hands each list to the main thread.
 */
package com.teltavik.freereading.ui.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavik.freereading.MyApp
import com.teltavik.freereading.SiteSourceType
import com.teltavik.freereading.model.NovelListBean
import com.teltavik.freereading.source.OneQINovel
import com.teltavik.freereading.source.SAX
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Within one loadData call, each of the six lists is posted at most once, and only by the branch
 * that handles its slot.
 */
class NovelHomeVM : ViewModel() {
    /**
     * Created on first access. In the SAX path it holds section 0 of the first response; in the
     * ONLY_TWO path it holds the /rk/1/0 ranking.
     */
    val list01 by lazy { MutableLiveData<List<NovelListBean>>() }
    val list02 by lazy { MutableLiveData<List<NovelListBean>>() }
    val list03 by lazy { MutableLiveData<List<NovelListBean>>() }
    val list04 by lazy { MutableLiveData<List<NovelListBean>>() }
    val list05 by lazy { MutableLiveData<List<NovelListBean>>() }
    /**
     * Filled only by the SAX path, from section 2 of the second response.
     */
    val list06 by lazy { MutableLiveData<List<NovelListBean>>() }

    fun loadData(cid: Int) {
        // This branch returns early, so the SAX requests below run only for other source types. It
        // never posts list06, which keeps whatever it held before.
        if (MyApp.getInstance().sourceType == SiteSourceType.ONLY_TWO) {
            Observable.create<Any> {
                // Each ranking keeps at most its first 8 items. A failed request skips the
                // remaining rankings and reaches the error callback below. Lists posted before the
                // failure keep their values.
                list01.postValue(OneQINovel().getItemList("/rk/1/0", "", 1).take(8))
                list02.postValue(OneQINovel().getItemList("/rk/2/0", "", 1).take(8))
                list03.postValue(OneQINovel().getItemList("/rk/3/0", "", 1).take(8))
                list04.postValue(OneQINovel().getItemList("/rk/4/0", "", 1).take(8))
                list05.postValue(OneQINovel().getItemList("/rk/5/0", "", 1).take(8))
                it.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    // 预加载失败
                    LogUtils.d("失败")
                    // Reached for any error thrown in the ONLY_TWO branch.
                    ToastUtils.showShort("网络访问失败")
                }, {
                })
            return
        }
        // Both requests run one after the other in a single emitter on the IO thread. Each has its
        // own try/catch, so a network or parse error in the first still lets the second run.
        Observable.create<Any> {
            try {
                // The response must be an object holding data.sections, an array of section
                // objects. A missing data or sections key makes the chained calls throw, which
                // ends this block in the catch below.
                val json = SAX().bookStore("1", "1")
                val data = JSONObject.parseObject(json)
                    .getJSONObject("data")
                    .getJSONArray("sections")
                val size = data.size
                for (i in 0 until size) {
                    val jsonObject = data.getJSONObject(i)
                    // A fresh list is built for each section, so a section with neither books nor
                    // ranks still posts an empty list to its slot.
                    val list = ArrayList<NovelListBean>()
                    // A section carries either a flat books array or a ranks array. If both keys
                    // are present, books wins and ranks is ignored.
                    if (jsonObject.containsKey("books")) {
                        val array = jsonObject.getJSONArray("books")
                        val size1 = array.size
                        for (j in 0 until size1) {
                            val jsonObject1 = array.getJSONObject(j)
                            val id = jsonObject1.getString("id")
                            val image_link = jsonObject1.getString("image_link")
                            val title = jsonObject1.getString("title")
                            // The subtitle falls back in order: sub_title first, then score with 分
                            // appended (a score of "8.5" gives "8.5分"), then an empty string.
                            val subTitle = if (jsonObject1.containsKey("sub_title")) {
                                jsonObject1.getString("sub_title")
                            } else if (jsonObject1.containsKey("score")) {
                                jsonObject1.getString("score") + "分"
                            } else {
                                ""
                            }
                            val author = if (jsonObject1.containsKey("author")) {
                                jsonObject1.getString("author")
                            } else {
                                ""
                            }
                            // Arguments are passed in the order id, author, image link, title,
                            // subtitle.
                            list.add(
                                NovelListBean(
                                    id,
                                    author,
                                    image_link,
                                    title,
                                    subTitle
                                )
                            )
                        }
                    } else {
                        // Each element of ranks is itself an array of books. All inner arrays are
                        // flattened in order into this one section list, so two ranks of 10 books
                        // give a list of 20.
                        if (jsonObject.containsKey("ranks")) {
                            val array = jsonObject.getJSONArray("ranks")
                            val size1 = array.size
                            for (j in 0 until size1) {
                                val jsonArray = array.getJSONArray(j)
                                val size2 = jsonArray.size
                                for (k in 0 until size2) {
                                    val jsonObject1 = jsonArray.getJSONObject(k)
                                    val id = jsonObject1.getString("id")
                                    val image_link = jsonObject1.getString("image_link")
                                    val title = jsonObject1.getString("title")
                                    val subTitle = if (jsonObject1.containsKey("sub_title")) {
                                        jsonObject1.getString("sub_title")
                                    } else if (jsonObject1.containsKey("score")) {
                                        jsonObject1.getString("score") + "分"
                                    } else {
                                        ""
                                    }
                                    val author = if (jsonObject1.containsKey("author")) {
                                        jsonObject1.getString("author")
                                    } else {
                                        ""
                                    }
                                    list.add(
                                        NovelListBean(
                                            id,
                                            author,
                                            image_link,
                                            title,
                                            subTitle
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Only sections 0 to 2 are published; any further sections are parsed and then
                    // dropped. If parsing fails partway, earlier slots stay posted and later slots
                    // keep their old values.
                    when (i) {
                        0 -> list01.postValue(list)
                        1 -> list02.postValue(list)
                        2 -> list03.postValue(list)
                    }
                }
            } catch (e: Exception) {
                // The error is only printed; the second request still runs.
                e.printStackTrace()
            }

            try {
                // This second request uses the same per-book parsing but reads only books. A
                // section here that has only ranks therefore posts an empty list.
                val json = SAX().bookStore("1", "2")
                val data = JSONObject.parseObject(json)
                    .getJSONObject("data")
                    .getJSONArray("sections")
                val size = data.size
                for (i in 0 until size) {
                    val jsonObject = data.getJSONObject(i)
                    val list = ArrayList<NovelListBean>()
                    if (jsonObject.containsKey("books")) {
                        val array = jsonObject.getJSONArray("books")
                        val size1 = array.size
                        for (j in 0 until size1) {
                            val jsonObject1 = array.getJSONObject(j)
                            val id = jsonObject1.getString("id")
                            val image_link = jsonObject1.getString("image_link")
                            val title = jsonObject1.getString("title")
                            val subTitle = if (jsonObject1.containsKey("sub_title")) {
                                jsonObject1.getString("sub_title")
                            } else if (jsonObject1.containsKey("score")) {
                                jsonObject1.getString("score") + "分"
                            } else {
                                ""
                            }
                            val author = if (jsonObject1.containsKey("author")) {
                                jsonObject1.getString("author")
                            } else {
                                ""
                            }
                            list.add(
                                NovelListBean(
                                    id,
                                    author,
                                    image_link,
                                    title,
                                    subTitle
                                )
                            )
                        }
                    }
                    // Sections 0 to 2 of this response fill list04 to list06.
                    when (i) {
                        0 -> list04.postValue(list)
                        1 -> list05.postValue(list)
                        2 -> list06.postValue(list)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This completes even when both blocks failed, so exceptions caught above never reach
            // the error callback.
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                // 预加载失败
                LogUtils.d("失败")
                // Runs on the main thread because of observeOn above. Only errors not caught by
                // the two try blocks end up here.
                ToastUtils.showShort("网络访问失败")
            }, {
            })
    }
}
