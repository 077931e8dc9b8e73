package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's three web hosts (no machine here reaches the internet): a small HTTP
 * proxy on 127.0.0.1 that answers api.themoviedb.org, image.tmdb.org and api.openweathermap.org
 * from the data in stubs/standin/data.json. Point the JVM's http.proxyHost and http.proxyPort
 * at it (useAsProxy) and the app's own HTTP calls reach it unchanged.
 */
public final class NetworkStandIn implements HttpHandler {
    private final HttpServer server;
    private final JsonObject data;

    private NetworkStandIn(int port, String dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts it on the given port (0 for any free one) with the data file beside this source. */
    public static NetworkStandIn start(int port) throws IOException {
        return new NetworkStandIn(port, "stubs/standin/data.json");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sends this JVM's plain-http traffic through the stand-in. */
    public NetworkStandIn useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        // The query parameters are parsed but api_key and appid are never checked, unlike the real
        // TMDB and OpenWeatherMap APIs, which answer 401 to a request without a valid key.
        Map<String, String> query = new HashMap<String, String>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        String path = uri.getPath();
        Object body;
        try {
            // Any path under /t/p/ gets a generated picture whose hue comes from the path's hash,
            // so the same path always gives the same colour, unlike the real image host, which
            // serves the stored image.
            if ("image.tmdb.org".equals(host) && path.startsWith("/t/p/")) {
                body = solidPng(path.hashCode());
            } else if ("api.themoviedb.org".equals(host)) {
                body = movieApi(path);
            } else if ("api.openweathermap.org".equals(host)) {
                body = weatherApi(path, query);
            } else {
                body = null;
            }
        } catch (RuntimeException e) {
            body = null;
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body
                : String.valueOf(body == null ? "{\"status_message\":\"not found\"}" : body)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png" : "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject find(String list, String id) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** /3/movie/popular, /3/tv/popular, /3/movie/ID and /3/tv/ID. */
    private JsonObject movieApi(String path) {
        String[] parts = path.split("/");
        if (parts.length != 4 || !parts[1].equals("3") || !(parts[2].equals("movie") || parts[2].equals("tv"))) {
            return null;
        }
        String list = parts[2].equals("movie") ? "movies" : "tv";
        if (parts[3].equals("popular")) {
            JsonArray results = new JsonArray();
            for (JsonElement item : data.getAsJsonArray(list)) {
                results.add(withImages(list, item.getAsJsonObject()));
            }
            JsonObject page = new JsonObject();
            page.addProperty("page", 1);
            page.add("results", results);
            return page;
        }
        JsonObject item = find(list, parts[3]);
        if (item == null) {
            return null;
        }
        JsonObject details = withImages(list, item);
        details.addProperty(list.equals("movies") ? "original_title" : "original_name",
                item.get(list.equals("movies") ? "title" : "name").getAsString());
        return details;
    }

    private static JsonObject withImages(String list, JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("poster_path", "/" + list + item.get("id").getAsString() + "poster.png");
        copy.addProperty("backdrop_path", "/" + list + item.get("id").getAsString() + "backdrop.png");
        return copy;
    }

    /** /data/2.5/weather, /forecast/daily, /forecast (hourly) by id, and /find by lat and lon. */
    private JsonObject weatherApi(String path, Map<String, String> query) {
        // Any units value other than imperial, including none, gives the stored Celsius figures,
        // whereas OpenWeatherMap answers in Kelvin when units is absent.
        boolean imperial = "imperial".equals(query.get("units"));
        if (path.equals("/data/2.5/find")) {
            return nearestCities(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")),
                    query.containsKey("cnt") ? Integer.parseInt(query.get("cnt")) : 10);
        }
        JsonObject city = find("cities", query.get("id"));
        if (city == null) {
            return null;
        }
        JsonObject w = city.getAsJsonObject("weather");
        long today = System.currentTimeMillis() / 1000 / 86400 * 86400 + 43200;
        JsonObject result = new JsonObject();
        if (path.equals("/data/2.5/weather")) {
            result.add("coord", coord(city));
            JsonObject sys = new JsonObject();
            sys.addProperty("country", city.get("country").getAsString());
            sys.add("sunrise", w.get("sunrise"));
            sys.add("sunset", w.get("sunset"));
            result.add("sys", sys);
            result.add("name", city.get("name"));
            result.add("id", city.get("id"));
            result.add("weather", condition(w));
            result.add("main", main(w, 0, imperial));
            result.add("wind", wind(w, imperial));
            JsonObject clouds = new JsonObject();
            clouds.add("all", w.get("clouds"));
            result.add("clouds", clouds);
            if (w.get("rain").getAsDouble() > 0) {
                JsonObject rain = new JsonObject();
                rain.add("1h", w.get("rain"));
                result.add("rain", rain);
            }
            result.addProperty("dt", System.currentTimeMillis() / 1000);
            return result;
        }
        JsonArray list = new JsonArray();
        if (path.equals("/data/2.5/forecast/daily")) {
            int days = query.containsKey("cnt") ? Integer.parseInt(query.get("cnt")) : 7;
            for (int day = 0; day < days; day++) {
                JsonObject entry = new JsonObject();
                entry.addProperty("dt", today + day * 86400L);
                double shift = (day % 3) - 1;
                JsonObject temp = new JsonObject();
                temp.addProperty("day", temperature(w.get("temp").getAsDouble() + shift, imperial));
                temp.addProperty("min", temperature(w.get("temp_min").getAsDouble() + shift, imperial));
                temp.addProperty("max", temperature(w.get("temp_max").getAsDouble() + shift, imperial));
                temp.addProperty("night", temperature(w.get("temp_min").getAsDouble() + shift, imperial));
                temp.addProperty("eve", temperature(w.get("temp").getAsDouble() + shift, imperial));
                temp.addProperty("morn", temperature(w.get("temp_min").getAsDouble() + shift, imperial));
                entry.add("temp", temp);
                entry.add("pressure", w.get("pressure"));
                entry.add("humidity", w.get("humidity"));
                entry.add("weather", condition(w));
                JsonObject wind = wind(w, imperial);
                entry.add("speed", wind.get("speed"));
                entry.add("deg", wind.get("deg"));
                entry.add("clouds", w.get("clouds"));
                list.add(entry);
            }
        } else if (path.equals("/data/2.5/forecast")) {
            // The stub always returns eight three-hour entries and ignores cnt, whereas the real
            // five-day forecast returns up to forty.
            for (int hour = 0; hour < 8; hour++) {
                JsonObject entry = new JsonObject();
                entry.addProperty("dt", today + hour * 10800L);
                entry.add("main", main(w, (hour % 4) - 2, imperial));
                entry.add("weather", condition(w));
                JsonObject clouds = new JsonObject();
                clouds.add("all", w.get("clouds"));
                entry.add("clouds", clouds);
                entry.add("wind", wind(w, imperial));
                list.add(entry);
            }
        } else {
            return null;
        }
        JsonObject cityInfo = new JsonObject();
        cityInfo.add("id", city.get("id"));
        cityInfo.add("name", city.get("name"));
        cityInfo.add("coord", coord(city));
        cityInfo.add("country", city.get("country"));
        cityInfo.add("population", city.get("population"));
        result.add("city", cityInfo);
        result.addProperty("cnt", list.size());
        result.add("list", list);
        return result;
    }

    private JsonObject nearestCities(final double lat, final double lon, int count) {
        List<JsonObject> cities = new ArrayList<JsonObject>();
        for (JsonElement item : data.getAsJsonArray("cities")) {
            cities.add(item.getAsJsonObject());
        }
        cities.sort((a, b) -> Double.compare(distance(a, lat, lon), distance(b, lat, lon)));
        JsonArray list = new JsonArray();
        for (JsonObject city : cities.subList(0, Math.min(count, cities.size()))) {
            JsonObject entry = new JsonObject();
            entry.add("id", city.get("id"));
            entry.add("name", city.get("name"));
            entry.add("coord", coord(city));
            JsonObject sys = new JsonObject();
            sys.add("country", city.get("country"));
            entry.add("sys", sys);
            list.add(entry);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", list.size());
        result.add("list", list);
        return result;
    }

    private static double distance(JsonObject city, double lat, double lon) {
        double dLat = Math.toRadians(city.get("lat").getAsDouble() - lat);
        double dLon = Math.toRadians(city.get("lon").getAsDouble() - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(city.get("lat").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject coord(JsonObject city) {
        JsonObject coord = new JsonObject();
        coord.add("lat", city.get("lat"));
        coord.add("lon", city.get("lon"));
        return coord;
    }

    private static JsonArray condition(JsonObject w) {
        JsonObject condition = new JsonObject();
        condition.add("id", w.get("id"));
        condition.add("main", w.get("main"));
        condition.add("description", w.get("description"));
        condition.add("icon", w.get("icon"));
        JsonArray array = new JsonArray();
        array.add(condition);
        return array;
    }

    private static JsonObject main(JsonObject w, double shift, boolean imperial) {
        JsonObject main = new JsonObject();
        main.addProperty("temp", temperature(w.get("temp").getAsDouble() + shift, imperial));
        main.addProperty("temp_min", temperature(w.get("temp_min").getAsDouble() + shift, imperial));
        main.addProperty("temp_max", temperature(w.get("temp_max").getAsDouble() + shift, imperial));
        main.add("pressure", w.get("pressure"));
        main.add("humidity", w.get("humidity"));
        return main;
    }

    private static JsonObject wind(JsonObject w, boolean imperial) {
        JsonObject wind = new JsonObject();
        double speed = w.get("speed").getAsDouble();
        wind.addProperty("speed", imperial ? Math.round(speed * 223.694) / 100.0 : speed);
        wind.add("deg", w.get("deg"));
        return wind;
    }

    private static double temperature(double celsius, boolean imperial) {
        return Math.round((imperial ? celsius * 9 / 5 + 32 : celsius) * 100) / 100.0;
    }

    /** A 64x96 PNG of one saturated colour, its hue taken from the seed. */
    static byte[] solidPng(int seed) throws IOException {
        int rgb = java.awt.Color.HSBtoRGB(((seed & 0x7fffffff) % 360) / 360f, 0.85f, 0.8f);
        int width = 64;
        int height = 96;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(0);
                for (int x = 0; x < width; x++) {
                    deflater.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerOut = new DataOutputStream(header);
        headerOut.writeInt(width);
        headerOut.writeInt(height);
        headerOut.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] content) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(content.length);
        out.write(typeBytes);
        out.write(content);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        out.writeInt((int) crc.getValue());
    }
}
