/*
 * Covers CommonUtil's password rule and e-mail check, and the request interceptor's encryption.
 * The interceptor test runs a local HTTP server that records the raw request body and answers with
 * a CryptoUtil-encrypted reply. This proves that the interceptor encrypts what it sends and
 * decrypts what it receives.
 */
package com.braravex.iot.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.braravex.iot.network.interceptier.MyInterceptier;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The password rule and e-mail check of register, reset and share; the app API's encrypted bodies. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void passwordRule() {
        // The accepted cases have lengths 6 and 16, and the rejected "ab12" and
        // "Abcdef12345678901" have lengths 4 and 17. Passwords of letters only, of digits only, or
        // with a space all fail.
        assertTrue(CommonUtil.isMatchRequrement("abc123"));
        assertTrue(CommonUtil.isMatchRequrement("Abcdef1234567890"));
        assertFalse(CommonUtil.isMatchRequrement("abcdef"));
        assertFalse(CommonUtil.isMatchRequrement("123456"));
        assertFalse(CommonUtil.isMatchRequrement("ab12"));
        assertFalse(CommonUtil.isMatchRequrement("Abcdef12345678901"));
        assertFalse(CommonUtil.isMatchRequrement("abc 123"));
    }

    @Test
    public void emailCheck() {
        // A domain without a dot and an address without an @ are both rejected.
        assertTrue(CommonUtil.isEmailAddress("friend@example.org"));
        assertFalse(CommonUtil.isEmailAddress("friend@example"));
        assertFalse(CommonUtil.isEmailAddress("friend example.org"));
    }

    @Test
    public void interceptorEncryptsRequestAndDecryptsResponse() throws Exception {
        final String[] seen = new String[1];
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The loop copies the request body until read returns zero or -1.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            seen[0] = body.toString("UTF-8");
            // The reply contains a non-ASCII character, which checks that UTF-8 survives the
            // encrypt and decrypt round trip.
            byte[] out = CryptoUtil.getInstance().encryption("{\"code\":\"1000\",\"msg\":\"好\"}").getBytes(StandardCharsets.UTF_8);
            // The content length is the count of encoded bytes, not characters, because the
            // non-ASCII character takes several bytes.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new MyInterceptier()).build();
            String json = "{\"userid\":\"u1\",\"name\":\"门锁\"}";
            Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/app")
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
            String answer = client.newCall(request).execute().body().string();
            // The client must see plain JSON, so the interceptor decrypted the response before the
            // body was read.
            assertEquals("{\"code\":\"1000\",\"msg\":\"好\"}", answer);
            assertNotEquals(json, seen[0]);
            // The request body on the wire must differ from the JSON but decrypt back to exactly
            // it.
            assertEquals(json, CryptoUtil.getInstance().decrypt(seen[0]));
        } finally {
            // Stopping in finally frees the server's port even when an assertion fails.
            server.stop(0);
        }
    }
}
