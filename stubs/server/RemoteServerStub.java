// Stand-in for the app's remote server (frame catalogue, banners, frame PNGs): a small HTTP server
// (JDK com.sun.net.httpserver) on loopback that serves the files of one folder, by default
// stubs/server/www. In .json files the text ${BASE_URL} is replaced by this server's own base url,
// so catalogue entries point back at it. Point the app at it with
// System.setProperty(app.remote.RemoteDataSource.BASE_URL_PROPERTY, server.baseUrl()).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class RemoteServerStub {
    public static final File DEFAULT_ROOT = new File("stubs/server/www");

    private final File root;
    private HttpServer server;

    public RemoteServerStub(File root) {
        this.root = root;
    }

    /** Starts on a free loopback port (0) or the given one. */
    public RemoteServerStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        File file = new File(root, path).getCanonicalFile();
        byte[] body;
        int code;
        if (!"GET".equals(ex.getRequestMethod())) {
            code = 405;
            body = new byte[0];
        } else if (!file.getPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
            code = 404;
            body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            code = 200;
            body = Files.readAllBytes(file.toPath());
            if (file.getName().endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("${BASE_URL}", baseUrl())
                        .getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json");
            } else if (file.getName().endsWith(".png")) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
            }
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server from the command line: [port] [folder]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        File dir = args.length > 1 ? new File(args[1]) : DEFAULT_ROOT;
        RemoteServerStub s = new RemoteServerStub(dir).start(port);
        System.out.println("serving " + dir + " at " + s.baseUrl());
    }
}
