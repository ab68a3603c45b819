/*
 * Holds the bookshelf list as LiveData, shared by BookshelfFragment's database load, its removals
 * and its observer.
 */
package com.teltavik.freereading.ui.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.teltavik.freereading.model.NovelListBean

class BookshelfVM : ViewModel(){
    val list: MutableLiveData<MutableList<NovelListBean>> by lazy{
        MutableLiveData<MutableList<NovelListBean>>()
    }


}
