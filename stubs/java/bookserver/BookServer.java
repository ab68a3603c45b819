// Stand-in for the servers of the two online book sources (source 0 under /sax, source 1 under /oneqi) and their covers.
package bookserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Both sources serve the books of books.json, each in its own JSON shape; chapter text is made from the data.
 */
public class BookServer {
    private final JSONObject data = JSON.parseObject(new String(res("books.json"), StandardCharsets.UTF_8));
    private final List<JSONObject> books = data.getJSONArray("books").toJavaList(JSONObject.class);
    private final List<JSONObject> cats = data.getJSONArray("cats").toJavaList(JSONObject.class);
    private final byte[] cover = res("cover.png");
    private final HttpServer http;

    private BookServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** port 0 takes a free port. */
    public static BookServer start(int port) throws IOException {
        return new BookServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("book server on port " + start(8090).port());
    }

    private static byte[] res(String name) {
        try (InputStream in = BookServer.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        byte[] body = cover;
        int code = 200;
        if (!path.equals("/cover.png")) {
            Object out = path.startsWith("/sax/") ? sax(path.substring(5), q, host)
                    : path.startsWith("/oneqi/") ? oneQi(path.substring(7), q, host) : null;
            if (out == null) {
                code = 404;
                out = obj("error", "not found");
            }
            body = JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", body == cover ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // Source 0: every answer is {"data":{...}}, or {"errors":{"title"}} for an unknown book or chapter.
    private Object sax(String op, Map<String, String> q, String host) {
        JSONObject d = new JSONObject(true);
        JSONObject b = book(q.get("id"));
        switch (op) {
            case "search":
                d.put("books", map(page(match(q.get("keyword")), q.get("page"), 10), x -> saxRow(x, host, "intro")));
                break;
            case "book":
                if (b == null) return obj("errors", obj("title", "书籍不存在"));
                d.put("book", obj("id", b.get("id"), "image_link", host + "/cover.png", "author", b.get("author"),
                        "title", b.get("title"), "category_over_words", status(b), "intro", b.get("intro"),
                        "chapter_list_desc", "共" + b.get("chapters") + "章", "update_time_desc", b.get("time") + " 更新"));
                break;
            case "chapters":
                if (b == null) return obj("errors", obj("title", "书籍不存在"));
                d.put("chapter_lists", chapters(b));
                break;
            case "classify":
                int ch = Integer.parseInt(q.get("group"));
                d.put("category_list", Collections.singletonList(obj("title", data.getJSONArray("channels").get(ch - 1),
                        "list", map(channelCats(ch), c -> obj("category_id", c.get("id"), "category_type", "2", "title", c.get("title"))))));
                break;
            case "store":
                List<JSONObject> sections = new ArrayList<>();
                for (Object s : data.getJSONObject("store").getJSONArray(q.get("part"))) {
                    JSONArray sec = (JSONArray) s;
                    List<JSONObject> rows = map(page(inChannel(q.get("channel"), sec.getString(1)), "1", sec.getIntValue(2)), x -> saxRow(x, host, null));
                    if (sec.getString(0).equals("ranks")) {
                        List<List<JSONObject>> ranks = new ArrayList<>();
                        for (int i = 0; i < rows.size(); i += 4) ranks.add(rows.subList(i, Math.min(rows.size(), i + 4)));
                        sections.add(obj("ranks", ranks));
                    } else {
                        sections.add(obj("books", rows));
                    }
                }
                d.put("sections", sections);
                break;
            case "board":
                d.put("books", map(inChannel(q.get("channel"), data.getJSONObject("boards").getString(q.get("key"))), x -> saxRow(x, host, null)));
                break;
            case "list":
                String cid = q.get("cid");
                List<JSONObject> l = where(x -> cid.equals("1") || cid.equals(x.get("cat")), q.get("type").equals("1") ? "time" : "score");
                d.put("books", map(page(l, q.get("page"), Integer.parseInt(q.get("c"))), x -> saxRow(x, host, "author")));
                break;
            case "content":
                String text = content(b, q.get("chapter"));
                if (text == null) return obj("errors", obj("title", "章节不存在"));
                d.put("content", text);
                break;
            default:
                return null;
        }
        return obj("data", d);
    }

    // Source 1: plain arrays and objects; an unknown book, chapter or path gives 404.
    private Object oneQi(String op, Map<String, String> q, String host) {
        JSONObject b = book(q.get("id"));
        switch (op) {
            case "search":
                return obj("bookList", map(page(match(q.get("keyword")), q.get("page"), 10), x -> obj("id", x.get("id"),
                        "imgUrl", "/cover.png", "authorName", x.get("author"), "bookName", x.get("title"), "description", x.get("intro"))));
            case "list":
                // /rk/N/0 is ranking N (channel and order from "rk"), /type/0/N/1/1 is category N ordered by readers
                String[] p = q.get("path").split("/");
                List<JSONObject> l;
                if (p[1].equals("rk")) {
                    JSONArray rk = data.getJSONObject("rk").getJSONArray(p[2]);
                    if (rk == null) return null;
                    l = inChannel(rk.getString(0), rk.getString(1));
                } else {
                    JSONObject c = cats.stream().filter(x -> x.getString("q").equals(p[3])).findFirst().orElse(null);
                    if (c == null) return null;
                    l = where(x -> c.get("id").equals(x.get("cat")), "hot");
                }
                return map(page(l, q.get("page"), 10), x -> obj("id", x.get("id"), "title", x.get("title"),
                        "author", x.get("author"), "cover", host + "/cover.png", "intro", x.get("intro")));
            case "book":
                if (b == null) return null;
                return obj("id", b.get("id"), "title", b.get("title"), "author", b.get("author"), "coverUrl", host + "/cover.png",
                        "subTitle", status(b), "intro", b.get("intro"), "lastUpdateDesc", "共" + b.get("chapters") + "章",
                        "lastUpdateTime", b.get("time"));
            case "chapters":
                if (b == null) return null;
                List<JSONObject> all = chapters(b);
                if (q.get("sort").equals("1")) Collections.reverse(all);
                int maxPage = (all.size() + 19) / 20;
                return map(page(all, q.get("page"), 20), x -> x.fluentPut("maxPage", maxPage));
            case "classify":
                return map(channelCats(Integer.parseInt(q.get("group")) + 1), c -> obj("category_id", "/type/0/" + c.get("q") + "/1/1",
                        "category_type", "分类", "title", c.get("title")));
            case "content":
                String text = content(b, q.get("chapter"));
                return text == null ? null : obj("content", text);
            default:
                return null;
        }
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static <T, R> List<R> map(List<T> l, Function<T, R> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> l, String page, int size) {
        int from = Math.min(l.size(), (Integer.parseInt(page) - 1) * size);
        return l.subList(from, Math.min(l.size(), from + size));
    }

    private JSONObject book(String id) {
        return books.stream().filter(b -> b.getString("id").equals(id)).findFirst().orElse(null);
    }

    private JSONObject cat(JSONObject b) {
        return cats.stream().filter(c -> c.get("id").equals(b.get("cat"))).findFirst().get();
    }

    private List<JSONObject> channelCats(int ch) {
        return cats.stream().filter(c -> c.getIntValue("ch") == ch).collect(Collectors.toList());
    }

    /** Books matching p, ordered by the field's value, highest first (order null keeps the data order). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<JSONObject> where(Predicate<JSONObject> p, String order) {
        List<JSONObject> l = books.stream().filter(p).collect(Collectors.toList());
        if (order != null) l.sort((x, y) -> ((Comparable) y.get(order)).compareTo(x.get(order)));
        return l;
    }

    private List<JSONObject> inChannel(String ch, String order) {
        return where(b -> cat(b).getString("ch").equals(ch), order);
    }

    private List<JSONObject> match(String kw) {
        return where(b -> b.getString("title").contains(kw) || b.getString("author").contains(kw), null);
    }

    private JSONObject saxRow(JSONObject b, String host, String sub) {
        JSONObject o = obj("show_type", "0", "id", b.get("id"), "image_link", host + "/cover.png", "title", b.get("title"),
                "author", b.get("author"), "intro", b.get("intro"), "score", b.get("score"));
        if (sub != null) o.put("sub_title", b.get(sub));
        return o;
    }

    private String status(JSONObject b) {
        return cat(b).getString("title") + " · " + (b.getIntValue("end") == 1 ? "完结" : "连载");
    }

    private String phrase(JSONObject b, int n) {
        JSONArray ph = data.getJSONArray("phrases");
        return ph.getString((n * 5 + books.indexOf(b)) % ph.size());
    }

    /** Chapters 1..N of a book: id is the chapter number, position its index. */
    private List<JSONObject> chapters(JSONObject b) {
        List<JSONObject> l = new ArrayList<>();
        for (int n = 1; n <= b.getIntValue("chapters"); n++) {
            l.add(obj("id", String.valueOf(n), "title", "第" + n + "章 " + phrase(b, n), "position", n - 1));
        }
        return l;
    }

    /** 8 to 32 paragraphs of 3 to 5 sentences, picked from the data by book and chapter; null if there is no such chapter. */
    private String content(JSONObject b, String chapter) {
        int n = Integer.parseInt(chapter);
        if (b == null || n < 1 || n > b.getIntValue("chapters")) return null;
        JSONArray s = data.getJSONArray("sentences");
        int seed = books.indexOf(b);
        StringBuilder sb = new StringBuilder();
        for (int p = 0; p < 8 + (n * 13 + seed) % 25; p++) {
            sb.append(p == 0 ? "" : "\n").append("\u3000\u3000");
            for (int j = 0; j < 3 + (p + n) % 3; j++) sb.append(s.getString((seed + n * 3 + p * 5 + j * 7) % s.size()));
        }
        return sb.toString().replace("{k}", phrase(b, n)).replace("{n}", String.valueOf(n)).replace("{c}", cat(b).getString("title"));
    }
}
