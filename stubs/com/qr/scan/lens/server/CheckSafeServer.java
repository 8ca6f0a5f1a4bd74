// Stand-in for the link-check (phishing database) server the app asks through AppLibrary.getCheckSafeUrl(): JDK HttpServer answering PhishTank-style "checkurl" POSTs from a data file.
package com.qr.scan.lens.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Answers {@code POST /checkurl/} with the form fields {@code url}, {@code format=json}, {@code app_key}
 * (as AppUtils.buildRequestUrl writes them) by looking the address up in a CSV data file of
 * {@code url,verdict} lines (verdict {@code phish} or {@code clean}). Known addresses get
 * {@code results.in_database = true} and {@code results.valid} = phish; all others
 * {@code in_database = false}. A request without {@code url} gets HTTP 400.
 *
 * <p>By hand: {@code java -cp target/classes com.qr.scan.lens.server.CheckSafeServer [port [data-file]]}
 * (defaults: 8080, system property {@code qrscanner.checksafe.data}, else
 * {@code stubs/com/qr/scan/lens/server/phish_data.csv}); then run the app with
 * {@code -Dqrscanner.checksafe.url=http://127.0.0.1:<port>/checkurl/}.
 */
public class CheckSafeServer {
    public static final String DEFAULT_DATA = "stubs/com/qr/scan/lens/server/phish_data.csv";

    private final HttpServer server;
    private final Map<String, Boolean> verdicts;

    private CheckSafeServer(HttpServer server, Map<String, Boolean> verdicts) {
        this.server = server;
        this.verdicts = verdicts;
    }

    /** Starts a server on the address (port 0: a free port) answering from the data file. */
    public static CheckSafeServer start(InetSocketAddress address, Path data) throws IOException {
        CheckSafeServer checker = new CheckSafeServer(HttpServer.create(address, 0), load(data));
        checker.server.createContext("/checkurl/", checker::handle);
        checker.server.start();
        return checker;
    }

    /** The address to give the app as qrscanner.checksafe.url. */
    public String url() {
        InetSocketAddress bound = server.getAddress();
        return "http://" + bound.getAddress().getHostAddress() + ":" + bound.getPort() + "/checkurl/";
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, Boolean> load(Path data) throws IOException {
        Map<String, Boolean> verdicts = new HashMap<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            line = line.trim();
            int comma = line.lastIndexOf(',');
            if (line.isEmpty() || line.startsWith("#") || comma < 0) {
                continue;
            }
            verdicts.put(key(line.substring(0, comma).trim()), "phish".equalsIgnoreCase(line.substring(comma + 1).trim()));
        }
        return verdicts;
    }

    private static String key(String url) {
        String key = url.toLowerCase(Locale.ROOT);
        return key.endsWith("/") ? key.substring(0, key.length() - 1) : key;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = read(exchange.getRequestBody());
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        String url = form.get("url");
        int status = 200;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod()) || url == null || url.isEmpty()) {
            status = 400;
            answer = "{\"errortext\":\"url is required (POST url, format=json, app_key)\"}";
        } else {
            Boolean phish = verdicts.get(key(url));
            // Real PhishTank answers for a listed address also carry phish_id, phish_detail_page
            // and verified_at; here those are left out and verified is always true.
            answer = "{\"meta\":{\"status\":\"success\"},\"results\":{\"url\":\"" + url.replace("\\", "\\\\").replace("\"", "\\\"")
                    + "\",\"in_database\":" + (phish != null)
                    + (phish == null ? "" : ",\"verified\":true,\"valid\":" + phish) + "}}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String data = args.length > 1 ? args[1] : System.getProperty("qrscanner.checksafe.data", DEFAULT_DATA);
        CheckSafeServer server = start(new InetSocketAddress("127.0.0.1", port), Paths.get(data));
        System.out.println("Link-check stand-in answering from " + data + " at " + server.url());
    }
}
