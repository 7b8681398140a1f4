// Stand-in for the cloud and the devices: account cloud, app API, device cloud, MQTT broker, simulated hubs/locks/sensors and hub provisioning, on loopback.
package com.braravex.cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 云端与设备的替身：状态全在内存，回答都由请求算出。测试在同一JVM里 Cloud.start() 后直接调用控制方法
 * （lastEmailCode、pressPairButton、raiseAlarm ...），单独运行时用 POST http://host:18080/control/方法名 {参数}。
 */
public class Cloud {
    public static final String HOST = System.getProperty("iot.host", "127.0.0.1");
    public static final int APP_PORT = 18080, ACCOUNT_PORT = 18081, DEVICE_PORT = 18082, MQTT_PORT = 18883, AP_PORT = 18266;
    static final String GW = "SLIFE_GW0001-7406593c56", MIFI = "SLIFE_GW0001_EanbDKo7Re";
    /** 网关最新固件版本 */
    static final String HUB_VERSION = "2.1.0";

    static class User {
        String email, password, openId, userId, token = "", realName = "", nickName = "", phone = "", iconURL = "";
        String clientId, lang = "", fcm = "", uptoken;
        int push = 1;
        final Map<String, JsonArray> groups = new LinkedHashMap<>();
    }

    static class Device {
        String devid, productid, nickname, linker, sn, owner, swver = "", hwver = "", mac = "";
        int online = 1, onoff = 1, power = 90;
        boolean normalOpen;
        /** 烟感自检的结果(0 自检中 1 通过 2 失败 3 特殊)；位移传感器故障时设置灵敏度回 "ff" */
        int selfCheck = 1;
        boolean faulty;
        JsonObject state = new JsonObject();
        /** 锁里保存的用户：用户号 "XXYY" → {codeNumber, permission} */
        final Map<String, JsonObject> lockCodes = new LinkedHashMap<>();

        boolean isHub() {
            return GW.equals(productid) || MIFI.equals(productid);
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** 上传的文件（七牛替身），按key */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    /** 处于配网(AP)模式的网关，按sn */
    final Map<String, JsonObject> apHubs = new LinkedHashMap<>();
    /** 已连上家庭Wi-Fi、可绑定的网关，按sn */
    final Map<String, JsonObject> joinedHubs = new LinkedHashMap<>();
    String mifiSn;
    /** 应用商店上已发布的App版本 */
    String storeVersion = "1.12.15";
    final List<JsonObject> lockUsers = new ArrayList<>(), appointUsers = new ArrayList<>(), scenes = new ArrayList<>(),
            sceneShares = new ArrayList<>(), deviceShares = new ArrayList<>(), sysMsgs = new ArrayList<>(),
            devMsgs = new ArrayList<>(), bindErrors = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    final Devices mqtt = new Devices(this);
    private final List<HttpServer> servers = new ArrayList<>();
    private int seq = 1000;

    private static Cloud shared;

    /** One stand-in for the whole test JVM (its ports are fixed). */
    public static synchronized Cloud shared() {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    public static Cloud start() {
        Cloud cloud = new Cloud();
        try {
            cloud.serve(APP_PORT, new AppApi(cloud));
            cloud.serve(ACCOUNT_PORT, new AccountApi(cloud));
            cloud.serve(DEVICE_PORT, new DeviceCloud(cloud));
            cloud.mqtt.start();
        } catch (IOException e) {
            cloud.stop();
            throw new UncheckedIOException(e);
        }
        return cloud;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("cloud stand-in on " + HOST + ": app " + APP_PORT + ", account " + ACCOUNT_PORT + ", device " + DEVICE_PORT
                + ", mqtt " + MQTT_PORT + ", provisioning udp " + AP_PORT);
        Thread.currentThread().join();
    }

    private void serve(int port, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-http-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        servers.add(server);
    }

    public void stop() {
        for (HttpServer server : servers) server.stop(0);
        servers.clear();
        mqtt.stop();
    }

    synchronized int next() {
        return ++seq;
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    User byToken(String token) {
        for (User u : users.values()) if (!u.token.isEmpty() && u.token.equals(token)) return u;
        return null;
    }

    User byId(String userId) {
        for (User u : users.values()) if (u.userId.equals(userId)) return u;
        return null;
    }

    /** 按devid，其次按sn */
    Device device(String id) {
        Device d = devices.get(id);
        if (d != null) return d;
        for (Device x : devices.values()) if (id != null && id.equals(x.sn)) return x;
        return null;
    }

    /** 设备的主人与已接受分享的用户 */
    List<String> viewers(Device d) {
        List<String> ids = new ArrayList<>();
        ids.add(d.owner);
        for (JsonObject s : deviceShares)
            if (Json.str(s, "devid").equals(d.devid) && Json.num(s, "flag", 0) == 1) ids.add(Json.str(s, "suid"));
        return ids;
    }

    boolean canSee(User u, Device d) {
        return u != null && viewers(d).contains(u.userId);
    }

    /** 删除设备（网关连同子设备）及其锁用户、分享、消息 */
    void removeDevice(Device d) {
        List<Device> gone = new ArrayList<>();
        for (Device x : devices.values()) if (x == d || d.isHub() && d.devid.equals(x.linker)) gone.add(x);
        for (Device x : gone) {
            devices.remove(x.devid);
            removeWhere(lockUsers, "devid", x.devid);
            removeWhere(appointUsers, "devid", x.devid);
            removeWhere(deviceShares, "devid", x.devid);
            removeWhere(devMsgs, "devid", x.devid);
        }
    }

    void removeUser(User u) {
        for (Device d : new ArrayList<>(devices.values())) if (d.owner.equals(u.userId) && devices.containsValue(d)) removeDevice(d);
        removeWhere(deviceShares, "suid", u.userId);
        for (JsonObject s : new ArrayList<>(scenes)) if (Json.str(s, "userid").equals(u.userId)) removeWhere(sceneShares, "sceneid", Json.str(s, "id"));
        removeWhere(scenes, "userid", u.userId);
        removeWhere(sceneShares, "suid", u.userId);
        removeWhere(sysMsgs, "userid", u.userId);
        users.remove(u.email);
    }

    static void removeWhere(List<JsonObject> list, String key, String value) {
        for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) if (Json.str(it.next(), key).equals(value)) it.remove();
    }

    /** 系统消息，并通过MQTT通知(7062) */
    void systemMessage(User to, String type, String reserver, String content) {
        sysMsgs.add(Json.obj("id", next(), "flag", 0, "reserver", reserver, "type", type, "content", content, "time", now(),
                "userid", to.userId, "read", 0));
        mqtt.publish("ipp/user/" + to.userId + "/report", Json.obj("serviceid", 3, "status", Json.obj("msg", "systemMsg", "code", 0)));
    }

    /** 设备消息 (type alarm|state|event|lockEvent) */
    JsonObject deviceMessage(Device d, String type, String content) {
        String time = now();
        JsonObject m = Json.obj("msgid", String.valueOf(next()), "devid", d.devid, "nickName", d.nickname, "type", type, "content", content,
                "time", time, "crtime", time, "reserved", "", "readers", new JsonArray());
        devMsgs.add(m);
        return m;
    }

    // ------------------------------------------------------------------ 控制：没有代码路径的物理动作

    /** “邮件”里发出的验证码 */
    public synchronized String lastEmailCode(String email) {
        return codes.get(email);
    }

    /** 账号对应的MQTT用户id */
    public synchronized String userId(String email) {
        User u = users.get(email);
        return u == null ? null : u.userId;
    }

    /** 登录上报(androidToken)里记下的FCM推送token */
    public synchronized String fcmToken(String email) {
        return users.get(email).fcm;
    }

    /** 网关长按进入配网模式：在UDP 18266 上等App发来家庭Wi-Fi */
    public synchronized void addHubInProvisioning(String sn, String softVersion, String hardwareVersion, String mac) {
        apHubs.put(sn, Json.obj("sn", sn, "softVersion", softVersion, "hardwareVersion", hardwareVersion, "mac", mac, "resetTag", "1"));
    }

    /** 在应用商店发布新版本App */
    public synchronized void publishAppVersion(String version) {
        storeVersion = version;
    }

    /** 手机连上了局域网MiFi网关（mifi/getsn 回答它的序列号） */
    public synchronized void plugMifiHub(String sn) {
        mifiSn = sn;
    }

    /** 测试准备：给账号直接绑定一个网关（与App绑定后的状态相同）；返回网关id */
    public synchronized String bindHub(String email, String productId) {
        Device hub = new Device();
        hub.devid = "GW" + hex(5).toUpperCase();
        hub.sn = hub.devid;
        hub.productid = productId;
        hub.owner = users.get(email).userId;
        hub.linker = hub.devid;
        hub.swver = "1.0.020";
        hub.nickname = Devices.name(productId) + hub.devid.substring(hub.devid.length() - 4);
        devices.put(hub.devid, hub);
        return hub.devid;
    }

    /** 按子设备的配对键：网关收下该设备并上报；返回新设备id */
    public synchronized String pressPairButton(String hubDevid, String productId) {
        Device hub = devices.get(hubDevid);
        if (hub == null || !hub.isHub()) throw new IllegalArgumentException("no hub " + hubDevid);
        Device d = new Device();
        d.devid = Long.toHexString(0x1000000000L + random.nextInt(Integer.MAX_VALUE)).toUpperCase();
        d.sn = d.devid;
        d.productid = productId;
        d.linker = hub.devid;
        d.owner = hub.owner;
        d.swver = "1.0.0";
        d.nickname = Devices.name(productId) + d.devid.substring(d.devid.length() - 4);
        if ("CHW01_SENSOR-jdksa23i23".equals(productId)) d.state.addProperty("devsensitivity", 20);
        // 烟感、红外配对时上报的状态，键为 devmethod：烟感 0 报警 3 电量(0-3) 5 产品状态，红外 1 电量 2 灵敏度等级
        if ("SMH01_SALM01-cNzKbG2B9f".equals(productId)) d.state = Json.obj("0", 0, "3", 3, "5", 0);
        if ("SMH01_ALTOR1-ajY4L5BRgx".equals(productId)) d.state = Json.obj("1", 3, "2", 2);
        devices.put(d.devid, d);
        for (String uid : viewers(hub)) {
            mqtt.publish("ipp/user/" + uid + "/report", Json.obj("serviceid", 4, "devid", hub.devid, "productid", hub.productid,
                    "status", Json.obj("msg", "masteradd", "code", "10008", "newmaster", hub.devid, "nickName", d.nickname)));
            mqtt.publish("ipp/user/" + uid + "/online", Json.GSON.toJsonTree(new String[]{d.devid}));
        }
        return d.devid;
    }

    /** 已绑定的子设备再按配对键：网关上报 alreadybind */
    public synchronized void pressPairButtonAgain(String hubDevid, String devid) {
        Device hub = devices.get(hubDevid), d = devices.get(devid);
        if (hub == null || d == null) throw new IllegalArgumentException("no device " + devid);
        for (String uid : viewers(hub)) mqtt.publish("ipp/user/" + uid + "/report", Json.obj("serviceid", 4, "devid", hub.devid,
                "productid", hub.productid, "status", Json.obj("msg", "alreadybind", "devid", devid)));
    }

    /** 设备告警（烟雾、门磁...）：记设备消息并推送 devicealarm */
    public synchronized void raiseAlarm(String devid, String content) {
        Device d = devices.get(devid);
        if (d == null) throw new IllegalArgumentException("no device " + devid);
        JsonObject m = deviceMessage(d, "alarm", content);
        JsonObject alarm = Json.obj("content", content, "devid", devid, "id", Json.str(m, "msgid"), "uptime", Json.str(m, "time"));
        for (String uid : viewers(d)) {
            mqtt.publish("ipp/user/" + uid + "/report", Json.obj("serviceid", 3, "devid", devid, "productid", d.productid,
                    "status", Json.obj("msg", "devicealarm", "code", 0, "alarm", alarm)));
        }
        if ("SMH01_SALM01-cNzKbG2B9f".equals(d.productid)) mqtt.report(d, Json.obj("devmethod", 0, "devstate", 1));
    }

    /** 设备上线/下线 */
    public synchronized void setOnline(String devid, boolean online) {
        Device d = devices.get(devid);
        if (d == null) throw new IllegalArgumentException("no device " + devid);
        d.online = online ? 1 : 0;
        for (String uid : viewers(d)) mqtt.publish("ipp/user/" + uid + (online ? "/online" : "/offline"), Json.GSON.toJsonTree(new String[]{devid}));
    }

    /** 在锁上打开/关闭常开模式，锁上报电量与常开状态 (0xfd) */
    public synchronized void setLockNormalOpen(String devid, boolean on) {
        Device d = devices.get(devid);
        if (d == null) throw new IllegalArgumentException("no device " + devid);
        d.normalOpen = on;
        mqtt.reportPower(d);
    }

    /** 烟感探头的状况决定下一次自检的结果 (0 自检中 1 通过 2 失败 3 特殊) */
    public synchronized void setSelfCheckResult(String devid, int result) {
        devices.get(devid).selfCheck = result;
    }

    /** 位移传感器坏了/修好了：坏时设置灵敏度回 "ff" */
    public synchronized void setFaulty(String devid, boolean faulty) {
        devices.get(devid).faulty = faulty;
    }

    /** 转动红外探头上的灵敏度旋钮 (0-2)：探头上报 devmethod 2 */
    public synchronized void setInfraLevel(String devid, int level) {
        mqtt.report(devices.get(devid), Json.obj("devmethod", 2, "devstate", level));
    }

    /** 测试准备：锁上已有一个用户（App添加锁用户后的状态），appoint 为预约用户 */
    public synchronized void addLockUser(String devid, String datas, String name, int permission, boolean appoint) {
        Device d = devices.get(devid);
        if (appoint) {
            appointUsers.add(Json.obj("datas", datas, "name", name, "devid", devid, "linkerid", d.linker, "devpermission", permission,
                    "codeNumber", "", "type", 0, "exec_time", now(), "time", 60, "isEffective", 1, "onoff", 1, "create_time", now()));
        } else {
            d.lockCodes.put(datas, Json.obj("codeNumber", "", "permission", permission));
            lockUsers.add(Json.obj("datas", datas, "devpermission", permission, "devpower", d.power, "noropen", 0, "time", now(),
                    "devid", devid, "name", name));
        }
    }

    /** 锁的复位键：清空锁里保存的用户（服务器上的记录不变） */
    public synchronized void resetLock(String devid) {
        devices.get(devid).lockCodes.clear();
    }

    /** HTTP形式的控制：POST /control/方法名 {参数} */
    synchronized String control(String name, JsonObject a) {
        switch (name) {
            case "lastEmailCode":
                return lastEmailCode(Json.str(a, "email"));
            case "userId":
                return userId(Json.str(a, "email"));
            case "addHubInProvisioning":
                addHubInProvisioning(Json.str(a, "sn"), Json.str(a, "softVersion"), Json.str(a, "hardwareVersion"), Json.str(a, "mac"));
                return "ok";
            case "publishAppVersion":
                publishAppVersion(Json.str(a, "version"));
                return "ok";
            case "plugMifiHub":
                plugMifiHub(Json.str(a, "sn"));
                return "ok";
            case "pressPairButton":
                return pressPairButton(Json.str(a, "hubDevid"), Json.str(a, "productId"));
            case "pressPairButtonAgain":
                pressPairButtonAgain(Json.str(a, "hubDevid"), Json.str(a, "devid"));
                return "ok";
            case "setSelfCheckResult":
                setSelfCheckResult(Json.str(a, "devid"), Json.num(a, "result", 1));
                return "ok";
            case "setFaulty":
                setFaulty(Json.str(a, "devid"), !"false".equals(Json.str(a, "faulty")));
                return "ok";
            case "setInfraLevel":
                setInfraLevel(Json.str(a, "devid"), Json.num(a, "level", 2));
                return "ok";
            case "raiseAlarm":
                raiseAlarm(Json.str(a, "devid"), Json.str(a, "content"));
                return "ok";
            case "setOnline":
                setOnline(Json.str(a, "devid"), !"false".equals(Json.str(a, "online")));
                return "ok";
            case "resetLock":
                resetLock(Json.str(a, "devid"));
                return "ok";
            case "setLockNormalOpen":
                setLockNormalOpen(Json.str(a, "devid"), !"false".equals(Json.str(a, "on")));
                return "ok";
            default:
                throw new IllegalArgumentException("no control " + name);
        }
    }
}
