// Stand-in for the app's own API servers, which are not reachable here: a small HTTP server in
// the same JVM that answers every path the code calls, from data it keeps and state it changes.
// stubs/hosts points the example hosts at 127.0.0.1; the server listens there, on the port they name.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.imageio.ImageIO;

public class ApiServer {
    public static final int PORT = 27016;
    static final String BASE = "http://www.service.example:" + PORT + "/";
    /** The key the app's ParamCipher uses for GET queries and answers sent with isEncrypt 1. */
    static final String KEY = "YOUR_KEY";
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    // Data the server keeps: categories (level l1), voice packages (level l2) and their voices.
    private static final List<Map<String, Object>> categories = new ArrayList<>();
    private static final List<Map<String, Object>> packages = new ArrayList<>();
    private static final List<Map<String, Object>> audios = new ArrayList<>();
    // State the calls change.
    private static final Set<String> collectedPackages = new LinkedHashSet<>();
    private static final Set<String> collectedAudios = new LinkedHashSet<>();
    private static final Map<String, Integer> playCounts = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final List<String> reports = new ArrayList<>();
    private static String userId;
    // Who each phone is bound to, each user's phone, each order's payer and tier, and each user's
    // VIP expiry; users are told apart by the userId header the app sends once logged in.
    private static final Map<String, String> phoneOwners = new HashMap<>();
    private static final Map<String, String> phones = new HashMap<>();
    private static final Map<String, String[]> orderPayers = new HashMap<>();
    private static final Map<String, Long> vipUntil = new HashMap<>();
    private static final Map<String, Integer> TIER_DAYS = Map.of("1", 30, "2", 365);
    private static boolean paid;
    // The splash slots the code asks for: 00 after agreeing, 01 start page and return to the
    // foreground, 03 a page opening.
    private static final String[] SPLASH_SLOTS = {"00", "01", "03"};
    private static String lastVersion = "1";
    private static boolean forceUpdate;
    private static int orders;

    static {
        String[][] data = {
                {"1", "Funny", "11", "Cartoon", "21", "Duck", "22", "Robot"},
                {"2", "Games", "12", "Battle", "23", "Victory", "24", "Defeat"},
                {"3", "Daily", "13", "Greetings", "25", "Good morning", "26", "Good night"},
        };
        for (String[] c : data) {
            categories.add(map("id", c[0], "name", c[1]));
            packages.add(map("id", c[2], "pid", c[0], "name", c[3], "vip", false, "packageCount", "2"));
            for (int i = 4; i < c.length; i += 2) {
                audios.add(map("id", c[i], "categoryId", c[2], "name", c[i + 1], "vip", i > 4,
                        "audioUrl", BASE + "audio/file/" + c[i] + ".wav", "playTime", 1L));
            }
        }
        // More packages than one page of 20 holds, so the last category's grid loads a second page.
        for (int n = 2; n <= 21; n++) {
            packages.add(map("id", String.valueOf(100 + n), "pid", "3", "name", "Daily " + n, "vip", false, "packageCount", "0"));
        }
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        for (int tries = 0; ; tries++) {
            try {
                // The address stubs/hosts gives the example hosts.
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("www.service.example"), PORT), 0);
                break;
            } catch (BindException e) {
                // Another run on this machine still holds the port.
                if (tries == 40) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                    throw e;
                }
            }
        }
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    public static void stop() {
        // The lock is let go before stopping, as stopping waits for a request in hand, which
        // takes the lock to answer.
        HttpServer running;
        synchronized (ApiServer.class) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    /** The SMS code last sent to the phone, as the user would read it. */
    public static synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Orders answer unpaid unless a test's own call sets this; a paid order makes its payer VIP for its tier's days. */
    public static synchronized void setPaid(boolean paid) {
        ApiServer.paid = paid;
    }

    /** The newest version code the app config serves; "1" is the app's own. */
    public static synchronized void setLastVersion(String lastVersion) {
        ApiServer.lastVersion = lastVersion;
    }

    /** Whether the app config asks for a forced update. */
    public static synchronized void setForceUpdate(boolean forceUpdate) {
        ApiServer.forceUpdate = forceUpdate;
    }

    /** Every report received, as "path params". */
    public static synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            boolean encrypt = "1".equals(exchange.getRequestHeaders().getFirst("isEncrypt"));
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("audio/file/")) {
                send(exchange, 200, "audio/wav", wav());
                return;
            }
            if (path.startsWith("image/")) {
                send(exchange, 200, "image/png", png());
                return;
            }
            String query = exchange.getRequestURI().getRawQuery();
            if (encrypt && query != null && !query.contains("=")) query = des(query, false);
            Map<String, String> params = parse(query);
            byte[] body = read(exchange);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json")) {
                Map<?, ?> json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
                json.forEach((k, v) -> params.put(String.valueOf(k), v == null ? null : String.valueOf(v)));
            } else {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            Object answer;
            String user = exchange.getRequestHeaders().getFirst("userId");
            synchronized (ApiServer.class) {
                answer = answer(path, params, user == null ? "" : user);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = GSON.toJson(answer);
            send(exchange, 200, "application/json", (encrypt ? des(json, true) : json).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The envelope for the path, or null for a path the server does not know. */
    private static Object answer(String path, Map<String, String> p, String user) {
        switch (path) {
            case "app/getConfig":
                return ok(map("hidesSwitch", "", "intervals", 30, "twoStageInterval", 60, "saveInterval", 120,
                        "lastVersion", lastVersion, "updateDesc", "Bug fixes and new voices.", "forceUpdate", forceUpdate));
            case "audio/category":
                if ("l1".equalsIgnoreCase(p.get("level"))) return paged(page(categories, c -> true, p, false));
                // The name search sends a page number, the package grid the count it holds.
                return paged(page(packages, k -> p.get("name") != null
                        ? String.valueOf(k.get("name")).toLowerCase().contains(p.get("name").toLowerCase())
                        : k.get("pid").equals(p.get("pid")), p, p.get("name") == null));
            case "audio/list":
                return paged(page(audios, a -> a.get("categoryId").equals(p.get("categoryId")), p, true));
            case "audio/stat/playCount":
                playCounts.merge(p.get("id"), 1, Integer::sum);
                return ok(map());
            case "collect/save":
                Set<String> set = "1".equals(p.get("type")) ? collectedPackages : collectedAudios;
                if ("0".equals(p.get("operationType"))) set.add(p.get("valueId"));
                else set.remove(p.get("valueId"));
                return ok(map());
            case "collect/category/list":
                return paged(page(packages, k -> collectedPackages.contains(k.get("id")), p, false));
            case "collect/audio/list":
                return paged(page(audios, a -> collectedAudios.contains(a.get("id")), p, false));
            case "user/sendCod":
                if (p.get("phone") == null || !p.get("phone").matches("1\\d{10}")) return error(1001, "Invalid phone number");
                smsCodes.put(p.get("phone"), String.format("%06d", new Random().nextInt(1000000)));
                return ok(map());
            case "user/bindPhone":
                if (!codeMatches(p)) return error(1002, "Wrong verification code");
                String owner = phoneOwners.get(p.get("phone"));
                if (owner != null && !owner.equals(user)) return error(502, "Phone already bound to another user");
                if (!user.isEmpty()) phoneOwners.put(p.get("phone"), user);
                phones.put(user, p.get("phone"));
                return ok(map());
            case "user/bindUuid":
                if ("2".equals(p.get("type")) && !codeMatches(p)) return error(1002, "Wrong verification code");
                String account = p.get("openId") != null ? p.get("openId") : p.get("type") + (p.get("loginToken") != null ? p.get("loginToken") : p.get("phone"));
                userId = "u" + Math.abs(account.hashCode());
                if ("2".equals(p.get("type"))) phones.put(userId, p.get("phone"));
                return ok(map("userId", userId, "nickName", "User " + userId.substring(1, 5)));
            case "user/checkBind":
                return ok(map("isBind", userId != null));
            case "user/userInfo":
                return ok(map("phone", phones.get(user), "member", isVip(user)));
            case "user/logout":
                userId = null;
                phones.remove(user);
                return ok(map());
            case "pay/getConfig":
                return ok(map("isOpen", true, "payTypeList", Arrays.asList("Wx", "Alipay"), "isMustPay", true,
                        "buyHtml", "<html><body><h3>VIP</h3><p>All voices, no ads.</p></body></html>",
                        "successHtml", "<html><body><h3>Thank you</h3></body></html>"));
            case "pay/goPay":
                orders++;
                boolean vip = isVip(user);
                // A placed (paid) order comes as "order", an unpaid one as "preOrder".
                // A pre-order expires in 600 s; a placed order's expiry is the user's VIP expiry.
                return ok(map("isPay", vip, vip ? "order" : "preOrder", map("orderNum", "order" + orders,
                                "expireTime", vip ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(vipUntil.get(user))) : "600"),
                        "product", map("name", "VIP", "aliPrice", "18", "wxPrice", "18", "buyInfo", "Lifetime VIP",
                                "vipTypeInfo", Arrays.asList(
                                        map("vipTypeNum", "1", "title", "Month", "price", "6", "description", "30 days", "promote", ""),
                                        map("vipTypeNum", "2", "title", "Year", "price", "18", "description", "365 days", "promote", "Best value", "showDeleteLine", true)))));
            case "pay/goAliPay":
                orderPayers.put(p.get("orderNum"), new String[]{user, p.get("vipTypeNum")});
                return ok(map("orderInfo", "orderNum=" + p.get("orderNum") + "&vipTypeNum=" + p.get("vipTypeNum")));
            case "pay/goWxPay":
                orderPayers.put(p.get("orderNum"), new String[]{user, p.get("vipTypeNum")});
                return ok(map("appid", "wx-app", "partnerid", "partner", "prepayid", "prepay-" + p.get("orderNum"),
                        "noncestr", "nonce", "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "sign"));
            case "pay/getPayStatus":
                String[] payer = orderPayers.remove(p.get("orderNum"));
                if (paid && payer != null) {
                    long from = Math.max(System.currentTimeMillis(), vipUntil.getOrDefault(payer[0], 0L));
                    vipUntil.put(payer[0], from + TIER_DAYS.getOrDefault(payer[1], 0) * 86_400_000L);
                }
                return ok(map("status", paid && payer != null));
            case "vip/getBannerInfo":
                return ok(map("imageUrl", BASE + "image/banner.png", "adLink", "https://agree.service.example/image/productIntro"));
            case "vip/userComments":
                return ok(Arrays.asList(map("name", "Anna", "content", "Great voices!", "images", ""),
                        map("name", "Ben", "content", "Fun with friends.", "images", "")));
            case "vip/getVipInfo":
                return ok(map("isVip", isVip(user), "title", isVip(user) ? "VIP member" : "Become VIP", "slogan", "All voices, no ads"));
            case "ad/advIdConfig":
                return ok(map("advertiser", Arrays.asList(
                        map("name", "byte_dance", "subName", "default", "appId", "csj-app", "adSlotId", splashIds("10")),
                        map("name", "tencent_you_liang_hui", "subName", "default", "appId", "gdt-app", "adSlotId", splashIds("20")))));
            case "ad/getConfig":
                List<Object> slots = new ArrayList<>();
                for (String slot : SPLASH_SLOTS) {
                    slots.add(map("adSlotId", "splash_" + slot, "advertiserRoundAble", false, "advertiser", Arrays.asList(
                            map("name", "byte_dance", "rate", 100, "adTypeRoundAble", false, "configurable", false,
                                    "adType", Arrays.asList(map("name", "image_text", "rate", 100, "newOldLine", 3))))));
                }
                return ok(map("showAds", true, "report", true, "isHoliday", false, "config", slots));
            case "pay/eventReport":
            case "pay/payReport":
            case "feedback/save":
            case "ad/eventReport":
            case "adv/errorUpload":
            case "adv/resTimeReport":
                reports.add(path + " " + p);
                return ok(null);
            default:
                return null;
        }
    }

    private static boolean isVip(String user) {
        return vipUntil.getOrDefault(user, 0L) > System.currentTimeMillis();
    }

    /** One platform's ids for the splash slots: old, new and holiday id per slot. */
    private static List<Object> splashIds(String platform) {
        List<Object> slots = new ArrayList<>();
        for (String slot : SPLASH_SLOTS) {
            slots.add(map("name", "splash_" + slot, "adType", Arrays.asList(map("name", "image_text",
                    "oldAdvId", platform + slot + "1", "newAdvId", platform + slot + "2", "holiAdvId", platform + slot + "3"))));
        }
        return slots;
    }

    private static boolean codeMatches(Map<String, String> p) {
        return p.get("code") != null && p.get("code").equals(smsCodes.get(p.get("phone")));
    }

    /**
     * The page of matching items; page is 0-based (or, with offset, the count of items to skip),
     * limit defaults to 20. Collect flags and play counts are filled in.
     */
    private static List<Map<String, Object>> page(List<Map<String, Object>> items, Predicate<Map<String, Object>> filter, Map<String, String> p, boolean offset) {
        int limit = p.get("limit") != null ? Integer.parseInt(p.get("limit")) : 20;
        int page = p.get("page") != null ? Integer.parseInt(p.get("page")) : 0;
        List<Map<String, Object>> out = new ArrayList<>();
        if (page < 0 || limit <= 0) return null;
        for (Map<String, Object> item : items) {
            if (!filter.test(item)) continue;
            Map<String, Object> copy = new LinkedHashMap<>(item);
            Object id = item.get("id");
            copy.put("collect", collectedPackages.contains(id) || collectedAudios.contains(id));
            copy.put("playCount", String.valueOf(playCounts.getOrDefault(id, 0)));
            out.add(copy);
        }
        int from = Math.min(offset ? page : page * limit, out.size());
        return out.subList(from, Math.min(from + limit, out.size()));
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 0, "msg", "ok", "data", data);
    }

    /** The page, or an error when page or limit is out of range. */
    private static Map<String, Object> paged(List<Map<String, Object>> page) {
        return page != null ? map("code", 0, "msg", "ok", "data", page) : error(1003, "Invalid page or limit");
    }

    private static Map<String, Object> error(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return m;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            m.put(k, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    /** DES/CBC with the key as IV, as hex text: what ParamCipher sends and reads. */
    private static String des(String text, boolean encrypt) throws Exception {
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
        if (!encrypt) {
            byte[] in = new byte[text.length() / 2];
            for (int i = 0; i < in.length; i++) in[i] = (byte) Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
            return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** Half a second of a 440 Hz tone, 8 kHz mono 16-bit PCM. */
    private static byte[] wav() {
        int samples = 4000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] header = {0x46464952, 36 + samples * 2, 0x45564157, 0x20746d66, 16, 0x00010001, 8000, 16000, 0x00100002, 0x61746164, samples * 2};
        for (int v : header) for (int i = 0; i < 4; i++) out.write(v >> (8 * i));
        for (int s = 0; s < samples; s++) {
            int v = (int) (8000 * Math.sin(2 * Math.PI * 440 * s / 8000));
            out.write(v);
            out.write(v >> 8);
        }
        return out.toByteArray();
    }

    /** A plain orange 320x120 picture for banners and icons. */
    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFF9800));
        g.fillRect(0, 0, 320, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
