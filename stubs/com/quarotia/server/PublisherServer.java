// Stand-in for the publisher's servers (guest login and the anti-addiction "imitate" check), on
// 127.0.0.1 at the port that quarotia.cfg names. Guests live in memory while the server runs.
package com.quarotia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PublisherServer {

    /** The port of cp_server and anti_indulgence_server in quarotia.cfg. */
    public static final int PORT = 18080;

    private static final String[] TITLES = {"", "健康游戏提示", "游戏时长提示", "充值限额提示"};
    private static final String[] TIPS = {"",
            "根据国家规定，未成年人仅可在规定时段进行游戏",
            "您今日的游戏时长已用完",
            "您本次充值已超出未成年人限额"};

    private final HttpServer server;
    private final String gameKey;
    /** channel_user_id to {channel_user_name, platform_pid}. */
    private final Map<String, String[]> guests = new ConcurrentHashMap<>();

    /** gameKey is the GAME_KEY that login requests are signed with. */
    public PublisherServer(int port, String gameKey) throws IOException {
        this.gameKey = gameKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/login", exchange -> reply(exchange, true));
        server.createContext("/anti/imitate", exchange -> reply(exchange, false));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void reply(HttpExchange exchange, boolean login) throws IOException {
        String answer;
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JSONObject data = login ? login(query) : imitate(query);
            answer = new JSONObject().put("code", data != null ? "0" : "1001")
                    .put("message", data != null ? "success" : "invalid request")
                    .put("data", data != null ? data : "").toString();
        } catch (Exception e) {
            answer = "{\"code\":\"1\",\"message\":\"bad request\",\"data\":\"\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A new guest for type "0", the guest of channel_user_id for type "1"; null on a bad sign. */
    private JSONObject login(Map<String, String> query) throws Exception {
        String signed = query.get("game_code") + query.get("channel_code") + gameKey;
        if (!md5(signed).equals(query.get("sign"))) {
            return null;
        }
        JSONObject verify = new JSONObject(query.get("verify_string"));
        String id = "1".equals(verify.getString("type")) ? verify.getString("channel_user_id")
                : "guest_" + UUID.randomUUID().toString().substring(0, 8);
        String[] guest = guests.computeIfAbsent(id, key -> new String[]{"游客" + key.substring(key.length() - 4),
                UUID.randomUUID().toString().replace("-", "")});
        return new JSONObject().put("channel_user_id", id).put("channel_user_name", guest[0])
                .put("platform_pid", guest[1]).put("platform_token", UUID.randomUUID().toString());
    }

    /** The restriction of limit type 1, 2 or 3 that "type" asks to imitate; null for another. */
    private JSONObject imitate(Map<String, String> query) throws Exception {
        int type = Integer.parseInt(query.get("type"));
        if (type < 1 || type > 3) {
            return null;
        }
        return new JSONObject().put("limit_type", type).put("title", TITLES[type]).put("tip", TIPS[type]);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
