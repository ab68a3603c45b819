/*
 * Stateless helpers grouped in one object: dp/sp/px conversion from the application's display
 * metrics, Java serialization of objects into cache files, cache-directory selection that falls
 * back from external to internal storage, matrix scale, view content size, an MD5 hex string and
 * system bar heights. The cache file methods resolve a directory with getDiskCachePath and then go
 * through saveObj or readObj. In those methods any exception is printed and swallowed, so callers
 * see null or an unwritten file rather than an error. The directory helpers create missing
 * directories as a side effect.
 */
package com.teltavik.freereading.tools

import android.content.Context
import android.graphics.Matrix
import android.os.Environment
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.teltavik.freereading.MyApp
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Method
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.pow

object Util {

    /**
     * applyDimension multiplies by density and toInt truncates, so 10dp at density 2.75 gives 27.5
     * and returns 27.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics = MyApp.getInstance().resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(), displayMetrics).toInt()
    }

    /**
     * Integer px over float density, truncated: 100px at density 2.75 gives 36.36 and returns 36.
     */
    fun pxToDp(px: Int): Int {
        val displayMetrics = MyApp.getInstance().resources.displayMetrics
        return (px / displayMetrics.density).toInt()
    }

    fun spToPx(sp: Int): Int {
        return try {
            val displayMetrics = MyApp.getInstance().resources.displayMetrics
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), displayMetrics)
                    .toInt()
        } catch (ex: Exception) {
            1
        }
    }

    fun pxToSp(px: Int): Int {
        val displayMetrics = MyApp.getInstance().resources.displayMetrics
        // scaledDensity includes the user's font scale, so the result differs from pxToDp when the
        // font size is changed.
        return (px / displayMetrics.scaledDensity).toInt()
    }


    /**
     * Returns null both when the file is absent and when deserialization fails; the caller must
     * cast the result itself.
     */
    fun readDataCacheOfFile(context: Context, fileName: String?): Any? {
        try {
            val cacheFile =
                    File(getDiskCachePath(context), fileName)
            return if (cacheFile.exists()) {
                readObj(cacheFile)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun saveDataCacheOfFile(context: Context, fileName: String?, obj: Any?) {
        try {
            val cacheFile =
                    File(getDiskCachePath(context), fileName)
            // The old file is removed and an empty one created before saveObj writes the new
            // serialized object into it.
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
            cacheFile.createNewFile()
            saveObj(obj, cacheFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getDiskCachePath(context: Context): String {
        // The external cache is used when storage is mounted, and also when it is built in and not
        // removable.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.externalCacheDir!!.path
        } else {
            context.cacheDir.path
        }
    }

    /**
     * obj must be serializable or writeObject throws; the exception is printed, and use still
     * closes the stream.
     */
    fun saveObj(obj: Any?, file: File?) {
        try {
            ObjectOutputStream(FileOutputStream(file)).use { outputStream ->
                outputStream.writeObject(obj)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The streams are closed in finally even when the header or readObject fails; any error
     * returns null.
     */
    fun readObj(file: File?): Any? {
        var fileStream: FileInputStream? = null
        var objectStream: ObjectInputStream? = null
        try {
            fileStream = FileInputStream(file)
            objectStream = ObjectInputStream(fileStream)
            return objectStream.readObject()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // The object stream is closed before the file stream it wraps; either may be null
                // if its constructor threw.
                objectStream?.close()
                fileStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }


    //计算矩阵X/Y轴上缩放比率
    fun calculateScale(matrix: Matrix): Float {
        // Only the x column is read: sqrt(MSCALE_X² + MSKEW_Y²) is the length of the transformed x
        // unit vector, so rotation does not change it; scale 2 rotated 90° gives values 0 and 2,
        // result 2.
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        val scalingFactor = Math.sqrt((matrixValues[Matrix.MSCALE_X].toDouble().pow(2.0).toFloat() + matrixValues[Matrix.MSKEW_Y].toDouble().pow(2.0).toFloat()).toDouble())
        return scalingFactor.toFloat()
    }

    fun getViewWidth(view: View): Int {
        // Before layout, width is 0, so the result is the negative sum of the horizontal padding.
        return view.width - view.paddingLeft - view.paddingRight
    }

    fun getViewHeight(view: View): Int {
        return view.height - view.paddingTop - view.paddingBottom
    }

    fun postOnAnimation(view: View, runnable: Runnable?) {
        view.postOnAnimation(runnable)
    }

    fun getAppCacheDirectory(context: Context, type: String): File {
        // Without external storage it falls back to filesDir, not a cache dir, and type is then
        // ignored.
        val externalCacheDirectory = getExternalCacheDirectory(context, type)
        return externalCacheDirectory ?: context.filesDir
    }

    fun getCacheDirectory(context: Context, type: String): File? {
        // Falls back to an internal directory with the same type and creates it if needed.
        var externalCacheDirectory = getExternalCacheDirectory(context, type)
        if (null == externalCacheDirectory) {
            externalCacheDirectory = getInternalCacheDirectory(context, type)
        }
        if (null != externalCacheDirectory && !externalCacheDirectory.exists()) {
            externalCacheDirectory.mkdirs()
        }
        return externalCacheDirectory
    }


    fun getExternalCacheDirectory(context: Context, type: String): File? {
        var appCacheDir: File? = null
        // Returns null unless external storage is mounted.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            appCacheDir = if (TextUtils.isEmpty(type)) {
                context.externalCacheDir //路径: /storage/emulated/0/Android/data/packageName/cache
            } else {
                context.getExternalFilesDir(type) //路径: /storage/emulated/0/Android/data/packageName/files/type
            }
            // When the context gives no directory, a path under the external storage root is built
            // by hand; the mkdirs result is not checked.
            if (null == appCacheDir) appCacheDir = File(
                    Environment.getExternalStorageDirectory(),
                    "Android/data/" + context.packageName + "/cache/" + type
            )
            if (!appCacheDir.exists()) appCacheDir.mkdirs()
        }
        return appCacheDir //SD卡的应用缓存空间
    }

    fun getInternalCacheDirectory(context: Context, type: String?): File {
        // A null or empty type selects cacheDir; anything else becomes a subfolder of filesDir.
        val dataCacheDirectory = if (TextUtils.isEmpty(type)) {
            context.cacheDir //路径: /data/data/packageName/cache
        } else {
            File(context.filesDir, type) //路径: /data/data/packageName/files/type
        }
        if (!dataCacheDirectory.exists()) dataCacheDirectory.mkdirs()
        return dataCacheDirectory //手机自带的应用缓存空间
    }

    fun encrypt(str: String): String {
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            // Uses the platform default charset for the bytes.
            messageDigest.update(str.toByteArray())
            // BigInteger with signum 1 keeps the value positive, but toString(16) drops leading
            // zeros; a digest whose first byte is 0x0a gives 31 hex chars, and the loop then
            // prepends one "0" to make 32.
            val md5str = BigInteger(1, messageDigest.digest()).toString(16) //得到md5值
            val repeatNum = 32 - md5str.length
            var finalStr=md5str
            for (i in 0 until repeatNum) {
                finalStr = "0" + finalStr
            }
            return finalStr
        } catch (e: NoSuchAlgorithmException) {
            // A missing MD5 provider is rethrown unchecked with no cause attached.
            throw RuntimeException("没有md5这个算法！")
        }

    }

    //获取状态栏高度
    val statusBarHeight: Int
        get() {
            val resources = MyApp.getInstance().resources
            // Looks up the framework dimen by name at every access; nothing is cached.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return resources.getDimensionPixelSize(resourceId)
        }
    /**
     * 0 unless the framework dimen exists and hasNavigationBar reports a bar.
     */
    val navigationBarHeight: Int
        get() {
            val resources = MyApp.getInstance().resources
            val resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android")
            var height = 0
            if (resourceId > 0) {
                if (hasNavigationBar()) {
                    height = resources.getDimensionPixelSize(resourceId)
                }
            }
            return height
        }

    /**
     * Starts from the framework bool config_showNavigationBar, then reads the system property
     * qemu.hw.mainkeys through reflection: "1" forces false, "0" forces true, and any other value
     * or any reflection failure keeps the config value.
     */
    private fun hasNavigationBar(): Boolean {
        val resources = MyApp.getInstance().resources
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        var hasNavigationBar = false
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id)
        }
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m: Method = systemPropertiesClass.getMethod("get", String::class.java)
            val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String?
            if ("1" == navBarOverride) {
                hasNavigationBar = false
            } else if ("0" == navBarOverride) {
                hasNavigationBar = true
            }
        } catch (e: Exception) {
        }
        return hasNavigationBar
    }


}
