/*
 * Holds app-wide static settings that other classes read directly. These are ad unit and game
 * identifiers, a test-mode flag, the base and image URLs of the two book sources, a clock format
 * and the book cache directory. The cache path is built when the class first loads, by appending
 * "book_cache" and a trailing separator to the cache path from FileUtils.
 */
package com.teltavik.freereading;

import com.teltavik.freereading.tools.FileUtils;

import java.io.File;

public class Constant {
    /**
     * Apart from FORMAT_TIME, these fields are public and not final, so any class can reassign
     * them at runtime.
     */
    public static String unityBannerID="Banner_Android";
    public static String rewardedAdID="ca-app-pub-3940256099942544/5224354917";
    public static String InterstitialAd_IN_ID="YOUR_INTERSTITIAL_IN_AD_UNIT_ID";
    public static String InterstitialAd_OUT_ID="YOUR_INTERSTITIAL_OUT_AD_UNIT_ID";

    //Interstitial 广告id
    public static String adUnitId="Interstitial_Android";
    //unity游戏id
    public static String unityGameID="YOUR_UNITY_GAME_ID";
    public static String SplashAdID="YOUR_SPLASH_AD_UNIT_ID";
    //原生广告id
    public static String NativeID="YOUR_NATIVE_AD_UNIT_ID";

    public static boolean testMode=true;

    //书源地址 (默认指向本机的书源替身服务 stubs/)
    public static String saxBaseUrl="http://127.0.0.1:8090/sax";
    /**
     * Base URL of the second book source; its images use oneQiImgUrl, which is the same host
     * without the path suffix.
     */
    public static String oneQiBaseUrl="http://127.0.0.1:8090/oneqi";
    //第二套书源的图片地址
    public static String oneQiImgUrl="http://127.0.0.1:8090";

    /**
     * Pattern with 24-hour hours and minutes, so 2:05 pm formats as 14:05.
     */
    public static final String FORMAT_TIME = "HH:mm";
    /**
     * 缓存目录
     */
    public static String BOOK_CACHE_PATH = FileUtils.getCachePath() + File.separator + "book_cache"+File.separator;

}
