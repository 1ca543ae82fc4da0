/*
 * Stand-in for the app's servers, which can't be reached from here: one process that answers HTTPS on 443 for every
 * fixed host the app names and FTP on 21 for the update download. The test JVM points those host names at 127.0.0.1
 * (-Djdk.net.hosts.file=stubs/server/hosts) and trusts this server's certificate
 * (-Djavax.net.ssl.trustStore=stubs/server/stand-in-trust.p12), so the app's URLs stay as written.
 * Every answer is computed from the request and the state the handlers keep (what was registered, added, set...).
 * Start it once per test class (start/stop): each Robolectric sandbox has its own copy of these statics.
 */
package com.cydevo.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.ftplet.UserManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class StandIn {

    /** Answers one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** What the app sent: host, path, decoded query parameters and body. */
    public static final class Request {
        public final String method, host, path;
        public final Map<String, String> query;
        public final byte[] body;
        public final Map<String, List<String>> headers;

        Request(String method, String host, String path, Map<String, String> query, byte[] body, Map<String, List<String>> headers) {
            this.method = method; this.host = host; this.path = path; this.query = query; this.body = body; this.headers = headers;
        }

        /** Query parameter, case-insensitive name; "" when absent. */
        public String param(String name) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return "";
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    public static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        public Reply(int code, String type, byte[] body) {
            this.code = code; this.type = type; this.body = body;
        }

        public static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final Gson GSON = new Gson();
    public static final File DIR = new File(System.getProperty("standin.dir", "stubs/server"));
    /** The FTP user's home; the update host serves the same folder over HTTPS. */
    public static final File RELEASE = new File(DIR, "release");
    public static final String FTP_USER = "FTP_USER", FTP_PASSWORD = "FTP_PASSWORD";

    /** Handlers by the request path's file name (lower case), e.g. "feedlogin.aspx". */
    private static final Map<String, Handler> ROUTES = Collections.synchronizedMap(new LinkedHashMap<>());
    private static HttpsServer https;
    private static ExecutorService pool;
    private static FtpServer ftp;

    private StandIn() {
    }

    public static void route(String fileName, Handler handler) {
        ROUTES.put(fileName.toLowerCase(Locale.ROOT), handler);
    }

    /** Starts both servers with fresh state. */
    public static synchronized void start() throws Exception {
        if (https != null) return;
        ROUTES.clear();
        UpdateHost.register();
        DealerAccounts.register();
        DealerFeeds.register();
        ConnectedCarHost.register();
        ToolsHost.register();

        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(DIR, "stand-in-server.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        https.createContext("/", StandIn::serve);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-https");
            t.setDaemon(true);
            return t;
        });
        https.setExecutor(pool);
        https.start();
        warmUpSunJsse(ks);
        startFtp();
    }

    public static synchronized void stop() {
        if (https != null) {
            https.stop(0);
            pool.shutdownNow();
            https = null;
        }
        if (ftp != null) {
            ftp.stop();
            ftp = null;
        }
    }

    private static void serve(HttpExchange exchange) {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v.replace("+", "%2B"), "UTF-8"));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            Reply reply;
            if (path.equals("/__stand-in-warm-up")) {
                reply = new Reply(204, "text/plain", new byte[0]);
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
                Handler handler = ROUTES.get(name);
                if (handler == null && path.toLowerCase(Locale.ROOT).startsWith("/release/")) handler = ROUTES.get("release");
                Request request = new Request(exchange.getRequestMethod(), host, path, query, body.toByteArray(), exchange.getRequestHeaders());
                reply = handler == null ? Reply.notFound() : handler.handle(request);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private static void startFtp() throws Exception {
        FtpServerFactory sf = new FtpServerFactory();
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        lf.setPort(21);
        lf.setIdleTimeout(30);
        DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
        dc.setPassiveAddress("127.0.0.1");
        dc.setPassiveExternalAddress("127.0.0.1");
        dc.setPassivePorts("40021-40040");
        dc.setActiveLocalAddress("127.0.0.1");
        dc.setActiveLocalPort(0);
        lf.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
        sf.addListener("default", lf.createListener());
        PropertiesUserManagerFactory umf = new PropertiesUserManagerFactory();
        umf.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager um = umf.createUserManager();
        BaseUser user = new BaseUser();
        user.setName(FTP_USER);
        user.setPassword(FTP_PASSWORD);
        user.setHomeDirectory(RELEASE.getAbsolutePath());
        user.setAuthorities(List.of(new ConcurrentLoginPermission(0, 0)));
        um.save(user);
        sf.setUserManager(um);
        ftp = sf.createServer();
        ftp.start();
    }

    /**
     * Robolectric puts Conscrypt first among the security providers; SunJSSE's tables must be initialised once without
     * it, or the server side of TLS fails for the rest of the JVM. One handshake with Conscrypt briefly removed does that.
     */
    private static void warmUpSunJsse(KeyStore trusted) throws Exception {
        Provider[] providers = Security.getProviders();
        int position = -1;
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].getName().equals("Conscrypt")) position = i + 1;
        }
        Provider conscrypt = position > 0 ? Security.getProvider("Conscrypt") : null;
        if (conscrypt != null) Security.removeProvider("Conscrypt");
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tmf.init(trusted);
            SSLContext c = SSLContext.getInstance("TLS", "SunJSSE");
            c.init(null, tmf.getTrustManagers(), null);
            try (SSLSocket socket = (SSLSocket) c.getSocketFactory().createSocket("127.0.0.1", 443)) {
                socket.setSoTimeout(5000);
                socket.startHandshake();
                OutputStream out = socket.getOutputStream();
                out.write("GET /__stand-in-warm-up HTTP/1.1\r\nHost: localhost\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                socket.getInputStream().readAllBytes();
            }
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, position);
        }
    }
}
