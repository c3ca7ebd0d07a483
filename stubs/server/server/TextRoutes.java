// Part of the stand-in for the app's server: the AI text pages: /text/aiText, /write, /text/shortText.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * No language model: the rewrite swaps words for their synonyms, the article is built from the
 * title and the keywords, the summary is the first sentences. Each costs PRICE coins.
 */
final class TextRoutes {
    static final int PRICE = 2;
    static final String SHORT_OF_COINS = "金币不足，请充值或开通会员后使用";
    private static final String[][] SYNONYMS = {{"非常", "十分"}, {"但是", "不过"}, {"因为", "由于"},
            {"所以", "因此"}, {"可以", "能够"}, {"我们", "咱们"}, {"马上", "立刻"}, {"喜欢", "喜爱"},
            {"重要", "关键"}, {"开始", "着手"}, {"方法", "办法"}, {"简单", "容易"}};

    static void register(AppServer server) {
        server.routes.put("/text/aiText", request -> charged(server, request, "AI伪原创", "text",
                text -> Collections.singletonMap("text", rewrite(text))));
        server.routes.put("/text/shortText", request -> charged(server, request, "文章摘要", "text",
                text -> Collections.singletonMap("text", summary(text))));
        server.routes.put("/write", request -> charged(server, request, "AI写作", "title",
                title -> Collections.singletonMap("content", article(title, request.param("keyword"), request.param("textCount")))));
    }

    interface Work {
        Map<String, String> run(String input);
    }

    /** Checks the user and the input, takes PRICE coins, then answers the work's data. */
    private static JSONObject charged(AppServer server, AppServer.Request request, String remark, String input, Work work) {
        JSONObject user = server.user(request);
        if (user == null) {
            return AppServer.error(1, AppServer.TOKEN_INVALID);
        }
        String value = request.param(input);
        if (value == null || value.trim().isEmpty()) {
            return AppServer.error(1, "缺少" + input);
        }
        if (!server.charge(user, PRICE, remark)) {
            return AppServer.error(2, SHORT_OF_COINS);
        }
        return AppServer.ok(work.run(value.trim()));
    }

    /** Sentences with their closing marks; a last one without a mark is kept too. */
    static List<String> sentences(String text) {
        List<String> list = new ArrayList<>();
        StringBuilder sentence = new StringBuilder();
        for (char c : text.toCharArray()) {
            sentence.append(c);
            if ("。！？!?；;\n".indexOf(c) >= 0) {
                if (sentence.toString().trim().length() > 0) list.add(sentence.toString());
                sentence.setLength(0);
            }
        }
        if (sentence.toString().trim().length() > 0) list.add(sentence.toString());
        return list;
    }

    /** Each word of the table becomes its partner, both ways. */
    static String rewrite(String text) {
        StringBuilder out = new StringBuilder();
        outer:
        for (int i = 0; i < text.length(); ) {
            for (String[] pair : SYNONYMS) {
                for (int k = 0; k < 2; k++) {
                    if (text.startsWith(pair[k], i)) {
                        out.append(pair[1 - k]);
                        i += pair[k].length();
                        continue outer;
                    }
                }
            }
            out.append(text.charAt(i++));
        }
        return out.toString();
    }

    /** The first sentences, up to half the text (at least one). */
    static String summary(String text) {
        StringBuilder out = new StringBuilder();
        for (String sentence : sentences(text)) {
            if (out.length() > 0 && out.length() + sentence.length() > text.length() / 2) break;
            out.append(sentence.trim());
        }
        return out.toString();
    }

    /** Title, an opening, a paragraph per keyword and a close, cut to textCount's number of characters. */
    static String article(String title, String keyword, String textCount) {
        List<String> keywords = new ArrayList<>();
        for (String word : (keyword == null ? "" : keyword).split("[,，、\\s]+")) {
            if (!word.isEmpty()) keywords.add(word);
        }
        if (keywords.isEmpty()) {
            return title;
        }
        StringBuilder out = new StringBuilder(title).append("\n\n");
        out.append("说到“").append(title).append("”，离不开").append(String.join("、", keywords)).append("这几个方面。\n\n");
        for (int i = 0; i < keywords.size(); i++) {
            out.append(i + 1).append(". ").append(keywords.get(i)).append("：谈").append(title).append("，")
                    .append(keywords.get(i)).append("是绕不开的一环，把握好它，才能把事情做好。\n\n");
        }
        out.append("总之，").append(title).append("需要从").append(String.join("、", keywords)).append("入手，循序渐进。");
        String digits = textCount == null ? "" : textCount.replaceAll("\\D", "");
        int max = digits.isEmpty() ? out.length() : Integer.parseInt(digits);
        return out.length() > max ? out.substring(0, max) : out.toString();
    }
}
