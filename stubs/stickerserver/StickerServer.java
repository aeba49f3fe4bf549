/*
 * Stand-in for the sticker catalogue servers (module.storage.StorageApi, module.InternalApi, module.SfAppsApi),
 * which can't be had here: one HTTP server on 127.0.0.1 that serves a folder of sample packs.
 *   GET /<file>                          a file of the folder (categories.json, category/N.json, packs/SLUG/...)
 *   GET /v1/app/pack/SLUG/APP/FORMAT     InternalApi: the pack SLUG as a PackResponse
 *   GET /api/getsticker/SLUG             SfAppsApi: the same
 * A pack is found by its slug in the folder's category files; its tray and sticker paths come back as full URLs.
 * startForApp points the app's settings (JVM system properties) at the server.
 */
package stickerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public final class StickerServer {
    private static StickerServer running;

    private final File folder;
    private final HttpServer server;

    public StickerServer(File folder) throws IOException {
        this.folder = folder.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "sticker-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts one server for this JVM (the app keeps the URLs it first read) and points the settings at it. */
    public static synchronized StickerServer startForApp(File folder) throws IOException {
        if (running == null) {
            running = new StickerServer(folder);
        }
        System.setProperty("premium.assets_base_url", running.baseUrl());
        System.setProperty("webservice.internal_base_url", running.baseUrl() + "/v1/app/");
        System.setProperty("webservice.sfapps_base_url", running.baseUrl() + "/api/");
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String[] parts = path.split("/");
            if (path.startsWith("/v1/app/pack/") && parts.length >= 5) {
                sendPack(exchange, parts[4]);
            } else if (path.startsWith("/api/getsticker/") && parts.length >= 4) {
                sendPack(exchange, parts[3]);
            } else {
                sendFile(exchange, new File(folder, path).getCanonicalFile());
            }
        } finally {
            exchange.close();
        }
    }

    private void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.toPath().startsWith(folder.toPath()) || !file.isFile()) {
            send(exchange, 404, "application/json", "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".json") ? "application/json"
                : name.endsWith(".png") ? "image/png" : name.endsWith(".webp") ? "image/webp" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private void sendPack(HttpExchange exchange, String slug) throws IOException {
        JsonObject pack = findPack(slug);
        JsonObject body = new JsonObject();
        if (pack == null) {
            body.addProperty("success", false);
            body.addProperty("message", "Pack not found");
            send(exchange, 404, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("title", pack.get("title").getAsString());
        result.addProperty("slug", slug);
        result.addProperty("uuid", slug);
        result.addProperty("active", true);
        result.addProperty("tray_src", baseUrl() + pack.get("tray_src").getAsString());
        result.addProperty("animated", pack.get("animated").getAsBoolean());
        JsonObject publisher = new JsonObject();
        publisher.addProperty("name", pack.get("publisher").getAsString());
        result.add("publisher", publisher);
        JsonArray stickers = new JsonArray();
        int order = 1;
        for (JsonElement src : pack.getAsJsonArray("stickers")) {
            JsonObject sticker = new JsonObject();
            sticker.addProperty("sticker_src", baseUrl() + src.getAsString());
            sticker.addProperty("uuid", slug + "-" + order);
            sticker.addProperty("active", true);
            sticker.addProperty("sticker_order", order++);
            sticker.addProperty("is_tray", false);
            stickers.add(sticker);
        }
        result.add("stickers", stickers);
        body.addProperty("success", true);
        body.add("result", result);
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject findPack(String slug) throws IOException {
        File[] files = new File(folder, "category").listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            return null;
        }
        for (File file : files) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
                    if (slug.equals(element.getAsJsonObject().get("slug").getAsString())) {
                        return element.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
