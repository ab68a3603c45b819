/*
 * Client for the first book source and the HTTP helper that both sources share. Each public method
 * builds a path and query under Constant.saxBaseUrl and passes the body back unparsed, so callers
 * such as ReadingActivity pick out the fields they need. enc and get are package-level statics
 * that OneQINovel also uses.
 */
package com.teltavik.freereading.source;

import com.teltavik.freereading.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 书源0: JSON 接口, 每个方法返回服务端的 JSON 原文。
 */
public class SAX {

    /**
     * Probes the source with classify group 1. The body is not parsed, so only a failed request
     * counts as down.
     */
    public boolean test() {
        try {
            classifyList("1");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String search(String keyword, String page) throws IOException {
        return call("search?keyword=" + enc(keyword) + "&page=" + page);
    }

    public String novelBase(String id) throws IOException {
        return call("book?id=" + enc(id));
    }

    public String chapterList(String id) throws IOException {
        return call("chapters?id=" + enc(id));
    }

    public String classifyList(String group) throws IOException {
        return call("classify?group=" + group);
    }

    public String bookStore(String channel, String part) throws IOException {
        return call("store?channel=" + channel + "&part=" + part);
    }

    public String boardList(String channel, String key) throws IOException {
        return call("board?channel=" + channel + "&key=" + key);
    }

    /**
     * type 是分类类型 (排序), cid 是分类 id ("1" 为全部), c 是每页本数; a、b 原样带上。
     */
    public String novelList(String type, String cid, String page, String a, String b, String c) throws IOException {
        // Only cid is URL-encoded; every other value goes into the query exactly as given.
        return call("list?type=" + type + "&cid=" + enc(cid) + "&page=" + page + "&a=" + a + "&b=" + b + "&c=" + c);
    }

    public String chapterContent(String bookId, String chapterId) throws IOException {
        return call("content?id=" + enc(bookId) + "&chapter=" + enc(chapterId));
    }

    private String call(String pathAndQuery) throws IOException {
        return get(Constant.saxBaseUrl + "/" + pathAndQuery);
    }

    static String enc(String s) throws IOException {
        // Form-encodes the value as UTF-8, so a space becomes + and a slash becomes %2F.
        return URLEncoder.encode(s, "UTF-8");
    }

    static String get(String url) throws IOException {
        // Blocking GET with 10-second connect and read timeouts, so it must run off the main
        // thread, as ReadingActivity does on the io scheduler.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        // HttpURLConnection throws an IOException here for an error status such as 404, so a
        // failed request produces no body.
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies the body in 8 KB chunks until the stream ends and holds all of it in memory
            // before decoding it as UTF-8.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs after the stream is closed, on success or exception, to release the connection.
            conn.disconnect();
        }
    }
}
