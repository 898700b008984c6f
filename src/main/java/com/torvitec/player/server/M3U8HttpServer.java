package com.torvitec.player.server;

import com.torvitec.player.util.DownloadUtil;
import com.torvitec.player.util.MyLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's local HTTP server on port 8896 (http://127.0.0.1:8896, or the Wi-Fi address a TV uses).
 * <ul>
 * <li>GET /path/of/file: a downloaded m3u8 file or one of its segments, by its absolute path
 * (only under DownloadUtil.DOWNLOAD_DIR).</li>
 * <li>GET /mdzzng?localip=http://ip:8896&amp;url=UPSTREAM&amp;host=BASE_HOST: fetches UPSTREAM with
 * the request's headers and passes it on; a playlist's entries are rewritten to come through
 * /mdzzng again (relative ones resolved against UPSTREAM, root-relative ones against BASE_HOST).
 * UPSTREAM is http or https on a host outside this device and its local network.</li>
 * </ul>
 * One server per process: execute() starts it once, on its own threads.
 */
public class M3U8HttpServer {
    public static final int PORT = 8896;
    private static ServerSocket serverSocket;

    public void execute() {
        synchronized (M3U8HttpServer.class) {
            if (serverSocket != null) {
                return;
            }
            try {
                serverSocket = new ServerSocket(PORT);
            } catch (IOException e) {
                MyLog.d("M3U8HttpServer: port " + PORT + " not available: " + e);
                return;
            }
        }
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread worker = new Thread(() -> serve(socket), "m3u8-http");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    MyLog.d("M3U8HttpServer: " + e);
                }
            }
        }, "m3u8-http-accept");
        accept.setDaemon(true);
        accept.start();
    }

    private void serve(Socket socket) {
        try (Socket s = socket; OutputStream out = s.getOutputStream()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(in.readLine()).split(" ");
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            if (request.length < 2) {
                respond(out, 400, "text/plain", new byte[0]);
            } else if (request[1].startsWith("/mdzzng?")) {
                proxy(out, request[1].substring("/mdzzng?".length()), headers);
            } else {
                file(out, URLDecoder.decode(request[1].split("\\?")[0], "UTF-8"));
            }
        } catch (IOException e) {
            MyLog.d("M3U8HttpServer: " + e);
        }
    }

    private void file(OutputStream out, String path) throws IOException {
        File file = new File(path).getCanonicalFile();
        String root = new File(DownloadUtil.DOWNLOAD_DIR).getCanonicalPath() + File.separator;
        if (!file.getPath().startsWith(root) || !file.isFile()) {
            respond(out, 404, "text/plain", new byte[0]);
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            respond(out, 200, file.getName().endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp2t", readAll(in));
        }
    }

    /** query: localip=…&url=…&host=…, none of them encoded, so url may hold '&' of its own. */
    private void proxy(OutputStream out, String query, Map<String, String> headers) throws IOException {
        int urlAt = query.indexOf("url=");
        int hostAt = query.lastIndexOf("&host=");
        if (urlAt < 0) {
            respond(out, 400, "text/plain", new byte[0]);
            return;
        }
        String localIp = query.startsWith("localip=") ? query.substring(8, urlAt - 1) : "http://127.0.0.1:" + PORT;
        String url = hostAt > urlAt ? query.substring(urlAt + 4, hostAt) : query.substring(urlAt + 4);
        String host = hostAt > urlAt ? query.substring(hostAt + 6) : "";

        URL target = new URL(url);
        if (!target.getProtocol().equals("http") && !target.getProtocol().equals("https") || isLocal(target.getHost())) {
            respond(out, 403, "text/plain", new byte[0]);
            return;
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            String name = header.getKey().toLowerCase();
            if (!name.equals("host") && !name.equals("connection") && !name.equals("accept-encoding")) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        try {
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] body = in == null ? new byte[0] : readAll(in);
            String type = String.valueOf(connection.getContentType());
            if (status == HttpURLConnection.HTTP_OK && (url.split("\\?")[0].endsWith(".m3u8") || type.contains("mpegurl"))) {
                body = rewrite(new String(body, StandardCharsets.UTF_8), url, host, localIp).getBytes(StandardCharsets.UTF_8);
            }
            respond(out, status, type, body);
        } finally {
            connection.disconnect();
        }
    }

    private String rewrite(String playlist, String url, String host, String localIp) {
        StringBuilder result = new StringBuilder();
        for (String line : playlist.split("\n")) {
            String trimmed = line.trim();
            if (trimmed.startsWith("#")) {
                int uri = trimmed.indexOf("URI=\"");
                if (uri >= 0) {
                    int end = trimmed.indexOf('"', uri + 5);
                    trimmed = trimmed.substring(0, uri + 5) + local(trimmed.substring(uri + 5, end), url, host, localIp)
                            + trimmed.substring(end);
                }
            } else if (!trimmed.isEmpty()) {
                trimmed = local(trimmed, url, host, localIp);
            }
            result.append(trimmed).append('\n');
        }
        return result.toString();
    }

    private String local(String entry, String url, String host, String localIp) {
        String upstream = entry.startsWith("/") && !host.isEmpty() ? host + entry : URI.create(url).resolve(entry).toString();
        return localIp + "/mdzzng?localip=" + localIp + "&url=" + upstream + "&host=" + host;
    }

    /** Whether the host is this device or its local network, which the relay fetches for no one. */
    private static boolean isLocal(String host) {
        try {
            InetAddress address = InetAddress.getByName(host);
            return address.isLoopbackAddress() || address.isAnyLocalAddress() || address.isLinkLocalAddress()
                    || address.isSiteLocalAddress();
        } catch (UnknownHostException e) {
            return false;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void respond(OutputStream out, int status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status < 400 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
