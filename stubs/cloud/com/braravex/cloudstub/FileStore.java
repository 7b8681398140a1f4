// Stand-in for the cloud's file storage: Qiniu form upload (POST /upload with token, key, file) and the stored files under GET /files/<key>.
package com.braravex.cloudstub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Any token equal to a user's stored uptoken passes here, unlike Qiniu, which checks the scope and
 * deadline signed into its upload token.
 */
final class FileStore {
    private FileStore() {
    }

    /** 处理 upload 与 files/ 路由；其它路径返回 false */
    static boolean handle(Cloud cloud, HttpExchange ex, String path) throws IOException {
        if (path.startsWith("files/")) {
            byte[] data;
            synchronized (cloud) {
                data = cloud.files.get(path.substring(6));
            }
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
            if (data != null) ex.getResponseBody().write(data);
            ex.close();
            return true;
        }
        if (!path.equals("upload")) return false;
        Map<String, byte[]> form = form(ex);
        String token = text(form.get("token")), key = text(form.get("key"));
        synchronized (cloud) {
            Cloud.User u = null;
            for (Cloud.User x : cloud.users.values()) if (token.equals(x.uptoken)) u = x;
            // 上传凭证只许写本用户的 avatar/<openId>/ 下
            if (u == null || !key.startsWith("avatar/" + u.openId + "/") || form.get("file") == null) {
                Json.send(ex, 401, Json.obj("error", "bad token").toString());
                return true;
            }
            cloud.files.put(key, form.get("file"));
        }
        // The hash is Java's Arrays.hashCode of the bytes in hex, unlike Qiniu, which returns its
        // own content etag of the file.
        Json.send(ex, 200, Json.obj("hash", Integer.toHexString(java.util.Arrays.hashCode(form.get("file"))), "key", key).toString());
        return true;
    }

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    /** multipart/form-data 的各部分，按 name */
    private static Map<String, byte[]> form(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        Map<String, byte[]> parts = new HashMap<>();
        if (!type.contains("boundary=")) return parts;
        String all = new String(bos.toByteArray(), StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int h = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (h < 0 || n < 0 || n > h) continue;
            parts.put(part.substring(n + 6, part.indexOf('"', n + 6)), part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
