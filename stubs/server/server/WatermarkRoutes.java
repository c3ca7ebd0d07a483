// Part of the stand-in for the app's server: the link tools: /watermark/extract, /video/extractUrlText, /parseHtml, /common/qa and sample pages.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Pages are read with jsoup: videos are video[src] and video source[src], images img[src] (as
 * absolute links), the title is the page's title. The sample pages and media are the data files
 * watermark-*, served at /files/ (watermark-page.html has a video, two images and a title,
 * watermark-plain.html only text).
 */
final class WatermarkRoutes {
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]+");

    static void register(AppServer server) {
        // POST url (a link, or shared text holding one): type video or images with both lists and
        // the title, or webView with watermarkUrl when the page has neither
        server.routes.put("/watermark/extract", request -> {
            Document page = fetch(request.param("url"));
            if (page == null) return AppServer.error(1, "链接无法打开，请检查后重试");
            JSONObject data = media(page);
            boolean video = !data.getJSONArray("videoUrls").isEmpty();
            if (!video && data.getJSONArray("imageUrls").isEmpty()) {
                data.put("type", "webView");
                data.put("watermarkUrl", page.location());
            } else {
                data.put("type", video ? "video" : "images");
            }
            return AppServer.ok(data);
        });
        // POST url: the text of the page it links to
        server.routes.put("/video/extractUrlText", request -> {
            Document page = fetch(request.param("url"));
            if (page == null) return AppServer.error(1, "链接无法打开，请检查后重试");
            JSONObject data = new JSONObject();
            data.put("text", page.body().text());
            return AppServer.ok(data);
        });
        // POST url, html, sceneId: the sources and title in the HTML; no script to run first
        server.routes.put("/parseHtml", request -> {
            JSONObject data = media(Jsoup.parse(request.param("html"), request.param("url")));
            data.put("javascript", "");
            return AppServer.ok(data);
        });
        server.routes.put("/common/qa", request -> AppServer.ok(server.data("watermark-qa.json")));
    }

    /** The page of the first link in the text, or null when there is none or it cannot be read. */
    private static Document fetch(String text) {
        Matcher link = LINK.matcher(text == null ? "" : text);
        try {
            return link.find() ? Jsoup.connect(link.group()).get() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject media(Document page) {
        LinkedHashSet<String> videos = new LinkedHashSet<>(page.select("video[src]").eachAttr("abs:src"));
        videos.addAll(page.select("video source[src]").eachAttr("abs:src"));
        JSONObject data = new JSONObject();
        data.put("videoUrls", new ArrayList<>(videos));
        data.put("imageUrls", new ArrayList<>(new LinkedHashSet<>(page.select("img[src]").eachAttr("abs:src"))));
        data.put("title", page.title());
        return data;
    }
}
