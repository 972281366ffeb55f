/*
 * Stand-in for the summit's server (www.summit.example), which can't be had here. It serves
 * /api/public/version.json and /api/public/oradores over HTTPS from the files version.json and
 * oradores.json in its data folder (stubs/summit), read again on every request; a missing file
 * answers 404. Runs reach it through the JVM settings in the pom (hosts file, trust store).
 */
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class SummitServer extends Dispatcher {
    public static final String PREFIX = "/api/public/";

    public final File dataDir;
    public final MockWebServer server = new MockWebServer();

    public SummitServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** The data folder the pom names (summit.dir), or stubs/summit from the project folder. */
    public static File defaultDataDir() {
        return new File(System.getProperty("summit.dir", "stubs/summit"));
    }

    /** Listens on 127.0.0.1:443, where the hosts file sends www.summit.example. */
    public SummitServer start() throws Exception {
        // The trust store the JVM is given holds this server's own key and certificate.
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        String path = System.getProperty("javax.net.ssl.trustStore", "stubs/summit/summit.p12");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server.useHttps(ssl.getSocketFactory(), false);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 443);
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        String name = PREFIX.concat("version.json").equals(path) ? "version.json"
                : PREFIX.concat("oradores").equals(path) ? "oradores.json" : null;
        File file = name == null ? null : new File(dataDir, name);
        if (file == null || !file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            return new MockResponse().setHeader("Content-Type", "application/json")
                    .setBody(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }
}
