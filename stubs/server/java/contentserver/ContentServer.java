/*
 * Stand-in for the app's content API, its CDN and its update server, none of which can be had
 * here. A JDK-only HTTP server over a data folder of plain JSON, speaking the app's protocol:
 * AES/ECB bodies for the content API, {"value": AES/CBC} bodies for the CDN and the filter API,
 * plain files (with Range) for everything else. "{base}" in the data becomes this server's address.
 * Run alone: java -cp target/test-classes contentserver.ContentServer stubs/server/data PORT AESKEY
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ContentServer {
    private final File data;
    private final String key;
    private final HttpServer server;
    public final String base;

    public ContentServer(File data, int port, String key) throws IOException {
        this.data = data;
        this.key = key;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            switch (path) {
                case "/file/model.txt": ecb(ex, read("model.json")); return;
                case "/file/live.txt": ecb(ex, read("live.json")); return;
                case "/file/classid.txt": ecb(ex, read("classid.json")); return;
                case "/api/app/update1": ecb(ex, read("update.json")); return;
                case "/dns/vodspe": ecb(ex, page(programs(q.get("speid"), null),
                        Integer.parseInt(q.get("pagenum")), Integer.parseInt(q.get("pagesize")))); return;
                case "/dns/vod_content": detail(ex, q.get("id")); return;
                case "/TvBoxApiVgod3gHD/searchByFilter": filter(ex, q.get("key")); return;
            }
            File f = new File(data, path);
            if (path.startsWith("/main/") || path.startsWith("/tag/")) {
                if (f.isFile()) cbc(ex, read(path));
                else send(ex, 404, new byte[0]);
            } else {
                file(ex, f);
            }
        } catch (Exception e) {
            send(ex, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Lines of programs.json (one program a line) of a speid, or of a filter's conditions. */
    private List<String> programs(String speid, Map<String, String> filter) throws IOException {
        List<String> out = new ArrayList<>();
        for (String line : read("programs.json").split("\n")) {
            line = line.trim();
            if (!line.startsWith("{")) continue;
            if (line.endsWith(",")) line = line.substring(0, line.length() - 1);
            if (speid != null && !speid.equals(field(line, "speid"))) continue;
            if (filter != null && !(eq(filter, "code", line, "code") && eq(filter, "typeid", line, "typeid")
                    && eq(filter, "areaid", line, "area") && eq(filter, "ndid", line, "nd"))) continue;
            out.add(line);
        }
        return out;
    }

    private static boolean eq(Map<String, String> filter, String param, String line, String name) {
        return filter.get(param) == null || filter.get(param).equals(field(line, name));
    }

    /** Page pagenum (from 1) of pagesize items, as a JSON array. */
    private static String page(List<String> items, int pagenum, int pagesize) {
        int from = Math.min(items.size(), Math.max(0, (pagenum - 1) * pagesize));
        int to = Math.min(items.size(), from + pagesize);
        return "[" + String.join(",", items.subList(from, to)) + "]";
    }

    private void detail(HttpExchange ex, String id) throws IOException {
        for (String line : read("details.json").split("\n")) {
            if (id != null && id.equals(field(line, "id"))) {
                ecb(ex, line.trim().replaceAll(",$", ""));
                return;
            }
        }
        send(ex, 404, new byte[0]);
    }

    /** The key parameter is "code=..&typeid=.." encrypted with AES/CBC and URL-encoded by the app. */
    private void filter(HttpExchange ex, String param) throws Exception {
        String plain = cbcDecrypt(URLDecoder.decode(param, "UTF-8"));
        Map<String, String> f = new HashMap<>();
        for (String kv : plain.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(kv.substring(0, i), kv.substring(i + 1));
        }
        List<String> found = programs(null, f);
        String list = page(found, Integer.parseInt(f.get("pageIndex")), Integer.parseInt(f.get("pageCount")));
        cbc(ex, "{\"content\":{\"pgrpList\":" + list + "}}");
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private String read(String name) throws IOException {
        byte[] b = Files.readAllBytes(new File(data, name).toPath());
        return new String(b, StandardCharsets.UTF_8).replace("{base}", base);
    }

    private void ecb(HttpExchange ex, String body) throws IOException {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            send(ex, 200, Base64.getEncoder().encode(c.doFinal(body.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private Cipher cbc(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(key.getBytes()));
        return c;
    }

    private void cbc(HttpExchange ex, String body) throws IOException {
        try {
            String value = Base64.getEncoder().encodeToString(cbc(Cipher.ENCRYPT_MODE).doFinal(body.getBytes(StandardCharsets.UTF_8)));
            send(ex, 200, ("{\"value\":\"" + value + "\"}").getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private String cbcDecrypt(String base64) throws Exception {
        return new String(cbc(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** A plain file, with "Range: bytes=N-" answered 206, or 416 when N is the whole length. */
    private void file(HttpExchange ex, File f) throws IOException {
        if (!f.isFile() || !f.getCanonicalPath().startsWith(data.getCanonicalPath())) {
            send(ex, 404, new byte[0]);
            return;
        }
        byte[] b = Files.readAllBytes(f.toPath());
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null) {
            send(ex, 200, b);
            return;
        }
        int from = Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        if (from >= b.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
            send(ex, 416, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (b.length - 1) + "/" + b.length);
        send(ex, 206, java.util.Arrays.copyOfRange(b, from, b.length));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ContentServer s = new ContentServer(new File(args[0]), Integer.parseInt(args[1]), args[2]);
        System.out.println("content stand-in at " + s.base);
    }
}
