/*
 * Sets up the application process once when Android creates it. onCreate publishes the static
 * instance, initializes the utility, ad and image libraries, and builds the Room database held in
 * bookDB. It then installs a global RxJava error handler that drops some error types and passes
 * others to the thread's uncaught-exception handler. getSourceType turns the two source flags into
 * a SiteSourceType.
 */
package com.teltavik.freereading;

import android.app.Application;

import androidx.room.Room;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.teltavik.freereading.model.BookDB;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

public class MyApp extends Application {

    /**
     * Stays null until onCreate runs, so getInstance returns null before that.
     */
    static MyApp instance;
    public static MyApp getInstance() {
        return instance;
    }
    /**
     * Built in onCreate with main-thread queries allowed, so callers may query it from the UI
     * thread.
     */
    public BookDB bookDB;
    public boolean sourceOne=true;
    public boolean sourceTwo=true;
    /**
     * Both flags true gives ALL and only sourceTwo gives ONLY_TWO; any other case gives ONLY_ONE,
     * including both flags false.
     */
    public SiteSourceType getSourceType(){
        if (sourceOne&&sourceTwo){
            return SiteSourceType.ALL;
        }
        if (sourceTwo){
            return SiteSourceType.ONLY_TWO;
        }
        return SiteSourceType.ONLY_ONE;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code run during the rest of initialization can already reach the app
        // through getInstance.
        instance=this;
        Utils.init(this);
        //初始化谷歌广告
        MobileAds.initialize(this);
        //缓存数据库
        bookDB=Room.databaseBuilder(this,BookDB.class,"novel.db").allowMainThreadQueries().build();
        //图片管理初始化
        Fresco.initialize(this);
        // UndeliverableException, IOException and InterruptedException are swallowed, as is any
        // type not listed here.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {//此方法内是对异常的拦截处理
                if (e instanceof UndeliverableException) {
                    Throwable cause = e.getCause();  //获取异常的原因
                } else if (e instanceof IOException) {
                } else if (e instanceof InterruptedException) {
                } else if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    // The thread's uncaught-exception handler normally ends the process, so these
                    // errors still crash the app.
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                } else if (e instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
