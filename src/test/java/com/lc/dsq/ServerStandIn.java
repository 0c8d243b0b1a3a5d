package com.lc.dsq;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs stubs/server/Server.java in its own process on a free 127.0.0.1 port and points the app's
 * HTTP layer at it through the dsq.server setting. Keeps the request lines the server prints.
 */
public class ServerStandIn implements AutoCloseable {

    private final Process process;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private ServerStandIn(Process process) {
        this.process = process;
    }

    public static ServerStandIn start(String dataDir) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process p = new ProcessBuilder(java, "stubs/server/Server.java", dataDir, String.valueOf(port))
                .redirectErrorStream(true).start();
        ServerStandIn server = new ServerStandIn(p);
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.startsWith("listening")) {
            System.out.println("server: " + line);
        }
        if (line == null) {
            throw new IllegalStateException("the server stand-in did not start");
        }
        Thread reader = new Thread(() -> {
            try {
                String l;
                while ((l = in.readLine()) != null) {
                    server.requests.add(l);
                    System.out.println("server: " + l);
                }
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        System.setProperty("dsq.server", "http://127.0.0.1:" + port);
        return server;
    }

    /**
     * Writes a data folder for the server: pairs of inlet (e.g. "member/login") and the JSON reply.
     * Inlets without a file get the server's success envelope.
     */
    public static String data(String... inletsAndReplies) throws java.io.IOException {
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("dsq-data");
        for (int i = 0; i < inletsAndReplies.length; i += 2) {
            java.nio.file.Path file = dir.resolve(inletsAndReplies[i] + ".json");
            java.nio.file.Files.createDirectories(file.getParent());
            java.nio.file.Files.write(file, inletsAndReplies[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return dir.toString();
    }

    /** The request lines whose path holds the given inlet. */
    public List<String> lines(String inlet) {
        List<String> found = new ArrayList<String>();
        synchronized (requests) {
            for (String r : requests) {
                if (r.contains("/interfaces/" + inlet)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    /** Idles the main looper until the server has seen the inlet, or the time is up. */
    public boolean await(String inlet, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!saw(inlet) && System.currentTimeMillis() < end) {
            idle(50);
        }
        return saw(inlet);
    }

    /** True once the server has answered a request whose line holds the given inlet. */
    public boolean saw(String inlet) {
        synchronized (requests) {
            for (String r : requests) {
                if (r.contains("/interfaces/" + inlet)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Idles the main looper for the given time, letting worker threads post back to it. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    @Override
    public void close() {
        System.clearProperty("dsq.server");
        process.destroy();
    }
}
