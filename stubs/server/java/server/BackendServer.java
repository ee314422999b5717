// Stand-in for the app's backend (not the real one): a small HTTP server on the JDK's
// com.sun.net.httpserver that answers the app's API (POST /AICamera/<path>, {code, msg, data})
// from its own in-memory state, and serves its placeholder pictures (GET /images/<name>.png) and
// stored uploads (GET /uploads/<id>), and the app's web pages as plain pages (GET /<app>/v1.4/<Page>/<day|night>/).
//   Run:   java -cp <classes>:stubs/server/resources:<gson jar> server.BackendServer [port] [host]
//   Tests: BackendServer s = BackendServer.start(0); ... s.getBaseUrl() ... s.stop();
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    static final String API = "/AICamera/";
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final int port; // kept for restart(): a stopped server no longer tells its address

    /** Listens on the loopback address; port 0 takes a free port. */
    public BackendServer(int port) throws IOException {
        this(InetAddress.getLoopbackAddress().getHostAddress(), port);
    }

    /** Listens on host (e.g. 0.0.0.0 to serve a phone on the same network). */
    public BackendServer(String host, int port) throws IOException {
        this(host, port, new Backend(new Settings(resource("settings.properties")), resource("templates.json")));
    }

    /** Serves the given state, e.g. that of a stopped server: a restart keeps its users and codes. */
    public BackendServer(String host, int port, Backend backend) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.backend = backend;
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        this.port = http.getAddress().getPort();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** Starts again on this server's port with its state, after stop(). */
    public BackendServer restart() throws IOException {
        return new BackendServer(InetAddress.getLoopbackAddress().getHostAddress(), port, backend);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The app's base URL for this server (ends with "/"; the app adds AICamera/...). */
    public String getBaseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + getPort() + "/";
    }

    public Backend getBackend() {
        return backend;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = args.length > 1 ? new BackendServer(args[1], port) : new BackendServer(port);
        System.out.println("Backend stand-in (not the real backend) listening on http://"
                + s.http.getAddress().getAddress().getHostAddress() + ":" + s.getPort() + "/ ; app base URL " + s.getBaseUrl());
    }

    /** A file of resources/server/, from the class path or else from the source tree. */
    static String resource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/" + name)) {
            if (in != null) {
                return new String(Request.readAll(in), StandardCharsets.UTF_8);
            }
        }
        for (Path p : new Path[]{Paths.get("stubs/server/resources/server", name), Paths.get("resources/server", name)}) {
            if (Files.exists(p)) {
                return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("missing resource server/" + name);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith(API)) {
                Backend.Reply reply;
                int status = 200;
                if (!method.equals("POST")) {
                    reply = Backend.fail(405, "POST only");
                    status = 405;
                } else {
                    reply = backend.call(path.substring(API.length()), new Request(ex));
                    status = reply.code == 404 ? 404 : 200;
                }
                System.out.println("[api] " + method + " " + path + " -> " + reply.code + " " + reply.msg);
                send(ex, status, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                byte[] png = Images.png(path.substring(8, path.length() - 4), backend);
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
            } else if (path.startsWith("/uploads/")) {
                Backend.Upload up = backend.upload(Backend.parseLong(path.substring(9), -1));
                send(ex, up == null ? 404 : 200, up == null ? "text/plain" : up.type, up == null ? new byte[0] : up.data);
            } else if (path.matches("/[a-z]+/v1\\.4/[A-Za-z]+/(day|night)/")) {
                // the web pages the app shows (agreement, privacy, help, logoff, version), as plain pages
                String[] parts = path.split("/");
                boolean night = parts[4].equals("night");
                String page = "<html><body style=\"background:" + (night ? "#222;color:#eee" : "#fff;color:#222")
                        + "\"><h1>" + parts[3] + "</h1><p>" + parts[1] + " " + parts[2] + "</p></body></html>";
                System.out.println("[web] GET " + path);
                send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8",
                    gson.toJson(Backend.fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
