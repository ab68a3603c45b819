package com.teltavik.freereading.tools

import com.teltavik.freereading.MyApp

object FileUtils {

    /**
     * The app's cache directory. Needs MyApp.getInstance() to be set.
     */
    @JvmStatic
    fun getCachePath(): String = MyApp.getInstance().cacheDir.path
}
