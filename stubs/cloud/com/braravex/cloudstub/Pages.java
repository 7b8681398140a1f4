// Stand-in for the app's web pages (UrlConstant.LocalVueBaseUrl, GET /web/<file>) and the MiFi gateway's admin page (GET /mifi/): plain HTML files in stubs/cloud/web.
package com.braravex.cloudstub;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;

final class Pages {
    private Pages() {
    }

    /** 处理 web/ 与 mifi/ 路由；其它路径返回 false */
    static boolean handle(HttpExchange ex, String path) throws IOException {
        if (!path.startsWith("web/") && !path.equals("mifi/")) return false;
        File f = new File("stubs/cloud/web", path.equals("mifi/") ? "mifi.html" : path.substring(4));
        byte[] data = f.isFile() && !path.contains("..") ? java.nio.file.Files.readAllBytes(f.toPath()) : null;
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
        if (data != null) ex.getResponseBody().write(data);
        ex.close();
        return true;
    }
}
