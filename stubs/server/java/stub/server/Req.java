// Stand-in backend (see StubServer): one request, its parameters gathered from every way the app sends them.
package stub.server;

import com.dt.kinfelive.widget.AesUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * params merges, in this order: the URL query (plain Volley, Retrofit @QueryMap), a form body, multipart
 * text fields, the form field strJson (MapUtil.mapChangeStrJson: AES under REQUEST_KEY, or plain JSON) and a
 * JSON body (TCUserMgr.request: AES under Routes.REPLY_KEY, or plain). JSON values are kept as text.
 */
public final class Req {
    /** The key com.dt.kinfelive.widget.MapUtil.mapChangeStrJson encrypts strJson with. */
    static final String REQUEST_KEY = "AES_KEY_PLACEHOLDER";

    public final String path;
    /** "http://host:port" as the client addressed this server, to build absolute URLs. */
    public final String base;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart file parts by field name, every part of that name in the order sent: [file name, bytes]. */
    public final Map<String, List<Object[]>> files = new HashMap<>();

    Req(HttpExchange ex) throws IOException {
        path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        base = "http://" + ex.getRequestHeaders().getFirst("Host");
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        else if (type.contains("json")) json(text, Routes.REPLY_KEY);
        else form(text);
        String strJson = params.remove("strJson");
        if (strJson != null) json(strJson, REQUEST_KEY);
    }

    public String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** base + path for a server-relative path ("/files/x.png"); other text unchanged. */
    public String url(String path) {
        return path != null && path.startsWith("/") ? base + path : path;
    }

    /** Keeps the newest (last sent) uploaded part of field under the upload dir; returns its server-relative URL "/files/NAME", or null. */
    public String save(String field) throws IOException {
        List<Object[]> parts = files.get(field);
        return save(field, parts == null ? 0 : parts.size() - 1);
    }

    /** Keeps the i-th uploaded part of field (as save(field)); null when there is none. */
    public String save(String field, int i) throws IOException {
        List<Object[]> parts = files.get(field);
        if (parts == null || i >= parts.size()) return null;
        Object[] part = parts.get(i);
        String ext = String.valueOf(part[0]).replaceAll("^[^.]*|[^.\\w]", "");
        String name = System.nanoTime() + (ext.length() > 1 ? ext : "");
        Files.write(new File(StubServer.uploadDir, name).toPath(), (byte[]) part[1]);
        return "/files/" + name;
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) params.put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void json(String s, String key) {
        if (s.isEmpty()) return;
        if (!s.startsWith("{")) s = AesUtil.aesDecrypt(s, key);
        if (s == null || !s.trim().startsWith("{")) return;
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) return;
            String h = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, next - 2);
            String name = attr(h, "name"), file = attr(h, "filename");
            if (name != null && file == null) params.put(name, new String(data, StandardCharsets.UTF_8));
            else if (name != null) files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Object[]{file, data});
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The JSON object of params, for handlers that copy fields into a record. */
    public JsonObject asJson() {
        JsonObject o = new JsonObject();
        params.forEach(o::addProperty);
        return o;
    }
}
