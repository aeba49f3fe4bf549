/*
 * Stand-in for Google Drive's server (Drive API v3), which can't be had here: an HTTP server on 127.0.0.1
 * that answers the requests utils.DriveHelper's Drive client sends, keeping the files in a folder
 * (ID.meta.json holds a file's metadata, ID its content).
 *   GET    /drive/v3/files?q=...                      files matching the query (mimeType, name, 'ID' in parents, trashed)
 *   POST   /drive/v3/files                            create from metadata (the app folder)
 *   POST   /upload/drive/v3/files?uploadType=multipart  create from metadata and content
 *   PATCH  /upload/drive/v3/files/ID?uploadType=...   replace the content (POST with X-HTTP-Method-Override too)
 *   DELETE /drive/v3/files/ID                         delete
 *   POST   /drive/v3/files/ID/permissions             add a permission
 *   GET    /uc?id=ID&export=download                  the file's webContentLink: its content
 * Every call but the download link needs an "Authorization: Bearer ..." header; the download link needs that
 * or an "anyone" permission on the file. startForApp points the app's setting (-Ddrive.rootUrl) at the server.
 */
package driveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveServer {
    public static final String ROOT_URL_PROPERTY = "drive.rootUrl";

    private static final String QUOTED = "'((?:[^'\\\\]|\\\\.)*)'";
    private static final Pattern FIELD_CLAUSE = Pattern.compile("(mimeType|name)\\s*(=|!=)\\s*" + QUOTED);
    private static final Pattern PARENT_CLAUSE = Pattern.compile(QUOTED + "\\s+in\\s+parents");
    private static final Pattern TRASHED_CLAUSE = Pattern.compile("trashed\\s*=\\s*(true|false)");
    private static final Pattern AND = Pattern.compile("\\s+and\\s+", Pattern.CASE_INSENSITIVE);

    private static DriveServer running;

    private final File folder;
    private final HttpServer server;

    public DriveServer(File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts one server for this JVM and points the app's Drive client at it. */
    public static synchronized DriveServer startForApp(File folder) throws IOException {
        if (running == null) {
            running = new DriveServer(folder);
        }
        System.setProperty(ROOT_URL_PROPERTY, running.rootUrl());
        return running;
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public File folder() {
        return folder;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) {
                method = override;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
            String[] parts = path.split("/");
            boolean signedIn = bearer(exchange);
            if (path.equals("/uc") && method.equals("GET")) {
                download(exchange, query.get("id"), signedIn);
                return;
            }
            if (!signedIn) {
                error(exchange, 401, "Request is missing required authentication credential.");
                return;
            }
            if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(exchange, query.get("q"));
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                create(exchange, JsonParser.parseString(text(exchange)).getAsJsonObject(), null);
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
                byte[][] upload = upload(exchange);
                create(exchange, JsonParser.parseString(new String(upload[0], StandardCharsets.UTF_8)).getAsJsonObject(), upload[1]);
            } else if (path.startsWith("/upload/drive/v3/files/") && parts.length == 6 && method.equals("PATCH")) {
                update(exchange, parts[5], upload(exchange));
            } else if (path.startsWith("/drive/v3/files/") && parts.length == 5 && method.equals("DELETE")) {
                delete(exchange, parts[4]);
            } else if (path.startsWith("/drive/v3/files/") && parts.length == 6 && parts[5].equals("permissions")
                    && method.equals("POST")) {
                permit(exchange, parts[4], JsonParser.parseString(text(exchange)).getAsJsonObject());
            } else {
                error(exchange, 404, "Not Found");
            }
        } catch (RuntimeException e) {
            error(exchange, 400, "Bad Request: " + e.getMessage());
        } finally {
            exchange.close();
        }
    }

    private static boolean bearer(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // Any non-empty bearer token counts as signed in here, unlike the Drive API, which checks
        // the token and answers 401 when it is not valid.
        return authorization != null && authorization.startsWith("Bearer ") && authorization.length() > 7;
    }

    private void list(HttpExchange exchange, String q) throws IOException {
        // Every match comes back in one answer with no page size or nextPageToken, and with every
        // stored field whatever the "fields" parameter asks. The Drive API pages results and by
        // default returns only a few fields of each file.
        JsonArray files = new JsonArray();
        File[] metas = folder.listFiles((dir, name) -> name.endsWith(".meta.json"));
        Arrays.sort(metas);
        for (File meta : metas) {
            JsonObject file = read(meta);
            if (q == null || matches(file, q)) {
                files.add(resource(file));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "drive#fileList");
        answer.add("files", files);
        send(exchange, 200, answer);
    }

    /** Whether the file meets every clause of q (clauses joined by "and"); an unknown clause is a bad request. */
    private static boolean matches(JsonObject file, String q) {
        // Only the clause forms matched below are understood, and only "and" may join them. The
        // Drive API's query language also has "or", "not", "contains" and more fields, all of
        // which give a 400 here.
        boolean all = true;
        int at = 0;
        String rest = q.trim();
        while (at < rest.length()) {
            Matcher field = FIELD_CLAUSE.matcher(rest).region(at, rest.length());
            Matcher parent = PARENT_CLAUSE.matcher(rest).region(at, rest.length());
            Matcher trashed = TRASHED_CLAUSE.matcher(rest).region(at, rest.length());
            Matcher done;
            if (field.lookingAt()) {
                boolean equal = unquote(field.group(3)).equals(string(file, field.group(1)));
                all &= field.group(2).equals("=") == equal;
                done = field;
            } else if (parent.lookingAt()) {
                all &= file.has("parents") && file.getAsJsonArray("parents").contains(
                        new JsonPrimitive(unquote(parent.group(1))));
                done = parent;
            } else if (trashed.lookingAt()) {
                // No file here is ever trashed, so "trashed = true" matches nothing, while the
                // Drive API keeps trashed files and can list them.
                all &= !Boolean.parseBoolean(trashed.group(1));
                done = trashed;
            } else {
                throw new IllegalArgumentException("Invalid Value: q=" + q);
            }
            at = done.end();
            Matcher and = AND.matcher(rest).region(at, rest.length());
            if (and.lookingAt()) {
                at = and.end();
            } else if (at < rest.length()) {
                throw new IllegalArgumentException("Invalid Value: q=" + q);
            }
        }
        return all;
    }

    private void create(HttpExchange exchange, JsonObject metadata, byte[] content) throws IOException {
        String id = UUID.randomUUID().toString().replace("-", "");
        metadata.addProperty("id", id);
        if (!metadata.has("mimeType")) {
            metadata.addProperty("mimeType", "application/octet-stream");
        }
        metadata.add("permissions", new JsonArray());
        if (content != null) {
            Files.write(new File(folder, id).toPath(), content);
        }
        write(metadata);
        send(exchange, 200, resource(metadata));
    }

    private void update(HttpExchange exchange, String id, byte[][] upload) throws IOException {
        File meta = new File(folder, id + ".meta.json");
        if (!meta.exists()) {
            notFound(exchange, id);
            return;
        }
        JsonObject file = read(meta);
        if (upload[0] != null) {
            for (Map.Entry<String, JsonElement> entry
                    : JsonParser.parseString(new String(upload[0], StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                // Only name and mimeType are taken from the new metadata, unlike the Drive API,
                // which applies its other writable fields too.
                if (entry.getKey().equals("name") || entry.getKey().equals("mimeType")) {
                    file.add(entry.getKey(), entry.getValue());
                }
            }
            write(file);
        }
        // uploadType is never read, so a resumable upload opens no session: its body is simply
        // stored as the file's content.
        Files.write(new File(folder, id).toPath(), upload[1]);
        send(exchange, 200, resource(file));
    }

    private void delete(HttpExchange exchange, String id) throws IOException {
        File meta = new File(folder, id + ".meta.json");
        if (!meta.exists()) {
            notFound(exchange, id);
            return;
        }
        meta.delete();
        new File(folder, id).delete();
        exchange.sendResponseHeaders(204, -1);
    }

    private void permit(HttpExchange exchange, String id, JsonObject permission) throws IOException {
        File meta = new File(folder, id + ".meta.json");
        if (!meta.exists()) {
            notFound(exchange, id);
            return;
        }
        JsonObject file = read(meta);
        // The permission's role is never checked, though the Drive API requires both type and
        // role.
        permission.addProperty("id", permission.get("type").getAsString().equals("anyone")
                ? "anyoneWithLink" : UUID.randomUUID().toString());
        permission.addProperty("kind", "drive#permission");
        file.getAsJsonArray("permissions").add(permission);
        write(file);
        send(exchange, 200, permission);
    }

    private void download(HttpExchange exchange, String id, boolean signedIn) throws IOException {
        File meta = new File(folder, id + ".meta.json");
        File content = new File(folder, String.valueOf(id));
        if (id == null || !meta.exists() || !content.exists()) {
            notFound(exchange, id);
            return;
        }
        boolean shared = false;
        for (JsonElement permission : read(meta).getAsJsonArray("permissions")) {
            shared |= permission.getAsJsonObject().get("type").getAsString().equals("anyone");
        }
        if (!shared && !signedIn) {
            error(exchange, 403, "The file is not shared.");
            return;
        }
        byte[] bytes = Files.readAllBytes(content.toPath());
        exchange.getResponseHeaders().set("Content-Type", string(read(meta), "mimeType"));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The file as the API shows it: no permissions, a download link for files with content. */
    private JsonObject resource(JsonObject file) {
        JsonObject resource = file.deepCopy();
        resource.remove("permissions");
        resource.addProperty("kind", "drive#file");
        if (new File(folder, file.get("id").getAsString()).exists()) {
            resource.addProperty("webContentLink", rootUrl() + "uc?id=" + file.get("id").getAsString() + "&export=download");
        }
        return resource;
    }

    /** [metadata or null, content] of a multipart/related upload, or [null, body] of a plain media upload. */
    private static byte[][] upload(HttpExchange exchange) throws IOException {
        byte[] body = body(exchange);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type == null || !type.startsWith("multipart/related") || !boundary.find()) {
            return new byte[][] {null, body};
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[][] parts = new byte[2][];
        int at = indexOf(body, delimiter, 0);
        for (int part = 0; part < 2; part++) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at) + 4;
            int next = indexOf(body, delimiter, headersEnd);
            parts[part] = Arrays.copyOfRange(body, headersEnd, next - 2);
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        for (int i = from; i <= data.length - target.length; i++) {
            int j = 0;
            while (j < target.length && data[i + j] == target[j]) {
                j++;
            }
            if (j == target.length) {
                return i;
            }
        }
        throw new IllegalArgumentException("malformed multipart body");
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String text(HttpExchange exchange) throws IOException {
        return new String(body(exchange), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parameters(String rawQuery) {
        Map<String, String> parameters = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                parameters.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }

    private static String unquote(String value) {
        return value.replaceAll("\\\\(.)", "$1");
    }

    private static String string(JsonObject file, String name) {
        return file.has(name) ? file.get(name).getAsString() : null;
    }

    private JsonObject read(File meta) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void write(JsonObject file) throws IOException {
        Files.write(new File(folder, file.get("id").getAsString() + ".meta.json").toPath(),
                file.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange exchange, String id) throws IOException {
        error(exchange, 404, "File not found: " + id + ".");
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        // The error body carries only code and message, without the "errors" list the Drive API
        // adds.
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        send(exchange, code, answer);
    }

    private static void send(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
