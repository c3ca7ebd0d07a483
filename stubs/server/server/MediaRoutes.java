// Part of the stand-in for the app's server: the picture and video tools: /video/getPayType, /video/extractVideoText, /image/ocr, /image/large, /common/textCheck.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * A video's copy costs a coin per started minute: getPayType quotes it (refused when the coins fall
 * short) and the upload to extractVideoText that follows takes it (refused as well when they still
 * fall short). Recognising speech or text is not done: the video's and the
 * picture's "text" is made from the upload (name, size, duration, dimensions). The large picture is
 * the upload scaled to twice its size; the banned words are media-banned-words.json.
 */
final class MediaRoutes {

    static void register(AppServer server) {
        // the last quote per openId, in seconds and coins, for the upload that follows it
        Map<String, int[]> quotes = new HashMap<>();

        // GET duration (seconds)
        server.routes.put("/video/getPayType", request -> {
            JSONObject user = server.user(request);
            if (user == null) return AppServer.error(1, AppServer.TOKEN_INVALID);
            int duration = Integer.parseInt(request.param("duration"));
            int price = Math.max(1, (duration + 59) / 60);
            quotes.put(user.getString("openId"), new int[]{duration, price});
            if (user.getIntValue("amount") < price) {
                return AppServer.error(1, "金币不足，本次提取需要" + price + "金币");
            }
            return AppServer.ok(price);
        });
        // POST video (file)
        server.routes.put("/video/extractVideoText", request -> {
            JSONObject user = server.user(request);
            if (user == null) return AppServer.error(1, AppServer.TOKEN_INVALID);
            AppServer.Upload video = request.files.get("video");
            int[] quote = quotes.remove(user.getString("openId"));
            if (video == null || quote == null) return AppServer.error(1, video == null ? "缺少视频" : "请先获取价格");
            if (!server.charge(user, quote[1], "视频文案提取" + quote[0] + "秒")) {
                return AppServer.error(1, "金币不足，本次提取需要" + quote[1] + "金币");
            }
            JSONObject data = new JSONObject();
            data.put("text", "视频：" + video.filename + "\n时长：" + quote[0] + "秒\n大小：" + video.bytes.length + "字节");
            return AppServer.ok(data);
        });
        // POST image (file): the lines "recognised"
        server.routes.put("/image/ocr", request -> {
            AppServer.Upload upload = request.files.get("image");
            BufferedImage image = upload == null ? null : ImageIO.read(new ByteArrayInputStream(upload.bytes));
            if (image == null) return AppServer.error(1, "无法识别的图片");
            return AppServer.ok(new JSONArray(Arrays.asList("图片：" + upload.filename,
                    "尺寸：" + image.getWidth() + "x" + image.getHeight(), "大小：" + upload.bytes.length + "字节")));
        });
        // POST image (file): imageUrl of the PNG twice its size
        server.routes.put("/image/large", request -> {
            AppServer.Upload upload = request.files.get("image");
            BufferedImage image = upload == null ? null : ImageIO.read(new ByteArrayInputStream(upload.bytes));
            if (image == null) return AppServer.error(1, "无法识别的图片");
            JSONObject data = new JSONObject();
            data.put("imageUrl", server.saveFile("media-large-" + UUID.randomUUID() + ".png", scale(image, 2)));
            return AppServer.ok(data);
        });
        // POST text, source: the banned words found, joined with 、, or empty
        server.routes.put("/common/textCheck", request -> {
            String text = request.param("text");
            if (text == null || text.isEmpty()) return AppServer.error(1, "文案不能为空");
            List<String> found = new ArrayList<>();
            for (String word : ((JSONArray) server.data("media-banned-words.json")).toJavaList(String.class)) {
                if (text.contains(word)) found.add(word);
            }
            return AppServer.ok(String.join("、", found));
        });
    }

    private static byte[] scale(BufferedImage image, int times) throws IOException {
        BufferedImage large = new BufferedImage(image.getWidth() * times, image.getHeight() * times, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = large.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        graphics.drawImage(image, 0, 0, large.getWidth(), large.getHeight(), null);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(large, "png", out);
        return out.toByteArray();
    }
}
