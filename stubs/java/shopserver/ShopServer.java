// Stand-in for the shop server (ServerUrl.mainUrl), which can't be had here. It binds 127.0.0.1,
// keeps its users in memory from shopserver/users.json, and answers the form posts of
// ServerRequest with {"code": 200 or 500, "message": ..., "data": ...}. No SMS can be sent here,
// so a verification code is printed. Point the app at it with -Dmohu.server=<url()>.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class ShopServer {

    static class User {
        int userId;
        String userName;
        String userCode;
        String userPhone;
        String userPassword;
        int shopCarNum;
        String openid;
    }

    private final Gson gson = new Gson();
    private final List<User> users;
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    /**
     * The form fields of the last request.
     */
    public volatile Map<String, String> lastForm;

    public ShopServer() throws IOException {
        users = gson.fromJson(new InputStreamReader(ShopServer.class.getResourceAsStream("users.json"), StandardCharsets.UTF_8),
                new TypeToken<List<User>>() {
                }.getType());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = parseForm(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A"));
                lastForm = form;
                byte[] body = gson.toJson(answer(exchange.getRequestURI().getPath(), form)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /**
     * The root that stands for ServerUrl.mainUrl.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> parseForm(Scanner scanner) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : (scanner.hasNext() ? scanner.next() : "").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> form) {
        switch (path) {
            case "/mobile/user/login": {
                User user = find("userPhone", form.get("userPhone"));
                if (user == null) {
                    return answer(false, "用户不存在", null);
                }
                if (!user.userPassword.equals(form.get("userPassword"))) {
                    return answer(false, "密码错误", null);
                }
                return answer(true, "登录成功", view(user));
            }
            case "/mobile/user/getUserOtherData": {
                User user = find("userId", form.get("userId"));
                if (user == null) {
                    return answer(false, "用户不存在", null);
                }
                Map<String, Object> other = new LinkedHashMap<>();
                other.put("shopCarNum", user.shopCarNum);
                return answer(true, "获取成功", other);
            }
            case "/mobile/user/wxRegister": {
                String openid = form.get("openid");
                if (openid == null || openid.isEmpty()) {
                    return answer(false, "缺少微信用户", null);
                }
                User user = find("openid", openid);
                if (user == null) {
                    user = new User();
                    user.userId = users.get(users.size() - 1).userId + 1;
                    user.userCode = String.format("MH%04d", user.userId);
                    user.openid = openid;
                    users.add(user);
                }
                return answer(true, "登录成功", view(user));
            }
            case "/mobile/common/sendCode": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(form.get("phone"), code);
                System.out.println("[shop server] verification code for " + form.get("phone") + " (type " + form.get("smsType") + "): " + code);
                return answer(true, "验证码已发送", null);
            }
            case "/mobile/user/resetPassword": {
                String phone = form.get("userPhone");
                User user = find("userPhone", phone);
                if (codes.get(phone) == null || !codes.get(phone).equals(form.get("code"))) {
                    return answer(false, "验证码错误", null);
                }
                if (form.get("newPassword") == null || !form.get("newPassword").equals(form.get("reNewPassword"))) {
                    return answer(false, "两次密码不一致", null);
                }
                if (user == null) {
                    return answer(false, "用户不存在", null);
                }
                user.userPassword = form.get("newPassword");
                codes.remove(phone);
                return answer(true, "密码修改成功", null);
            }
            default:
                return answer(false, "没有这个接口：" + path, null);
        }
    }

    private User find(String field, String value) {
        for (User user : users) {
            String own = field.equals("userPhone") ? user.userPhone : field.equals("openid") ? user.openid : String.valueOf(user.userId);
            if (own != null && own.equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> view(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.userId);
        data.put("userName", user.userName);
        data.put("userCode", user.userCode);
        return data;
    }

    private static Map<String, Object> answer(boolean success, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", success ? 200 : 500);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }
}
