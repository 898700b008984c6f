package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Stands in for the player's servers, which can't be had here: the config service (config.example),
 * the API (the config's apiUrl), the play service (its playUrl), the second video service (the
 * ng base_url in ppEnc), the video CDN (HLS playlists with tiny segments), the image and APK hosts
 * and the avatar upload (api.media-host.example). One JDK HttpServer, reached as the JVM's HTTP
 * proxy (http.proxyHost/http.proxyPort): requests arrive with absolute URIs and are routed by path.
 * Titles, channels, albums, banners, notices, missions and the upgrade come from catalog.json beside this
 * class; accounts, phone codes, favourites, coins and feedback are kept for the run. Everything
 * goes out in the plain: payloads the app hands to its decoders are plain JSON text. No ads but the
 * server's own splash ad (catalog adSplash).
 */
public final class PlayerBackend implements HttpHandler {
    private static final Gson GSON = new Gson();
    private static final Pattern EPISODE = Pattern.compile("/v/(\\d+)/(\\d+)");
    /** A 1x1 grey PNG: the picture of every title, banner and album. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
    /** An empty zip archive: the upgrade's download. */
    private static final byte[] APK = {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /** Config fields laid over the catalog's config (e.g. "splashAd" 0, 1 or 2), as a test sets them. */
    public static final Map<String, Object> CONFIG = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static PlayerBackend backend;

    private final JsonObject catalog;
    private final Map<Integer, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Random random = new Random();

    private static final class Account {
        int userid;
        String phone, password, name, avatar, introduction, signedOn, vipEnd;
        int coin;
        final List<Integer> favors = new ArrayList<>();
        final List<JsonObject> coinLog = new ArrayList<>();
    }

    private PlayerBackend() {
        catalog = JsonParser.parseReader(new InputStreamReader(
                PlayerBackend.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement v : catalog.getAsJsonArray("videos")) {
            videos.put(v.getAsJsonObject().get("id").getAsInt(), v.getAsJsonObject());
        }
    }

    /** Starts the server once, on a free port of the loopback address, and returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", backend = new PlayerBackend());
            server.start();
        }
        return server.getAddress().getPort();
    }

    /** The last code "texted" to a phone (the server prints each one too). */
    public static synchronized String sentCode(String phone) {
        return SMS.get(phone);
    }

    /** Pays coins to the account of a phone, as a mission of the server would (a test's set-up). */
    public static void credit(String phone, int coin, String description) {
        synchronized (backend) {
            backend.pay(backend.accounts.get(phone), coin, description);
        }
    }

    /** The feedback received so far, each with the path it came by ("kind"). */
    public static List<JsonObject> feedback() {
        synchronized (backend) {
            return new ArrayList<>(backend.feedback);
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath().replaceAll("/+", "/");
        if (path.startsWith("/wolong/")) {
            path = path.substring("/wolong".length());
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = params(uri.getRawQuery(), type, body);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Account user = auth == null ? null : tokens.get(auth.replace("Bearer ", ""));
        try {
            if (path.startsWith("/hls/")) {
                hls(ex, path);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/apk/")) {
                send(ex, 200, "application/vnd.android.package-archive", APK);
            } else if (path.startsWith("/tomato/user/avatar/")) {
                avatar(ex, path, user, type, body);
            } else if (path.equals("/App/User/newLogin")) {
                json(ex, obj("token", token(), "token_id", token()));
            } else if (path.equals("/App/Vod/info")) {
                json(ex, ngVideo(p.get("vod_id")));
            } else if (path.startsWith("/parse")) {
                json(ex, play(p));
            } else {
                json(ex, api(path, p, user));
            }
        } catch (RuntimeException e) {
            json(ex, fail(500, String.valueOf(e)));
        }
    }

    private JsonObject api(String path, Map<String, String> p, Account user) {
        switch (path) {
            case "/feibo/config/feibo": {
                JsonObject config = catalog.getAsJsonObject("config").deepCopy();
                config.addProperty("ppEnc", catalog.get("ng").toString());
                CONFIG.forEach((key, value) -> config.add(key, GSON.toJsonTree(value)));
                return ok(config);
            }
            case "/gae/video/channels":
                return ok(catalog.get("channels"));
            case "/gae/video/list": {
                List<JsonElement> found = new ArrayList<>();
                for (JsonObject v : videos.values()) {
                    if (v.get("type").getAsString().equals(p.get("type")) && matches(v, "area", p.get("area"))
                            && matches(v, "year", p.get("year")) && matches(v, "genre", p.get("subtype"))) {
                        found.add(movie(v, false));
                    }
                }
                return ok(page(found, p, "isLast"));
            }
            case "/gae/video/search": {
                String keyword = p.getOrDefault("keyword", "").trim();
                List<JsonElement> found = new ArrayList<>();
                for (JsonObject v : videos.values()) {
                    String text = v.get("title").getAsString() + v.get("actor").getAsString() + v.get("director").getAsString();
                    if (!keyword.isEmpty() && text.toLowerCase().contains(keyword.toLowerCase())) {
                        found.add(movie(v, false));
                    }
                }
                return ok(page(found, p, "last"));
            }
            case "/gae/video/keywords": {
                JsonArray hots = new JsonArray();
                JsonArray words = catalog.getAsJsonArray("keywords");
                for (int i = 0; i < words.size(); i++) {
                    hots.add(obj("id", i + 1, "sort", i, "text", words.get(i)));
                }
                return ok(hots);
            }
            case "/gae/video/detail":
                return video(p) == null ? fail(404, "影片不存在") : ok(movie(video(p), true));
            case "/gae/video/suggest": {
                JsonObject v = video(p);
                List<JsonElement> found = new ArrayList<>();
                for (JsonObject other : videos.values()) {
                    if (v != null && other != v && other.get("type").equals(v.get("type"))) {
                        found.add(movie(other, false));
                    }
                }
                return v == null ? fail(404, "影片不存在") : ok(obj("items", found));
            }
            case "/gae/video/playlists/all":
                return video(p) == null ? fail(404, "影片不存在") : ok(playlists(video(p)).toString());
            case "/gae/video/home": {
                List<JsonElement> albums = new ArrayList<>();
                for (JsonElement a : catalog.getAsJsonArray("albums")) {
                    JsonObject album = a.getAsJsonObject();
                    if (album.has("home") && !album.get("home").getAsBoolean()) continue;  // a discover-only album
                    albums.add(obj("albumId", album.get("id"), "albumTitle", album.get("title"), "flow", false,
                            "videoCount", album.getAsJsonArray("videos").size(), "videoList", albumVideos(album),
                            "banner", new JsonObject()));
                }
                return ok(page(albums, p, "last"));
            }
            case "/gae/video/discovery": {
                List<JsonElement> albums = new ArrayList<>();
                for (JsonElement a : catalog.getAsJsonArray("albums")) {
                    JsonObject album = a.getAsJsonObject();
                    albums.add(obj("albumId", album.get("id"), "albumTitle", album.get("title"),
                            "albumDes", album.get("desc"), "albumImageUrl", img("a" + album.get("id"))));
                }
                return ok(page(albums, p, "last"));
            }
            case "/album/videos": {
                for (JsonElement a : catalog.getAsJsonArray("albums")) {
                    JsonObject album = a.getAsJsonObject();
                    if (album.get("id").getAsString().equals(p.get("albumId"))) {
                        return ok(obj("albumTitle", album.get("title"), "videoList", albumVideos(album)));
                    }
                }
                return fail(404, "专辑不存在");
            }
            case "/app/banner/list": {
                JsonArray banners = new JsonArray();
                for (JsonElement b : catalog.getAsJsonArray("banners")) {
                    JsonObject banner = b.getAsJsonObject().deepCopy();
                    banner.addProperty("img", img("b" + banner.get("videoId").getAsString()));
                    banner.addProperty("type", banner.get("url").getAsString().startsWith("video") ? 0 : 3);
                    banners.add(banner);
                }
                return ok(banners);
            }
            case "/explore/banner": {
                JsonArray banners = new JsonArray();
                for (JsonElement a : catalog.getAsJsonArray("albums")) {
                    JsonObject album = a.getAsJsonObject();
                    banners.add(obj("title", album.get("title"), "img", img("a" + album.get("id")), "type", 3,
                            "url", "album://" + album.get("id"), "videoId", album.get("id").getAsString()));
                }
                return ok(banners);
            }
            case "/app/notice/list":
                return ok(obj("items", catalog.get("notices")));
            case "/app/check": {
                JsonObject upgrade = catalog.getAsJsonObject("upgrade");
                return newer(upgrade.get("version").getAsString(), p.getOrDefault("ver", "0"))
                        ? ok(upgrade) : fail(204, "已是最新版本");
            }
            case "/ad/splash":
                return ok(catalog.get("adSplash"));
            case "/ad/play":
            case "/ad/banner":
                return ok(new JsonArray());
            case "/ad/click":
            case "/banner/click":
            case "/gae/video/click":
                return ok(null);
            case "/exchange/list":
                return ok(catalog.get("exchange"));
            case "/feedback":
            case "/feedback/movie":
            case "/feedback/error": {
                JsonObject entry = GSON.toJsonTree(p).getAsJsonObject();
                entry.addProperty("kind", path);
                feedback.add(entry);
                return ok(obj("count", feedback.size()));
            }
            case "/user/code":
                return code(p);
            case "/user/register":
                return register(p);
            case "/user/password/reset": {
                Account account = accounts.get(p.get("phone"));
                if (account == null || p.get("code") == null || !p.get("code").equals(SMS.remove(p.get("phone")))) {
                    return fail(400, "验证码错误");
                }
                account.password = p.get("password");
                tokens.values().removeIf(a -> a == account);
                return ok(null);
            }
            default:
                if (path.startsWith("/user/") || path.startsWith("/exchange/")) {
                    return user == null ? fail(401, "请先登录") : account(path, p, user);
                }
                return fail(404, "not found: " + path);
        }
    }

    private JsonObject account(String path, Map<String, String> p, Account user) {
        switch (path) {
            case "/user/info":
                return ok(obj("userid", user.userid, "name", user.name, "avatar", user.avatar, "phone", user.phone,
                        "balance", 0, "introduction", user.introduction,
                        "inviteCode", Integer.toString(user.userid, 36).toUpperCase()));
            case "/user/info/modify":
                user.name = p.getOrDefault("name", user.name);
                user.introduction = p.getOrDefault("introduction", user.introduction);
                user.avatar = p.getOrDefault("avatar", user.avatar);
                return ok(null);
            case "/user/sign": {
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                if (today.equals(user.signedOn)) {
                    return fail(400, "今天已经签到过了");
                }
                user.signedOn = today;
                pay(user, 10, "每日签到");
                return ok(obj("coin", user.coin));
            }
            case "/user/coin/balance":
                return ok(obj("coin", user.coin));
            case "/user/mission/list":
                return ok(catalog.get("missions"));
            case "/user/coin/list": {
                List<JsonElement> log = new ArrayList<>(user.coinLog);
                java.util.Collections.reverse(log);
                return ok(page(log, p, "last"));
            }
            case "/user/favor": {
                JsonObject v = video(p);
                if (v == null) {
                    return fail(404, "影片不存在");
                }
                if (!user.favors.contains(v.get("id").getAsInt())) {
                    user.favors.add(0, v.get("id").getAsInt());
                }
                return ok(null);
            }
            case "/user/favor/cancel":
                for (String id : p.getOrDefault("videoId", "").split(",")) {
                    user.favors.remove((Integer) num(id, -1));
                }
                return ok(null);
            case "/user/favor/state":
                return ok(obj("favorite", user.favors.contains(num(p.get("videoId"), -1)) ? 1 : 0));
            case "/user/favor/list": {
                List<JsonElement> found = new ArrayList<>();
                for (int id : user.favors) {
                    found.add(movie(videos.get(id), false));
                }
                return ok(page(found, p, "last"));
            }
            case "/exchange/vip":
                for (JsonElement e : catalog.getAsJsonArray("exchange")) {
                    JsonObject service = e.getAsJsonObject();
                    if (service.get("serviceId").getAsString().equals(p.get("serviceId"))) {
                        int cost = service.get("coin").getAsInt();
                        if (user.coin < cost) {
                            return fail(400, "肥波币不足");
                        }
                        pay(user, -cost, "兑换" + service.get("serviceName").getAsString());
                        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                        String start = day.format(new Date());
                        user.vipEnd = day.format(new Date(System.currentTimeMillis() + service.get("days").getAsLong() * 86400000L));
                        return ok(obj("vip", 1, "vipStart", start, "vipEnd", user.vipEnd, "coin", user.coin));
                    }
                }
                return fail(404, "兑换项不存在");
            default:
                return fail(404, "not found: " + path);
        }
    }

    /** type 1 asks a code to reset an account's password; any other type, to register a phone. */
    private JsonObject code(Map<String, String> p) {
        String phone = p.get("phone");
        boolean known = accounts.containsKey(phone);
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(400, "手机号格式不正确");
        }
        if ("1".equals(p.get("type")) != known) {
            return fail(400, known ? "该手机号已注册" : "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        SMS.put(phone, code);
        System.out.println("[PlayerBackend] code for " + phone + ": " + code);
        return ok(null);
    }

    private JsonObject register(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || accounts.containsKey(phone) || p.get("code") == null || !p.get("code").equals(SMS.get(phone))) {
            return fail(400, "验证码错误");
        }
        if (p.get("password") == null || p.get("password").length() < 6) {
            return fail(400, "密码至少6位");
        }
        SMS.remove(phone);
        Account account = new Account();
        account.userid = 1000 + accounts.size() + 1;
        account.phone = phone;
        account.password = p.get("password");
        account.name = "用户" + phone.substring(7);
        accounts.put(phone, account);
        return ok(login(account));
    }

    private JsonObject login(Account account) {
        String token = token();
        tokens.put(token, account);
        return obj("userid", account.userid, "token", token);
    }

    private void pay(Account user, int coin, String description) {
        user.coin += coin;
        user.coinLog.add(obj("coin", coin, "description", description, "createtime", System.currentTimeMillis()));
    }

    /**
     * The play service: the episode a request names (its body's url) resolved to its HLS address; a title's "gone"
     * episode (catalog) is no longer at the site, and the answer lists no address.
     */
    private JsonObject play(Map<String, String> p) {
        String target = p.containsKey("body") ? p.get("body") : p.get("url");
        try {
            target = JsonParser.parseString(target).getAsJsonObject().get("url").getAsString();
        } catch (RuntimeException notJson) {
            // the body names the episode's address itself
        }
        Matcher m = EPISODE.matcher(String.valueOf(target));
        if (!m.find() || !videos.containsKey(Integer.valueOf(m.group(1)))) {
            return fail(404, "无法解析该地址");
        }
        if (m.group(2).equals(String.valueOf(videos.get(Integer.valueOf(m.group(1))).get("gone")))) {
            return ok(obj("items", new JsonArray()).toString());
        }
        JsonObject item = obj("key", m.group(1) + "-" + m.group(2), "baseHost", "http://cdn.player.example",
                "mediaName", "HD", "mediaResolution", "HD", "resolution", "HD",
                "mediaUrl", m3u8(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))));
        return ok(obj("items", new JsonElement[]{item}).toString());
    }

    private JsonObject ngVideo(String id) {
        JsonObject v = id == null ? null : videos.get(num(id, -1));
        if (v == null || !v.has("ng")) {
            return fail(404, "影片不存在");
        }
        JsonArray list = new JsonArray();
        for (int ep = 1; ep <= v.get("episodes").getAsInt(); ep++) {
            list.add(obj("title", "第" + ep + "集", "board_720", m3u8(v.get("id").getAsInt(), ep),
                    "board_480", m3u8(v.get("id").getAsInt(), ep)));
        }
        return ok(obj("response_key", obj("vod_id", v.get("id"), "list", list).toString()));
    }

    /**
     * The play lines of a title: direct HLS (source 1), through the play service (101; 201, which the app plays through
     * its local proxy), through the ng service (301).
     */
    private JsonObject playlists(JsonObject v) {
        int id = v.get("id").getAsInt();
        JsonArray sources = new JsonArray();
        for (int source : v.has("ng") ? new int[]{1, 101, 201, 301} : new int[]{1, 101, 201}) {
            JsonArray plays = new JsonArray();
            for (int ep = 1; ep <= v.get("episodes").getAsInt(); ep++) {
                String url = source == 1 ? m3u8(id, ep) : source < 300 ? "http://videos.player.example/v/" + id + "/" + ep
                        : "http://ng.player.example/play?videoId=" + id;
                plays.add(obj("id", id * 1000 + source * 10 + ep, "videoId", id, "episode", ep, "idx", ep - 1,
                        "title", "第" + ep + "集", "playUrl", url, "source", source));
            }
            sources.add(obj("sourceName", "线路" + (sources.size() + 1), "plays", plays));
        }
        return obj("sources", sources);
    }

    private void hls(HttpExchange ex, String path) throws IOException {
        String[] part = path.split("/");
        if (part.length != 5 || !videos.containsKey(num(part[2], -1))) {
            send(ex, 404, "text/plain", new byte[0]);
        } else if (part[4].equals("index.m3u8")) {
            StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < 3; i++) {
                list.append("#EXTINF:2.0,\n").append(i).append(".ts\n");
            }
            send(ex, 200, "application/vnd.apple.mpegurl", list.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] segment = new byte[188 * 4];
            java.util.Arrays.fill(segment, (byte) 0xff);
            for (int i = 0; i < segment.length; i += 188) {
                segment[i] = 0x47;
            }
            send(ex, 200, "video/mp2t", segment);
        }
    }

    private void avatar(HttpExchange ex, String path, Account user, String type, byte[] body) throws IOException {
        if (!path.endsWith("/upload")) {
            byte[] image = avatars.get(path.substring(path.lastIndexOf('/') + 1));
            send(ex, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
            return;
        }
        if (user == null) {
            json(ex, fail(401, "请先登录"));
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        int part = text.indexOf("name=\"avatar\"");
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        if (part < 0 || end < 0) {
            json(ex, fail(400, "没有图片"));
            return;
        }
        String name = user.userid + "-" + (avatars.size() + 1) + ".png";
        avatars.put(name, java.util.Arrays.copyOfRange(body, start, end));
        json(ex, ok(obj("avatar", "http://api.media-host.example/tomato/user/avatar/" + name)));
    }

    private JsonObject movie(JsonObject v, boolean detail) {
        int episodes = v.get("episodes").getAsInt();
        JsonObject movie = obj("videoId", v.get("id"), "title", v.get("title"), "imgUrl", img("v" + v.get("id")),
                "updateText", episodes > 1 ? "全" + episodes + "集" : "HD", "year", v.get("year"), "area", v.get("area"),
                "category", v.get("genre"), "director", v.get("director"), "actor", v.get("actor"));
        if (detail) {
            movie.add("type", v.get("type"));
            movie.add("introduction", v.get("intro"));
            movie.addProperty("source", 1);
        }
        return movie;
    }

    private JsonArray albumVideos(JsonObject album) {
        JsonArray list = new JsonArray();
        for (JsonElement id : album.getAsJsonArray("videos")) {
            list.add(movie(videos.get(id.getAsInt()), false));
        }
        return list;
    }

    private JsonObject video(Map<String, String> p) {
        return videos.get(num(p.get("videoId"), -1));
    }

    private static boolean matches(JsonObject v, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals("全部") || v.get(field).getAsString().equals(wanted);
    }

    /** Whether version a ("1.3.0") is newer than b. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0", 0) - num(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    /** One page (page from 0, size items) of a list, with whether it is the last. */
    private static JsonObject page(List<JsonElement> all, Map<String, String> p, String lastKey) {
        int page = Math.max(num(p.get("page"), 0), 0), size = Math.max(num(p.get("size"), 10), 1);
        List<JsonElement> items = all.subList(Math.min(page * size, all.size()), Math.min((page + 1) * size, all.size()));
        return obj("items", items, lastKey, (page + 1) * size >= all.size());
    }

    private static String m3u8(int id, int ep) {
        return "http://cdn.player.example/hls/" + id + "/" + ep + "/index.m3u8";
    }

    private static String img(String name) {
        return "http://img.player.example/img/" + name + ".png";
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private static JsonObject ok(Object data) {
        return obj("code", 200, "msg", "ok", "data", data);
    }

    private static JsonObject fail(int code, String msg) {
        return obj("code", code, "msg", msg, "data", null);
    }

    /** The query, then a form or JSON body, as one map. */
    private static Map<String, String> params(String query, String type, byte[] body) throws IOException {
        Map<String, String> p = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/json") && text.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        for (String pairs : new String[]{query, type.startsWith("application/x-www-form-urlencoded") ? text : null}) {
            for (String pair : pairs == null || pairs.isEmpty() ? new String[0] : pairs.split("&")) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, JsonObject answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
