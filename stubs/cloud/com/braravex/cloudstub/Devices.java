// Stand-in for the devices and the cloud's MQTT side: Moquette broker (IPPControlManager's topics), simulated hubs/locks/sensors, hub Wi-Fi provisioning on UDP.
package com.braravex.cloudstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

/**
 * MQTT主题见 IPPControlManager 顶部注释。App发到 ipp/device/{网关}/cmd 的命令由模拟的网关/子设备执行，
 * 结果以设备上报(serviceid 2)发到能看到该设备的每个用户的 ipp/user/{userid}/report。
 * 配网：UDP收到 {"ssid","password"} 时，处于配网模式的网关回复 {sn, softVersion, hardwareVersion, mac, resetTag}。
 */
final class Devices extends AbstractInterceptHandler {
    private final Cloud cloud;
    private Server broker;
    private DatagramSocket udp;

    Devices(Cloud cloud) {
        this.cloud = cloud;
    }

    void start() throws IOException {
        Properties p = new Properties();
        p.setProperty("host", Cloud.HOST);
        p.setProperty("port", String.valueOf(Cloud.MQTT_PORT));
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(p), Collections.singletonList(this));
        udp = new DatagramSocket(new InetSocketAddress(Cloud.HOST, Cloud.AP_PORT));
        Thread t = new Thread(this::provision, "cloud-ap");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        if (udp != null) udp.close();
        if (broker != null) broker.stopServer();
        broker = null;
    }

    /**
     * QoS 0: Moquette 0.17 loses a session loop (and every client routed to it) when a client acknowledges a QoS 1
     * message after its DISCONNECT, as an app that logs out or is replaced by another login may do.
     */
    void publish(String topic, JsonElement payload) {
        if (broker == null) return;
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.toString(), StandardCharsets.UTF_8)).build(), "cloud");
    }

    @Override
    public String getID() {
        return "cloud";
    }

    @Override
    public void onSessionLoopError(Throwable error) {
        error.printStackTrace();
    }

    @Override
    public void onPublish(InterceptPublishMessage msg) {
        try {
            String topic = msg.getTopicName();
            JsonObject m = Json.parse(msg.getPayload().toString(StandardCharsets.UTF_8));
            if (m == null) return;
            synchronized (cloud) {
                if (topic.equals("ipp/login")) {
                    login(m);
                } else if (topic.startsWith("ipp/device/") && topic.endsWith("/cmd")) {
                    command(topic.substring(11, topic.length() - 4), Json.child(m, "data"));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            super.onPublish(msg);
        }
    }

    /** 账号+用户中心token登录；同一用户的旧连接收到 conflict */
    private void login(JsonObject m) {
        String clientId = Json.str(m, "clientid");
        Cloud.User u = cloud.users.get(Json.str(m, "account"));
        boolean ok = u != null && !u.token.isEmpty() && u.token.equals(Json.str(m, "token"));
        if (ok && u.clientId != null && !u.clientId.equals(clientId)) publish("ipp/app/" + u.clientId, Json.obj("method", "conflict"));
        if (ok) u.clientId = clientId;
        publish("ipp/app/" + clientId, ok ? Json.obj("method", "login", "code", 0, "userid", u.userId) : Json.obj("method", "login", "code", 1));
    }

    /** 网关 linker 收到的命令；网关或目标设备不在线时无人应答 */
    private void command(String linker, JsonObject c) {
        Cloud.Device hub = cloud.devices.get(linker);
        if (hub == null || hub.online == 0) return;
        Cloud.Device d = c.has("deviceId") ? cloud.device(Json.str(c, "deviceId")) : hub;
        if (d == null || d.online == 0) return;
        String id = Json.str(c, "userId");
        int permission = Json.num(c, "permission", 2);
        switch (Json.str(c, "method")) {
            case "htlLockAdd": {
                String code = Json.str(c, "codeNumber");
                boolean duplicate = false;
                for (JsonObject held : d.lockCodes.values()) duplicate |= !code.isEmpty() && code.equals(Json.str(held, "codeNumber"));
                if (duplicate) {
                    lock(d, 0x2a, id, permission);
                } else if (d.lockCodes.containsKey(id)) {
                    lock(d, 0x2b, id, permission);
                } else {
                    d.lockCodes.put(id, Json.obj("codeNumber", code, "permission", permission));
                    lock(d, 0x21, id, permission);
                }
                break;
            }
            case "htlLockDelete": {
                boolean all = id.toLowerCase().endsWith("ff") && id.length() == 4;
                boolean found = d.lockCodes.keySet().removeIf(k -> all ? k.startsWith(id.substring(0, 2)) : k.equals(id));
                lock(d, found ? 0x35 : 0x2c, id, 0);
                break;
            }
            case "htlLockEditTime":
                lock(d, d.lockCodes.containsKey(id) ? 0x39 : 0x40, id, permission);
                break;
            case "htlLockCloseNormalOpen":
                d.normalOpen = false;
                lock(d, 0x31, "", 0);
                break;
            case "htlLockSearch":
                reportPower(d);
                break;
            case "displacementSet":
                if (d.faulty) {
                    report(d, Json.obj("devsensitivity", "ff"));
                    break;
                }
                d.state.addProperty("devsensitivity", Json.num(c, "sensitivity", 20));
                report(d, Json.obj("devsensitivity", Json.num(c, "sensitivity", 20)));
                break;
            case "selfcheckOn":
                report(d, Json.obj("devmethod", 2, "devstate", d.selfCheck));
                break;
            case "dissvolumeOn":
                report(d, Json.obj("devmethod", 4, "devstate", 1));
                break;
            case "linkerupdate":
                hub.swver = Cloud.HUB_VERSION;
                report(hub, Json.obj("linker_update", 1, "linker_version", Cloud.HUB_VERSION));
                break;
            case "serverReport": {
                JsonObject r = Json.child(c, "report");
                Cloud.Device t = cloud.device(Json.str(r, "devid"));
                if (t != null) for (Map.Entry<String, JsonElement> e : Json.child(r, "status").entrySet()) t.state.add(e.getKey(), e.getValue());
                break;
            }
            default:
                // linkerReset、linkerDeleteDevice、linkerSwitchServer：网关执行，无上报
                break;
        }
    }

    private void lock(Cloud.Device d, int devstate, String user, int permission) {
        report(d, Json.obj("devstate", devstate, "devpower", d.power | (d.normalOpen ? 0x80 : 0), "devmethod", 0, "devuser", user,
                "devalarm", 0, "devpermission", String.valueOf(permission)));
    }

    void reportPower(Cloud.Device d) {
        lock(d, 0xfd, "", 0);
    }

    /** 设备状态上报 (serviceid 2) */
    void report(Cloud.Device d, JsonObject status) {
        if (status.has("devmethod") && (d.productid.equals("SMH01_SALM01-cNzKbG2B9f") || d.productid.equals("SMH01_ALTOR1-ajY4L5BRgx")))
            d.state.add(Json.str(status, "devmethod"), status.get("devstate"));
        JsonObject r = Json.obj("serviceid", 2, "devid", d.devid, "productid", d.productid, "cmd", 0, "devtype", 0, "status", status);
        for (String uid : cloud.viewers(d)) publish("ipp/user/" + uid + "/report", r);
    }

    private void provision() {
        byte[] buf = new byte[2048];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                JsonObject req = Json.parse(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                JsonObject hub;
                synchronized (cloud) {
                    if (req == null || cloud.apHubs.isEmpty()) continue;
                    hub = cloud.apHubs.values().iterator().next();
                    if (req.has("ssid")) {
                        cloud.apHubs.remove(Json.str(hub, "sn"));
                        JsonObject joined = hub.deepCopy();
                        joined.addProperty("ssid", Json.str(req, "ssid"));
                        cloud.joinedHubs.put(Json.str(hub, "sn"), joined);
                    }
                }
                byte[] out = hub.toString().getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
            } catch (IOException e) {
                if (!udp.isClosed()) e.printStackTrace();
            }
        }
    }

    static String name(String productId) {
        switch (productId) {
            case Cloud.GW:
                return "Gateway ";
            case Cloud.MIFI:
                return "MiFi Gateway ";
            case "SMH01_DBELL1-123jk892kk":
            case "SMH01_DBELL1-jdskla88l2":
            case "SMH01_M1_BASIC":
            case "SMH01_M1_PRO":
                return "Door Lock ";
            case "CHW01_SENSOR-jdksa23i23":
                return "Displacement Sensor ";
            case "SMH01_ALTOR1-8f427e332d":
                return "Door Sensor ";
            case "SMH01_ALTOR1-ajY4L5BRgx":
                return "Infrared Sensor ";
            case "SMH01_SALM01-cNzKbG2B9f":
                return "Smoke Sensor ";
            case "SMH01_SOCK01-ecGkdgM0hE":
                return "Repeater ";
            default:
                return "Device ";
        }
    }
}
