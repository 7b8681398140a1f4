// Stand-in for the account cloud (user centre, /v2/user/ on port 18081) that UserAccountService calls.
package com.braravex.cloudstub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

final class AccountApi implements HttpHandler {
    private static final String BASE = "/v2/user/";
    private static final String SUCCESS = "{\"result\":{\"code\":200,\"msg\":\"success\"}}";
    private final Cloud cloud;
    private int status;

    AccountApi(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String text;
        int code;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = Json.query(ex);
            JsonObject b = "POST".equals(ex.getRequestMethod()) ? Json.parse(Json.body(ex)) : null;
            synchronized (cloud) {
                status = 200;
                text = path.startsWith(BASE) ? answer(path.substring(BASE.length()), q, b == null ? new JsonObject() : b)
                        : fail(404, 20404, "not found");
                code = status;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            text = Json.obj("code", 20500, "info", String.valueOf(e), "des", String.valueOf(e)).toString();
        }
        Json.send(ex, code, text);
    }

    private String fail(int http, int code, String info) {
        status = http;
        return Json.obj("code", code, "info", info, "des", info).toString();
    }

    private String session(Cloud.User u) {
        return Json.obj("openId", u.openId, "token", u.token).toString();
    }

    private String answer(String path, Map<String, String> q, JsonObject b) {
        Cloud.User u = cloud.byToken(q.get("token"));
        if (u != null && q.containsKey("openId") && !u.openId.equals(q.get("openId"))) u = null;
        switch (path) {
            case "email/authcode": {
                String email = q.get("email");
                if (email == null || !email.contains("@")) return fail(400, 20008, "邮箱格式错误");
                cloud.codes.put(email, String.format("%06d", cloud.random.nextInt(1000000)));
                return SUCCESS;
            }
            case "authcode/verify": {
                String code = cloud.codes.get(Json.str(b, "value"));
                return String.valueOf(code != null && code.equals(Json.str(b, "code")));
            }
            case "existed":
                return String.valueOf(cloud.users.containsKey(q.get("account")));
            case "email/register": {
                String email = Json.str(b, "email");
                if (cloud.users.containsKey(email)) return fail(400, 20003, "账号已存在");
                String code = cloud.codes.get(email);
                if (code == null || !code.equals(Json.str(b, "authcode"))) return fail(400, 20005, "验证码错误");
                if (Json.str(b, "password").isEmpty()) return fail(400, 20009, "密码不能为空");
                cloud.codes.remove(email);
                Cloud.User n = new Cloud.User();
                n.email = email;
                n.password = Json.str(b, "password");
                n.openId = cloud.hex(16);
                n.userId = String.valueOf(cloud.next());
                n.token = cloud.hex(16);
                cloud.users.put(email, n);
                status = 201;
                return session(n);
            }
            case "login": {
                Cloud.User n = cloud.users.get(Json.str(b, "username"));
                if (n == null) return fail(400, 20002, "账号不存在");
                if (!n.password.equals(Json.str(b, "password"))) return fail(400, 20001, "密码错误");
                n.token = cloud.hex(16);
                return session(n);
            }
            case "email/password/reset": {
                Cloud.User n = cloud.users.get(Json.str(b, "email"));
                if (n == null) return fail(400, 20002, "账号不存在");
                String code = cloud.codes.get(n.email);
                if (code == null || !code.equals(Json.str(b, "authcode"))) return fail(400, 20005, "验证码错误");
                cloud.codes.remove(n.email);
                n.password = Json.str(b, "newPassword");
                n.token = "";
                return SUCCESS;
            }
            default:
                break;
        }
        // 以下需要有效的 token (与 openId)
        if (u == null) return fail(401, 20004, "token无效");
        switch (path) {
            case "logout":
                u.token = "";
                return SUCCESS;
            case "cancellation":
                cloud.removeUser(u);
                return SUCCESS;
            case "password/update":
                if (!u.openId.equals(Json.str(b, "openId"))) return fail(401, 20004, "token无效");
                if (!u.password.equals(Json.str(b, "oldpassword"))) return fail(400, 20006, "密码不正确");
                u.password = Json.str(b, "newpassword");
                return SUCCESS;
            case "info":
                return Json.obj("iconURL", u.iconURL).toString();
            case "info/update":
                u.realName = Json.str(b, "realName");
                return SUCCESS;
            case "detail":
                return Json.obj("realName", u.realName, "nickName", u.nickName, "phone", u.phone, "iconURL", u.iconURL, "email", u.email).toString();
            case "qiniu/token":
                u.uptoken = cloud.hex(20);
                return Json.obj("uptoken", u.uptoken, "key", "avatar/" + u.openId + "/" + cloud.next() + ".jpg").toString();
            case "avatar":
                if (Json.str(b, "key").isEmpty()) return fail(400, 20010, "key不能为空");
                u.iconURL = "http://" + Cloud.HOST + ":" + Cloud.APP_PORT + "/files/" + Json.str(b, "key");
                return SUCCESS;
            default:
                return fail(404, 20404, "not found");
        }
    }
}
