package stub.server;

import com.google.gson.Gson;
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server (the real one cannot be had): a small HTTP server on this machine.
 * It answers every path the app posts to under ".../Api/", whatever the host, in the app's envelope
 * {"code", "msg", "data"}. State lives in memory, seeded from the JSON files in data/, and every
 * answer is computed from that state and the request. Each module keeps its routes in its own
 * *Routes class. The OkGo stand-in sends every request here once the system property
 * "okgo.server" points at it, which start() sets.
 */
public class AppServer {

    public static final int SUCCESS = 0;
    public static final int NEED_LOGIN = 401000;
    public static final int ERROR = 401001;
    public static final int NEED_APPROVE = 402000;
    public static final int NEED_REFRESH = 403000;
    public static final int NEED_WITHDRAW_PASSWORD = 404000;

    public interface Handler {
        Object handle(Req req) throws ApiError;
    }

    /** An answer with a code other than SUCCESS. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this(ERROR, msg);
        }
    }

    /** One request: query and form fields as params. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String param(String key) {
            return param(key, "");
        }

        public String param(String key, String def) {
            String value = params.get(key);
            return value == null ? def : value;
        }

        public int intParam(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        /** Throws an ApiError with msg when the param is empty. */
        public String need(String key, String msg) throws ApiError {
            String value = param(key).trim();
            if (value.isEmpty()) throw new ApiError(msg);
            return value;
        }

        /** The logged-in user (by the token param), or null. */
        public JsonObject user() {
            return sessions.get(param("token"));
        }

        public JsonObject requireUser() throws ApiError {
            JsonObject user = user();
            if (user == null) throw new ApiError(NEED_LOGIN, "请先登录");
            return user;
        }
    }

    private static final Gson GSON = new Gson();
    private static HttpServer http;
    private static final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private static JsonArray users;
    // uploaded pictures by image name
    private static final Map<String, byte[]> images = new ConcurrentHashMap<>();

    /** Starts the server once on a free loopback port and points the OkGo stand-in at it. */
    public static synchronized int start() throws Exception {
        return start(0);
    }

    public static synchronized int start(int port) throws Exception {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.createContext("/", AppServer::serve);
            http.setExecutor(Executors.newFixedThreadPool(4));
            System.setProperty("okgo.server", "http://127.0.0.1:" + http.getAddress().getPort());
            reset();
            http.start();
        }
        return http.getAddress().getPort();
    }

    /** Back to the seeded state: users, sessions and every module's data. */
    public static synchronized void reset() {
        routes.clear();
        sessions.clear();
        images.clear();
        users = load("users").getAsJsonArray("users");
        on("public/login", AppServer::login);
        on("income/withdraw", AppServer::withdraw);
        BaseRoutes.register();
        ApproveRoutes.register();
        EarningsRoutes.register();
        IndexRoutes.register();
        MallRoutes.register();
        MineRoutes.register();
    }

    public static void on(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** A module's seed data, data/NAME.json, freshly parsed. */
    public static JsonObject load(String name) {
        InputStream in = AppServer.class.getResourceAsStream("data/" + name + ".json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static JsonArray users() {
        return users;
    }

    public static JsonObject userByPhone(String phone) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Page (from 1) of ten items. */
    public static JsonArray page(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * 10; i < all.size() && out.size() < 10; i++) out.add(all.get(i));
        return out;
    }

    /** An image url that this server serves itself, at its own address so that Glide reaches it too. */
    public static String imageUrl(String name) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/img/" + name + ".png";
    }

    /** Turns the image name under key into its image url, in item itself; gives item back. */
    public static JsonObject imageUrl(JsonObject item, String key) {
        item.addProperty(key, imageUrl(item.get(key).getAsString()));
        return item;
    }

    /** Keeps an uploaded picture and gives the url that serves its bytes. */
    public static String saveImage(String name, byte[] bytes) {
        images.put(name, bytes);
        return imageUrl(name);
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object login(Req req) throws ApiError {
        JsonObject user = userByPhone(req.need("phone", "请填写手机号"));
        if (user == null || !md5(user.get("password").getAsString()).equals(req.param("password"))) {
            throw new ApiError("账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("pay_pwd");
        info.addProperty("token", token);
        return info;
    }

    /** Withdrawal: asks in turn for a withdraw password, the identity check and the fee's confirmation. */
    private static Object withdraw(Req req) throws ApiError {
        JsonObject user = req.requireUser();
        if (user.get("pay_pwd").getAsString().isEmpty()) {
            throw new ApiError(NEED_WITHDRAW_PASSWORD, "请先设置提现密码");
        }
        if (!user.get("auth_status").getAsBoolean()) throw new ApiError(NEED_APPROVE, "请先完成实名认证");
        if (!"1".equals(req.param("confirm"))) throw new ApiError(NEED_REFRESH, "提现将收取手续费2元，是否继续？");
        return req.need("money", "请填写提现金额");
    }

    private static void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                byte[] upload = images.get(path.substring(5, path.length() - 4));
                if (upload == null) {
                    send(ex, 200, "image/png", image(path));
                } else {
                    send(ex, 200, String.valueOf(URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(upload))), upload);
                }
                return;
            }
            int api = path.indexOf("/Api/");
            Req req = new Req(api < 0 ? path.substring(1) : path.substring(api + 5));
            parse(req, ex);
            Handler handler = routes.get(req.path.toLowerCase(Locale.ROOT));
            JsonObject answer = new JsonObject();
            if (handler == null) {
                send(ex, 404, "text/plain", ("no route " + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                Object data;
                synchronized (AppServer.class) {
                    data = handler.handle(req);
                }
                answer.addProperty("code", SUCCESS);
                answer.addProperty("msg", "成功");
                answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private static void parse(Req req, HttpExchange ex) throws Exception {
        form(req, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        byte[] body = out.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(req, new String(body, StandardCharsets.UTF_8));
        }
    }

    private static void form(Req req, String query) throws Exception {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            req.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A solid 64x64 PNG whose colour comes from the image's name. */
    private static byte[] image(String path) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** Runs the server alone: java stub.server.AppServer [port]. */
    public static void main(String[] args) throws Exception {
        System.out.println("server stand-in on port " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
