/*
 * Stand-in for the app's own backend (not the real server): a small in-memory HTTP server on the
 * loopback address, seeded from stubs/server/seed.json. ApiConfig.API_URL ("<root>/analyst") and
 * App's BaseUrl, BaseInfo, BaseLH and Base_Industry ("<root>/") all point at it, so it routes by
 * path with any "analyst/" prefix dropped; the H5 templates under czcfH5/ are served from here too.
 * The push addresses it gives a teacher's live point at its own TCP port, which takes the pushes.
 * Every answer is computed from its state and the request.
 */
package com.syrelia.financeplatform.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.module.ModuleDescriptor;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().serializeNulls().create();
    /** Rows per page for every paged list. */
    static final int SIZE = 10;
    /** The app's H5 templates: plain pages whose setContent(html) writes the HTML it is given into the body. */
    static final Set<String> TEMPLATES = Set.of("czcfH5/articleDetail.html", "czcfH5/richText.html");
    static final String TEMPLATE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<script>function setContent(html) { document.body.innerHTML = html; }</script></head><body></body></html>";

    /** One record (a JSON object) of the seed or of the state. */
    public static class M extends LinkedHashMap<String, Object> {
        String s(String k) {
            Object v = get(k);
            return v == null ? "" : String.valueOf(v);
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        M with(Object... kv) {
            for (int n = 0; n < kv.length; n += 2) put((String) kv[n], kv[n + 1]);
            return this;
        }
    }

    interface H {
        Object run(Q q) throws Exception;
    }

    /** One request: query, form or multipart fields (files apart), or the fields of a JSON body. */
    class Q {
        final Map<String, String> p = new HashMap<>();
        final List<byte[]> files = new ArrayList<>();

        Q(HttpExchange x) throws IOException {
            String tk = x.getRequestHeaders().getFirst("token");
            if (tk != null) p.put("token", tk);
            form(x.getRequestURI().getRawQuery());
            byte[] b = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(b, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (ct.contains("json") && b.length > 0)
                GSON.fromJson(new String(b, UTF_8), M.class).forEach((k, v) -> p.put(k, String.valueOf(v)));
            else form(new String(b, UTF_8));
        }

        void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
            }
        }

        void multipart(byte[] b, String boundary) {
            Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
            for (String part : new String(b, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher nm = name.matcher(h < 0 ? "" : part.substring(0, h));
                if (!nm.find()) continue;
                String v = part.substring(h + 4);
                if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
                if (part.substring(0, h).contains("filename=")) files.add(v.getBytes(ISO_8859_1));
                else p.put(nm.group(1), new String(v.getBytes(ISO_8859_1), UTF_8));
            }
        }

        /** The first non-empty value among the given names. */
        String s(String... keys) {
            for (String k : keys) if (p.get(k) != null && !p.get(k).isEmpty()) return p.get(k);
            return "";
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(s("pageNum", "pagenum", "page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** The user named by one of these id fields. */
        M user(String... keys) {
            return one("users", "id", s(keys));
        }

        /** The user that logged in with the token sent. */
        M tokenUser() {
            String id = tokens.get(s("token"));
            return id == null ? null : one("users", "id", id);
        }
    }

    final HttpServer http;
    final ServerSocket ingest;
    final Set<Socket> pushes = ConcurrentHashMap.newKeySet();
    final String base;
    final Map<String, List<M>> db;
    final Map<String, String> tokens = new HashMap<>(), sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, H> routes = new HashMap<>();
    final Random random = new Random();
    int seq = 1000;

    StubServer(Path seed, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
        db = GSON.fromJson(Files.readString(seed).replace("{base}", base), new TypeToken<Map<String, List<M>>>() {
        }.getType());
        routes();
        http.createContext("/", this::handle);
        http.start();
        ingest = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::ingest, "push-ingest");
        accept.setDaemon(true);
        accept.start();
    }

    /** Takes the lives' pushes: each stays counted until the pusher closes it. */
    void ingest() {
        while (!ingest.isClosed()) try {
            Socket push = ingest.accept();
            pushes.add(push);
            Thread read = new Thread(() -> {
                try (push) {
                    while (push.getInputStream().read() >= 0) ;
                } catch (IOException ignored) {
                }
                pushes.remove(push);
            });
            read.setDaemon(true);
            read.start();
        } catch (IOException closed) {
        }
    }

    /** How many live pushes are connected now. */
    public int livePushes() {
        return pushes.size();
    }

    public static StubServer start(Path seed, int port) throws IOException {
        return new StubServer(seed, port);
    }

    public static StubServer start(Path seed) throws IOException {
        return start(seed, 0);
    }

    /** Reads stubs/server/seed.json from the working directory (the project root). */
    public static StubServer start() throws IOException {
        return start(Paths.get("stubs/server/seed.json"));
    }

    /** A table of the state itself, for tests that credit a balance or mark an order paid. */
    public synchronized List<M> table(String name) {
        return t(name);
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return base;
    }

    /** The last SMS code sent to this phone (what a user would read on the phone). */
    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    public void stop() {
        http.stop(0);
        try {
            ingest.close();
        } catch (IOException ignored) {
        }
    }

    /** Arguments: [port] [seed file]. */
    public static void main(String[] a) throws IOException {
        StubServer s = start(Paths.get(a.length > 1 ? a[1] : "stubs/server/seed.json"), a.length > 0 ? Integer.parseInt(a[0]) : 0);
        System.out.println(s.baseUrl());
    }

    synchronized void handle(HttpExchange x) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json;charset=utf-8";
        try {
            String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
            while (path.startsWith("analyst/")) path = path.substring(8);
            H h = routes.get(path);
            if (path.startsWith("files/")) {
                String name = path.substring(6);
                out = files.containsKey(name) ? files.get(name) : name.endsWith(".png") ? png(name) : null;
                type = name.endsWith(".png") ? "image/png" : "image/jpeg";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else if (TEMPLATES.contains(path)) {
                out = TEMPLATE.getBytes(UTF_8);
                type = "text/html;charset=utf-8";
            } else if (h == null) {
                status = 404;
                out = GSON.toJson(fail("no such path: " + path)).getBytes(UTF_8);
            } else {
                out = GSON.toJson(h.run(new Q(x))).getBytes(UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(fail(e.toString())).getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    /** A plain square in a colour of the name, for image addresses of the seed. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() | 0x404040));
        g.fillRect(0, 0, 160, 160);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    // ---- generic helpers: records, tables, answers ----

    static M m(Object... kv) {
        return new M().with(kv);
    }

    static M ok(Object data) {
        return m("code", 1, "message", "成功", "data", data);
    }

    static M ok200(Object data) {
        return m("code", 200, "message", "成功", "data", data);
    }

    static M done(int code, String message) {
        return m("code", code, "message", message);
    }

    static M fail(String message) {
        return m("code", 0, "message", message, "success", message);
    }

    List<M> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    boolean matches(M r, Object... kv) {
        for (int n = 0; n < kv.length; n += 2) if (!r.s((String) kv[n]).equals(String.valueOf(kv[n + 1]))) return false;
        return true;
    }

    /** Records whose fields equal the given values, newest (by createTime) first. */
    List<M> all(String table, Object... kv) {
        return t(table).stream().filter(r -> matches(r, kv))
                .sorted(Comparator.comparing((M r) -> r.s("createTime")).reversed()).collect(Collectors.toList());
    }

    M one(String table, Object... kv) {
        for (M r : t(table)) if (matches(r, kv)) return r;
        return null;
    }

    int count(String table, Object... kv) {
        return (int) t(table).stream().filter(r -> matches(r, kv)).count();
    }

    M add(String table, Object... kv) {
        M r = m("id", String.valueOf(++seq), "createTime", now()).with(kv);
        t(table).add(r);
        return r;
    }

    /** Adds the record, or removes it when it is there; answers whether it is there now. */
    boolean toggle(String table, Object... kv) {
        M r = one(table, kv);
        if (r != null) return !t(table).remove(r);
        t(table).add(m(kv));
        return true;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static <T> List<T> page(List<T> l, Q q) {
        int from = Math.min(l.size(), (q.page() - 1) * SIZE);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + SIZE)));
    }

    static <T> List<T> map(List<M> l, java.util.function.Function<M, T> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    static List<M> where(List<M> l, Predicate<M> f) {
        return l.stream().filter(f).collect(Collectors.toList());
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Whether the dotted version a is newer than b; a version the app does not send (or sends unreadable) is older. */
    static boolean newer(String a, String b) {
        try {
            return ModuleDescriptor.Version.parse(a).compareTo(ModuleDescriptor.Version.parse(b)) > 0;
        } catch (IllegalArgumentException none) {
            return true;
        }
    }

    /** Stores an uploaded image and answers its address. */
    String save(byte[] b) {
        String name = "up" + (++seq) + ".jpg";
        files.put(name, b);
        return base + "files/" + name;
    }

    String saveBase64(String s) {
        return s.isEmpty() ? "" : save(Base64.getMimeDecoder().decode(s));
    }

    /** A teacher by teacher id, or by the account id of the user who is that teacher. */
    M teacher(String id) {
        if (id.isEmpty()) return null;
        M t = one("teachers", "id", id);
        return t != null ? t : one("teachers", "userId", id);
    }

    boolean followed(String uid, String tid) {
        return one("follows", "userId", uid, "teacherId", tid) != null;
    }

    boolean liked(String kind, String target, String uid) {
        return one("likes", "kind", kind, "target", target, "userId", uid) != null;
    }

    List<M> paid(String productId) {
        return all("orders", "productId", productId, "state", "1");
    }

    /** Whether a product belongs to the list of this type: the courses list (2) also holds the article series (0). */
    static boolean ofType(M p, String type) {
        return p.s("type").equals(type) || type.equals("2") && p.i("type") == 0;
    }

    /** -1 while the order's service runs; 1 once a cycle of "N天" has passed since payment. */
    static int expiration(M o, M p) {
        Matcher n = Pattern.compile("(\\d+)天").matcher(p.s("cyclTime"));
        return n.matches() && LocalDate.parse(o.s("payTime").substring(0, 10)).plusDays(Integer.parseInt(n.group(1))).isBefore(LocalDate.now()) ? 1 : -1;
    }

    boolean bought(String uid, String productId) {
        return one("orders", "productId", productId, "userId", uid, "state", "1") != null;
    }

    int sales(String tid) {
        return where(t("orders"), o -> o.s("state").equals("1") && one("products", "id", o.s("productId"), "teacherId", tid) != null).size();
    }

    String name(M u) {
        return u == null ? "" : u.s("nickName");
    }

    // ---- what the app reads: teachers, products, posts, news, questions, stocks, orders ----

    M tm(M t, String uid) {
        String id = t.s("id");
        return m("anaylystTeacherId", id, "analystTeacherId", id, "nickName", t.s("nickName"), "headimg", t.s("headimg"),
                "headImg", t.s("headimg"), "attention", String.valueOf(t.i("fans") + count("follows", "teacherId", id)),
                "isAttention", followed(uid, id) ? "1" : "0", "monthSale", String.valueOf(sales(id)), "gradeAve", t.s("gradeAve"),
                "tag", t.s("tag"), "personageIntroduce", t.s("personageIntroduce"), "attestationType", t.i("attestationType"));
    }

    List<M> teachers(String uid, Comparator<M> order) {
        return t("teachers").stream().map(t -> tm(t, uid)).sorted(order).collect(Collectors.toList());
    }

    static Comparator<M> desc(String key) {
        return Comparator.comparingInt((M r) -> -r.i(key));
    }

    List<M> evals(String productId) {
        return all("orders", "productId", productId, "evaluated", "1");
    }

    static double grade(M o) {
        return (o.d("serviceAttitude") + o.d("professionalAbility") + o.d("investmentHelp")) / 3;
    }

    M pm(M p, String uid) {
        String id = p.s("id");
        M t = teacher(p.s("teacherId"));
        List<M> ev = evals(id);
        double ave = ev.isEmpty() ? p.d("ave") : ev.stream().mapToDouble(StubServer::grade).average().orElse(0);
        return m("productionInfoId", id, "id", id, "analystTeacherId", p.s("teacherId"), "productionType", p.i("type"),
                "title", p.s("title"), "generalize", p.s("generalize"), "introduction", p.s("introduction"),
                "productionImg", p.s("img"), "price", BigDecimal.valueOf(p.d("price")).stripTrailingZeros().toPlainString(), "isBuy", bought(uid, id) ? 1 : 0,
                "productionAve", String.format(Locale.US, "%.1f", ave), "productionEvaluate", String.valueOf(ev.size()),
                "productionMonthSale", String.valueOf(paid(id).size()), "count", paid(id).size(),
                "nickName", t.s("nickName"), "headimg", t.s("headimg"), "cyclTime", p.s("cyclTime"), "serviceForm", p.s("serviceForm"),
                "riskStatement", p.s("riskStatement"), "isLive", p.s("isLive"), "liveType", p.s("liveType"), "imGroup", p.s("imGroup"),
                "phoneNum", t.s("phone"), "liveUrl", p.s("liveUrl"), "serverType", p.i("serverType"));
    }

    List<M> products(String uid, Predicate<M> f) {
        return map(where(t("products"), f), p -> pm(p, uid));
    }

    M dm(M d, String uid) {
        String id = d.s("id");
        M t = teacher(d.s("teacherId"));
        List<M> cs = all("comments", "kind", "post", "parent", id);
        return m("dynamicId", id, "id", id, "accountTeacherId", t.s("id"), "isFollow", followed(uid, t.s("id")) ? "1" : "0",
                "dynamicType", d.i("type"), "dynamicWord", d.s("word"), "dynamicPhoto", d.get("photos"), "dynamicPhotoList", d.get("photos"),
                "dynamicVedio", d.i("type") == 1 ? ((List<?>) d.get("photos")).get(0) : "", "headimg", t.s("headimg"),
                "nickName", t.s("nickName"), "createTime", d.s("createTime"), "commentsNumber", cs.size(),
                "praise", count("likes", "kind", "post", "target", id), "isPraise", liked("post", id, uid) ? 1 : 0,
                "dynamicComments", map(cs.subList(0, Math.min(3, cs.size())), c -> m("name", c.s("name"), "remarks", c.s("text"))));
    }

    List<M> posts(String uid, Predicate<M> f) {
        return map(where(all("posts"), f), d -> dm(d, uid));
    }

    M nm(M n, String uid) {
        String id = n.s("id");
        List<M> cs = all("comments", "kind", "news", "parent", id);
        return m("id", id, "title", n.s("title"), "content", n.s("content"), "createTime", n.s("createTime"), "isRed", n.s("isRed"),
                "isPraise", liked("news", id, uid) ? 1 : 0, "praise", count("likes", "kind", "news", "target", id),
                "commentNum", cs.size(), "caizhiTimeComments", map(cs, c -> m("accountInfoName", c.s("name"), "content", c.s("text"))));
    }

    M am(M a) {
        M t = teacher(a.s("teacherId"));
        return m("answerId", a.s("id"), "ansInfo", a.s("info"), "headImg", t.s("headimg"), "nickName", t.s("nickName"),
                "answerTime", a.s("createTime"), "tags", t.s("tag"));
    }

    M qm(M q) {
        String id = q.s("id"), time = q.s("createTime");
        List<M> ans = all("answers", "questionId", id);
        return m("quesId", id, "queId", id, "id", id, "queType", q.i("type"), "quesType", q.i("type"), "openType", q.i("type"),
                "queInfo", q.s("info"), "quesInfo", q.s("info"), "questionTime", time, "quesTime", time, "createTime", time,
                "updateTime", time, "accountInfoId", q.s("userId"), "replyNum", ans.size(), "replyType", ans.isEmpty() ? 0 : 1,
                "answerResponses", map(ans, this::am));
    }

    M om(M o) {
        M p = one("products", "id", o.s("productId")), t = teacher(p.s("teacherId"));
        return pm(p, o.s("userId")).with("orderId", o.s("id"), "orderNumber", o.s("id"), "productId", p.s("id"),
                "type", p.i("type"), "headImg", t.s("headimg"), "isExpiration", expiration(o, p), "top", o.i("top"), "orderMoney", o.s("price"),
                "evaluateState", o.i("evaluated"), "createTime", o.s("createTime"), "number", 1);
    }

    /** Trading days (weekdays) up to today, oldest first. */
    static List<LocalDate> days(int n) {
        LinkedList<LocalDate> l = new LinkedList<>();
        for (LocalDate d = LocalDate.now(); l.size() < n; d = d.minusDays(1))
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) l.addFirst(d);
        return l;
    }

    /** The generator of one stock's day (the seed is spread, so near days do not draw alike). */
    static Random rnd(String code, LocalDate d) {
        return new Random((code + d).hashCode() * 0x9E3779B97F4A7C15L);
    }

    /** The day's return; the first draw of the day's generator. */
    static double ret(String code, LocalDate d) {
        return Math.max(-0.1, Math.min(0.1, rnd(code, d).nextGaussian() * 0.01));
    }

    /** One day's 241 minute prices and volumes from the previous close, the same for the same day. */
    static double[][] minutes(String code, LocalDate d, double pc) {
        Random r = rnd(code, d);
        double c = pc * (1 + Math.max(-0.1, Math.min(0.1, r.nextGaussian() * 0.01))), o = pc * (1 + r.nextGaussian() * 0.004);
        double[] w = new double[241], p = new double[241], v = new double[241];
        for (int t = 1; t < 241; t++) w[t] = w[t - 1] + r.nextGaussian();
        for (int t = 0; t < 241; t++) {
            p[t] = o + (c - o) * t / 240 + (w[t] - w[240] * t / 240) * pc * 0.0015;
            v[t] = 1000 + r.nextInt(20000);
        }
        return new double[][]{p, v};
    }

    /** Daily bars {preClose, open, high, low, close, volume} of the last n trading days, oldest first. */
    static List<double[]> bars(M s, int n) {
        List<LocalDate> ds = days(n);
        double[] pc = new double[n];
        pc[n - 1] = s.d("preClose");
        for (int k = n - 2; k >= 0; k--) pc[k] = pc[k + 1] / (1 + ret(s.s("thscode"), ds.get(k)));
        List<double[]> out = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            double[][] mv = minutes(s.s("thscode"), ds.get(k), pc[k]);
            double[] p = mv[0];
            out.add(new double[]{pc[k], p[0], Arrays.stream(p).max().getAsDouble(), Arrays.stream(p).min().getAsDouble(),
                    p[240], Arrays.stream(mv[1]).sum()});
        }
        return out;
    }

    static List<String> cell(double v) {
        return List.of(money(v));
    }

    /** Today's quote in the shape of bean.Table (one-element lists). */
    static M quote(M s) {
        double[] b = bars(s, 1).get(0);
        return m("latest", cell(b[4]), "change", cell(b[4] - b[0]), "changeRatio", cell(100 * (b[4] - b[0]) / b[0]),
                "open", cell(b[1]), "high", cell(b[2]), "low", cell(b[3]), "preClose", cell(b[0]), "volume", cell(b[5]),
                "amount", cell(b[5] * (b[1] + b[4]) / 2), "turnoverRatio", cell(b[5] / 1e6));
    }

    /** A stock row: the fields of ZiXuanBean and of the old Market/MarketSearch beans. */
    M sm(M s, String uid) {
        List<double[]> b = bars(s, 2);
        double[] y = b.get(0), d = b.get(1);
        M o = one("optional", "userId", uid, "thscode", s.s("thscode"));
        String ch = money(d[4] - d[0]), cr = money(100 * (d[4] - d[0]) / d[0]);
        return m("id", o == null ? "" : o.s("id"), "thscode", s.s("thscode"), "securityName", s.s("securityName"),
                "thsname", s.s("securityName"), "latest", Double.valueOf(money(d[4])), "change", ch, "changed", ch,
                "changeRatio", cr, "twoChange", money(100 * (d[4] - y[0]) / y[0]), "open", money(d[1]), "high", money(d[2]),
                "low", money(d[3]), "preClose", money(d[0]), "volume", money(d[5]), "isChose", o == null ? 0 : 1,
                "symbol", s.s("thscode"), "name", s.s("securityName"), "trade", money(d[4]), "pricechange", ch,
                "changepercent", Double.valueOf(cr), "createTime", LocalDate.now().toString(), "updateTime", now());
    }

    List<M> stocks(String uid, Predicate<M> f) {
        return map(where(t("stocks"), f), s -> sm(s, uid));
    }

    /**
     * No WeChat Pay order is made here: the prepay id is "wx" plus the order id and paySign is a
     * hex string hash of that id. WeChat Pay issues the prepay id itself and checks paySign as a
     * signature made with the merchant's key, so these values cannot complete a real WeChat
     * payment.
     */
    M prepay(String id) {
        return m("mchId", "stub-mch", "prepayId", "wx" + id, "package1", "Sign=WXPay", "nonceStr", Integer.toHexString(id.hashCode()),
                "timeStamp", (int) (System.currentTimeMillis() / 1000), "paySign", Integer.toHexString(("sign" + id).hashCode()));
    }

    /**
     * The order string carries no sign or sign_type field, and no call goes to Alipay. Alipay's
     * app payment takes only an order string signed with the merchant's key, so this string holds
     * the trade number and amount but cannot start a real Alipay payment.
     */
    static String alipay(String id, String money) {
        return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount=" + money;
    }

    M session(M u) {
        String tk = "tk" + u.s("id") + "x" + (++seq);
        tokens.put(tk, u.s("id"));
        return m("isTeacher", u.s("isTeacher"), "isRelevance", u.s("phone").isEmpty() ? "0" : "1", "phone", u.s("phone"), "nickName", u.s("nickName"),
                "token", tk, "userId", u.s("id"), "id", u.s("id"), "UserSig", "sig-" + u.s("phone"), "headimg", u.s("headimg"));
    }

    /** A new account: not a teacher, no balance, no password until one is set. */
    M newUser(String phone, String nickName, String headimg) {
        return add("users", "phone", phone, "password", "", "nickName", nickName, "headimg", headimg.isEmpty() ? base + "files/user.png" : headimg,
                "isTeacher", "0", "isTeacherState", "0", "supMoney", "0.00");
    }

    boolean smsOk(String phone, String code) {
        return !code.isEmpty() && code.equals(sms.get(phone)) && sms.remove(phone) != null;
    }

    void r(String path, H h) {
        routes.put(path, h);
    }

    // ---- the router table ----

    void routes() {
        // account
        r("loginCheck", q -> {
            M u = one("users", "phone", q.s("phone", "account"));
            return u == null || u.s("password").isEmpty() || !u.s("password").equals(q.s("password", "psw")) ? fail("账号或密码错误") : ok(session(u));
        });
        r("wechatlogin", q -> {
            String oid = q.s("openId", "openid");
            if (oid.isEmpty()) return fail("微信授权失败");
            M u = one("users", "openid", oid);
            if (u == null) u = newUser("", q.s("nickName"), q.s("headimg")).with("openid", oid);
            return ok(session(u));
        });
        r("checkCode", q -> {
            String code = String.format("%06d", random.nextInt(1000000));
            sms.put(q.s("phone"), code);
            return ok(m("code", code)).with("message", "验证码已发送");
        });
        r("doRegister", q -> {
            String phone = q.s("phone");
            if (!smsOk(phone, q.s("code"))) return fail("验证码错误");
            if (one("users", "phone", phone) != null) return fail("该手机号已注册");
            M u = newUser(phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)), "").with("password", q.s("password", "psw"));
            return ok(m("userId", u.s("id")));
        });
        r("reset", q -> {
            M u = one("users", "phone", q.s("phone"));
            if (u == null) return fail("该手机号未注册");
            if (!smsOk(q.s("phone"), q.s("code"))) return fail("验证码错误");
            u.put("password", q.s("password"));
            return ok(m());
        });
        r("isrelevance", q -> {
            String phone = q.s("phone"), oid = q.s("openId");
            if (!smsOk(phone, q.s("code"))) return fail("验证码错误");
            M w = oid.isEmpty() ? null : one("users", "openid", oid), u = one("users", "phone", phone);
            if (u == null) u = w != null ? w : newUser(phone, phone, "");
            else if (w != null && w != u) t("users").remove(w);
            return ok(session(u.with("phone", phone, "openid", oid.isEmpty() ? u.s("openid") : oid)));
        });
        r("queryUserInfoCenter", q -> {
            M u = q.user("id");
            if (u == null) return fail("用户不存在");
            M t = one("teachers", "userId", u.s("id"));
            return ok(m("userInfoResponse", m("headimg", u.s("headimg"), "nickName", u.s("nickName"), "isTeacherState", u.i("isTeacherState"),
                    "teacherId", t == null ? "0" : t.s("id"), "isTeacher", u.s("isTeacher"), "supMoney", money(u.d("supMoney")))));
        });
        r("querySupportStaff", q -> ok(m("supportStaff", t("supportStaff").get(0))));
        r("updatenickname", q -> {
            M u = q.user("id");
            if (u == null) return fail("用户不存在");
            u.put("nickName", q.s("nickName"));
            return ok(m("AccountInfo", m("nickName", u.s("nickName"))));
        });
        r("updateheadimg", q -> {
            M u = q.user("id");
            if (u == null || q.s("fileStr").isEmpty()) return fail("上传失败");
            u.put("headimg", saveBase64(q.s("fileStr")));
            return done(1, "修改成功").with("filePath", u.s("headimg"));
        });
        r("versions", q -> {
            M v = t("version").get(0);
            return ok(m("VersionUrl", newer(v.s("versionInfo"), q.s("versionInfo")) ? v.s("VersionUrl") : ""));
        });
        r("unsubscribe", q -> {
            M u = q.user("userId");
            if (u == null) return fail("用户不存在");
            t("users").remove(u);
            tokens.values().removeIf(u.s("id")::equals);
            return done(200, "注销成功");
        });
        r("insertFeedBackInfo", q -> {
            add("feedback", "userId", q.s("userId"), "feedback", q.s("feedback"), "phone", q.s("phone"));
            return done(1, "反馈成功");
        });
        r("unRead", q -> {
            int n = (int) all("questions", "userId", q.s("userId")).stream()
                    .mapToLong(x -> count("answers", "questionId", x.s("id"), "read", "0")).sum();
            return ok(m("count", n, "code", n));
        });
        r("insertGrade", q -> {
            M u = q.user("userId", "id");
            if (u == null) return fail("请先登录");
            u.with("riskType", q.s("types", "type"), "riskScore", q.s("score"));
            return done(1, "提交成功");
        });

        // home and discovery
        r("pageHomeData", q -> ok(m("banners", t("banners"), "classifications", t("classifications"))));
        r("pageHome", q -> ok(m("homePageResponses", page(teachers(q.s("id"), desc(q.s("orderBy").equals("1") ? "attention" : "monthSale")), q))));
        r("showAdvertising", q -> ok(m("advertisings", all("advertisings", "place", q.s("place")))));
        r("wonderfulLive", q -> ok(m("productionResponses", page(products(q.s("accountInfoId"), p -> p.i("type") == 3), q))));
        H recommend = q -> {
            List<M> l = page(where(teachers(q.s("accountInfoId", "id"), desc("attention")), t -> t.s("nickName").contains(q.s("nickName"))), q);
            return ok(m("analystTeacher", l, "homePageResponses", l));
        };
        r("recommendTeacher", recommend);
        r("attentionRecommendTeacher", recommend);
        r("searchbynickname", q -> ok(m("homePageResponses",
                page(where(teachers(q.s("accountInfoId", "id"), desc("attention")), t -> t.s("nickName").contains(q.s("nickName"))), q))));
        r("AllInformation", q -> ok(m("topInformations", page(map(products(q.s("userId"), p -> true), p -> p.with("status", "0",
                "headImg", p.s("headimg"), "img", p.s("productionImg"), "name", p.s("title"), "teacherOrProductImg", p.s("productionImg"),
                "isAttention", followed(q.s("userId"), p.s("analystTeacherId")) ? "1" : "0")), q))));
        r("hotSubject", q -> ok(m("HotSubjectProductionResponse", page(products("", p -> true).stream()
                .sorted(desc("count")).collect(Collectors.toList()), q))));
        r("freeClass", q -> ok(m("productionResponses",
                page(products(q.s("accountInfoId"), p -> p.d("price") == 0 && ofType(p, q.s("type"))), q))));

        // lecturers and follows
        r("analystTeacherData", q -> {
            M t = teacher(q.s("analystTeacherId"));
            if (t == null) return fail("讲师不存在");
            String uid = q.s("accountInfoId");
            if (!q.s("type").isEmpty())
                return ok(m("productionResponses", page(products(uid, p -> p.s("teacherId").equals(t.s("id")) && ofType(p, q.s("type"))), q)));
            M h = tm(t, uid);
            int comments = t("products").stream().filter(p -> p.s("teacherId").equals(t.s("id"))).mapToInt(p -> evals(p.s("id")).size()).sum();
            return ok(m("analystPageHomeResponse", h.with("saleSum", h.s("monthSale"), "commentSum", String.valueOf(comments),
                    "video", t.s("video"), "vedioPhoto", t.s("vedioPhoto"))));
        });
        r("analystTeacherDynamic", q -> {
            M t = teacher(q.s("analystTeacherId"));
            return t == null ? fail("讲师不存在") : ok(m("dynamicResponses", page(posts(q.s("accountInfoId"), d -> d.s("teacherId").equals(t.s("id"))), q)));
        });
        r("teacherData", q -> {
            M t = teacher(q.s("analystTeacherId"));
            return t == null ? fail("讲师不存在") : ok(m("analystTeacher", t));
        });
        r("attention", q -> {
            M u = q.user("accountInfoId", "userId"), t = teacher(q.s("analystTeacherId", "accountTeacherId"));
            if (u == null || t == null) return fail(u == null ? "请先登录" : "讲师不存在");
            boolean on = !q.s("isAttention").equals("1");   // the app sends the state it shows
            if (followed(u.s("id"), t.s("id")) != on) toggle("follows", "userId", u.s("id"), "teacherId", t.s("id"));
            return ok(m("accountTeacherRelation", m("isAttention", on ? "1" : "0")));
        });
        r("MyAttentionList", q -> ok(m("homePageResponses",
                page(where(teachers(q.s("accountInfoId"), desc("attention")), t -> t.s("isAttention").equals("1")), q))));
        r("analystTeacher/recommendFollow", q -> {
            M u = q.tokenUser();
            return ok200(m("list", page(posts(u == null ? "" : u.s("id"), d -> true), q)));
        });
        r("analystTeacher/myFollow", q -> {
            M u = q.tokenUser();
            return u == null ? done(505, "登录已过期") : ok200(m("list", page(posts(u.s("id"), d -> followed(u.s("id"), d.s("teacherId"))), q)));
        });
        r("analystTeacher/apply", q -> {
            M u = q.tokenUser();
            if (u == null) return done(505, "登录已过期");
            if (!smsOk(q.s("phoneNum"), q.s("verificationCode"))) return fail("验证码错误");
            M a = add("applications", "userId", u.s("id"));
            a.putAll(q.p);
            u.put("isTeacherState", "1");
            return done(200, "提交成功");
        });
        r("backSettings/queryAllByLimitAll", q -> ok200(t("applyTypes")));
        r("backInfo/appUserAuth", q -> {
            M u = q.tokenUser();
            if (u == null) return done(505, "登录已过期");
            add("auths", "userId", u.s("id"), "name", q.s("name"), "phone", q.s("phone"), "introduction", q.s("introduction"), "type", q.s("type"));
            return done(200, "提交成功，等待审核");
        });
        r("updateIntroduce", q -> {
            M t = teacher(q.s("id"));
            if (t == null) return fail("您还不是讲师");
            t.put("personageIntroduce", q.s("personageIntroduce"));
            return done(1, "修改成功");
        });
        r("analystTeacher/uploadVlog", q -> {
            M t = teacher(q.s("teacherId"));
            if (t == null || q.s("vedioPhoto").isEmpty()) return fail("上传失败");
            String url = saveBase64(q.s("vedioPhoto"));
            t.put("vedioPhoto", t.s("vedioPhoto").isEmpty() ? url : t.s("vedioPhoto") + "," + url);
            return done(1, "上传成功");
        });
        r("upLoadDynamic", q -> {
            M t = teacher(q.s("tecaherId", "teacherId"));
            if (t == null) return fail("您还不是讲师");
            add("posts", "teacherId", t.s("id"), "type", q.s("type"), "word", q.s("words"), "photos", q.files.stream().map(this::save).collect(Collectors.toList()));
            return done(1, "发表成功");
        });

        // posts and comments
        r("analystTeacher/dynamicDetails", q -> {
            M d = one("posts", "id", q.s("dynamicId")), u = q.tokenUser();
            return d == null ? fail("动态不存在") : ok200(dm(d, u == null ? "" : u.s("id")));
        });
        r("analystTeacher/dynamicCommentList", q -> ok200(page(map(all("comments", "kind", "post", "parent", q.s("productId")),
                c -> m("id", c.s("id"), "name", c.s("name"), "headImg", c.s("headImg"), "remarks", c.s("text"),
                        "list", map(all("comments", "kind", "reply", "parent", c.s("id")), r -> m("name", r.s("name"), "remarks", r.s("text"))))), q)));
        r("analystTeacher/dynamicComment", q -> comment(q, "post", "productId", "remarks", 200));
        r("analystTeacher/analystTeacherReply", q -> comment(q, "reply", "dynamicId", "replyRemarks", 200));
        r("analystTeacher/likeArticle", q -> {
            M u = q.tokenUser();
            return u == null ? fail("请先登录") : ok200(m("isPraise", toggle("likes", "kind", "post", "target", q.s("productionId"), "userId", u.s("id")) ? 1 : 0));
        });
        r("allParentList", q -> ok(m("parentLists", page(map(all("articles", "productId", q.s("productionId")), a -> m("id", a.s("id"),
                "title", a.s("title"), "introduction", a.s("introduction"), "createTime", a.s("createTime"), "productionInfoId", a.s("productId"))), q))));
        r("pay/reward", q -> prepay(add("rewards", "userId", q.s("userId"), "productionId", q.s("productionId"),
                "parentListId", q.s("parentListId"), "money", q.s("money"), "state", "0").s("id")));

        // 24-hour news
        r("queryCaiZhiTime", q -> ok(m("caizhiTimeResponses", page(map(all("news"), n -> nm(n, q.s("accountInfoId"))), q))));
        r("queryCaiZhiTimeDetails", q -> {
            M n = one("news", "id", q.s("caizhiTimeId"));
            return n == null ? fail("资讯不存在") : ok(m("caizhiTimeResponses", nm(n, q.s("accountInfoId"))));
        });
        r("commentCaiZhiTime", q -> comment(q, "news", "id", "content", 1));
        r("caizhiPraise", q -> {
            M u = q.user("accountInfoId");
            if (u == null) return fail("请先登录");
            toggle("likes", "kind", "news", "target", q.s("id"), "userId", u.s("id"));
            return done(1, "成功");
        });

        // live
        r("videoProducts", q -> {
            M u = q.tokenUser(), t = u == null ? null : teacher(u.s("id"));
            if (u == null) return done(505, "登录已过期");
            return ok200(m("list", page(t == null ? List.of() : products(u.s("id"), p -> p.i("type") == 3 && p.s("teacherId").equals(t.s("id"))), q)));
        });
        r("analystTeacher/pushUrl", q -> {
            M p = one("products", "id", q.s("liveId", "id"));
            if (q.tokenUser() == null || p == null) return fail(p == null ? "直播不存在" : "登录已过期");
            p.put("isLive", "1");
            // The address says rtmp, but it points at the ingest socket, which only reads and
            // drops bytes and never writes back. An RTMP server must answer the client's handshake
            // before any stream flows, so a pusher reaches an open connection here but gets no
            // handshake reply; livePushes counts such connections.
            return ok200(m("imGroup", p.s("imGroup"), "pushUrl", "rtmp://" + http.getAddress().getHostString() + ":" + ingest.getLocalPort() + "/live/" + p.s("id")));
        });
        r("analystTeacher/liveEnd", q -> {
            M p = one("products", "id", q.s("liveId", "id"));
            if (p == null) return fail("直播不存在");
            p.put("isLive", "0");
            return done(200, "直播已结束");
        });
        r("lookList", q -> ok(m("lookBackResponses", page(all("lookBacks", "productId", q.s("productionInfoId")), q))));
        r("liveClass", q -> ok(m("liveClss", page(products(q.s("accountInfoId"), p -> p.i("type") == 3), q))));
        r("buyIMAllUser", q -> {
            M t = teacher(q.s("userId"));
            if (t == null) return fail("您还不是讲师");
            List<M> chat = where(t("products"), p -> p.s("teacherId").equals(t.s("id")) && p.i("type") == 1);
            Set<String> buyers = new LinkedHashSet<>();
            chat.forEach(p -> paid(p.s("id")).forEach(o -> buyers.add(o.s("userId"))));
            return ok(m("productionImg", chat.isEmpty() ? "" : chat.get(0).s("img"), "List", buyers.stream().map(id -> one("users", "id", id))
                    .filter(Objects::nonNull).map(u -> m("phone", u.s("phone"), "nickName", u.s("nickName"), "headimg", u.s("headimg")))
                    .collect(Collectors.toList())));
        });

        // questions and answers
        r("openQuestionList", q -> ok(m("QueAndAnsResponse", page(map(all("questions", "type", "0"), this::qm), q))));
        r("oneOnOne", q -> {
            // the account's one-to-one questions: those put to the teacher it is, or those it asked
            String id = q.s("analystTeacherId"), tid = teacher(id) == null ? "" : teacher(id).s("id");
            return ok(m("QueAndAnsResponse", page(map(where(all("questions", "type", "1"),
                    x -> !id.isEmpty() && (x.s("userId").equals(id) || x.s("teacherId").equals(tid))), this::qm), q)));
        });
        r("SinglePostDetail", q -> {
            M x = one("questions", "id", q.s("questionId"));
            if (x == null) return fail("问题不存在");
            if (x.s("userId").equals(q.s("userId"))) all("answers", "questionId", x.s("id")).forEach(a -> a.put("read", "1"));
            return ok(m("QueAndAnsResponse", qm(x)));
        });
        H answer = q -> {
            M x = one("questions", "id", q.s("questionId")), t = teacher(q.s("analystTeacherId"));
            if (x == null || t == null) return fail(t == null ? "您还不是讲师" : "问题不存在");
            add("answers", "questionId", x.s("id"), "teacherId", t.s("id"), "info", q.s("ansInfo"), "read", "0");
            return done(1, "回答成功");
        };
        r("addAnsw", answer);
        r("replyOneQues", answer);
        r("showMyques", q -> ok(m("MyReplyResponses", page(map(all("questions", "userId", q.s("accountInfoId")), this::qm), q))));
        r("replyAllQues", q -> {
            M t = teacher(q.s("analystTeacherId"));
            return ok(m("MyReplyResponses", page(t == null ? List.of() : map(all("answers", "teacherId", t.s("id")), a -> qm(one("questions", "id", a.s("questionId")))
                    .with("times", a.s("createTime"), "nickName", t.s("nickName"), "ansInfo", a.s("info"), "tags", t.s("tag"), "headImg", t.s("headimg"))), q)));
        });
        r("showOneQues", q -> {
            M t = teacher(q.s("analystTeacherId"));
            return ok(m("Questions", page(t == null ? List.of() : map(where(all("questions", "type", "1", "teacherId", t.s("id")),
                    x -> count("answers", "questionId", x.s("id")) == 0), this::qm), q)));
        });
        H ask = q -> {
            M u = q.user("accountInfoId"), t = teacher(q.s("analystTeacherId"));
            boolean open = q.s("analystTeacherId").isEmpty();
            if (u == null || !open && t == null) return fail(u == null ? "请先登录" : "讲师不存在");
            add("questions", "userId", u.s("id"), "teacherId", open ? "" : t.s("id"), "type", open ? "0" : "1", "info", q.s("queInfo"));
            return done(1, "提问成功");
        };
        r("addOpenQues", ask);
        r("addQues", ask);
        r("searchTeacher", q -> ok(m("AnalystTeacher",
                page(where(teachers("", desc("attention")), t -> t.s("nickName").contains(q.s("nickName"))), q))));

        // products, orders, payment
        r("productiondetails", q -> {
            M p = one("products", "id", q.s("productionInfoId"));
            if (p == null) return fail("产品不存在");
            List<M> dir = all(p.i("type") == 2 ? "videos" : "articles", "productId", p.s("id"));
            Collections.reverse(dir);
            // the lists read the price "0" as free, the product page "0.0"
            return ok(m("productionResponses", pm(p, q.s("id")).with("price", String.valueOf(p.d("price"))), "productionEvaluates", page(map(evals(p.s("id")), o -> {
                M u = one("users", "id", o.s("userId"));
                boolean anon = o.s("isAnonymous").equals("1") || u == null;
                return m("createTime", o.s("evalTime"), "grade", String.format(Locale.US, "%.1f", grade(o)), "headimg", anon ? "" : u.s("headimg"),
                        "nickName", anon ? "匿名用户" : u.s("nickName"), "remark", o.s("remark"), "pictureList", o.get("pictureList"));
            }), q), "directoryList", map(dir, a -> a.with("productionInfoId", a.s("productId")))));
        });
        r("orderPage", q -> {
            M u = q.user("accountInfoId"), p = one("products", "id", q.s("productionInfoId"));
            if (u == null || p == null) return fail(u == null ? "请先登录" : "产品不存在");
            String num = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
            M o = add("orders", "id", num, "userId", u.s("id"), "productId", p.s("id"), "price", String.valueOf(p.d("price")),
                    "state", "0", "top", "0", "deleted", "0", "evaluated", "0");
            return ok(m("createOrderResponse", m("orderNum", o.s("id"), "productionImg", p.s("img"), "title", p.s("title"), "orderTime", o.s("createTime"),
                    "price", o.s("price"), "sale", String.valueOf(paid(p.s("id")).size())), "isAnswer", u.s("riskType").isEmpty() ? "0" : "1",
                    "riskBased", m("type", u.s("riskType"))));
        });
        r("payl/wxpay", q -> {
            M u = q.user("id"), o = one("orders", "id", q.s("orderNum"), "userId", q.s("id"));
            if (u == null || o == null) return fail(u == null ? "请先登录" : "订单不存在");
            if (o.s("state").equals("1")) return fail("订单已支付");
            switch (q.s("payType")) {
                case "1":
                    if (u.d("supMoney") + 1e-9 < o.d("price")) return fail("余额不足，请先充值");
                    u.put("supMoney", money(u.d("supMoney") - o.d("price")));
                    o.with("state", "1", "payTime", now());
                    return ok(m("orderNum", o.s("id")));
                case "2":
                    return ok(m("prePay", prepay(o.s("id"))));
                case "3":
                    return ok(m("alipay", alipay(o.s("id"), o.s("price"))));
                default:
                    return fail("不支持的支付方式");
            }
        });
        r("pay/recharge", q -> {
            M u = q.user("id");
            if (u == null) return fail("请先登录");
            M r = add("recharges", "userId", u.s("id"), "money", q.s("money"), "payType", q.s("payType"), "state", "0");
            return ok(q.s("payType").equals("2") ? m("alipay", alipay(r.s("id"), q.s("money"))) : m("prePay", prepay(r.s("id"))));
        });
        r("order/userOrderList", q -> {
            M u = q.tokenUser();
            if (u == null) return done(505, "登录已过期");
            List<M> l = where(all("orders", "userId", u.s("id"), "state", q.s("state"), "deleted", "0"),
                    o -> ofType(one("products", "id", o.s("productId")), q.s("type")));
            l.sort(desc("top"));
            return ok200(m("list", page(map(l, this::om), q)));
        });
        r("order/userOrderListTop", q -> order(q, "orderId", o -> o.put("top", o.i("top") == 1 ? "0" : "1")));
        r("order/deleteService", q -> order(q, "orderInfoId", o -> o.put("deleted", "1")));
        r("order/cancelOrder", q -> order(q, "orderId", o -> t("orders").remove(o)));
        r("order/evaluateList", q -> {
            M u = q.tokenUser(), o = u == null ? null : one("orders", "id", q.s("orderInfoId"), "userId", u.s("id"), "evaluated", "1");
            if (u == null) return done(505, "登录已过期");
            return o == null ? ok200(null) : ok200(m("serviceAttitude", o.s("serviceAttitude"), "professionalAbility", o.s("professionalAbility"),
                    "investmentHelp", o.s("investmentHelp"), "isAnonymous", o.i("isAnonymous"), "remark", o.s("remark")));
        });
        r("order/orderEvaluate", q -> order(q, "orderInfoId", o -> o.with("serviceAttitude", q.s("serviceAttitude"),
                "professionalAbility", q.s("professionalAbility"), "investmentHelp", q.s("investmentHelp"), "remark", q.s("remark"),
                "isAnonymous", q.s("isAnonymous"), "evaluated", "1", "evalTime", now(), "pictureList",
                q.s("picture").isEmpty() ? List.of() : Arrays.stream(q.s("picture").split(",")).map(this::saveBase64).collect(Collectors.toList()))));

        // lecturer circle
        r("todayDisk", q -> {
            M t = teacher(q.s("analystTeacherId"));
            return ok(m("answerDisks", page(t == null ? List.of() : map(all("disks", "teacherId", t.s("id")), d -> m("id", d.s("id"),
                    "analystTeacherId", t.s("id"), "content", d.s("content"), "createTime", d.s("createTime"), "headImg", t.s("headimg"),
                    "nickName", t.s("nickName"), "isPraise", liked("disk", d.s("id"), q.s("userId")) ? 1 : 0,
                    "praise", String.valueOf(count("likes", "kind", "disk", "target", d.s("id"))))), q)));
        });
        r("praiseNum", q -> {
            M u = q.user("userId");
            if (u == null) return fail("请先登录");
            toggle("likes", "kind", "disk", "target", q.s("answerDiskId"), "userId", u.s("id"));
            return done(1, "成功");
        });
        r("answerDiskDiscussion", q -> {
            M t = teacher(q.s("analystTeacherId"));
            return ok(m("discussionReplyResponses", page(t == null ? List.of() : map(all("discussions", "teacherId", t.s("id")), d -> {
                M u = one("users", "id", d.s("userId"));
                return m("answerDiskDiscussionId", d.s("id"), "content", d.s("content"), "createTime", d.s("createTime"),
                        "headImg", u == null ? "" : u.s("headimg"), "nickName", name(u), "img", d.s("img"),
                        "answerDiskReplies", map(all("comments", "kind", "disc", "parent", d.s("id")), c -> m("nickName", c.s("name"), "replyContent", c.s("text"))));
            }), q)));
        });
        r("replyToDiscuss", q -> {
            q.p.put("content", URLDecoder.decode(q.s("content"), UTF_8));   // sent encoded, shown as it comes back
            return comment(q, "disc", "answerDiskDiscussionId", "content", 1);
        });
        r("pubToDiscuss", q -> {
            M u = q.user("userId"), t = teacher(q.s("analystTeacherId"));
            if (u == null || t == null) return fail(u == null ? "请先登录" : "讲师不存在");
            add("discussions", "teacherId", t.s("id"), "userId", u.s("id"), "content", q.s("content"),
                    "img", q.files.stream().map(this::save).collect(Collectors.joining(",")));
            return done(1, "发表成功");
        });

        // market data and the watchlist
        r("stock/THS_RealtimeQuotess", q -> {
            List<M> l = new ArrayList<>();
            for (String c : q.s("codes").split(",")) {
                M s = one("stocks", "thscode", c.trim());
                if (s != null) l.add(m("thscode", s.s("thscode"), "table", quote(s)));
            }
            if (q.s("type").equals("1")) return m("code", 0, "message", "", "data", l);
            return l.isEmpty() ? m("data", null) : m("data", l.get(0));
        });
        r("stock/winnersList", q -> {
            // by the column args (home: the day's change), type "1" up (ascending), otherwise down
            String key = q.s("args").isEmpty() ? "changeRatio" : q.s("args");
            List<M> l = stocks("", s -> !s.s("index").equals("1"));
            l.sort(Comparator.comparingDouble((M s) -> s.d(key) * (q.s("type").equals("1") ? 1 : -1)));
            return m("allTheStocks", l);
        });
        r("stock/THS_DataPools", q -> {
            Map<String, Double> flow = new TreeMap<>();
            for (M s : where(t("stocks"), s -> !s.s("sector").isEmpty())) {
                M x = quote(s);
                double r = Double.parseDouble(((List<?>) x.get("changeRatio")).get(0).toString());
                flow.merge(s.s("sector"), r / 100 * Double.parseDouble(((List<?>) x.get("amount")).get(0).toString()), Double::sum);
            }
            return m("data", flow.entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue().reversed())
                    .map(e -> m("sector", e.getKey(), "mainOrderNetAMTBBD", money(e.getValue()))).collect(Collectors.toList()));
        });
        r("queryOptional", q -> ok(m("OptionalStock", page(stocks(q.s("userId"), s -> !s.s("index").equals("1")
                && (s.s("thscode") + s.s("securityName")).toLowerCase().contains(q.s("queryWords").toLowerCase())), q))));
        r("addOptional", q -> {
            String code = q.s("thscode", "stockSymbol");
            if (q.user("userId") == null || one("stocks", "thscode", code) == null) return fail("添加失败");
            boolean on = toggle("optional", "userId", q.s("userId"), "thscode", code);
            if (on) one("optional", "userId", q.s("userId"), "thscode", code).with("id", String.valueOf(++seq), "createTime", now());
            return done(1, on ? "添加成功" : "已删除");
        });
        r("delectOptional", q -> {
            M o = one("optional", "userId", q.s("userId"), "thscode", q.s("stockSymbol"));
            return o != null && t("optional").remove(o) ? done(1, "已删除") : fail("未添加该股票");
        });
        r("stock/showOptional", q -> ok(map(all("optional", "userId", q.s("userId")), o -> sm(one("stocks", "thscode", o.s("thscode")), q.s("userId")))));
        r("showOptional", q -> ok(m("optionalStocks", page(map(all("optional", "userId", q.s("userId")),
                o -> sm(one("stocks", "thscode", o.s("thscode")), q.s("userId"))), q))));
        r("marketList", q -> ok(m("list", page(stocks("", s -> !s.s("index").equals("1")), q))));
        r("stock/THS_HistoryQuotes", q -> {
            M s = one("stocks", "thscode", q.s("codes", "thscode"));
            if (s == null) return fail("股票不存在");
            String iv = q.s("parameters").replace("Interval:", "");
            if (iv.isEmpty()) iv = "D";
            List<double[]> b = bars(s, iv.equals("M") ? 480 : iv.equals("W") ? 240 : 120);
            List<LocalDate> ds = days(b.size());
            Map<String, double[]> k = new LinkedHashMap<>();
            for (int n = 0; n < b.size(); n++) {
                LocalDate d = ds.get(n);
                String key = iv.equals("M") ? d.withDayOfMonth(1).toString() : iv.equals("W") ? d.with(DayOfWeek.MONDAY).toString() : d.toString();
                double[] x = b.get(n), y = k.get(key);
                k.put(key, y == null ? x.clone() : new double[]{y[0], y[1], Math.max(y[2], x[2]), Math.min(y[3], x[3]), x[4], y[5] + x[5]});
            }
            M table = m();
            String[] names = {"preClose", "open", "high", "low", "latest", "volume"};
            for (int n = 0; n < names.length; n++) {
                final int c = n;
                table.put(names[n], k.values().stream().map(x -> money(x[c])).collect(Collectors.toList()));
            }
            return m("tables", List.of(m("thscode", s.s("thscode"), "date", new ArrayList<>(k.keySet()), "table", table)));
        });
        r("stock/THS_HighFrequenceSequence", q -> {
            List<M> l = new ArrayList<>();
            for (String c : q.s("codes").split(",")) {
                M s = one("stocks", "thscode", c.trim());
                if (s == null) continue;
                double[][] mv = minutes(s.s("thscode"), days(1).get(0), s.d("preClose"));
                List<String> time = new ArrayList<>();
                for (int t = 0; t < 241; t++) {
                    int min = t <= 120 ? 570 + t : 780 + t - 120;
                    time.add(String.format("%02d:%02d", min / 60, min % 60));
                }
                l.add(m("thscode", s.s("thscode"), "date", time, "table", m("latest", Arrays.stream(mv[0]).mapToObj(StubServer::money).collect(Collectors.toList()),
                        "volume", Arrays.stream(mv[1]).mapToObj(StubServer::money).collect(Collectors.toList()), "preClose", cell(s.d("preClose")))));
            }
            return m("tables", l);
        });
    }

    /** Appends a comment of this kind under the parent named by parentKey; the author comes from the token or the user id. */
    M comment(Q q, String kind, String parentKey, String textKey, int code) {
        M u = q.p.containsKey("token") ? q.tokenUser() : q.user("accountInfoId", "userId");
        if (u == null) return fail("请先登录");
        add("comments", "kind", kind, "parent", q.s(parentKey), "userId", u.s("id"), "name", u.s("nickName"),
                "headImg", u.s("headimg"), "text", q.s(textKey));
        return done(code, "评论成功");
    }

    /** Runs a change on one of the token user's orders (the order family: 505 when the token is unknown). */
    M order(Q q, String idKey, java.util.function.Consumer<M> change) {
        M u = q.tokenUser();
        if (u == null) return done(505, "登录已过期");
        M o = one("orders", "id", q.s(idKey), "userId", u.s("id"));
        if (o == null) return fail("订单不存在");
        change.accept(o);
        return done(200, "成功");
    }
}
