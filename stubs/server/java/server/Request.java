// Stand-in for the app's backend (not the real one): one parsed API call, its headers and its
// multipart/form-data parts, split by hand on the boundary.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class Request {
    /** One multipart part: its bytes, content type and filename (null for a text part). */
    public static class Part {
        public String name, filename, contentType;
        public byte[] data;

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public final String path;
    /** Header names are kept lower-case. */
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, Part> parts = new LinkedHashMap<>();
    /** The client's view of this server, e.g. http://10.0.2.2:8080/ (from the Host header). */
    public final String base;

    public Request(HttpExchange ex) throws IOException {
        path = ex.getRequestURI().getPath();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        String host = headers.get("host");
        base = "http://" + (host == null || host.isEmpty()
                ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host) + "/";
        byte[] body = readAll(ex.getRequestBody());
        String type = headers.getOrDefault("content-type", "");
        int b = type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && b >= 0) {
            String boundary = type.substring(b + 9).split(";")[0].trim();
            if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                boundary = boundary.substring(1, boundary.length() - 1);
            }
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /** A text part, else a header of that name (the app sends its "string parts" as headers). */
    public String param(String name) {
        Part p = parts.get(name);
        if (p != null && p.filename == null) {
            return p.text();
        }
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** A file part, or any part of that name carrying bytes. */
    public Part file(String name) {
        Part p = parts.get(name);
        return p != null && p.data.length > 0 ? p : null;
    }

    private void parseMultipart(byte[] body, byte[] delim) {
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // "--" after the delimiter closes the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            // the CRLF before the delimiter belongs to the delimiter
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(body, start, Math.max(start, end));
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int dataStart = headEnd + 4;
        if (headEnd < 0 || headEnd > end) {
            headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            dataStart = headEnd + 2;
            if (headEnd < 0 || headEnd > end) {
                return;
            }
        }
        Part part = new Part();
        String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        for (String line : head.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                part.name = quoted(value, "name=");
                part.filename = quoted(value, "filename=");
            } else if (key.equals("content-type")) {
                part.contentType = value;
            }
        }
        part.data = java.util.Arrays.copyOfRange(body, Math.min(dataStart, end), end);
        if (part.name != null) {
            parts.put(part.name, part);
        }
    }

    /**
     * The value after key, up to its closing quote. The app's file parts read
     * name="image"; filename="image.jpg"" (one quote too many): the stray quote is ignored.
     */
    static String quoted(String header, String key) {
        int i = 0;
        while ((i = header.indexOf(key, i)) >= 0) {
            // "name=" must not match the tail of "filename="
            if (i == 0 || header.charAt(i - 1) == ' ' || header.charAt(i - 1) == ';') {
                int from = i + key.length();
                if (from < header.length() && header.charAt(from) == '"') {
                    int close = header.indexOf('"', from + 1);
                    return header.substring(from + 1, close < 0 ? header.length() : close);
                }
                int close = header.indexOf(';', from);
                return header.substring(from, close < 0 ? header.length() : close).trim();
            }
            i += key.length();
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
