// Stand-in for the app's backend server, which cannot be had: a small HTTP server on 127.0.0.1:7070
// (R.string.ip) that answers the paths the app calls, on an in-memory store loaded from stubs/server/data.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * start() binds the port once (later calls only reload the store from the data files); stop() frees it.
 * Data dir: system property stub.server.data, else stubs/server/data under the working directory.
 * Uploaded files go to target/stub-uploads (or a temp dir); both they and data/files are served at /files/NAME.
 * A route area is a Routes subclass whose constructor calls on(path, this::handler); list it in the static block below.
 */
public final class StubServer {
    public static final int PORT = 7070;
    static final Map<String, Routes.Handler> ROUTES = new HashMap<>();
    static volatile Store store;
    static File dataDir, uploadDir;
    private static HttpServer server;

    static {
        new StartRoutes();
        new LoginRoutes();
        new VideoRoutes();
        new IMRoutes();
        new ProfileRoutes();
        new CommunityRoutes();
        new ShopRoutes();
        new GardenRoutes();
        new MedicineGardenRoutes();
        new SigninRoutes();
        new MeRoutes();
        new HomeRoutes();
        new ZeroGroupRoutes();
        new RechargeRoutes();
        new LiveRoutes();
        new WechatRoutes();
    }

    private StubServer() {
    }

    public static synchronized void start() {
        dataDir = new File(System.getProperty("stub.server.data", "stubs/server/data")).getAbsoluteFile();
        store = new Store(dataDir);
        if (server != null) return;
        try {
            File target = new File("target");
            uploadDir = target.isDirectory() ? new File(target, "stub-uploads") : Files.createTempDirectory("stub-uploads").toFile();
            uploadDir.mkdirs();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", StubServer::serve);
            server.start();
        } catch (IOException e) {
            server = null;
            throw new IllegalStateException("stub server cannot start on port " + PORT, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The live store, for tests to look at what the server stored. */
    public static Store store() {
        return store;
    }

    public static void main(String[] args) {
        start();
        System.out.println("stub server on http://127.0.0.1:" + PORT + ", data " + dataDir);
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req q = new Req(ex);
            Routes.Handler h = ROUTES.get(q.path);
            r = h != null ? h.handle(q) : q.path.startsWith("files/") ? file(q.path.substring(6)) : null;
            if (r == null) r = new Reply(404, "text/plain", "no such path: " + q.path);
        } catch (Exception e) {
            e.printStackTrace();
            r = new Reply(500, "text/plain", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private static Reply file(String name) throws IOException {
        if (name.contains("/") || name.contains("..")) return null;
        File f = new File(uploadDir, name);
        if (!f.isFile()) f = new File(dataDir, "files/" + name);
        if (!f.isFile()) return null;
        String type = Files.probeContentType(f.toPath());
        return new Reply(200, type != null ? type : "application/octet-stream", Files.readAllBytes(f.toPath()));
    }
}
