/*
 * Stand-in for the shop's HTTP API (the hosts named by the request classes' @HttpServer, each
 * ending in /index.php/interfaces/). No business logic: a request for .../interfaces/<inlet> is
 * answered with <data-dir>/<inlet>.json when that file exists, else with the success envelope
 * the base classes parse; member/captcha also sets a new session cookie, as the shop's server opens a
 * session there. One line is printed per request.
 *
 * Run: java stubs/server/Server.java <data-dir> <port>   (binds 127.0.0.1; JDK only)
 * In-process: Server.start(dataDir, port) returns the started HttpServer (port 0 picks a free one).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {

    static final String MARK = "/interfaces/";
    static final String EMPTY = "{\"code\":200,\"message\":\"\",\"data\":{}}";
    static final Pattern FIELD = Pattern.compile("Content-Disposition:[^\\r\\n]*?\\bname=\"([^\"]*)\"",
            Pattern.CASE_INSENSITIVE);

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/server/Server.java <data-dir> <port>");
            System.exit(2);
        }
        HttpServer server = start(Path.of(args[0]), Integer.parseInt(args[1]));
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort()
                + " data " + Path.of(args[0]).toAbsolutePath().normalize());
        System.out.flush();
    }

    public static HttpServer start(Path dataDir, int port) throws IOException {
        Path root = dataDir.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, root);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange, Path root) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String params = readable(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            String form = type != null && type.toLowerCase().startsWith("multipart/")
                    ? "fields " + fieldNames(body)
                    : readable(new String(body, StandardCharsets.UTF_8));
            params = params.isEmpty() ? form : params + " " + form;
        }
        int at = path.indexOf(MARK);
        byte[] reply;
        String answer;
        int status = 200;
        if (at < 0) {
            status = 404;
            reply = "not found".getBytes(StandardCharsets.UTF_8);
            answer = "404";
        } else {
            String inlet = path.substring(at + MARK.length()).trim().replaceAll("^/+|/+$", "");
            if (inlet.equals("member/captcha")) {
                exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + UUID.randomUUID().toString().replace("-", "") + "; path=/");
            }
            Path file = root.resolve(inlet + ".json").normalize();
            if (!inlet.isEmpty() && file.startsWith(root) && Files.isRegularFile(file)) {
                reply = Files.readAllBytes(file);
                answer = root.relativize(file).toString();
            } else {
                reply = EMPTY.getBytes(StandardCharsets.UTF_8);
                answer = "envelope";
            }
        }
        System.out.println(exchange.getRequestMethod() + " " + path + (params.isEmpty() ? "" : " " + params)
                + " -> " + answer);
        System.out.flush();
        exchange.getResponseHeaders().set("Content-Type", status == 200
                ? "application/json; charset=UTF-8" : "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Decodes a query string or urlencoded body for the log; leaves it as it is if it is not. */
    static String readable(String raw) {
        if (raw == null) {
            return "";
        }
        try {
            return URLDecoder.decode(raw, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return raw;
        }
    }

    static List<String> fieldNames(byte[] body) {
        List<String> names = new ArrayList<>();
        Matcher m = FIELD.matcher(new String(body, StandardCharsets.ISO_8859_1));
        while (m.find()) {
            names.add(new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return names;
    }
}
