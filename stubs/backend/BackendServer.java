// Stand-in for the app's backend, which cannot be had: a small in-memory HTTP server on loopback.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (the real one cannot be had): a small HTTP server on loopback with
 * in-memory state, serving every api.ApiService call and the files it names by URL under /files/.
 * The catalogue is read from the file named by system property backend.data (default
 * stubs/backend/catalog.json); "{base}" in it becomes this server's own http://127.0.0.1:port/.
 * Answers are the app's envelope {"code":100,"message":..,"data":..}; business failures use another
 * code (401 unknown token, 600 refused or free makes used up, 700 membership required). A refused
 * phone bind (wrong or expired SMS code) also answers HTTP 400, its message in the JSON body.
 * The effect itself is a plain pixel transform of the upload; membership changes only through a
 * paid order, and nothing here pays one.
 */
public class BackendServer {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;
    private final JsonObject catalog;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, EffectLog> logs = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 1;
    private int nextLogId = 1;
    private volatile String lastSmsCode;

    static class User {
        int id;
        String token;
        String deviceKey;
        String channel;
        String nickName;
        String headImg;
        String userPhone = "";
        int completeGuideNum;
        boolean member;
        String memberExpirationTime = "";
        boolean trialUsed;
        final Map<Integer, Integer> freeLeft = new HashMap<>();
    }

    static class EffectLog {
        int id;
        int userId;
        int imgEffectId;
        String apiKey;
        String oldFile;
        String newFile;
        int statusType;
        long time;
    }

    static class Order {
        String orderNo;
        int userId;
        int goodsId;
        String amount;
        String status = "pending";
    }

    /** A business failure: answered as an envelope with this code and message, under this HTTP status. */
    static class ApiError extends RuntimeException {
        final int code;
        final int status;

        ApiError(int code, String message) {
            this(code, message, 200);
        }

        ApiError(int code, String message, int status) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String path = System.getProperty("backend.data", "stubs/backend/catalog.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        catalog = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/api/", this::handleApi);
        http.createContext("/files/", this::handleFile);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer server = start(port);
        System.out.println("[backend] listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    /** The last SMS code issued (what a real backend would have texted to the phone). */
    public String lastSmsCode() {
        return lastSmsCode;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- transport ----

    private void handleApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            JsonObject p = params(ex);
            String token = ex.getRequestHeaders().getFirst("Authorization");
            JsonElement data;
            synchronized (this) {
                data = dispatch(path, p, token);
            }
            if (data == null) {
                status = 404;
                envelope.addProperty("code", 404);
                envelope.addProperty("message", "no such call: " + path);
            } else {
                envelope.addProperty("code", 100);
                envelope.addProperty("message", "ok");
                envelope.add("data", data);
            }
        } catch (ApiError e) {
            status = e.status;
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("message", String.valueOf(e));
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " /api/" + path + " -> " + envelope.get("code"));
        send(ex, status, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement dispatch(String path, JsonObject p, String token) {
        switch (path) {
            case "user/login": return login(p, token);
            case "user/info": return loginJson(auth(token));
            case "user/settings": return settings(p, auth(token));
            case "sms/send":
            case "user/bindPhone": return p.has("smsCode") ? bindPhone(p, auth(token)) : sendSms(p, auth(token));
            case "user/cancel": return cancel(auth(token));
            case "app/config": return config(p);
            case "app/version": return catalog.get("update");
            case "app/introductions": return catalog.get("introductions");
            case "home/list": return homeList();
            case "home/banners": return banners(p);
            case "effect/more": return moreList(p);
            case "effect/detail": return detail(p, userOf(token));
            case "effect/skus": return catalog.get("promptSkus");
            case "effect/make": return make(p, auth(token));
            case "effect/log/image": return logImage(p, auth(token));
            case "record/list": return history(p, auth(token));
            case "record/delete": return deleteRecords(p, auth(token));
            case "vip/info": return catalog.get("vip");
            case "order/create": return createOrder(p, auth(token));
            default: return null;
        }
    }

    /** Query parameters and a JSON object body (whatever the Content-Type says), merged. */
    private JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        return p;
    }

    private void handleFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        JsonObject pages = catalog.getAsJsonObject("pages");
        String lower = name.toLowerCase();
        if (bytes == null && pages != null && pages.has(name)) {
            bytes = pages.get(name).getAsString().getBytes(StandardCharsets.UTF_8);
        } else if (bytes == null && !name.startsWith("u/") && lower.matches(".*\\.(png|jpg|jpeg|gif|webp)")) {
            bytes = placeholderImage(name);
        } else if (bytes == null && lower.matches(".*\\.(apk|mp4)")) {
            bytes = ("placeholder " + name + "\n").getBytes(StandardCharsets.UTF_8);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = lower.endsWith(".html") ? "text/html; charset=utf-8"
                : lower.endsWith(".apk") ? "application/vnd.android.package-archive"
                : lower.endsWith(".mp4") ? "video/mp4"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "image/png";
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- account ----

    private User userOf(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    private User auth(String token) {
        User u = userOf(token);
        if (u == null) {
            throw new ApiError(401, "未登录");
        }
        return u;
    }

    /** Finds the caller by token, else by device info, else registers the device. */
    private JsonElement login(JsonObject p, String token) {
        User u = userOf(token);
        String deviceKey = p.has("userDeviceInfo") ? p.get("userDeviceInfo").toString() : "";
        if (u == null) {
            for (User each : users.values()) {
                if (deviceKey.equals(each.deviceKey)) {
                    u = each;
                }
            }
        }
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.token = "tk" + UUID.randomUUID().toString().replace("-", "");
            u.deviceKey = deviceKey;
            u.channel = str(p, "channel");
            u.nickName = "用户" + (10000 + u.id);
            u.headImg = base + "files/avatar.png";
            users.put(u.id, u);
        }
        return loginJson(u);
    }

    private JsonObject loginJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("token", u.token);
        o.addProperty("userPhone", u.userPhone);
        o.addProperty("nickName", u.nickName);
        o.addProperty("headImg", u.headImg);
        o.addProperty("completeGuideNum", u.completeGuideNum);
        o.addProperty("isMember", u.member);
        o.addProperty("memberExpirationTime", u.memberExpirationTime);
        return o;
    }

    private JsonElement settings(JsonObject p, User u) {
        if (p.has("completeGuideNum")) {
            u.completeGuideNum = num(p.get("completeGuideNum"));
        }
        return new JsonObject();
    }

    private JsonElement sendSms(JsonObject p, User u) {
        String phone = p.has("phone") ? str(p, "phone") : str(p, "userPhone");
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw new ApiError(600, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        lastSmsCode = code;
        System.out.println("[backend] sms code for " + phone + ": " + code);
        return new JsonObject();
    }

    private JsonElement bindPhone(JsonObject p, User u) {
        String phone = p.has("userPhone") ? str(p, "userPhone") : str(p, "phone");
        String code = str(p, "smsCode");
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            throw new ApiError(600, "验证码错误", 400);
        }
        for (User other : users.values()) {
            if (other != u && phone.equals(other.userPhone)) {
                throw new ApiError(600, "该手机号已绑定其他账号");
            }
        }
        smsCodes.remove(phone);
        u.userPhone = phone;
        return new JsonObject();
    }

    /** Deletes the account: the user, its records and their files, and its orders. */
    private JsonElement cancel(User u) {
        for (Iterator<EffectLog> it = logs.values().iterator(); it.hasNext(); ) {
            EffectLog log = it.next();
            if (log.userId == u.id) {
                dropFiles(log);
                it.remove();
            }
        }
        orders.values().removeIf(o -> o.userId == u.id);
        users.remove(u.id);
        return new JsonObject();
    }

    // ---- catalogue ----

    private JsonElement config(JsonObject p) {
        JsonObject all = catalog.getAsJsonObject("config");
        String keys = str(p, "key");
        if (keys == null) {
            return all;
        }
        JsonObject out = new JsonObject();
        for (String key : keys.split(",")) {
            if (all.has(key.trim())) {
                out.add(key.trim(), all.get(key.trim()));
            }
        }
        return out;
    }

    private JsonObject effect(JsonElement id) {
        int wanted = id == null ? -1 : num(id);
        for (JsonElement e : catalog.getAsJsonArray("effects")) {
            if (e.getAsJsonObject().get("imgEffectId").getAsInt() == wanted) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(600, "效果不存在");
    }

    /** An effect as listed in sections (no description or SKU tree). */
    private JsonArray summaries(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject e = effect(id).deepCopy();
            e.remove("imgEffectDescVos");
            e.remove("imgEffectSkuVos");
            out.add(e);
        }
        return out;
    }

    private JsonElement homeList() {
        JsonArray out = new JsonArray();
        for (JsonElement s : catalog.getAsJsonArray("sections")) {
            JsonObject section = s.getAsJsonObject();
            JsonObject vo = new JsonObject();
            vo.add("bannerTitle", section.get("bannerTitle"));
            vo.add("imgEffectVos", summaries(section.getAsJsonArray("effects")));
            JsonObject home = new JsonObject();
            home.add("isType", section.get("isType"));
            home.add("imgEffectTypeVo", vo);
            out.add(home);
        }
        return out;
    }

    private JsonElement banners(JsonObject p) {
        String type = str(p, "type");
        JsonArray out = new JsonArray();
        for (JsonElement b : catalog.getAsJsonArray("banners")) {
            if (type == null || type.equals(str(b.getAsJsonObject(), "type"))) {
                out.add(b);
            }
        }
        return out;
    }

    private JsonElement moreList(JsonObject p) {
        JsonArray out = new JsonArray();
        JsonArray groups = catalog.getAsJsonObject("more").getAsJsonArray(str(p, "position"));
        if (groups != null) {
            for (JsonElement g : groups) {
                JsonObject more = new JsonObject();
                more.add("bannerTitle", g.getAsJsonObject().get("bannerTitle"));
                more.add("imgEffectVos", summaries(g.getAsJsonObject().getAsJsonArray("effects")));
                out.add(more);
            }
        }
        return out;
    }

    /** The effect with freeNum set to what the caller has left (the catalogue value for no caller). */
    private JsonElement detail(JsonObject p, User u) {
        JsonObject e = effect(p.get("imgEffectId")).deepCopy();
        if (u != null) {
            e.addProperty("freeNum", freeLeft(u, e));
        }
        return e;
    }

    private int freeLeft(User u, JsonObject effect) {
        int id = effect.get("imgEffectId").getAsInt();
        return u.freeLeft.computeIfAbsent(id, k -> effect.has("freeNum") ? effect.get("freeNum").getAsInt() : 0);
    }

    // ---- makes and history ----

    /**
     * sendType 0 is the one guided trial, 1 a free make (counts down freeNum), 2 a member make.
     */
    private JsonElement make(JsonObject p, User u) {
        JsonObject effect = effect(p.get("imgEffectId"));
        String apiKey = str(effect, "apiKey");
        int sendType = p.has("sendType") && !p.get("sendType").isJsonNull() ? num(p.get("sendType")) : 2;
        if (sendType == 0 && u.trialUsed || sendType == 1 && freeLeft(u, effect) <= 0) {
            throw new ApiError(600, "免费次数已用完");
        }
        if (sendType != 0 && sendType != 1 && !u.member) {
            throw new ApiError(700, "请开通会员");
        }
        byte[] upload = base64(str(p, "img"));
        byte[] result;
        if (str(p, "newImg") != null) {
            result = base64(str(p, "newImg"));
        } else if (upload != null) {
            result = transform(upload, apiKey);
        } else if (apiKey.startsWith("2000")) {
            JsonObject tx = p.has("txImgEffectReqVo") ? p.getAsJsonObject("txImgEffectReqVo") : new JsonObject();
            result = textImage(String.valueOf(str(tx, "prompt")));
        } else {
            throw new ApiError(600, "请上传图片");
        }
        if (sendType == 0) {
            u.trialUsed = true;
        } else if (sendType == 1) {
            u.freeLeft.put(effect.get("imgEffectId").getAsInt(), freeLeft(u, effect) - 1);
        }
        EffectLog log = new EffectLog();
        log.id = nextLogId++;
        log.userId = u.id;
        log.imgEffectId = effect.get("imgEffectId").getAsInt();
        log.apiKey = apiKey;
        log.time = System.currentTimeMillis();
        if (upload != null) {
            log.oldFile = "u/old_" + log.id + (upload.length > 1 && upload[0] == (byte) 0xff && upload[1] == (byte) 0xd8 ? ".jpg" : ".png");
            files.put(log.oldFile, upload);
        }
        log.newFile = "u/new_" + log.id + ".png";
        files.put(log.newFile, result);
        logs.put(log.id, log);

        JsonObject out = new JsonObject();
        out.addProperty("img", Base64.getEncoder().encodeToString(result));
        out.addProperty("userEffectLogId", log.id);
        if (apiKey.equals("4000-1")) {
            JsonArray faces = new JsonArray();
            faces.add(face(upload != null ? upload : result));
            out.add("faces", faces);
        }
        return out;
    }

    /** Attaches an image to one of the caller's records as its result. */
    private JsonElement logImage(JsonObject p, User u) {
        EffectLog log = ownLog(u, str(p, "id"));
        byte[] img = base64(str(p, "img"));
        if (log == null || img == null) {
            throw new ApiError(600, "记录不存在");
        }
        files.remove(log.newFile);
        log.newFile = "u/new_" + log.id + "_" + System.nanoTime() + ".png";
        files.put(log.newFile, img);
        return new JsonObject();
    }

    /** The caller's records, newest first, paged, one entry per day. */
    private JsonElement history(JsonObject p, User u) {
        List<EffectLog> mine = new ArrayList<>();
        for (EffectLog log : logs.values()) {
            if (log.userId == u.id) {
                mine.add(0, log);
            }
        }
        int size = p.has("pageSize") ? Math.max(1, num(p.get("pageSize"))) : 20;
        int page = p.has("pageNum") ? Math.max(1, num(p.get("pageNum"))) : 1;
        List<EffectLog> slice = mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size));
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (EffectLog log : slice) {
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(log.time));
            JsonObject record = days.get(day);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("crDate", new SimpleDateFormat(TIME).format(new Date(log.time)));
                record.add("userEffectLogVo", new JsonArray());
                days.put(day, record);
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("id", log.id);
            vo.addProperty("imgEffectId", log.imgEffectId);
            vo.addProperty("effectImgNew", base + "files/" + log.newFile);
            vo.addProperty("effectImgOld", log.oldFile == null ? "" : base + "files/" + log.oldFile);
            vo.addProperty("statusType", log.statusType);
            record.getAsJsonArray("userEffectLogVo").add(vo);
        }
        JsonObject out = new JsonObject();
        out.add("records", gson.toJsonTree(days.values()));
        out.addProperty("total", mine.size());
        out.addProperty("current", page);
        out.addProperty("size", size);
        return out;
    }

    /** ids: a number, a numeric string, a comma list, or an array of those. Unknown ids are skipped. */
    private JsonElement deleteRecords(JsonObject p, User u) {
        List<String> ids = new ArrayList<>();
        JsonElement raw = p.get("ids");
        if (raw != null && raw.isJsonArray()) {
            for (JsonElement e : raw.getAsJsonArray()) {
                ids.addAll(Arrays.asList(e.getAsString().split(",")));
            }
        } else if (raw != null && !raw.isJsonNull()) {
            ids.addAll(Arrays.asList(raw.getAsString().split(",")));
        }
        int deleted = 0;
        for (String id : ids) {
            EffectLog log = ownLog(u, id.trim());
            if (log != null) {
                dropFiles(log);
                logs.remove(log.id);
                deleted++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("deleted", deleted);
        return out;
    }

    private EffectLog ownLog(User u, String text) {
        EffectLog log = text != null && text.matches("\\d+") ? logs.get(Integer.parseInt(text)) : null;
        return log != null && log.userId == u.id ? log : null;
    }

    private void dropFiles(EffectLog log) {
        if (log.oldFile != null) {
            files.remove(log.oldFile);
        }
        files.remove(log.newFile);
    }

    // ---- orders ----

    /** Creates a pending order and returns the order string for the payment SDK. */
    private JsonElement createOrder(JsonObject p, User u) {
        int goodsId = p.has("goodsId") ? num(p.get("goodsId")) : -1;
        JsonObject price = null;
        for (JsonElement e : catalog.getAsJsonObject("vip").getAsJsonArray("vipPriceVos")) {
            if (e.getAsJsonObject().get("id").getAsInt() == goodsId) {
                price = e.getAsJsonObject();
            }
        }
        if (price == null) {
            throw new ApiError(600, "商品不存在");
        }
        Order order = new Order();
        order.orderNo = "NO" + System.currentTimeMillis() + (orders.size() + 1);
        order.userId = u.id;
        order.goodsId = goodsId;
        order.amount = str(price, "price");
        orders.put(order.orderNo, order);
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", order.orderNo);
        out.addProperty("trademsg", "out_trade_no=" + order.orderNo + "&total_amount=" + order.amount
                + "&subject=" + str(price, "vipName"));
        return out;
    }

    // ---- images ----

    /** Grayscale for the 1000 family, inverted colours otherwise; bytes ImageIO cannot read are inverted raw. */
    private static byte[] transform(byte[] upload, String apiKey) {
        BufferedImage in = null;
        try {
            in = ImageIO.read(new ByteArrayInputStream(upload));
        } catch (IOException ignored) {
            // not an image ImageIO knows; fall through to the raw transform
        }
        if (in == null) {
            byte[] out = new byte[upload.length];
            for (int i = 0; i < upload.length; i++) {
                out[i] = (byte) ~upload[i];
            }
            return out;
        }
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int rgb = in.getRGB(x, y);
                int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
                if (apiKey.startsWith("1000")) {
                    int gray = (r * 299 + g * 587 + b * 114) / 1000;
                    out.setRGB(x, y, gray << 16 | gray << 8 | gray);
                } else {
                    out.setRGB(x, y, (255 - r) << 16 | (255 - g) << 8 | (255 - b));
                }
            }
        }
        return png(out);
    }

    private static byte[] textImage(String prompt) {
        return solid(new Color(prompt.hashCode() & 0xffffff), 256);
    }

    private static byte[] placeholderImage(String name) {
        return solid(new Color(name.hashCode() & 0xffffff), 64);
    }

    private static byte[] solid(Color color, int size) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Face figures for face analysis: not a real detector, derived deterministically from the image bytes. */
    private JsonObject face(byte[] image) {
        Random r = new Random(Arrays.hashCode(image));
        JsonObject face = new JsonObject();
        face.addProperty("age", 18 + r.nextInt(43));
        face.addProperty("gender", r.nextBoolean() ? "Female" : "Male");
        face.add("beauty", figures(r, "female_score", "male_score"));
        JsonObject smile = figures(r, "value");
        smile.addProperty("threshold", 50.0);
        face.add("smile", smile);
        face.add("emotion", figures(r, "anger", "disgust", "fear", "happiness", "neutral", "sadness", "surprise"));
        face.add("skinstatus", figures(r, "health", "stain", "acne", "dark_circle"));
        return face;
    }

    private static JsonObject figures(Random r, String... names) {
        JsonObject o = new JsonObject();
        for (String name : names) {
            o.addProperty(name, Math.round(r.nextDouble() * 10000) / 100.0);
        }
        return o;
    }

    // ---- small helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonElement e) {
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            throw new ApiError(600, "参数错误: " + e);
        }
    }

    /** Decodes standard base64, with or without a data: prefix or line breaks; null when absent. */
    private static byte[] base64(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        int comma = text.startsWith("data:") ? text.indexOf(',') : -1;
        try {
            return Base64.getMimeDecoder().decode(text.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            throw new ApiError(600, "图片数据错误");
        }
    }
}
