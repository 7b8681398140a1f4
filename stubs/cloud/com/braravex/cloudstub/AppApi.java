// Stand-in for the app API (port 18080, UrlConstant routes, bodies AES-encrypted as CryptoUtil does), the LAN MiFi gateway and the stand-in's control routes.
package com.braravex.cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AppApi implements HttpHandler {
    private static final byte[] KEY = "BraravexIotKey01".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "BraravexIotIv001".getBytes(StandardCharsets.UTF_8);
    private static final String ARM = "布防", DISARM = "撤防";
    private final Cloud cloud;

    AppApi(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (FileStore.handle(cloud, ex, path)) return;
        if (Pages.handle(ex, path)) return;
        String raw = Json.body(ex);
        if (path.startsWith("control/")) {
            try {
                JsonObject args = Json.parse(raw);
                Json.send(ex, 200, cloud.control(path.substring(8), args == null ? new JsonObject() : args));
            } catch (RuntimeException e) {
                Json.send(ex, 400, String.valueOf(e.getMessage()));
            }
            return;
        }
        if (path.equals("store/")) {
            String v;
            synchronized (cloud) {
                v = cloud.storeVersion;
            }
            // 应用商店页面：已发布的版本号
            Json.send(ex, 200, "<html><div itemprop=\"softwareVersion\"> " + v + " </div></html>");
            return;
        }
        if (path.equals("mifi/getsn")) {
            String sn;
            synchronized (cloud) {
                sn = cloud.mifiSn;
            }
            // MiFi网关的回答：序列号后跟一个字符和 " \n"
            Json.send(ex, sn == null ? 404 : 200, sn == null ? "" : sn + "\" \n");
            return;
        }
        String plain = crypt(Cipher.DECRYPT_MODE, raw);
        JsonObject b = Json.parse(plain != null ? plain : raw);
        JsonObject reply;
        try {
            synchronized (cloud) {
                reply = answer(path, b == null ? new JsonObject() : b);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail("1024", String.valueOf(e));
        }
        if (reply == null) {
            Json.send(ex, 404, "");
        } else {
            Json.send(ex, 200, plain != null ? crypt(Cipher.ENCRYPT_MODE, reply.toString()) : reply.toString());
        }
    }

    /** CryptoUtil 的算法；解密失败（不是密文）返回 null */
    private static String crypt(int mode, String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject ok(Object... kv) {
        JsonObject o = Json.obj("code", "1000", "msg", "success");
        for (Map.Entry<String, JsonElement> e : Json.obj(kv).entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        return Json.obj("code", code, "msg", msg);
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (Json.str(o, key).equals(value)) return o;
        return null;
    }

    private JsonObject answer(String path, JsonObject b) {
        if (path.equals("app/device/bind")) return bind(Json.child(b, "request"));
        Cloud.User u = cloud.byId(Json.str(b, "userid"));
        if (u == null) u = cloud.byToken(Json.str(b, "token"));
        if (u == null) return fail("1006", "user not exists");
        Cloud.Device d = cloud.device(Json.str(b, "devid"));
        if (d != null && !cloud.canSee(u, d)) d = null;
        String datas = Json.str(b, "datas");
        switch (path) {
            // ---------------------------------------------------------------- 登录上报
            case "app/user/loginreport":
            case "app/user/loginreportnew":
                u.fcm = Json.str(b, "androidToken");
                u.lang = Json.str(b, "lang");
                if (!Json.str(b, "nickName").isEmpty()) u.nickName = Json.str(b, "nickName");
                return ok();
            case "app/user/logoutreport":
                u.fcm = "";
                return ok();
            case "app/user/conflictreport":
                return ok();
            // ---------------------------------------------------------------- 消息
            case "app/msg/system/list":
            case "app/msg/scene/list": {
                int from = b.has("msgid") ? Json.num(b, "msgid", 0) : Integer.MAX_VALUE;
                JsonArray list = new JsonArray();
                for (int i = cloud.sysMsgs.size() - 1; i >= 0 && list.size() < Json.num(b, "pagesize", 50); i--) {
                    JsonObject m = cloud.sysMsgs.get(i);
                    if (Json.str(m, "userid").equals(u.userId) && Json.num(m, "id", 0) < from
                            && (path.contains("scene") == Json.str(m, "type").equals("scene"))) list.add(m);
                }
                return ok("msglist", list);
            }
            case "app/msg/system/delete":
                for (JsonElement e : Json.list(b, "msglist")) {
                    JsonObject m = find(cloud.sysMsgs, "id", Json.str(e.getAsJsonObject(), "id"));
                    if (m != null && Json.str(m, "userid").equals(u.userId)) cloud.sysMsgs.remove(m);
                }
                return ok();
            case "app/msg/system/read":
                for (JsonObject m : cloud.sysMsgs)
                    if (Json.str(m, "userid").equals(u.userId) && (!b.has("type") || Json.str(b, "type").equals(Json.str(m, "type")))) m.addProperty("read", 1);
                return ok();
            case "app/msg/device/unread": {
                int sysnum = 0;
                for (JsonObject m : cloud.sysMsgs) if (Json.str(m, "userid").equals(u.userId) && Json.num(m, "read", 0) == 0) sysnum++;
                JsonArray list = new JsonArray();
                for (Cloud.Device x : cloud.devices.values()) {
                    if (!cloud.canSee(u, x)) continue;
                    int all = 0, unread = 0;
                    for (JsonObject m : cloud.devMsgs) {
                        if (!Json.str(m, "devid").equals(x.devid)) continue;
                        all++;
                        if (!m.getAsJsonArray("readers").contains(Json.GSON.toJsonTree(u.userId))) unread++;
                    }
                    if (all > 0) list.add(Json.obj("devid", x.devid, "name", x.nickname, "productId", x.productid, "count", unread));
                }
                return ok("sysnum", sysnum, "msglist", list);
            }
            case "app/msg/device/list":
            case "app/device/message": {
                Cloud.Device x = path.equals("app/device/message") ? d : cloud.device(Json.str(b, "from"));
                if (x == null || !cloud.canSee(u, x)) return fail("1007", "device not exists");
                JsonArray list = new JsonArray();
                for (int i = cloud.devMsgs.size() - 1; i >= 0 && list.size() < Json.num(b, "pagesize", 100); i--)
                    if (Json.str(cloud.devMsgs.get(i), "devid").equals(x.devid)) list.add(cloud.devMsgs.get(i));
                return ok("msglist", list);
            }
            case "app/msg/device/delete":
                for (JsonElement e : Json.list(b, "msglist")) {
                    JsonObject m = find(cloud.devMsgs, "msgid", Json.str(e.getAsJsonObject(), "msgid"));
                    Cloud.Device x = m == null ? null : cloud.devices.get(Json.str(m, "devid"));
                    if (x != null && cloud.canSee(u, x)) cloud.devMsgs.remove(m);
                }
                return ok();
            case "app/msg/device/read":
                for (JsonObject m : cloud.devMsgs) {
                    JsonArray readers = m.getAsJsonArray("readers");
                    if (Json.str(m, "devid").equals(Json.str(b, "devid")) && !readers.contains(Json.GSON.toJsonTree(u.userId))) readers.add(u.userId);
                }
                return ok();
            case "app/msg/switch/get":
                return ok("onoff", u.push);
            case "app/msg/switch/set":
                u.push = Json.num(b, "onoff", u.push);
                return ok();
            // ---------------------------------------------------------------- 设备
            case "app/device/list":
                return ok("devlist", devlist(u));
            case "app/device/hubversion":
                return ok("reason", "", "success", "true", "T", version());
            case "app/device/mifiversion":
                return ok("data", Json.obj("reason", "", "success", "true", "T", version()));
            case "app/device/warningswitch":
                return d == null ? fail("1007", "device not exists") : ok("onoff", d.onoff, "status", d.state.toString());
            case "app/lock/onoff":
                if (d == null) return fail("1007", "device not exists");
                d.onoff = Json.num(b, "onoff", d.onoff);
                return ok();
            case "app/device/setinfo":
                for (JsonElement e : Json.list(b, "devlist")) {
                    Cloud.Device x = cloud.devices.get(Json.str(e.getAsJsonObject(), "devid"));
                    if (x == null || !x.owner.equals(u.userId)) return fail("1011", "no permission");
                    x.nickname = Json.str(e.getAsJsonObject(), "nickname");
                }
                return ok();
            case "app/device/delete":
                if (d == null) return fail("1007", "device not exists");
                drop(u, d);
                return ok();
            case "app/device/cleanall":
                for (JsonElement e : Json.list(b, "devlist")) {
                    Cloud.Device x = cloud.devices.get(e.getAsString());
                    if (x != null && cloud.canSee(u, x)) drop(u, x);
                }
                return ok();
            case "app/device/cleanlinker": {
                Cloud.Device hub = cloud.device(Json.str(b, "sn"));
                if (hub == null || !hub.owner.equals(u.userId)) return fail("1018", "linker not exists");
                for (Cloud.Device x : new ArrayList<>(cloud.devices.values()))
                    if (x != hub && hub.devid.equals(x.linker) && cloud.devices.containsValue(x)) cloud.removeDevice(x);
                return ok();
            }
            case "app/device/cleanbind": {
                Cloud.Device hub = cloud.device(Json.str(b, "sn"));
                if (hub == null || !hub.owner.equals(u.userId)) return fail("3008", "no bind relationship");
                cloud.removeDevice(hub);
                return ok();
            }
            case "app/device/binderror":
                cloud.bindErrors.add(b);
                return ok();
            // ---------------------------------------------------------------- 锁用户
            case "app/lock/user/list":
            case "app/lock/appoint/list": {
                if (d == null) return fail("1007", "device not exists");
                boolean appoint = path.contains("appoint");
                JsonArray list = new JsonArray();
                for (JsonObject o : appoint ? cloud.appointUsers : cloud.lockUsers) {
                    if (!Json.str(o, "devid").equals(d.devid)) continue;
                    if (!appoint) {
                        o.addProperty("devpower", d.power);
                        o.addProperty("noropen", d.normalOpen ? 1 : 0);
                    }
                    list.add(o);
                }
                return appoint ? ok("doorAppoint", list) : ok("result", list);
            }
            case "app/lock/user/checkname":
                if (d == null) return fail("1007", "device not exists");
                return nameUsed(d, Json.str(b, "name"), "") ? fail("1012", "name already exists") : ok();
            case "app/lock/appoint/create":
            case "app/lock/appoint/addpassword":
                if (d == null) return fail("1007", "device not exists");
                if (held(d, datas) != null) return fail("1012", "user id exists");
                appoint(d, b, Json.num(b, "devpermission", 2), Cloud.now());
                return ok();
            case "app/lock/appoint/change": {
                if (d == null) return fail("1007", "device not exists");
                int permission = 2;
                String created = Json.str(b, "create_time");
                for (JsonObject o : new ArrayList<>(cloud.appointUsers)) {
                    if (Json.str(o, "devid").equals(d.devid) && Json.str(o, "datas").equals(datas)) {
                        permission = Json.num(o, "devpermission", 2);
                        if (created.isEmpty()) created = Json.str(o, "create_time");
                        cloud.appointUsers.remove(o);
                    }
                }
                appoint(d, b, permission, created.isEmpty() ? Cloud.now() : created);
                return ok();
            }
            case "app/lock/user/setname": {
                if (d == null) return fail("1007", "device not exists");
                JsonObject held = d.lockCodes.get(datas);
                if (held == null) return fail("1019", "lock user not exists");
                if (nameUsed(d, Json.str(b, "name"), datas.substring(0, 2))) return fail("1012", "name already exists");
                JsonObject o = held(d, datas);
                if (o == null) {
                    o = Json.obj("datas", datas, "devpermission", Json.num(held, "permission", 2), "devpower", d.power, "noropen", 0,
                            "time", Cloud.now(), "devid", d.devid);
                    cloud.lockUsers.add(o);
                }
                o.addProperty("name", Json.str(b, "name"));
                return ok();
            }
            case "app/lock/user/delete":
            case "app/lock/user/rename": {
                if (d == null) return fail("1007", "device not exists");
                boolean all = datas.length() == 4 && datas.toLowerCase().endsWith("ff");
                for (List<JsonObject> list : Arrays.asList(cloud.lockUsers, cloud.appointUsers)) {
                    for (JsonObject o : new ArrayList<>(list)) {
                        String id = Json.str(o, "datas");
                        if (!Json.str(o, "devid").equals(d.devid) || !(all ? id.startsWith(datas.substring(0, 2)) : id.equals(datas))) continue;
                        if (path.endsWith("delete")) list.remove(o);
                        else o.addProperty("name", Json.str(b, "name"));
                    }
                }
                return ok();
            }
            // ---------------------------------------------------------------- 设备分享
            case "app/share/device/list": {
                JsonArray list = new JsonArray();
                for (Cloud.Device x : cloud.devices.values()) {
                    JsonArray infos = new JsonArray();
                    for (JsonObject s : cloud.deviceShares)
                        if (Json.str(s, "devid").equals(x.devid) && (x.owner.equals(u.userId) || Json.str(s, "suid").equals(u.userId))) infos.add(s);
                    if (x.owner.equals(u.userId)) list.add(Json.obj("devid", x.devid, "euShare", "", "sharenum", infos.size(), "shareinfo", infos));
                    else if (cloud.canSee(u, x)) list.add(Json.obj("devid", x.devid, "euShare", owner(x).email, "sharenum", 1, "shareinfo", infos));
                }
                return ok("devlist", list);
            }
            case "app/share/device/create": {
                if (d == null || !d.owner.equals(u.userId)) return fail("1011", "no permission");
                List<Cloud.User> to = new ArrayList<>();
                for (JsonElement e : Json.list(b, "semail")) {
                    Cloud.User t = cloud.users.get(e.getAsString());
                    if (t == null) return fail("1006", "user not exists");
                    if (t == u) return fail("1017", "can not share to oneself");
                    for (JsonObject s : cloud.deviceShares)
                        if (Json.str(s, "devid").equals(d.devid) && Json.str(s, "suid").equals(t.userId)) return fail("1015", "share already exists");
                    to.add(t);
                }
                for (Cloud.User t : to) {
                    String id = String.valueOf(cloud.next());
                    cloud.deviceShares.add(Json.obj("devid", d.devid, "email", u.email, "flag", 0, "id", id, "linkerid", d.linker,
                            "semail", t.email, "suid", t.userId, "uid", u.userId));
                    cloud.systemMessage(t, "share", id + "-1", u.email + " shares " + d.nickname + " with you");
                }
                return ok();
            }
            case "app/share/device/answer": {
                JsonObject s = find(cloud.deviceShares, "id", Json.str(b, "shareid"));
                if (s == null || !Json.str(s, "suid").equals(u.userId)) return fail("1016", "share not exists");
                answered(b);
                if (Json.num(b, "flag", 0) == 2) s.addProperty("flag", 1);  // 分享列表里 1 = 已接受（DeviceSharedDetailActivity）
                else cloud.deviceShares.remove(s);
                return ok();
            }
            case "app/share/device/delete":
                for (JsonObject s : new ArrayList<>(cloud.deviceShares)) {
                    if (!Json.str(s, "devid").equals(Json.str(b, "devid"))) continue;
                    boolean mine = Json.num(b, "flag", 1) == 1 ? Json.str(s, "uid").equals(u.userId) && Json.str(s, "semail").equals(Json.str(b, "semail"))
                            : Json.str(s, "suid").equals(u.userId);
                    if (mine) cloud.deviceShares.remove(s);
                }
                return ok();
            // ---------------------------------------------------------------- 场景
            case "app/scene/list":
            case "app/scene/all":
                return ok("scenelist", scenes(u));
            case "app/scene/create": {
                JsonObject s = Json.child(b, "scene").deepCopy();
                String id = String.valueOf(cloud.next());
                int order = 0;
                for (JsonObject x : cloud.scenes) if (Json.str(x, "userid").equals(u.userId) && Json.str(x, "masterid").isEmpty()) order++;
                for (Object[] kv : new Object[][]{{"id", id}, {"masterid", ""}, {"hightLight", 0}, {"order", order}, {"picName", ""},
                        {"share", false}, {"userid", u.userId}})
                    s.add((String) kv[0], Json.GSON.toJsonTree(kv[1]));
                ints(s);
                cloud.scenes.add(s);
                // 布防/撤防场景带一个反向命令的配对场景（masterid 指向它）；旧式场景没有
                String command = Json.str(s, "command");
                if (ARM.equals(command) || DISARM.equals(command)) {
                    JsonObject pair = s.deepCopy();
                    pair.addProperty("id", String.valueOf(cloud.next()));
                    pair.addProperty("masterid", id);
                    pair.addProperty("command", ARM.equals(command) ? DISARM : ARM);
                    cloud.scenes.add(pair);
                }
                return ok("sceneid", id);
            }
            case "app/scene/delete": {
                String id = Json.str(Json.child(b, "scene"), "id");
                JsonObject s = ownScene(u, id);
                if (s == null) return fail("1002", "scene not exists");
                cloud.scenes.remove(s);
                Cloud.removeWhere(cloud.scenes, "masterid", id);
                Cloud.removeWhere(cloud.sceneShares, "sceneid", id);
                return ok();
            }
            case "app/scene/timer": {
                JsonObject s = ownScene(u, Json.str(b, "sceneid"));
                if (s == null) return fail("1002", "scene not exists");
                s.addProperty("timerStatus", Json.num(b, "timerStatus", 0));
                return ok();
            }
            case "app/scene/execute": {
                JsonObject s = find(cloud.scenes, "id", Json.str(b, "sceneid"));
                if (s == null || !visible(u, s)) return fail("1002", "scene not exists");
                String master = Json.str(s, "masterid").isEmpty() ? Json.str(s, "id") : Json.str(s, "masterid");
                for (JsonObject x : cloud.scenes)
                    if (Json.str(x, "id").equals(master) || Json.str(x, "masterid").equals(master)) x.addProperty("hightLight", x == s ? 1 : 0);
                return ok();
            }
            case "app/scene/edit": {
                JsonObject req = Json.child(b, "scene");
                JsonObject s = ownScene(u, Json.str(req, "id"));
                if (s == null) return fail("1002", "scene not exists");
                s.remove("isexecuted");
                for (Map.Entry<String, JsonElement> e : req.entrySet()) if (!e.getKey().equals("masterid")) s.add(e.getKey(), e.getValue());
                ints(s);
                // 执行内容改变时App发来配对场景的id：它成为显示的主场景，原主场景成为它的配对
                String master = Json.str(s, "masterid");
                if (!master.isEmpty()) {
                    s.addProperty("masterid", "");
                    find(cloud.scenes, "id", master).addProperty("masterid", Json.str(s, "id"));
                    for (JsonObject sh : cloud.sceneShares) if (Json.str(sh, "sceneid").equals(master)) sh.addProperty("sceneid", Json.str(s, "id"));
                }
                return ok();
            }
            case "app/scene/sort":
                for (JsonElement e : Json.list(b, "orderlist")) {
                    JsonObject s = ownScene(u, Json.str(e.getAsJsonObject(), "sceneId"));
                    if (s != null) s.addProperty("order", Json.num(e.getAsJsonObject(), "order", 0));
                }
                return ok();
            case "app/scene/devices": {
                JsonArray list = new JsonArray();
                for (Cloud.Device x : cloud.devices.values()) {
                    JsonArray ops = operations(x.productid);
                    if (cloud.canSee(u, x) && ops.size() > 0)
                        list.add(Json.obj("devid", x.devid, "productId", x.productid, "nickName", x.nickname, "linkerid", x.linker, "operationList", ops));
                }
                return ok("executablelist", list);
            }
            // ---------------------------------------------------------------- 场景分享
            case "app/share/scene/list": {
                JsonArray list = new JsonArray();
                for (JsonObject s : cloud.scenes) {
                    if (!Json.str(s, "masterid").isEmpty()) continue;
                    JsonArray infos = new JsonArray();
                    boolean own = Json.str(s, "userid").equals(u.userId), shared = false;
                    for (JsonObject sh : cloud.sceneShares) {
                        if (!Json.str(sh, "sceneid").equals(Json.str(s, "id"))) continue;
                        boolean toMe = Json.str(sh, "suid").equals(u.userId);
                        shared |= toMe && Json.num(sh, "flag", 0) == 2;
                        if (own || toMe) infos.add(Json.obj("flag", Json.num(sh, "flag", 0), "semail", Json.str(sh, "semail"), "shareid", Json.num(sh, "shareid", 0)));
                    }
                    if (own || shared) list.add(Json.obj("sceneName", Json.str(s, "name"), "sceneid", Json.str(s, "id"), "num", infos.size(),
                            "euShare", own ? "" : cloud.byId(Json.str(s, "userid")).email, "shareInfos", infos));
                }
                return ok("sceneList", list);
            }
            case "app/share/scene/create": {
                JsonObject s = ownScene(u, Json.str(b, "sceneid"));
                if (s == null) return fail("1002", "scene not exists");
                List<Cloud.User> to = new ArrayList<>();
                for (JsonElement e : Json.list(b, "semail")) {
                    Cloud.User t = cloud.users.get(e.getAsString());
                    if (t == null) return fail("1006", "user not exists");
                    if (t == u) return fail("1017", "can not share to oneself");
                    for (JsonObject sh : cloud.sceneShares)
                        if (Json.str(sh, "sceneid").equals(Json.str(s, "id")) && Json.str(sh, "suid").equals(t.userId)) return fail("1015", "share already exists");
                    to.add(t);
                }
                for (Cloud.User t : to) {
                    int id = cloud.next();
                    cloud.sceneShares.add(Json.obj("shareid", id, "sceneid", Json.str(s, "id"), "uid", u.userId, "email", u.email,
                            "semail", t.email, "suid", t.userId, "flag", 0));
                    cloud.systemMessage(t, "share", id + "-3", u.email + " shares scene " + Json.str(s, "name") + " with you");
                }
                return ok();
            }
            case "app/share/scene/answer": {
                JsonObject sh = find(cloud.sceneShares, "shareid", Json.str(b, "shareid"));
                if (sh == null || !Json.str(sh, "suid").equals(u.userId)) return fail("1016", "share not exists");
                answered(b);
                if (Json.num(b, "flag", 0) == 2) sh.addProperty("flag", 2);
                else cloud.sceneShares.remove(sh);
                return ok();
            }
            case "app/share/scene/delete": {
                JsonObject sh = find(cloud.sceneShares, "shareid", Json.str(b, "shareid"));
                if (sh == null || !Json.str(sh, "suid").equals(u.userId) && !Json.str(sh, "uid").equals(u.userId)) return fail("1016", "share not exists");
                cloud.sceneShares.remove(sh);
                return ok();
            }
            // ---------------------------------------------------------------- 分组
            case "app/group/add":
                u.groups.put(Json.str(b, "group"), Json.list(b, "list"));
                return ok();
            case "app/group/list": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonArray> g : u.groups.entrySet()) list.add(Json.obj("groupName", g.getKey(), "list", g.getValue()));
                return ok("grouplist", list);
            }
            case "app/group/delete":
                return u.groups.remove(Json.str(b, "group")) == null ? fail("1002", "group not exists") : ok();
            default:
                return null;
        }
    }

    private Cloud.User owner(Cloud.Device d) {
        return cloud.byId(d.owner);
    }

    /** 主人删除设备本身，被分享者只删除分享 */
    private void drop(Cloud.User u, Cloud.Device d) {
        if (d.owner.equals(u.userId)) {
            cloud.removeDevice(d);
        } else {
            for (JsonObject s : new ArrayList<>(cloud.deviceShares))
                if (Json.str(s, "devid").equals(d.devid) && Json.str(s, "suid").equals(u.userId)) cloud.deviceShares.remove(s);
        }
    }

    private JsonArray devlist(Cloud.User u) {
        JsonArray list = new JsonArray();
        for (Cloud.Device x : cloud.devices.values()) {
            if (!cloud.canSee(u, x)) continue;
            list.add(Json.obj("devid", x.devid, "nickname", x.nickname, "productid", x.productid, "category", Devices.name(x.productid).trim(),
                    "online", x.online, "linker", x.linker, "sn", x.sn, "swver", x.swver,
                    "euShare", x.owner.equals(u.userId) ? "" : owner(x).email, "state", x.state));
        }
        return list;
    }

    private static JsonObject version() {
        return Json.obj("enforce", 0, "fileURL", "http://" + Cloud.HOST + ":" + Cloud.APP_PORT + "/files/linker-" + Cloud.HUB_VERSION + ".bin",
                "packageName", "linker", "softVersion", Cloud.HUB_VERSION);
    }

    /** 设备绑定 (40021)，请求体为 DeviceBindBean.request */
    private JsonObject bind(JsonObject r) {
        Cloud.User u = cloud.byToken(Json.str(Json.child(r, "user"), "token"));
        if (u == null) return fail("1004", "token invalid");
        JsonObject dev = Json.child(r, "device");
        String devid = Json.str(dev, "devid"), sn = Json.str(dev, "sn"), productid = Json.str(dev, "productid");
        Cloud.Device d = cloud.devices.get(devid);
        if (d != null) return fail("1009", d.owner.equals(u.userId) ? "dev is already binded with oneself" : "dev is already binded with other");
        boolean known = Cloud.GW.equals(productid) ? cloud.joinedHubs.containsKey(sn) : Cloud.MIFI.equals(productid) && sn.equals(cloud.mifiSn);
        if (!known || devid.isEmpty()) return fail("1008", "product not exists");
        d = new Cloud.Device();
        d.devid = devid;
        d.sn = sn;
        d.productid = productid;
        d.linker = devid;
        d.owner = u.userId;
        d.swver = Json.str(dev, "swver");
        d.hwver = Json.str(dev, "hwver");
        d.mac = Json.str(dev, "mac");
        d.nickname = Devices.name(productid) + devid.substring(Math.max(0, devid.length() - 4));
        cloud.devices.put(devid, d);
        cloud.mqtt.publish("ipp/user/" + u.userId + "/online", Json.GSON.toJsonTree(new String[]{devid}));
        return ok("devid", devid);
    }

    private boolean nameUsed(Cloud.Device d, String name, String exceptUser) {
        for (List<JsonObject> list : Arrays.asList(cloud.lockUsers, cloud.appointUsers))
            for (JsonObject o : list)
                if (Json.str(o, "devid").equals(d.devid) && Json.str(o, "name").equals(name)
                        && (exceptUser.isEmpty() || !Json.str(o, "datas").startsWith(exceptUser))) return true;
        return false;
    }

    /** 服务器上该锁用户号的记录（普通或预约） */
    private JsonObject held(Cloud.Device d, String datas) {
        for (List<JsonObject> list : Arrays.asList(cloud.lockUsers, cloud.appointUsers))
            for (JsonObject o : list) if (Json.str(o, "devid").equals(d.devid) && Json.str(o, "datas").equals(datas)) return o;
        return null;
    }

    /** 预约用户：exec_time 里每项 "开始毫秒-分钟数-是否生效" 一条记录 */
    private void appoint(Cloud.Device d, JsonObject b, int permission, String created) {
        JsonArray dates = Json.list(b, "exec_time");
        if (dates.size() == 0) dates.add("0-0-1");
        for (JsonElement e : dates) {
            String[] p = (e.getAsString() + "-0-1").split("-");
            cloud.appointUsers.add(Json.obj("datas", Json.str(b, "datas"), "name", Json.str(b, "name"), "devid", d.devid,
                    "linkerid", Json.str(b, "linkerid"), "devpermission", permission, "codeNumber", Json.str(b, "codeNumber"),
                    "type", Json.num(b, "type", 0), "exec_time", p[0], "time", Integer.parseInt(p[1]), "isEffective", Integer.parseInt(p[2]),
                    "onoff", 1, "create_time", created));
        }
    }

    /** 分享邀请的系统消息标为已同意(2)/已拒绝(1) */
    private void answered(JsonObject b) {
        JsonObject m = find(cloud.sysMsgs, "id", Json.str(b, "msgid"));
        if (m != null) m.addProperty("flag", Json.num(b, "flag", 0));
    }

    private JsonObject ownScene(Cloud.User u, String id) {
        JsonObject s = find(cloud.scenes, "id", id);
        return s != null && Json.str(s, "userid").equals(u.userId) ? s : null;
    }

    /** 自己的场景和已接受分享的场景，按 order 排；操作的设备已不存在时 onoff 为 -1 */
    private JsonArray scenes(Cloud.User u) {
        JsonArray list = new JsonArray();
        List<JsonObject> sorted = new ArrayList<>(cloud.scenes);
        sorted.sort((x, y) -> Json.num(x, "order", 0) - Json.num(y, "order", 0));
        for (JsonObject s : sorted) {
            boolean own = Json.str(s, "userid").equals(u.userId);
            if (!visible(u, s)) continue;
            JsonObject c = s.deepCopy();
            c.addProperty("share", !own);
            for (JsonElement op : Json.list(c, "operationlist")) {
                Cloud.Device x = cloud.devices.get(Json.str(op.getAsJsonObject(), "devid"));
                if (x == null) c.addProperty("onoff", -1);
                else op.getAsJsonObject().addProperty("devNickName", x.nickname);
            }
            list.add(c);
        }
        return list;
    }

    /** ScenelistBean 的整数字段（请求里可能是字符串）；没有 isexecuted 的是重复执行的场景(2) */
    private static void ints(JsonObject scene) {
        if (!scene.has("isexecuted")) scene.addProperty("isexecuted", "2");
        for (String k : new String[]{"onoff", "recommend", "hightLight", "timerStatus", "sceneType", "order"}) scene.addProperty(k, Json.num(scene, k, 0));
    }

    private boolean visible(Cloud.User u, JsonObject scene) {
        if (Json.str(scene, "userid").equals(u.userId)) return true;
        for (JsonObject sh : cloud.sceneShares)
            if (Json.str(sh, "suid").equals(u.userId) && Json.num(sh, "flag", 0) == 2
                    && (Json.str(sh, "sceneid").equals(Json.str(scene, "id")) || Json.str(sh, "sceneid").equals(Json.str(scene, "masterid")))) return true;
        return false;
    }

    /** 场景里设备可执行的操作 */
    private static JsonArray operations(String productId) {
        JsonArray ops = new JsonArray();
        switch (productId) {
            case "CHW01_SENSOR-jdksa23i23":
            case "SMH01_ALTOR1-8f427e332d":
            case "SMH01_ALTOR1-ajY4L5BRgx":
                ops.add(Json.obj("mename", "打开报警", "method", "arm"));
                ops.add(Json.obj("mename", "关闭报警", "method", "disarm"));
                break;
            case "SMH01_SOCK01-ecGkdgM0hE":
                ops.add(Json.obj("mename", "打开", "method", "Powerup"));
                ops.add(Json.obj("mename", "关闭", "method", "Powerdown"));
                break;
            default:
                break;
        }
        return ops;
    }
}
