/*
 * Client for the second book source. Each method builds a path and query under
 * Constant.oneQiBaseUrl, fetches it with SAX.get and, except for search, parses the JSON with
 * fastjson into model beans. Keywords, ids and paths go through SAX.enc, while page, sort and
 * group numbers are appended as they are. Results that carry a source are marked sourceType 1, so
 * later code sends the book back to this client.
 */
package com.teltavik.freereading.source;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltavik.freereading.Constant;
import com.teltavik.freereading.model.NovelBean;
import com.teltavik.freereading.model.NovelChapterBean;
import com.teltavik.freereading.model.NovelItemizeBean;
import com.teltavik.freereading.model.NovelListBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 书源1: 榜单/分类路径 (/rk/N/0, /type/...) 与 JSON 搜索; 结果标 sourceType 1。
 */
public class OneQINovel {

    /**
     * Probes the source by requesting classify group 0; only an IOException turns into false.
     */
    public boolean test() {
        try {
            getAllClassify(0);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String search(String keyword, String page) throws IOException {
        return call("search?keyword=" + SAX.enc(keyword) + "&page=" + page);
    }

    /**
     * path 为榜单或分类路径; type 是分类名, 服务端不需要它。
     */
    public List<NovelListBean> getItemList(String path, String type, int page) throws IOException {
        // Expects a JSON array of book objects. The server's intro field fills the row's subtitle
        // slot, which NovelAdapter shows in its intro line.
        JSONArray rows = JSON.parseArray(call("list?path=" + SAX.enc(path) + "&page=" + page));
        List<NovelListBean> list = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            JSONObject o = rows.getJSONObject(i);
            NovelListBean bean = new NovelListBean(o.getString("id"), o.getString("author"),
                    o.getString("cover"), o.getString("title"), o.getString("intro"));
            bean.setSourceType(1);
            list.add(bean);
        }
        return list;
    }

    public NovelBean getBookDetail(String id) throws IOException {
        NovelBean book = JSON.parseObject(call("book?id=" + SAX.enc(id)), NovelBean.class);
        // Marked 1 so the source-1 shelf query and ReadingActivity treat the book as belonging to
        // this source.
        book.setSourceType(1);
        return book;
    }

    /**
     * 一页目录; sort 1 为倒序。每章带全书序号 position 和总页数 maxPage。
     */
    public List<NovelChapterBean> chapterList(String id, int sort, int page) throws IOException {
        // ReadingActivity reads maxPage from page 1 and then requests the remaining pages with
        // sort 0.
        return JSON.parseArray(call("chapters?id=" + SAX.enc(id) + "&sort=" + sort + "&page=" + page), NovelChapterBean.class);
    }

    /**
     * positionId 0 男频, 1 女频; category_id 是 getItemList 用的路径。
     */
    public List<NovelItemizeBean> getAllClassify(int positionId) throws IOException {
        List<NovelItemizeBean> list = JSON.parseArray(call("classify?group=" + positionId), NovelItemizeBean.class);
        for (NovelItemizeBean bean : list) {
            bean.setSourceType(1);
        }
        return list;
    }

    public String chapterContent(String bookId, String chapterId) throws IOException {
        // Keeps only the content field of the returned JSON object.
        return JSON.parseObject(call("content?id=" + SAX.enc(bookId) + "&chapter=" + SAX.enc(chapterId))).getString("content");
    }

    private String call(String pathAndQuery) throws IOException {
        return SAX.get(Constant.oneQiBaseUrl + "/" + pathAndQuery);
    }
}
