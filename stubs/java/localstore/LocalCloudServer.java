/*
 * Serves Drive, Dropbox and S3 calls from one local folder through a single HttpServer context,
 * whose handle method routes by path and method, answers any exception with a 500 and closes every
 * exchange. Drive resumable uploads are buffered in memory under their upload_id until the total
 * named by Content-Range has arrived, then written into the parent folder.
 */
package localstore;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the storage servers the app talks to (Google Drive v3, Dropbox API v2, Amazon
 * S3), on this machine, keeping everything in one folder:
 * <ul>
 *   <li>root/drive: Drive files; a file's id is its path under this folder, "root" is the folder.
 *   Answers files.list (GET /drive/v3/files?q='id' in parents) and resumable files.create
 *   (POST, then PUT /upload/drive/v3/files).</li>
 *   <li>root/dropbox: Dropbox files. Answers /2/files/list_folder and /2/files/upload.</li>
 *   <li>root/s3/BUCKET/KEY: S3 objects, answered to GET /BUCKET/KEY (path-style).</li>
 * </ul>
 * Sign-in is not checked. It listens on 127.0.0.1 (port 0: a free one); the cloud server setting
 * (CloudServerSetting) points the app at {@link #getUrl()}.
 * Run: {@code java localstore.LocalCloudServer FOLDER [PORT]}.
 */
public final class LocalCloudServer {
    public static final int DEFAULT_PORT = 8790;
    private static final String FOLDER_MIME = "application/vnd.google-apps.folder";

    private final File root;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final AtomicInteger uploadIds = new AtomicInteger();
    private final Map<String, Upload> uploads = new HashMap<>();

    private static final class Upload {
        JsonObject metadata;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    public LocalCloudServer(File root, int port) throws IOException {
        this.root = root;
        // Each store's top folder always exists, as the user's root does
        new File(root, "drive").mkdirs();
        new File(root, "dropbox").mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        new LocalCloudServer(new File(args[0]), port).start();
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

    /** The address to give the cloud server setting, e.g. http://127.0.0.1:8790/ */
    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    public File getRoot() {
        return root;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/drive/v3/files") && method.equals("GET")) {
                driveList(exchange);
            } else if (path.startsWith("/upload/drive/v3/files")) {
                driveUpload(exchange);
            } else if (path.equals("/2/files/list_folder")) {
                dropboxList(exchange);
            } else if (path.equals("/2/files/upload")) {
                dropboxUpload(exchange);
            } else if (method.equals("GET")) {
                s3Get(exchange, path);
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // Google Drive

    private File driveFile(String id) {
        // Unlike real Drive, ids are relative paths, so "root" or an empty id names the drive
        // folder itself.
        return id.isEmpty() || id.equals("root") ? new File(root, "drive") : new File(new File(root, "drive"), id);
    }

    private String driveId(File file) {
        return new File(root, "drive").toPath().relativize(file.toPath()).toString();
    }

    private JsonObject driveMetadata(File file) {
        JsonObject json = new JsonObject();
        json.addProperty("id", driveId(file));
        json.addProperty("name", file.getName());
        // Every entry that is not a folder is reported as audio/MP3, whatever it holds.
        json.addProperty("mimeType", file.isDirectory() ? FOLDER_MIME : "audio/MP3");
        return json;
    }

    private void driveList(HttpExchange exchange) throws IOException {
        String q = query(exchange).getOrDefault("q", "");
        // Only the first 'id' in parents term is read; other query terms are ignored, and all
        // children come back in one answer with no paging.
        Matcher m = Pattern.compile("'([^']*)' in parents").matcher(q);
        File folder = driveFile(m.find() ? m.group(1) : "root");
        JsonArray files = new JsonArray();
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                files.add(driveMetadata(child));
            }
        }
        JsonObject result = new JsonObject();
        result.add("files", files);
        sendJson(exchange, 200, result);
    }

    /** Resumable upload: the POST opens a session, each PUT adds a range, the last one saves. */
    private void driveUpload(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        if (exchange.getRequestMethod().equals("POST")) {
            Upload upload = new Upload();
            upload.metadata = JsonParser.parseString(new String(readBody(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
            String id = String.valueOf(uploadIds.incrementAndGet());
            synchronized (uploads) {
                uploads.put(id, upload);
            }
            exchange.getResponseHeaders().add("Location", getUrl()
                    + "upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
            send(exchange, 200, "application/json", new byte[0]);
            return;
        }
        Upload upload;
        synchronized (uploads) {
            upload = uploads.get(query.get("upload_id"));
        }
        if (upload == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        upload.data.write(readBody(exchange));
        // Content-Range: bytes first-last/total, or bytes */total when only asking for the state
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        Matcher m = Pattern.compile("/(\\d+)").matcher(range == null ? "" : range);
        // Example: Content-Range bytes 0-99/250 with 100 bytes buffered gives a total of 250, so a
        // 308 with Range bytes=0-99 asks for more; with no total, the buffered size counts as
        // complete.
        long total = m.find() ? Long.parseLong(m.group(1)) : upload.data.size();
        if (upload.data.size() < total) {
            exchange.getResponseHeaders().add("Range", "bytes=0-" + (upload.data.size() - 1));
            send(exchange, 308, "text/plain", new byte[0]);
            return;
        }
        JsonArray parents = upload.metadata.getAsJsonArray("parents");
        File folder = driveFile(parents == null || parents.size() == 0 ? "root" : parents.get(0).getAsString());
        File file = new File(folder, upload.metadata.get("name").getAsString());
        folder.mkdirs();
        Files.write(file.toPath(), upload.data.toByteArray());
        synchronized (uploads) {
            uploads.remove(query.get("upload_id"));
        }
        sendJson(exchange, 200, driveMetadata(file));
    }

    // Dropbox

    /** Dropbox paths ignore case: each part matches an existing entry whatever its case. */
    private File dropboxFile(String path) {
        File file = new File(root, "dropbox");
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            File next = new File(file, part);
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.getName().equalsIgnoreCase(part)) next = child;
                }
            }
            file = next;
        }
        return file;
    }

    private JsonObject dropboxMetadata(File file) {
        String display = "/" + new File(root, "dropbox").toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        JsonObject json = new JsonObject();
        json.addProperty(".tag", file.isDirectory() ? "folder" : "file");
        json.addProperty("name", file.getName());
        // Ids and revs are not issued by a server: they come from the hash of the lowercased path
        // and from the modification time.
        json.addProperty("id", "id:" + Integer.toHexString(display.toLowerCase(Locale.ROOT).hashCode()));
        json.addProperty("path_lower", display.toLowerCase(Locale.ROOT));
        json.addProperty("path_display", display);
        if (!file.isDirectory()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String modified = format.format(new Date(file.lastModified() / 1000 * 1000));
            json.addProperty("client_modified", modified);
            json.addProperty("server_modified", modified);
            json.addProperty("rev", String.format(Locale.US, "%015x", file.lastModified()));
            json.addProperty("size", file.length());
        }
        return json;
    }

    private void dropboxList(HttpExchange exchange) throws IOException {
        JsonObject arg = JsonParser.parseString(new String(readBody(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
        File folder = dropboxFile(arg.get("path").getAsString());
        if (!folder.isDirectory()) {
            JsonObject error = JsonParser.parseString("{\"error_summary\":\"path/not_found/\",\"error\":{\".tag\":\"path\",\"path\":{\".tag\":\"not_found\"}}}").getAsJsonObject();
            sendJson(exchange, 409, error);
            return;
        }
        JsonArray entries = new JsonArray();
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                entries.add(dropboxMetadata(child));
            }
        }
        JsonObject result = new JsonObject();
        result.add("entries", entries);
        // Listing is never paged: the cursor is fixed and has_more is always false.
        result.addProperty("cursor", "local");
        result.addProperty("has_more", false);
        sendJson(exchange, 200, result);
    }

    private void dropboxUpload(HttpExchange exchange) throws IOException {
        JsonObject arg = JsonParser.parseString(exchange.getRequestHeaders().getFirst("Dropbox-API-Arg")).getAsJsonObject();
        String path = arg.get("path").getAsString();
        int slash = path.lastIndexOf('/');
        File folder = dropboxFile(path.substring(0, Math.max(slash, 0)));
        folder.mkdirs();
        // The upload mode in the argument is not read: an existing file is always overwritten.
        File file = new File(folder, path.substring(slash + 1));
        Files.write(file.toPath(), readBody(exchange));
        sendJson(exchange, 200, dropboxMetadata(file));
    }

    // Amazon S3

    private void s3Get(HttpExchange exchange, String path) throws Exception {
        // Path-style only: the whole request path, bucket first, is looked up under root/s3, and
        // every object is sent as audio/mp4.
        File file = new File(new File(root, "s3"), path);
        if (!file.isFile()) {
            String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message></Error>";
            send(exchange, 404, "application/xml", error.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            md5.append(String.format("%02x", b));
        }
        exchange.getResponseHeaders().add("ETag", "\"" + md5 + "\"");
        send(exchange, 200, "audio/mp4", data);
    }

    // HTTP helpers

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        boolean gzip = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        try (InputStream in = gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private void sendJson(HttpExchange exchange, int status, JsonObject json) throws IOException {
        send(exchange, status, "application/json", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
