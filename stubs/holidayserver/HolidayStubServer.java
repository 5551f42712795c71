/* Stand-in for the holiday data server, which is outside this app: a small HTTPS server on this machine that
   serves one data file with an ETag and answers 304 when If-None-Match names the current ETag. Its key and
   self-signed certificate are in holiday_server.p12 (password "holiday"); the app ships the certificate as
   res/raw/holiday_server_cert.pem. Run: java -cp target/classes holidayserver.HolidayStubServer PORT DATA_FILE */
package holidayserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class HolidayStubServer {
    /** Relative to the project root, where the build and the tests run. */
    public static final String KEY_STORE = "stubs/holidayserver/holiday_server.p12";

    private static final char[] PASSWORD = "holiday".toCharArray();

    private final HttpsServer server;

    private final Path data;

    private volatile String lastIfNoneMatch;

    /** Listens on 127.0.0.1 at the port (0: a free one) and serves the file at every path. */
    public HolidayStubServer(int port, Path data) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(KEY_STORE))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        this.data = data;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
    }

    /** The file is read on each request, so an edited file gets a new ETag. */
    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = Files.readAllBytes(data);
        String etag = String.format("\"%08x\"", Arrays.hashCode(body));
        lastIfNoneMatch = exchange.getRequestHeaders().getFirst("If-None-Match");
        exchange.getResponseHeaders().set("ETag", etag);
        if (etag.equals(lastIfNoneMatch)) {
            exchange.sendResponseHeaders(304, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The If-None-Match header of the last request, null when it had none. */
    public String getLastIfNoneMatch() {
        return lastIfNoneMatch;
    }

    public static void main(String[] args) throws Exception {
        HolidayStubServer stub = new HolidayStubServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        stub.start();
        System.out.println("Holiday data at https://localhost:" + stub.getPort() + "/");
    }
}
