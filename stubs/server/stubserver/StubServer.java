// Stand-in for the bank's server, used by the app's start command and by the tests.
// It is not part of the app: the real server cannot be had here, so this small HTTP server
// answers the endpoints of serverCommunication/PigmyAPI.kt from in-memory state seeded from
// stubs/server/stub-data.json (or the file named by the system property stubserver.data).
//
// Run alone:  javac -cp gson-2.8.9.jar -d out stubs/server/stubserver/*.java
//             java -cp gson-2.8.9.jar:out stubserver.StubServer 8080
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool;
    private final Bank bank;

    private final Map<String, Route> routes = new LinkedHashMap<>();

    private record Route(String method, Function<Map<String, String>, Bank.Reply> handler) { }

    private StubServer(HttpServer server, ExecutorService pool, Bank bank) {
        this.server = server;
        this.pool = pool;
        this.bank = bank;
        routes.put("api/user/verify", new Route("POST", p -> bank.verify(p, baseUrl())));
        routes.put("api/user/login", new Route("POST", bank::login));
        routes.put("api/account/index", new Route("GET", bank::customers));
        routes.put("api/account/collect", new Route("POST", bank::collect));
        routes.put("api/account/collection", new Route("GET", bank::collections));
        routes.put("api/user/stats", new Route("GET", bank::stats));
        routes.put("api/user/referred", new Route("POST", bank::referrals));
        routes.put("api/chit/index", new Route("GET", bank::chitGroups));
        routes.put("api/chit/dues", new Route("GET", bank::chitDues));
        routes.put("api/customer/confirm", new Route("POST", bank::confirmCustomer));
        routes.put("api/customer/add", new Route("POST", bank::addCustomer));
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed data file. */
    public static StubServer start(int port) throws IOException {
        Path data = Path.of(System.getProperty("stubserver.data", "stubs/server/stub-data.json"));
        Bank.Seed seed = GSON.fromJson(Files.readString(data, StandardCharsets.UTF_8), Bank.Seed.class);
        Bank bank = new Bank(seed);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        StubServer stub = new StubServer(http, pool, bank);
        http.createContext("/", stub::handle);
        http.setExecutor(pool);
        http.start();
        return stub;
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        Bank.Seed seed = s.bank.seed();
        System.out.println("Stub bank server (stand-in, not the real server) at " + s.baseUrl());
        System.out.println("Basic auth: " + seed.auth.user + " / " + seed.auth.password);
        for (Bank.Instance i : seed.instances) {
            System.out.println("Device: instance id " + i.instanceId + ", verification key " + i.verificationKey);
        }
        for (Bank.Agent a : seed.agents) {
            System.out.println("Agent: " + a.empId + " / " + a.password + " (" + a.fullName + ", branch "
                    + a.branchId + " " + a.branchName + ", referral id " + a.referId + ")");
        }
        System.out.println("Press Ctrl+C to stop.");
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Bank.Reply reply = route(ex);
            send(ex, reply.status(), reply.body());
        } catch (RuntimeException e) {
            send(ex, 500, Bank.obj("error", 1, "message", "Stub server error: " + e, "response", null));
        } finally {
            ex.close();
        }
    }

    private Bank.Reply route(HttpExchange ex) throws IOException {
        if (!authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
            return new Bank.Reply(401, Bank.obj("error", 1, "message", "Missing or wrong Authorization header",
                    "response", null));
        }
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String method = ex.getRequestMethod();
        Map<String, String> p = params(ex);
        Route r = routes.get(path);
        if (r == null) return Bank.error(404, "No such endpoint: " + method + " /" + path);
        if (!r.method().equals(method)) return Bank.error(405, "/" + path + " takes " + r.method() + ", not " + method);
        return r.handler().apply(p);
    }

    /** Accepts "Basic base64(user:password)" matching the seeded credentials. */
    private boolean authorized(String header) {
        if (header == null) return false;
        String[] parts = header.trim().split("\\s+", 2);
        if (parts.length != 2 || !parts[0].equalsIgnoreCase("Basic")) return false;
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(parts[1].trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return false;
        }
        int colon = decoded.indexOf(':');
        return colon >= 0 && bank.authorized(decoded.substring(0, colon), decoded.substring(colon + 1));
    }

    /** Query-string parameters, then form-body fields (application/x-www-form-urlencoded) over them. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
