package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/*
 * Stands in for the https side of the player's servers: the avatar upload, which the code names as
 * https://api.media-host.example. A proxy port on the loopback address, set as the JVM's
 * https.proxyHost/https.proxyPort: it takes each CONNECT to that host, speaks TLS in the tunnel with
 * a test certificate for it and hands the requests inside to PlayerBackend. The certificate is made
 * at start with the JDK's keytool; the tests' JVM trusts it through javax.net.ssl.trustStore
 * (store(), password PASSWORD, type PKCS12). CONNECTs to other hosts are refused.
 */
public final class HttpsTunnel {
    public static final String HOST = "api.media-host.example";
    public static final String PASSWORD = "stand-in";
    private static Path store;
    private static int port;

    private HttpsTunnel() {
    }

    /** Starts the tunnel (and PlayerBackend) once and returns its port. */
    public static synchronized int start() throws Exception {
        if (port == 0) {
            int backend = PlayerBackend.start();
            Path file = Files.createTempDirectory("stand-in").resolve("certificate.p12");
            file.getParent().toFile().deleteOnExit();
            file.toFile().deleteOnExit();
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", file.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD,
                    "-alias", HOST, "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=" + HOST,
                    "-ext", "SAN=dns:" + HOST).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            ServerSocket front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket client = front.accept();
                        daemon(() -> tunnel(client, tls, backend));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            accept.setDaemon(true);
            accept.start();
            store = file;
            port = front.getLocalPort();
        }
        return port;
    }

    /** The PKCS12 store that holds the test certificate, to be trusted. */
    public static synchronized Path store() {
        return store;
    }

    private static void tunnel(Socket client, SSLContext tls, int backend) {
        try (Socket outer = client) {
            String head = readHead(outer.getInputStream());
            OutputStream out = outer.getOutputStream();
            if (!head.startsWith("CONNECT " + HOST + ":443 ")) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(outer, HOST, 443, true);
                 Socket inner = new Socket(InetAddress.getLoopbackAddress(), backend)) {
                secure.setUseClientMode(false);
                daemon(() -> pipe(secure, inner));
                pipe(inner, secure);
            }
        } catch (IOException e) {
            // the client left
        }
    }

    /** Copies from one socket to the other until the first ends, then closes the other. */
    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // either side closed
        }
        try {
            to.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0; ) {
            head.write(c);
            if (head.toString(StandardCharsets.US_ASCII.name()).endsWith("\r\n\r\n")) {
                break;
            }
        }
        return head.toString(StandardCharsets.US_ASCII.name());
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
    }
}
