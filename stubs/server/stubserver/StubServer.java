/*
 * Stand-in for the app's server (the one Constants.SERVER names, http://127.0.0.1:8023), which is not
 * available here. It keeps everything in memory (users, SMS codes, login tokens, feedback, tests and their
 * students' results); each start begins empty. Every route the app calls does its work and answers
 * {"status":"200"|"400","data":...,"msg":"..."}; an unknown path answers 404.
 * The SMS gateway is not rebuilt: a code "sent" is printed as "SMS to <phone>: <code>" and kept for lastCode.
 * Alone: mvn -q -o test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test
 * In a test: StubServer.start(8023) ... stop().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import javax.imageio.ImageIO;

public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    private static class User {
        String id, phone, password, role, token;
        final List<Map<String, String>> feeds = new ArrayList<>(); // newest first
    }

    private static class Exam {
        int id;
        String userId, name, testJson, testTime, userCount = "0", stuTestJson;
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>(); // by phone
    private final Map<String, String> codes = new HashMap<>();     // phone -> last code sent
    private final Map<Integer, Exam> exams = new LinkedHashMap<>();
    private int nextUserId = 1;
    private int nextTestId = 1;
    private byte[] cardImage;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Binds 127.0.0.1:port with empty state; returns once listening. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops at once and frees the port. */
    public void stop() {
        http.stop(0);
    }

    /** The last code "sent" by SMS to that phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8023;
        start(port);
        System.out.println("StubServer listening on http://127.0.0.1:" + port);
        new CountDownLatch(1).await();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(method) && "/download/card.jpg".equals(path)) {
                send(ex, 200, "image/jpeg", cardImage());
                return;
            }
            String answer;
            JsonObject body = null;
            if ("POST".equals(method)) {
                try {
                    JsonElement e = JsonParser.parseString(readAll(ex.getRequestBody()));
                    body = e.isJsonObject() ? e.getAsJsonObject() : null;
                } catch (RuntimeException e) {
                    body = null;
                }
            }
            synchronized (this) {
                answer = route(method, path, query(ex), body);
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", reply("400", "", "接口不存在").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", reply("400", "", "服务器错误").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, bytes.length); // sets Content-Length
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String reply(String status, Object data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("data", data instanceof String ? new JsonPrimitive((String) data) : GSON.toJsonTree(data));
        o.addProperty("msg", msg);
        return GSON.toJson(o);
    }

    private static String ok(Object data, String msg) {
        return reply("200", data, msg);
    }

    private static String fail(String msg) {
        return reply("400", "", msg);
    }

    /** A field as text ("" when absent or null); numbers come as their digits. */
    private static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- routes ----

    private String route(String method, String path, Map<String, String> q, JsonObject b) {
        if ("GET".equals(method)) {
            if (path.startsWith("/user/feedback/")) {
                return feedbackList(path.substring("/user/feedback/".length()));
            }
            if ("/exam/list".equals(path)) {
                return examList(q.getOrDefault("userID", ""), q.getOrDefault("token", ""));
            }
            if (path.startsWith("/exam/answer/")) {
                return examAnswer(path.substring("/exam/answer/".length()));
            }
            if (path.startsWith("/exam/scores/")) {
                return examScores(path.substring("/exam/scores/".length()));
            }
            return null;
        }
        if (!"POST".equals(method)) {
            return null;
        }
        switch (path) {
            case "/user/checkUserName":
            case "/user/sendMsgCode":
            case "/user/checkCode":
            case "/user/signup":
            case "/user/login":
            case "/user/updateUserPW":
            case "/user/passReset":
            case "/user/submitfeedback":
            case "/exam/add":
            case "/exam/detail/add":
            case "/exam/remove":
                break;
            default:
                return null;
        }
        if (b == null) {
            return fail("请求格式错误");
        }
        switch (path) {
            case "/user/checkUserName": return checkUserName(str(b, "telphone"));
            case "/user/sendMsgCode": return sendMsgCode(str(b, "telphone"));
            case "/user/checkCode": return checkCode(str(b, "telphone"), str(b, "code"));
            case "/user/signup": return signup(str(b, "telphone"), str(b, "code"), str(b, "password"), str(b, "role"));
            case "/user/login": return login(str(b, "userName"), str(b, "password"));
            case "/user/updateUserPW": return updatePassword(str(b, "userName"), str(b, "newPW"));
            case "/user/passReset": return passReset(str(b, "telphone"), str(b, "password"), str(b, "code"));
            case "/user/submitfeedback": return submitFeedback(str(b, "userID"), str(b, "userFeed"));
            case "/exam/add": return examAdd(str(b, "userID"), str(b, "token"), str(b, "testName"), str(b, "testJson"));
            case "/exam/detail/add": return detailAdd(str(b, "testID"), str(b, "userCount"), str(b, "stuTestJson"));
            default: return examRemove(str(b, "testID"));
        }
    }

    private String checkUserName(String phone) {
        if (phone.isEmpty()) {
            return fail("手机号不能为空");
        }
        if (users.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        return ok("", "该手机号未注册，可以注册");
    }

    private String sendMsgCode(String phone) {
        if (phone.isEmpty()) {
            return fail("手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok(newToken(), "验证码已发送");
    }

    private boolean codeMatches(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    private String checkCode(String phone, String code) {
        return codeMatches(phone, code) ? ok("", "验证码正确") : fail("验证码错误");
    }

    private String signup(String phone, String code, String password, String role) {
        if (phone.isEmpty()) {
            return fail("手机号不能为空");
        }
        if (users.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        if (!codeMatches(phone, code)) {
            return fail("验证码错误");
        }
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.phone = phone;
        u.password = password;
        u.role = role;
        users.put(phone, u);
        return ok("", "注册成功");
    }

    private String login(String phone, String password) {
        User u = users.get(phone);
        if (u == null) {
            return reply("400", new JsonObject(), "用户不存在");
        }
        if (!u.password.equals(password)) {
            return reply("400", new JsonObject(), "密码错误");
        }
        u.token = newToken();
        JsonObject data = new JsonObject();
        data.addProperty("code", u.role);
        data.addProperty("token", u.token);
        data.addProperty("userID", u.id);
        return ok(data, "登录成功");
    }

    private String updatePassword(String phone, String newPassword) {
        User u = users.get(phone);
        if (u == null) {
            return fail("用户不存在");
        }
        u.password = newPassword;
        return ok("", "密码修改成功");
    }

    private String passReset(String phone, String password, String code) {
        User u = users.get(phone);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!codeMatches(phone, code)) {
            return fail("验证码错误");
        }
        u.password = password;
        return ok("", "密码重置成功");
    }

    private String submitFeedback(String userId, String text) {
        User u = userById(userId);
        if (u == null) {
            return fail("用户不存在");
        }
        if (text.isEmpty()) {
            return fail("反馈内容不能为空");
        }
        Map<String, String> feed = new LinkedHashMap<>();
        feed.put("userFeed", text);
        feed.put("createTime", now());
        u.feeds.add(0, feed);
        return ok(feed.get("createTime"), "反馈成功");
    }

    private String feedbackList(String userId) {
        User u = userById(userId);
        if (u == null) {
            return fail("用户不存在");
        }
        return ok(u.feeds, "获取成功");
    }

    private String examAdd(String userId, String token, String name, String testJson) {
        if (!tokenValid(userId, token)) {
            return fail("登录已失效，请重新登录");
        }
        if (testJson.isEmpty()) {
            return fail("答案不能为空");
        }
        Exam e = new Exam();
        e.id = nextTestId++;
        e.userId = userId;
        e.name = name;
        e.testJson = testJson;
        e.testTime = now();
        exams.put(e.id, e);
        return ok(e.id, "上传成功");
    }

    private String examList(String userId, String token) {
        if (!tokenValid(userId, token)) {
            return fail("登录已失效，请重新登录");
        }
        JsonArray list = new JsonArray();
        for (Exam e : exams.values()) {
            if (e.userId.equals(userId)) {
                JsonObject o = new JsonObject();
                o.addProperty("testID", e.id);
                o.addProperty("testName", e.name);
                o.addProperty("testTime", e.testTime);
                o.addProperty("userCount", e.userCount);
                list.add(o);
            }
        }
        return ok(list, "获取成功");
    }

    private String examAnswer(String testId) {
        Exam e = exam(testId);
        if (e == null) {
            return fail("该考试不存在");
        }
        JsonArray data = new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("testJson", e.testJson);
        data.add(o);
        return ok(data, "获取成功");
    }

    private String examScores(String testId) {
        Exam e = exam(testId);
        if (e == null) {
            return fail("该考试不存在");
        }
        if (e.stuTestJson == null) {
            return fail("该考试还没有学生成绩");
        }
        JsonArray data = new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("stuTestJson", e.stuTestJson);
        data.add(o);
        return ok(data, "获取成功");
    }

    private String detailAdd(String testId, String userCount, String stuTestJson) {
        Exam e = exam(testId);
        if (e == null) {
            return fail("该考试不存在");
        }
        if (stuTestJson.isEmpty()) {
            return fail("学生成绩不能为空");
        }
        e.stuTestJson = stuTestJson;
        e.userCount = userCount.isEmpty() ? "0" : userCount;
        return ok("", "提交成功");
    }

    private String examRemove(String testId) {
        Exam e = exam(testId);
        if (e == null) {
            return fail("该考试不存在");
        }
        exams.remove(e.id);
        return ok("", "删除成功");
    }

    // ---- helpers ----

    private User userById(String id) {
        for (User u : users.values()) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    private boolean tokenValid(String userId, String token) {
        User u = userById(userId);
        return u != null && u.token != null && u.token.equals(token);
    }

    private Exam exam(String testId) {
        return testId.matches("\\d{1,9}") ? exams.get(Integer.parseInt(testId)) : null;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    /** The standard answer sheet: a plain placeholder, white with one black bar. */
    private synchronized byte[] cardImage() throws IOException {
        if (cardImage == null) {
            BufferedImage img = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 600, 800);
            g.setColor(Color.BLACK);
            g.fillRect(60, 60, 480, 20);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            cardImage = out.toByteArray();
        }
        return cardImage;
    }
}
