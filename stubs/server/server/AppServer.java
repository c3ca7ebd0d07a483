// Stand-in for the app's server (https://server.example/app, prod.example, video.example), written
// from this project's callers: the paths and headers the app sends and the answers its pages read.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the app's API under /app with {"code": 0, "data": ...}, or a positive code and msg; serves
 * the files it makes under /files/. Users and records live in memory while it runs; catalogue data
 * is read from plain files in the data folder (system property server.data, default
 * stubs/server/data).
 *
 * Start: java -cp <classes>:fastjson.jar server.AppServer [port], then run the app with
 * -Dxhttp.server=http://127.0.0.1:<port>.
 */
public class AppServer {

    /** One API path: reads the request, returns the JSON answer. */
    interface Route {
        JSONObject handle(Request request) throws Exception;
    }

    /** A request's headers, its query and form parameters and its uploaded files. */
    public static class Request {
        public final Headers headers;
        public final Map<String, String> params = new HashMap<>();
        /** A multipart form's file parts by field name. */
        public final Map<String, Upload> files = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            headers = exchange.getRequestHeaders();
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = headers.getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
            }
        }

        /** Parts with a filename go to files, the others to params. */
        private void parseMultipart(byte[] body, String boundary) {
            // ISO-8859-1 keeps one char per byte, so a part's bytes come back unchanged
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher filename = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (filename.find()) {
                    files.put(name.group(1), new Upload(filename.group(1), content));
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** One uploaded file: the name it was sent with and its bytes. */
    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public static final String TOKEN_INVALID = "登录已失效，请重新登录";
    public static final int NEW_USER_COINS = 10;

    final Map<String, Route> routes = new HashMap<>();
    /** Users by openId: every LoginUser field, with token. */
    final Map<String, JSONObject> users = new HashMap<>();
    /** Coin records by openId, newest first: remark, amount, opType (1 income, 2 spending), createdAt. */
    final Map<String, List<JSONObject>> coinLogs = new HashMap<>();
    /** Dubbing records by openId, newest first: text, textCount, createdAt, expireTime, audioUrl. */
    final Map<String, List<JSONObject>> audioLogs = new HashMap<>();
    /** Pay orders by prepayId, in the order made: see PayRoutes. */
    final Map<String, JSONObject> orders = new java.util.LinkedHashMap<>();
    /** WeChat code to openId: one code, one user. */
    private final Map<String, String> codes = new HashMap<>();
    private final List<JSONObject> logs = Collections.synchronizedList(new ArrayList<>());
    private final File dataDir = new File(System.getProperty("server.data", "stubs/server/data"));
    private final File filesDir;
    private HttpServer server;

    public AppServer() {
        try {
            filesDir = Files.createTempDirectory("app-server-files").toFile();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        routes.put("/wx/login", this::login);
        routes.put("/wx/getUserInfo", this::getUserInfo);
        routes.put("/common/reportLog", this::reportLog);
        AccountRoutes.register(this);
        WatermarkRoutes.register(this);
        MediaRoutes.register(this);
        AudioRoutes.register(this);
        TextRoutes.register(this);
        PayRoutes.register(this);
    }

    // ---- server ----

    /** Starts listening on 127.0.0.1; port 0 takes any free port (see getPort). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/", this::handleApi);
        server.createContext("/files/", this::handleFile);
        // a route may fetch this server's own files (the link tools read its sample pages)
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL that -Dxhttp.server takes. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/app".length());
        Route route = routes.get(path);
        JSONObject answer;
        int status = 200;
        try {
            if (route == null) {
                status = 404;
                answer = error(404, "接口不存在: " + path);
            } else {
                synchronized (this) {
                    answer = route.handle(new Request(exchange));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = error(500, String.valueOf(e));
        }
        send(exchange, status, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        // the link tools' sample pages and their media are data files (watermark-*)
        File dir = name.startsWith("watermark-") ? dataDir : filesDir;
        File file = new File(dir, name);
        if (!file.isFile() || !file.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- helpers for the routes ----

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("data", data);
        return answer;
    }

    static JSONObject error(int code, String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    /** The user named by the request's openId header, or null. */
    JSONObject user(Request request) {
        String openId = request.header("openId");
        return openId == null ? null : users.get(openId);
    }

    /** Parses a JSON file from the data folder. */
    Object data(String name) throws IOException {
        return JSON.parse(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    /** Keeps a file the server made and returns the URL it is served at. */
    String saveFile(String name, byte[] content) throws IOException {
        Files.write(new File(filesDir, name).toPath(), content);
        return getBaseUrl() + "/files/" + name;
    }

    /** Takes price coins from the user and records it; false (nothing taken) when they fall short. */
    boolean charge(JSONObject user, int price, String remark) {
        if (user.getIntValue("amount") < price) {
            return false;
        }
        coinLog(user, -price, remark);
        return true;
    }

    /** Adds (or, negative, takes) coins and records it. */
    void coinLog(JSONObject user, int amount, String remark) {
        user.put("amount", user.getIntValue("amount") + amount);
        JSONObject log = new JSONObject();
        log.put("remark", remark);
        log.put("amount", Math.abs(amount));
        log.put("opType", amount >= 0 ? 1 : 2);
        log.put("createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        coinLogs.computeIfAbsent(user.getString("openId"), id -> new ArrayList<>()).add(0, log);
    }

    /** A user's record as the server keeps it (tests change fields through it). */
    public synchronized JSONObject getUser(String openId) {
        return users.get(openId);
    }

    /** WeChat's pay notice for the order (tests play it): marks it paid and gives its VIP time or
     * coins; answers the order (item, source, payTime, ...), or null when there is no such unpaid one. */
    public synchronized JSONObject payOrder(String prepayId) {
        return PayRoutes.pay(this, prepayId);
    }

    /** A user's dubbing records as the server keeps them (tests age them through it). */
    public synchronized List<JSONObject> getAudioLogs(String openId) {
        return audioLogs.computeIfAbsent(openId, id -> new ArrayList<>());
    }

    public List<JSONObject> getLogs() {
        return logs;
    }

    // ---- routes ----

    /** POST code: the user for this WeChat code (made on first use) with a fresh token. */
    private JSONObject login(Request request) {
        String code = request.param("code");
        if (code == null || code.isEmpty()) {
            return error(1, "缺少code");
        }
        String openId = codes.computeIfAbsent(code, c -> "oStub" + UUID.randomUUID().toString().replace("-", "").substring(0, 23));
        JSONObject user = users.computeIfAbsent(openId, id -> newUser(id));
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        user.put("loginTimes", user.getIntValue("loginTimes") + 1);
        user.put("lastVisitTime", (int) (System.currentTimeMillis() / 1000));
        user.put("platform", request.header("platform"));
        user.put("brand", request.header("brand"));
        user.put("model", request.header("model"));
        return ok(user);
    }

    /** Headers openId + token: the user's data, or code 1 when the token is wrong or missing. */
    private JSONObject getUserInfo(Request request) {
        JSONObject user = user(request);
        String token = request.header("token");
        if (user == null || token == null || !token.equals(user.getString("token"))) {
            return error(1, TOKEN_INVALID);
        }
        return ok(user);
    }

    /** POST level, action, data: kept in the log list. */
    private JSONObject reportLog(Request request) {
        JSONObject log = new JSONObject();
        log.putAll(request.params);
        log.put("openId", request.header("openId"));
        log.put("time", System.currentTimeMillis());
        logs.add(log);
        return ok(null);
    }

    /** A new user: a few coins, no VIP, every LoginUser field with a plain default. */
    private static JSONObject newUser(String openId) {
        int now = (int) (System.currentTimeMillis() / 1000);
        JSONObject user = new JSONObject();
        user.put("openId", openId);
        user.put("unionId", "");
        user.put("token", "");
        user.put("sessionKey", "");
        user.put("nickname", "微信用户");
        user.put("avatar", "");
        user.put("amount", NEW_USER_COINS);
        user.put("vip", false);
        user.put("vipEndTime", 0);
        user.put("vipExpireTime", "");
        user.put("vipStatus", 0);
        user.put("admin", false);
        user.put("source", "");
        user.put("firstVisitTime", now);
        user.put("lastVisitTime", now);
        user.put("hasCheckIn", false);
        user.put("showVipCenter", false);
        user.put("showDoCharge", false);
        user.put("videoAdTimes", 0);
        user.put("loginTimes", 0);
        user.put("env", "");
        user.put("homeNotice", "");
        user.put("redirectUrl", "");
        user.put("saveVideoTimes", 0);
        user.put("showHomeAd", false);
        user.put("pcUrl", "");
        user.put("showOcr", true);
        user.put("showTextCheck", true);
        user.put("awardAdId", "");
        user.put("videoAdId", "");
        user.put("imageUrl", "");
        user.put("showAdMargin", true);
        user.put("placeholder", "请粘贴视频分享链接");
        user.put("introduceUrl", "");
        user.put("corpId", "");
        user.put("kfId", "");
        user.put("ghId", "");
        user.put("logOffTime", 0);
        user.put("platform", "");
        user.put("brand", "");
        user.put("model", "");
        user.put("system", "");
        user.put("showAiText", true);
        user.put("showAiWrite", true);
        user.put("showShortText", true);
        user.put("showLargeImage", true);
        user.put("showPC", true);
        user.put("showChatGPT", true);
        user.put("weChatVideoUrl", "");
        user.put("version", "");
        return user;
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("AppServer listening on " + server.getBaseUrl() + " (run the app with -Dxhttp.server=" + server.getBaseUrl() + ")");
    }
}
