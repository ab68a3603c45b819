/*
 * Loads novel ranking lists on an io thread and hands them to the UI, either as LiveData or as
 * plain lists filled in place. loadType fetches one ranking, picking the backend from MyApp's
 * source type: OneQINovel paths for ONLY_TWO, otherwise a SAX board whose JSON is parsed here. It
 * trims the result to eight entries and posts it to one of four LiveData, chosen by type and
 * classify. getSource01 reads two SAX book-store pages per type and copies their sections into the
 * ten sourceXXListYY fields. It posts no LiveData and sends no completion signal.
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

class NovelTopItemVM:ViewModel() {
    /**
     * Created on first access. Gets the first classify slots (0 to 3) of type 0 from loadType;
     * manOtherList gets the last slot.
     */
    val manList: MutableLiveData<MutableList<NovelListBean>> by lazy {
        MutableLiveData<MutableList<NovelListBean>>()
    }
    val womanList: MutableLiveData<MutableList<NovelListBean>> by lazy {
        MutableLiveData<MutableList<NovelListBean>>()
    }
    /**
     * Gets type 0 results only when classify is 4 or more, so with five-entry type lists only
     * classify 4 lands here.
     */
    val manOtherList: MutableLiveData<MutableList<NovelListBean>> by lazy {
        MutableLiveData<MutableList<NovelListBean>>()
    }
    val womanOtherList: MutableLiveData<MutableList<NovelListBean>> by lazy {
        MutableLiveData<MutableList<NovelListBean>>()
    }
    /**
     * OneQINovel list paths for type 0, indexed by classify; an index of 5 or more throws inside
     * the Observable and ends in the error toast.
     */
    val typeList01:List<String> = listOf("/rk/1/0","/rk/2/0","/rk/3/0","/rk/4/0","/rk/5/0")
    /**
     * OneQINovel list paths for any type other than 0, indexed by classify like typeList01.
     */
    val typeList02:List<String> = listOf("/rk/7/0","/rk/9/0","/rk/10/0","/rk/11/0","/rk/13/0")
    /**
     * Board keys passed to SAX().boardList in the non-ONLY_TWO branch. The same classify index is
     * used for both types, and the type decides only the "1" or "2" argument.
     */
    val typeList03:List<String> = listOf("rec_list","must_read_list","hot_list","end_list","new_list")

    /**
     * 数据源0
     */
    var source01List01:MutableList<NovelListBean> = mutableListOf()
    var source01List02:MutableList<NovelListBean> = mutableListOf()
    var source01List03:MutableList<NovelListBean> = mutableListOf()
    /**
     * Together with source01List05, filled from the second type-0 request, bookStore("1","2"),
     * rather than the first.
     */
    var source01List04:MutableList<NovelListBean> = mutableListOf()
    var source01List05:MutableList<NovelListBean> = mutableListOf()

    /**
     * 数据源1
     */
    var source02List01:MutableList<NovelListBean> = mutableListOf()
    var source02List02:MutableList<NovelListBean> = mutableListOf()
    var source02List03:MutableList<NovelListBean> = mutableListOf()
    /**
     * Together with source02List05, filled from bookStore("2","2"). Only type values other than 0
     * reach these fields.
     */
    var source02List04:MutableList<NovelListBean> = mutableListOf()
    var source02List05:MutableList<NovelListBean> = mutableListOf()
    /**
     * type 0 selects the man lists and any other value the woman lists. classify indexes the type
     * lists and decides whether the trimmed result goes to the main or the "Other" LiveData. Only
     * one of the four LiveData is updated per call.
     */
    fun loadType(type:Int,classify:Int){
        // The source type is read on every call, so a change in MyApp takes effect on the next
        // load without recreating this ViewModel.
        if (MyApp.getInstance().getSourceType()== SiteSourceType.ONLY_TWO)
        {
            Observable.create<Any> {
                if (type==0)
                {
                    // No try block here. Observable.create routes any exception thrown in this
                    // lambda, such as a network failure or an index out of range, to the onError
                    // handler below.
                    val itemList = OneQINovel().getItemList(typeList01[classify], "", 1)
                    // The split at 4 means indexes 0 to 3 share one LiveData, so each such load
                    // replaces what an earlier classify posted there.
                    if (classify<4)
                    {
                        // At most the first 8 items are shown.
                        manList.postValue(itemList.subList(0, minOf(8, itemList.size)))
                    }else {
                        manOtherList.postValue(itemList.subList(0, minOf(8, itemList.size)))
                    }
                }else{
                    val itemList = OneQINovel().getItemList(typeList02[classify], "", 1)
                    if (classify<4)
                    {
                        womanList.postValue(itemList.subList(0, minOf(8, itemList.size)))
                    }else {
                        womanOtherList.postValue(itemList.subList(0, minOf(8, itemList.size)))
                    }

                }
                // The subscriber's onNext is empty. The results travel only through the postValue
                // calls, which work from this io thread where setValue would not.
                it.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                },{
                    // Runs on the main thread because of observeOn, so the toast can be shown
                    // directly.
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                })
        }else{
            Observable.create<Any> {
                // On failure no LiveData is posted and the error reaches the toast below.
                try {
                    // Expects an object with data.books as an array. A missing key makes a getter
                    // return null, and the following call throws into the catch below.
                    val jsonArray = JSONObject.parseObject(SAX().boardList(if (type==0) "1" else "2",typeList03[classify])).getJSONObject("data").getJSONArray("books")
                    val mutableList = mutableListOf<NovelListBean>()
                    for (i in 0 until  jsonArray.size)
                    {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val id = jsonObject.getString("id")
                        val image = jsonObject.getString("image_link")
                        val title = jsonObject.getString("title")
                        // The subtitle prefers sub_title, then falls back to the score with 分
                        // appended, e.g. score "8.5" gives "8.5分", and otherwise is empty.
                        val sub_title = if (jsonObject.containsKey("sub_title")) jsonObject.getString("sub_title") else if (jsonObject.containsKey("score")) jsonObject.getString("score")+"分" else ""
                        val author = if (jsonObject.containsKey("author")) jsonObject.getString("author") else ""
                        // NovelListBean takes author before image and title, which differs from
                        // the order the values are read in.
                        mutableList.add(NovelListBean(id, author, image, title, sub_title))
                    }
                    // Same routing as the ONLY_TWO branch. Eight or fewer parsed books are posted
                    // whole; more are cut to the first eight through a subList view.
                    if (type==0)
                    {
                        if (classify<4)
                            manList.postValue(mutableList.subList(0, minOf(8, mutableList.size)))
                        else  manOtherList.postValue(mutableList.subList(0, minOf(8, mutableList.size)))

                    }else {
                        if (classify<4)
                            womanList.postValue(mutableList.subList(0, minOf(8, mutableList.size)))
                        else  womanOtherList.postValue(mutableList.subList(0, minOf(8, mutableList.size)))
                    }

                }catch(e:Exception)
                {
                    // After tryOnError the emitter is terminated, so the onComplete that follows
                    // is ignored.
                    it.tryOnError(e)
                }
                it.onComplete()

            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                },{
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                })
        }

    }
    /**
     * type 0 reads bookStore("1",…) pages into source01 fields, and any other value reads
     * bookStore("2",…) pages into source02 fields. Each of the four requests has its own try
     * block, so a failure in the first page still lets the second run.
     */
    fun getSource01(type:Int){
        Observable.create<Any> {
            if (type==0)
            {
                try
                {
                    // Section index decides the target field: sections 0, 1 and 2 go to
                    // source01List01 to 03, and any later sections are parsed but dropped.
                    val jsonArray = JSONObject.parseObject(SAX().bookStore("1","1")).getJSONObject("data").getJSONArray("sections")
                    for (i in 0 until jsonArray.size)
                    {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val mutableList = mutableListOf<NovelListBean>()
                        // A section with books is read flat. Otherwise its ranks entry is read as
                        // an array of arrays, and all inner lists are merged in order.
                        if (jsonObject.containsKey("books"))
                        {
                            val booksJsonArray = jsonObject.getJSONArray("books")
                            for (j in 0 until  booksJsonArray.size)
                            {
                                val bookJSONBook = booksJsonArray.getJSONObject(j)
                                val id = bookJSONBook.getString("id")
                                val image = bookJSONBook.getString("image_link")
                                val title = bookJSONBook.getString("title")
                                val sub_title = if (bookJSONBook.containsKey("sub_title")) bookJSONBook.getString("sub_title") else if (bookJSONBook.containsKey("score")) bookJSONBook.getString("score")+"分" else ""
                                val author = if (bookJSONBook.containsKey("author")) bookJSONBook.getString("author") else ""
                                mutableList.add(NovelListBean(id, author, image, title, sub_title))
                            }

                        }else
                        {
                            if (jsonObject.containsKey("ranks"))
                            {
                                val ranksJSONArray=jsonObject.getJSONArray("ranks");
                                for (j in 0 until ranksJSONArray.size)
                                {
                                    // Flattening example: ranks [[a,b],[c]] gives mutableList
                                    // [a,b,c], and the grouping into ranks is lost.
                                    val jsonArray1 = ranksJSONArray.getJSONArray(j)
                                    for (k in 0 until jsonArray1.size){
                                        val bookJSONBook = jsonArray1.getJSONObject(k)
                                        val id = bookJSONBook.getString("id")
                                        val image = bookJSONBook.getString("image_link")
                                        val title = bookJSONBook.getString("title")
                                        val sub_title = if (bookJSONBook.containsKey("sub_title")) bookJSONBook.getString("sub_title") else if (bookJSONBook.containsKey("score")) bookJSONBook.getString("score")+"分" else ""
                                        val author = if (bookJSONBook.containsKey("author")) bookJSONBook.getString("author") else ""
                                        mutableList.add(NovelListBean(id, author, image, title, sub_title))
                                    }


                                }
                            }
                        }
                        // A section with neither books nor ranks yields an empty list, which still
                        // clears its target field.
                        when(i)
                        {
                            0->{
                                // clear plus addAll keeps the same list object, so any holder of
                                // the reference sees the new content. Sections processed before an
                                // exception stay replaced, and later ones keep their old content.
                                source01List01.clear()
                                source01List01.addAll(mutableList)
                            }
                            1->{
                                source01List02.clear()
                                source01List02.addAll(mutableList)
                            }
                            2->{
                                source01List03.clear()
                                source01List03.addAll(mutableList)
                            }
                            else->{

                            }
                        }
                    }
                }catch (e:Exception)
                {
                    // Errors are only printed here and never reach onError, so the network-failure
                    // toast does not appear for getSource01 parse or request failures.
                    e.printStackTrace()
                }
                // The second page fills source01List04 and 05 from sections 0 and 1. Unlike the
                // first page, it has no ranks fallback.
                try
                {
                    val jsonArray = JSONObject.parseObject(SAX().bookStore("1","2")).getJSONObject("data").getJSONArray("sections")
                    for (i in 0 until jsonArray.size)
                    {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val mutableList = mutableListOf<NovelListBean>()
                        if (jsonObject.containsKey("books"))
                        {
                            val booksJsonArray = jsonObject.getJSONArray("books")
                            for (j in 0 until  booksJsonArray.size)
                            {
                                val bookJSONBook = booksJsonArray.getJSONObject(j)
                                val id = bookJSONBook.getString("id")
                                val image = bookJSONBook.getString("image_link")
                                val title = bookJSONBook.getString("title")
                                val sub_title = if (bookJSONBook.containsKey("sub_title")) bookJSONBook.getString("sub_title") else if (bookJSONBook.containsKey("score")) bookJSONBook.getString("score")+"分" else ""
                                val author = if (bookJSONBook.containsKey("author")) bookJSONBook.getString("author") else ""
                                mutableList.add(NovelListBean(id, author, image, title, sub_title))
                            }

                        }
                        // Sections beyond index 1 are ignored. If the page has only one section,
                        // source01List05 keeps its previous content.
                        when(i)
                        {
                            0->{
                                source01List04.clear()
                                source01List04.addAll(mutableList)
                            }
                            1->{
                                source01List05.clear()
                                source01List05.addAll(mutableList)
                            }
                            else->{

                            }
                        }
                    }
                }catch (e:Exception)
                {
                    e.printStackTrace()
                }
            }else{
                // Mirrors the type-0 first page with site argument "2", writing into
                // source02List01 to 03.
                try
                {
                    val jsonArray = JSONObject.parseObject(SAX().bookStore("2","1")).getJSONObject("data").getJSONArray("sections")
                    for (i in 0 until jsonArray.size)
                    {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val mutableList = mutableListOf<NovelListBean>()
                        if (jsonObject.containsKey("books"))
                        {
                            val booksJsonArray = jsonObject.getJSONArray("books")
                            for (j in 0 until  booksJsonArray.size)
                            {
                                val bookJSONBook = booksJsonArray.getJSONObject(j)
                                val id = bookJSONBook.getString("id")
                                val image = bookJSONBook.getString("image_link")
                                val title = bookJSONBook.getString("title")
                                val sub_title = if (bookJSONBook.containsKey("sub_title")) bookJSONBook.getString("sub_title") else if (bookJSONBook.containsKey("score")) bookJSONBook.getString("score")+"分" else ""
                                val author = if (bookJSONBook.containsKey("author")) bookJSONBook.getString("author") else ""
                                mutableList.add(NovelListBean(id, author, image, title, sub_title))
                            }

                        }else
                        {
                            if (jsonObject.containsKey("ranks"))
                            {
                                val ranksJSONArray=jsonObject.getJSONArray("ranks");
                                for (j in 0 until ranksJSONArray.size)
                                {
                                    val jsonArray1 = ranksJSONArray.getJSONArray(j)
                                    for (k in 0 until jsonArray1.size){
                                        val bookJSONBook = jsonArray1.getJSONObject(k)
                                        val id = bookJSONBook.getString("id")
                                        val image = bookJSONBook.getString("image_link")
                                        val title = bookJSONBook.getString("title")
                                        val sub_title = if (bookJSONBook.containsKey("sub_title")) bookJSONBook.getString("sub_title") else if (bookJSONBook.containsKey("score")) bookJSONBook.getString("score")+"分" else ""
                                        val author = if (bookJSONBook.containsKey("author")) bookJSONBook.getString("author") else ""
                                        mutableList.add(NovelListBean(id, author, image, title, sub_title))
                                    }


                                }
                            }
                        }
                        when(i)
                        {
                            0->{
                                source02List01.clear()
                                source02List01.addAll(mutableList)
                            }
                            1->{
                                source02List02.clear()
                                source02List02.addAll(mutableList)
                            }
                            2->{
                                source02List03.clear()
                                source02List03.addAll(mutableList)
                            }
                            else->{

                            }
                        }
                    }
                }catch (e:Exception)
                {
                    e.printStackTrace()
                }
                // Mirrors the type-0 second page. Only books sections count here, and the results
                // go to source02List04 and 05.
                try
                {
                    val jsonArray = JSONObject.parseObject(SAX().bookStore("2","2")).getJSONObject("data").getJSONArray("sections")
                    for (i in 0 until jsonArray.size)
                    {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val mutableList = mutableListOf<NovelListBean>()
                        if (jsonObject.containsKey("books"))
                        {
                            val booksJsonArray = jsonObject.getJSONArray("books")
                            for (j in 0 until  booksJsonArray.size)
                            {
                                val bookJSONBook = booksJsonArray.getJSONObject(j)
                                val id = bookJSONBook.getString("id")
                                val image = bookJSONBook.getString("image_link")
                                val title = bookJSONBook.getString("title")
                                val sub_title = if (bookJSONBook.containsKey("sub_title")) bookJSONBook.getString("sub_title") else if (bookJSONBook.containsKey("score")) bookJSONBook.getString("score")+"分" else ""
                                val author = if (bookJSONBook.containsKey("author")) bookJSONBook.getString("author") else ""
                                mutableList.add(NovelListBean(id, author, image, title, sub_title))
                            }

                        }
                        when(i)
                        {
                            0->{
                                source02List04.clear()
                                source02List04.addAll(mutableList)
                            }
                            1->{
                                source02List05.clear()
                                source02List05.addAll(mutableList)
                            }
                            else->{

                            }
                        }
                    }
                }catch (e:Exception)
                {
                    e.printStackTrace()
                }
            }
            // Always reached because every request is wrapped in a try block. The lists are
            // written on the io thread, and nothing tells the caller when they are ready.
            it.onComplete()

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {

            },{
                LogUtils.d("失败")
                ToastUtils.showShort("网络访问失败")
            }, {

            })
    }
}
