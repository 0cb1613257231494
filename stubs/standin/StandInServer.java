/*
 * Local stand-in for the app's unreachable backend (the /webservice/* JSON API), for the
 * elevation API (/maps/api/elevation/json) and for the weather API (/data/2.5/weather),
 * plus the /images/* files the backend's replies point at. JSON goes through Gson, all state
 * in memory per instance, deterministic fake elevation and weather.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    private static final double KM_PER_MILE = 1.609344;
    private static final String[][] ACTIVITIES = {
        {"27", "Cycling"}, {"28", "Biking"}, {"29", "Running"}, {"30", "Walking"},
        {"31", "Rowing"}, {"32", "Kayaking"}, {"33", "Cross Country"}, {"34", "Wheelchair"}};
    private static final String[] PROFILE_FIELDS = {
        "height_ft", "height_in", "weight", "age", "bike_weight", "first_name", "last_name", "username"};

    private static final class Route {
        String id, name, activityId, userId;
        final List<Run> runs = new ArrayList<>();
    }

    private static final class Run {
        String id, created;
        Map<String, Object> result;   // in the user's unit at save time
        List<Object> data;            // rows as uploaded
        long seconds;
        double climbMetres;
    }

    /** Whole numbers parse as Long, so ids compare as text as they were sent. */
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();

    private final Object lock = new Object();
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private int nextRouteId = 1, nextRunId = 1;
    private final HttpServer server;
    private final ExecutorService executor;

    private StandInServer(int port) throws IOException {
        addUser("1", "runner@example.com", "secret1", "runner", "Rita", "Runner", "30", "60", "2026-01-15",
                "1", "5", "7", "62", "9");
        addUser("2", "walker@example.com", "secret2", "walker", "Walt", "Walker", "45", "70", "2026-02-01",
                "0", "6", "0", "180", "20");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        System.setProperty("java.awt.headless", "true");
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.url());
    }

    private void addUser(String id, String email, String pass, String username, String first, String last,
                         String age, String hr, String hrDate, String unit, String ft, String in,
                         String weight, String bike) {
        Map<String, String> u = new LinkedHashMap<>();
        String[] keys = {"id", "email", "pass", "username", "first_name", "last_name", "age", "heartRate",
                         "heartRate_date", "unit", "height_ft", "height_in", "weight", "bike_weight"};
        String[] vals = {id, email, pass, username, first, last, age, hr, hrDate, unit, ft, in, weight, bike};
        for (int i = 0; i < keys.length; i++) u.put(keys[i], vals[i]);
        users.put(id, u);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> p = params(ex);
            int code = 200;
            String type = "application/json";
            Object json = null;
            byte[] body = null;
            if (path.startsWith("/webservice/")) {
                String host = ex.getRequestHeaders().getFirst("Host");
                json = webservice(path.substring(12).replaceAll("/$", ""), p, host == null ? "127.0.0.1:" + port() : host);
            } else if (path.equals("/maps/api/elevation/json")) {
                json = elevation(p.get("locations"));
            } else if (path.equals("/data/2.5/weather")) {
                json = weather(p);
                if (json == null) { code = 400; json = obj("cod", "400", "message", "wrong latitude or longitude"); }
            } else if (path.matches("/images/[^/]+")) {
                type = "image/png";
                body = png(path.substring(8));
            } else {
                code = 404;
                type = "text/plain";
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            }
            if (json != null) body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            send(ex, code, type, body);
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", GSON.toJson(obj("dataFlow", 0, "message", "Server error: " + e))
                    .getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Query-string and form-body parameters (body wins on duplicates). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void decode(String s, Map<String, String> p) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.put(urlDecode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : urlDecode(pair.substring(eq + 1)));
        }
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- /webservice

    private Map<String, Object> webservice(String name, Map<String, String> p, String host) {
        Map<String, Object> ds = null;
        if (name.equals("SaveRoute")) {
            try {
                if (GSON.fromJson(p.getOrDefault("datastring", ""), Object.class) instanceof Map<?, ?> m) ds = cast(m);
            } catch (JsonParseException ignored) { /* reported below */ }
        }
        synchronized (lock) {
            String uid = firstNonEmpty(p.get("userId"), p.get("userID"), p.get("userid"), p.get("user_id"));
            if (name.equals("login_app") || name.equals("forgotpass")) uid = userByEmail(p.get("email"));
            if (ds != null) uid = str(ds.get("userid"));
            Map<String, String> user = uid == null ? null : users.get(uid);
            if (name.equals("login_app") && user != null && !user.get("pass").equals(p.get("pass"))) user = null;
            Map<String, Object> r = switch (name) {
                case "login_app" -> user == null ? fail("Invalid email or password")
                        : obj("dataFlow", 1, "message", "Login successful", "response", obj("User",
                          pick(user, "id", "email", "username", "age", "heartRate", "unit")));
                case "forgotpass" -> user == null ? fail("This email is not registered")
                        : obj("dataFlow", 1, "message", "Password reset instructions were sent to " + user.get("email"));
                case "user_profile" -> user == null ? fail("Unknown user") : obj("dataFlow", 1, "response", obj("User",
                          pick(user, "weight", "heartRate_date", "username", "height_ft", "height_in", "heartRate",
                               "bike_weight", "age", "first_name", "last_name")));
                case "ProfileUpdate" -> updateProfile(user, p);
                case "activity_list" -> activityList();
                case "route_list" -> routeList(uid, p.get("ActivityId"));
                case "getRoute" -> getRoute(p.get("RouteId"));
                case "SaveRoute" -> ds == null ? fail("Invalid datastring") : saveRoute(user, ds);
                case "get_maxResult" -> maxResult(user);
                case "last_activity_data" -> lastActivity(uid);
                default -> fail("Unknown request");
            };
            r.put("image_common_url", "http://" + host + "/images/");
            r.put("unit", user == null ? "" : user.get("unit"));
            return r;
        }
    }

    private static Map<String, Object> fail(String message) { return obj("dataFlow", 0, "message", message); }

    private String userByEmail(String email) {
        for (Map<String, String> u : users.values())
            if (email != null && u.get("email").equalsIgnoreCase(email.trim())) return u.get("id");
        return null;
    }

    private static Map<String, Object> pick(Map<String, String> user, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, user.get(k));
        return m;
    }

    private Map<String, Object> updateProfile(Map<String, String> user, Map<String, String> p) {
        if (user == null) return fail("Unknown user");
        for (String k : PROFILE_FIELDS) if (p.containsKey(k)) user.put(k, p.get(k));
        String hr = p.get("heartRate");
        if (hr != null && !hr.isBlank()) {
            user.put("heartRate", hr);
            user.put("heartRate_date", LocalDate.now().toString());
        }
        return obj("dataFlow", 1, "message", "Profile updated");
    }

    private static Map<String, Object> activityList() {
        List<Object> list = new ArrayList<>();
        for (String[] a : ACTIVITIES)
            list.add(obj("Activity", obj("id", a[0], "image", "activity_" + a[0] + ".png", "title", a[1])));
        return obj("dataFlow", 1, "response", list);
    }

    private static String activityTitle(String id) {
        for (String[] a : ACTIVITIES) if (a[0].equals(id)) return a[1];
        return "Activity " + id;
    }

    private Map<String, Object> routeList(String uid, String activityId) {
        List<Object> list = new ArrayList<>();
        for (Route r : routes)
            if (r.userId.equals(uid) && r.activityId.equals(activityId))
                list.add(obj("Route", obj("id", r.id, "name", r.name, "activityId", r.activityId, "user_id", r.userId)));
        return obj("dataFlow", 1, "response", list);
    }

    private Route route(String id) {
        for (Route r : routes) if (r.id.equals(id)) return r;
        return null;
    }

    private static List<Object> runsJson(Route r) {
        List<Object> list = new ArrayList<>();
        for (Run run : r.runs)
            list.add(obj("id", run.id, "created", run.created, "avg_calc_result", run.result, "data", run.data));
        return list;
    }

    private Map<String, Object> getRoute(String routeId) {
        Route r = route(routeId);
        return r == null ? fail("Unknown route") : obj("dataFlow", 1, "response", runsJson(r));
    }

    private Map<String, Object> saveRoute(Map<String, String> user, Map<String, Object> ds) {
        if (user == null) return fail("Unknown user");
        String activityId = str(ds.get("activityid")), routeId = str(ds.get("routeid"));
        Route route;
        if (routeId.isEmpty() || routeId.equals("0")) {
            route = new Route();
            route.id = String.valueOf(nextRouteId++);
            route.name = str(ds.get("routename")).isBlank() ? "Route " + route.id : str(ds.get("routename"));
            route.activityId = activityId;
            route.userId = user.get("id");
            routes.add(route);
        } else if ((route = route(routeId)) == null) {
            return fail("Unknown route");
        }
        Object data = ds.get("data");
        if (data instanceof String s) {
            try { data = GSON.fromJson(s, Object.class); } catch (JsonParseException e) { data = null; }
        }
        Run run = new Run();
        run.data = data instanceof List<?> l ? new ArrayList<>(l) : new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : run.data) if (o instanceof Map<?, ?> m) rows.add(cast(m));
        run.id = String.valueOf(nextRunId++);
        run.created = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        run.seconds = rows.isEmpty() ? 0 : seconds(str(rows.get(rows.size() - 1).get("runtime")));
        for (int i = 1; i < rows.size(); i++)
            run.climbMetres += Math.max(0, num(rows.get(i).get("incline")) - num(rows.get(i - 1).get("incline")));
        run.result = result(route.activityId, rows, run.seconds, "1".equals(user.get("unit")));
        route.runs.add(run);
        return obj("dataFlow", 1, "message", "Workout saved", "response", run.result);
    }

    /*
     * Workout summary. Rows hold miles, min/mile, m/s, °C, bpm and "HH:MM:SS".
     * Own formulas (plain, not physiological truth):
     *   WindFitCalories = minutes × kcal/min of the activity × (1 + mean head wind[m/s] / 10)
     *   windfitscore    = miles × (1 + mean head wind / 10) × 10;  windfitscore_max uses the max head wind
     *   MyWindFitPace   = average power [W] = 0.5 × 1.2 × 0.5 × (v + w)² × v + 4 × v,
     *                     v = distance[m] / duration[s], w = mean head wind [m/s];  power_max uses max wind
     */
    private static Map<String, Object> result(String activityId, List<Map<String, Object>> rows, long secs,
                                              boolean metric) {
        double miles = 0, paceSum = 0, hrSum = 0, tempSum = 0, windSum = 0;
        double windMax = rows.isEmpty() ? 0 : -Double.MAX_VALUE;
        int paceN = 0, hrN = 0, n = rows.size();
        for (Map<String, Object> r : rows) {
            miles = Math.max(miles, num(r.get("distance")));
            double pace = num(r.get("CURRENTPACE")), hr = num(r.get("heartrate")), w = num(r.get("windspeed"));
            if (pace != 0) { paceSum += pace; paceN++; }
            if (hr != 0) { hrSum += hr; hrN++; }
            tempSum += num(r.get("temperature"));
            windSum += w;
            windMax = Math.max(windMax, w);
        }
        double wind = n == 0 ? 0 : windSum / n, tempC = n == 0 ? 0 : tempSum / n, hours = secs / 3600.0;
        boolean paced = activityId.equals("29") || activityId.equals("30");
        double pace = paced ? (paceN == 0 ? 0 : paceSum / paceN) : (hours > 0 ? miles / hours : 0);
        double calories = secs / 60.0 * kcalPerMinute(activityId) * (1 + wind / 10);
        double v = secs > 0 ? miles * KM_PER_MILE * 1000 / secs : 0;
        double windFactor = metric ? 3.6 : 3600 / (KM_PER_MILE * 1000);
        String windUnit = metric ? "km/hr" : "mph";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("distance", f(metric ? miles * KM_PER_MILE : miles));
        m.put("distance_unit", metric ? "km" : "miles");
        m.put("duration", hms(secs));
        m.put("Avgpace", f(!metric ? pace : paced ? pace / KM_PER_MILE : pace * KM_PER_MILE));
        m.put("Avgpace_unit", paced ? (metric ? "min/km" : "min/mile") : (metric ? "km/hr" : "mph"));
        m.put("WindFitTemperature", f(metric ? tempC : tempC * 1.8 + 32));
        m.put("WindFitTemperature_unit", metric ? "°c" : "F");
        m.put("WindFitCalories", f(calories));
        m.put("WindFitCalories_unit", "kcal");
        m.put("heartrate", f(hrN == 0 ? 0 : hrSum / hrN));
        m.put("heartrate_unit", "bpm");
        m.put("windfitscore", f(miles * (1 + wind / 10) * 10));
        m.put("windfitscore_max", f(miles * (1 + windMax / 10) * 10));
        m.put("MyWindFitPace", f(power(v, wind)));
        m.put("MyWindFitPace_unit", "W");
        m.put("power_max", f(power(v, windMax)));
        m.put("power_max_unit", "W");
        m.put("head_wind", f(wind * windFactor));
        m.put("head_wind_unit", windUnit);
        m.put("head_wind_max", f(windMax * windFactor));
        m.put("head_wind_max_unit", windUnit);
        return m;
    }

    private static double power(double v, double headWind) {
        double air = v + headWind;
        return 0.5 * 1.2 * 0.5 * air * air * v + 4 * v;
    }

    private static double kcalPerMinute(String activityId) {
        return switch (activityId) {
            case "29" -> 11; case "30" -> 4.5; case "31" -> 7; case "32" -> 5; case "33" -> 9; case "34" -> 4;
            default -> 8; // cycling, biking, unknown
        };
    }

    private Map<String, Object> maxResult(Map<String, String> user) {
        if (user == null) return obj("status", 0, "message", "Unknown user");
        double distance = 0, paceSum = 0, climb = 0, calories = 0, score = 0;
        long secs = 0;
        int n = 0;
        for (Route r : routes) {
            if (!r.userId.equals(user.get("id"))) continue;
            for (Run run : r.runs) {
                n++;
                distance += num(run.result.get("distance"));
                paceSum += num(run.result.get("Avgpace"));
                calories += num(run.result.get("WindFitCalories"));
                score = Math.max(score, num(run.result.get("windfitscore")));
                climb += run.climbMetres;
                secs += run.seconds;
            }
        }
        return obj("status", 1, "response", n == 0
                ? obj("Avgpace", "0", "Distance", "0", "duration", "00:00:00", "Elevation_climbINmtr", "0",
                      "WindFitCalories", "0", "windfitscore", "0")
                : obj("Avgpace", f(paceSum / n), "Distance", f(distance), "duration", hms(secs),
                      "Elevation_climbINmtr", f(climb), "WindFitCalories", f(calories), "windfitscore", f(score)));
    }

    private Map<String, Object> lastActivity(String uid) {
        Map<String, Object> byTitle = new LinkedHashMap<>();
        for (Route r : routes) {
            if (!r.userId.equals(uid) || r.runs.isEmpty()) continue;
            String title = activityTitle(r.activityId);
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) byTitle.computeIfAbsent(title, t -> new ArrayList<>());
            list.add(obj("Route", obj("id", r.id, "name", r.name, "activityId", r.activityId, "activity_title", title),
                         "Routedata", runsJson(r)));
        }
        return byTitle.isEmpty() ? fail("No activity yet") : obj("dataFlow", 1, "response", byTitle);
    }

    // ---------------------------------------------------------------- elevation, weather, images

    /** Deterministic fake terrain: 100 + 50·sin(lat·10) + 30·cos(lon·10) metres. */
    private static Map<String, Object> elevation(String locations) {
        // Any key parameter is ignored in this stub, unlike Google's Elevation API, which refuses
        // a request without a valid key, and heights follow the formula above instead of terrain
        // data.
        List<Object> results = new ArrayList<>();
        try {
            // Only pipe-separated lat,lng pairs are read, with no cap on their count, so an
            // encoded polyline given as enc:... ends in INVALID_REQUEST here, while the real API
            // accepts it and limits how many points one request may ask for.
            for (String loc : locations.split("\\|")) {
                String[] ll = loc.split(",");
                if (ll.length != 2) throw new IllegalArgumentException(loc);
                double lat = Double.parseDouble(ll[0].trim()), lon = Double.parseDouble(ll[1].trim());
                double e = 100 + 50 * Math.sin(lat * 10) + 30 * Math.cos(lon * 10);
                // Resolution is always 10 here; the real API reports, per point, the distance
                // between the samples it interpolated from, which varies by place.
                results.add(obj("elevation", round(e), "location", obj("lat", lat, "lng", lon), "resolution", 10.0));
            }
        } catch (RuntimeException e) { // null, number format, wrong shape
            return obj("results", List.of(), "status", "INVALID_REQUEST");
        }
        return obj("results", results, "status", "OK");
    }

    /** Deterministic fake weather from the position; null when lat/lon are missing or bad. */
    private static Map<String, Object> weather(Map<String, String> p) {
        // The appid and units parameters are ignored in this stub, unlike OpenWeatherMap, which
        // rejects a request without a valid appid and gives temperatures in kelvin unless units
        // asks for another scale.
        double lat, lon;
        try {
            // Any number that parses is taken, even a latitude beyond 90 or a longitude beyond
            // 180, which the real service answers with a 400 error.
            lat = Double.parseDouble(p.get("lat").trim());
            lon = Double.parseDouble(p.get("lon").trim());
        } catch (RuntimeException e) {
            return null;
        }
        int deg = (int) Math.floorMod(Math.round(lon * 7), 360L);
        int clouds = (int) Math.floorMod(Math.round(Math.abs(lat * 13 + lon * 7)), 101L);
        // Only the day icons 01d and 03d and the conditions Clear and Clouds occur here; the real
        // service also reports rain, snow and other conditions and uses night icons ending in n
        // after dark.
        boolean clear = clouds < 50;
        // The reply holds just main.temp, wind, clouds and weather, while the real one also
        // carries fields such as coord, sys, name, visibility and the other main readings.
        return obj("main", obj("temp", round(30 - Math.abs(lat) / 3)),
                   "wind", obj("deg", deg, "speed", round(1 + 7 * Math.abs(Math.sin(lat + lon)))),
                   "clouds", obj("all", clouds),
                   "weather", List.of(obj("icon", clear ? "01d" : "03d", "main", clear ? "Clear" : "Clouds")));
    }

    /** A 32×32 solid PNG whose colour depends on the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x204080 | (name.hashCode() & 0x5F5F5F);
        for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- small helpers

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Map<?, ?> m) { return (Map<String, Object>) m; }

    private static String firstNonEmpty(String... values) {
        for (String v : values) if (v != null && !v.isBlank()) return v.trim();
        return null;
    }

    private static String str(Object o) { return o == null ? "" : String.valueOf(o).trim(); }

    /** Numeric value of a string/number; "", "null" and garbage count as 0. */
    private static double num(Object o) {
        try {
            double d = Double.parseDouble(str(o));
            return Double.isFinite(d) ? d : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "HH:MM:SS", "MM:SS" or plain seconds → seconds. */
    private static long seconds(String runtime) {
        long total = 0;
        for (String part : runtime.split(":")) total = total * 60 + Math.round(num(part));
        return Math.max(0, total);
    }

    private static String hms(long s) { return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60); }

    private static String f(double d) { return String.format(Locale.ROOT, "%.2f", d == 0 ? 0.0 : d); }

    private static double round(double d) { return Math.round(d * 100) / 100.0; }
}
