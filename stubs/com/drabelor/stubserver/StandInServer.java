// Stand-in for the web services the app calls at fixed addresses, which can't be reached here: the
// elevation services (api.airmap.com, elevation-api.io, maps.googleapis.com elevation,
// api.opentopodata.org), the HERE place search (places.cit.api.here.com) and the map tile servers
// (OpenStreetMap, OpenTopoMap, Mapbox, Thunderforest, user URLs). One HTTP server on 127.0.0.1;
// start() points the app's setting hawkmap.serviceHost (service/Endpoint.kt) at it, so a request
// for https://HOST/PATH arrives here as /HOST/PATH. Elevations come from elevation.csv, places from
// places.csv, tiles are drawn from z/x/y.
package com.drabelor.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StandInServer {

    public static final String SETTING = "hawkmap.serviceHost";
    // Kept in the system properties so that every class loader of the JVM (Robolectric gives each
    // sandbox its own) shares one server and one count.
    private static final String COUNTS = "hawkmap.standIn.counts";
    private static final Pattern TILE = Pattern.compile("/(\\d+)/(\\d+)/(\\d+)(@\\dx)?(\\.\\w+)?$");

    private static double[][] grid;
    private static List<String[]> places;

    private StandInServer() {}

    /** Starts the server once per JVM, sets hawkmap.serviceHost to its address and returns it. */
    public static synchronized String start() throws IOException {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(COUNTS) == null) {
                System.setProperty("java.awt.headless", "true");
                grid = readGrid();
                places = readPlaces();
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
                server.createContext("/", exchange -> {
                    counts.computeIfAbsent(exchange.getRequestURI().getPath(), k -> new AtomicInteger()).incrementAndGet();
                    try {
                        answer(exchange);
                    } catch (RuntimeException e) {
                        send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                    }
                });
                server.start();
                System.getProperties().put(COUNTS, counts);
                System.setProperty(SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
            }
            return System.getProperty(SETTING);
        }
    }

    /** How many requests arrived for paths starting with prefix, e.g. "/a.tile.openstreetmap.org/". */
    @SuppressWarnings("unchecked")
    public static int requests(String prefix) {
        Map<String, AtomicInteger> counts = (Map<String, AtomicInteger>) System.getProperties().get(COUNTS);
        int n = 0;
        if (counts != null) {
            for (Map.Entry<String, AtomicInteger> e : counts.entrySet()) {
                if (e.getKey().startsWith(prefix)) n += e.getValue().get();
            }
        }
        return n;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/api.airmap.com/elevation/v1/ele")) {
            double[] p = point(q.get("points"));
            json(exchange, "{\"status\":\"success\",\"data\":[" + Math.round(elevation(p)) + "]}");
        } else if (path.equals("/elevation-api.io/api/elevation")) {
            double[] p = point(q.get("points"));
            json(exchange, String.format(Locale.ROOT,
                "{\"elevations\":[{\"lat\":%s,\"lon\":%s,\"elevation\":%.1f}],\"resolution\":\"5000m\"}",
                p[0], p[1], elevation(p)));
        } else if (path.equals("/maps.googleapis.com/maps/api/elevation/json")) {
            double[] p = point(q.get("locations"));
            // This reply always gives resolution 9543.0, whereas the real Google elevation service
            // reports the resolution of the data behind each point.
            json(exchange, String.format(Locale.ROOT,
                "{\n   \"results\" : [\n      {\n         \"elevation\" : %.6f,\n         \"location\" : {\n"
                    + "            \"lat\" : %s,\n            \"lng\" : %s\n         },\n"
                    + "         \"resolution\" : 9543.0\n      }\n   ],\n   \"status\" : \"OK\"\n}\n",
                elevation(p), p[0], p[1]));
        } else if (path.startsWith("/api.opentopodata.org/v1/")) {
            double[] p = point(q.get("locations"));
            json(exchange, String.format(Locale.ROOT,
                "{\"results\": [{\"dataset\": \"%s\", \"elevation\": %.1f, \"location\": {\"lat\": %s, \"lng\": %s}}], \"status\": \"OK\"}",
                path.substring(path.lastIndexOf('/') + 1), elevation(p), p[0], p[1]));
        } else if (path.equals("/places.cit.api.here.com/places/v1/discover/search")) {
            json(exchange, search(q.getOrDefault("q", ""), q.containsKey("at") ? point(q.get("at")) : null));
        } else {
            Matcher m = TILE.matcher(path);
            if (path.indexOf('/', 1) > 0 && m.find()) {
                send(exchange, 200, "image/png", tile(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** "lat,lon" or "(lat,lon)": the first point. */
    private static double[] point(String text) {
        String[] parts = text.replace("(", "").replace(")", "").split(",");
        return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Bilinear interpolation in the 10-degree grid; longitude wraps around. */
    private static double elevation(double[] p) {
        // Every elevation reply here is interpolated from the coarse grid in elevation.csv, whose
        // nodes are 10 degrees apart, whereas the real services answer from terrain data, so
        // nearby points get nearly equal heights here.
        double r = (90 - Math.max(-90, Math.min(90, p[0]))) / 10, c = (((p[1] + 180) % 360 + 360) % 360) / 10;
        int r0 = Math.min((int) r, grid.length - 2), c0 = (int) c % 36, c1 = (c0 + 1) % 36;
        double fr = r - r0, fc = c - (int) c;
        double top = grid[r0][c0] * (1 - fc) + grid[r0][c1] * fc;
        double bottom = grid[r0 + 1][c0] * (1 - fc) + grid[r0 + 1][c1] * fc;
        return top * (1 - fr) + bottom * fr;
    }

    /** HERE discover reply: the places whose name matches q, nearest to at first. */
    private static String search(String q, double[] at) {
        String needle = q.trim().toLowerCase(Locale.ROOT);
        List<String[]> found = new ArrayList<>();
        for (String[] place : places) {
            String name = place[0].toLowerCase(Locale.ROOT);
            if (!needle.isEmpty() && (name.contains(needle) || needle.contains(name))) found.add(place);
        }
        if (at != null) found.sort((a, b) -> Double.compare(distance(at, a), distance(at, b)));
        StringBuilder items = new StringBuilder();
        for (String[] place : found) {
            if (items.length() > 0) items.append(',');
            items.append(String.format(Locale.ROOT, "{\"position\":[%s,%s],\"distance\":%d,\"title\":\"%s\",\"vicinity\":\"%s\"}",
                place[1], place[2], at == null ? 0 : Math.round(distance(at, place)), place[0], place[0]));
        }
        return "{\"results\":{\"items\":[" + items + "]},\"search\":{\"context\":{}}}";
    }

    /** Great-circle distance in metres. */
    private static double distance(double[] at, String[] place) {
        double lat1 = Math.toRadians(at[0]), lat2 = Math.toRadians(Double.parseDouble(place[1]));
        double dLon = Math.toRadians(Double.parseDouble(place[2]) - at[1]);
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return 6371000 * Math.acos(Math.max(-1, Math.min(1, cos)));
    }

    /** A 256x256 PNG: a colour of its own for each z/x/y, z bars along the top, a dark frame. */
    private static byte[] tile(int z, int x, int y) throws IOException {
        // Every tile is a flat coloured square rather than map imagery. It stays 256 pixels even
        // when the path asks for @2x, for which real tile servers send 512-pixel tiles.
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(((x * 7 + y * 13 + z * 29) % 36) / 36f, 0.45f, 0.95f));
        g.fillRect(0, 0, 256, 256);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(0, 0, 255, 255);
        for (int i = 0; i < z; i++) g.fillRect(8 + i * 10, 8, 6, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void json(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static List<String> lines(String name) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#")) lines.add(line.trim());
            }
        }
        return lines;
    }

    private static double[][] readGrid() throws IOException {
        List<String> rows = lines("elevation.csv");
        double[][] values = new double[rows.size()][];
        for (int i = 0; i < values.length; i++) {
            values[i] = Arrays.stream(rows.get(i).split(",")).mapToDouble(Double::parseDouble).toArray();
        }
        return values;
    }

    private static List<String[]> readPlaces() throws IOException {
        List<String[]> list = new ArrayList<>();
        for (String line : lines("places.csv")) list.add(line.split(";"));
        return list;
    }
}
