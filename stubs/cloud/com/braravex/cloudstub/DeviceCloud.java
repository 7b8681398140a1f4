// Stand-in for the device cloud (port 18082) that DevUsrUnit posts to; replies are hex AES-128-CBC as DevUsrNetTask decrypts them.
package com.braravex.cloudstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class DeviceCloud implements HttpHandler {
    private final Cloud cloud;

    DeviceCloud(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        JsonObject b = Json.parse(Json.body(ex));
        JsonObject reply;
        synchronized (cloud) {
            reply = answer(path, b == null ? new JsonObject() : Json.child(b, "request"));
        }
        Json.send(ex, 200, encrypt(reply.toString()));
    }

    private JsonObject answer(String path, JsonObject r) {
        Cloud.User u = cloud.byToken(Json.str(Json.child(r, "user"), "token"));
        if (u == null) return Json.obj("code", "1004");
        switch (path) {
            case "user/unbindlinker":
                for (JsonElement e : Json.list(r, "devlist")) unbind(u, Json.str(e.getAsJsonObject(), "devid"));
                return Json.obj("code", "1000");
            case "user/dellinkerslave":
                for (JsonElement e : Json.list(r, "slave")) unbind(u, e.getAsString());
                return Json.obj("code", "1000");
            default:
                return Json.obj("code", "1002");
        }
    }

    private void unbind(Cloud.User u, String devid) {
        Cloud.Device d = cloud.devices.get(devid);
        if (d != null && d.owner.equals(u.userId)) cloud.removeDevice(d);
    }

    private static String encrypt(String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], "AES"), new IvParameterSpec("bothareengineers".getBytes(StandardCharsets.US_ASCII)));
            StringBuilder sb = new StringBuilder();
            for (byte x : c.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
