package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: one request as a route sees it. The body is a JSON
 * object (postJson, postListJson), url-encoded form fields, or multipart/form-data (upload: its
 * text parts become body fields, its file parts files()); query parameters come from the URL.
 */
public class Request {
    private final String method;
    private final String path;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, Object> body = new LinkedHashMap<>();
    private final List<byte[]> files = new ArrayList<>();

    @SuppressWarnings("unchecked")
    Request(HttpExchange ex, String path) throws IOException {
        this.method = ex.getRequestMethod();
        this.path = path;
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            decodeForm(raw, query);
        }
        byte[] bytes = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(bytes, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (text.startsWith("{")) {
            Map<String, Object> json = new Gson().fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
            body.putAll((Map<String, Object>) Store.norm(json));
        } else if (!text.isEmpty()) {
            Map<String, String> form = new LinkedHashMap<>();
            decodeForm(text, form);
            body.putAll(form);
        }
    }

    public String method() {
        return method;
    }

    /** The route key, e.g. "login/checkUser" or "stat/home/sports/detail". */
    public String path() {
        return path;
    }

    /** The posted JSON object (values may be lists or objects), form or multipart text fields. */
    public Map<String, Object> body() {
        return body;
    }

    public Map<String, String> query() {
        return query;
    }

    /** The file parts of a multipart upload, in the order sent. */
    public List<byte[]> files() {
        return files;
    }

    /** A body field, else a query parameter, as a string; "" when absent. */
    public String str(String key) {
        if (body.get(key) != null) {
            return Store.str(body.get(key));
        }
        return query.containsKey(key) ? query.get(key) : "";
    }

    public int num(String key, int def) {
        String s = str(key).trim();
        try {
            return s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The page that pageNum (from 1) and pageSize ask for; all rows when pageSize is absent. */
    public <T> List<T> page(List<T> all) {
        int size = num("pageSize", all.size());
        int from = (num("pageNum", 1) - 1) * size;
        if (size <= 0 || from < 0 || from >= all.size()) {
            return from == 0 ? all : Collections.<T>emptyList();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void decodeForm(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits the body at "--boundary"; each part is headers, a blank line, then its content. */
    private void parseMultipart(byte[] data, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(data, sep, 0);
        while (start >= 0) {
            int partStart = start + sep.length + 2; // past the boundary and its CRLF
            int next = indexOf(data, sep, partStart);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(data, partStart, headEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))]; // minus the CRLF before the boundary
                System.arraycopy(data, headEnd + 4, content, 0, content.length);
                String name = headerParam(head, "name");
                if (head.contains("filename=")) {
                    files.add(content);
                } else if (name != null) {
                    body.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String headerParam(String head, String param) {
        int i = head.indexOf(" " + param + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + param + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + param.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
