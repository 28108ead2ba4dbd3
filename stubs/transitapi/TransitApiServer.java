// Stand-in for the transit API server the app talks to (server.RestService): the real one can't be had. It serves the
// endpoints under /1.1 from a small made-up network (see Network) on this machine's loopback, checks each request's
// signature the way util.SignatureUtils makes it, and answers JSON in the shapes of the app's entities.
// Settings (system properties, read per request except the first three):
//   api.port (8189), api.linesAndStops (src/main/res/raw/current_lines_and_stops), api.timetable
//   (stubs/transitapi/timetable.json), api.secret ("YOUR_API_SECRET"), api.upstreamBroken (true: /status answers
//   "503"), api.failWith500 (true: every request answers HTTP 500).
// Start: TransitApiServer.ensureRunning() in the same JVM, or alone: java -cp <classes>:<gson jar> transitapi.TransitApiServer
package transitapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the app's HTTP API on the loopback interface from one Network loaded at the first start.
 * ensureRunning reads both data files, binds an HttpServer with a single /1.1/ context and records
 * it in the static server field, which makes later calls return at once. Each exchange goes
 * through handle, which checks the signature and the failure setting; answer then picks the
 * endpoint by the path after /1.1 and passes it the query parameters and the current time. The
 * endpoint methods ask Network for journeys, passages and disruptions and shape them into JSON
 * objects, and any failure becomes an error object with its HTTP status.
 */
public class TransitApiServer {

    /**
     * How many travels the list endpoints ask Network for; the /travel/ endpoints ask for one, and
     * a walk-only travel can still be appended to a full list, making six.
     */
    private static final int TRAVELS_PER_ANSWER = 5;
    private static final String MY_POSITION_NAME = "Ma position";
    /**
     * Writes the milliseconds as a fixed .000 and the instant in UTC; date() passes whole minutes,
     * so the seconds field is always 00.
     */
    private static final DateTimeFormatter UTC_DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.000Z'").withZone(ZoneOffset.UTC);

    /**
     * Set only once a server has started in this JVM, and read under ensureRunning's lock; it
     * stays null when the port was found taken, so each later call probes the port again.
     */
    private static HttpServer server;

    /**
     * Built once and only read afterwards, by up to four handler threads at a time.
     */
    private final Network network;
    private final Gson gson = new Gson();

    private TransitApiServer(Network network) {
        this.network = network;
    }

    /** Starts the server in this JVM, unless it runs already or something else listens on its port. */
    public static synchronized void ensureRunning() {
        if (server != null) {
            return;
        }
        // The port and data-file settings are read only here, at the first start; main reads the
        // port again just to print it.
        int port = Integer.getInteger("api.port", 8189);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // A connection that succeeds within 1000 ms means some process already serves the port,
        // possibly the server of another JVM; this call then returns without starting one.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(loopback, port), 1000);
            return;
        } catch (IOException nothingListens) {
            // start it below
        }
        try {
            // Network throws IOException when a file can't be read or a route's stops and
            // timetable disagree; the caller gets it as UncheckedIOException and server stays
            // null.
            final TransitApiServer api = new TransitApiServer(new Network(
                    System.getProperty("api.linesAndStops", "src/main/res/raw/current_lines_and_stops"),
                    System.getProperty("api.timetable", "stubs/transitapi/timetable.json")));
            // A backlog of 0 lets HttpServer pick the system default.
            HttpServer httpServer = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            // Only paths under /1.1/ reach handle, so the substring there keeps the endpoint path
            // with its leading slash, as /1.1/status gives /status; other paths get the
            // HttpServer's own 404.
            httpServer.createContext("/1.1/", api::handle);
            // Four daemon worker threads run handle, so several requests can be in answer and
            // Network at once; as daemons they don't keep the JVM running.
            httpServer.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "transit-api");
                thread.setDaemon(true);
                return thread;
            }));
            // Started from a daemon thread, its dispatcher thread is a daemon too: it does not keep a test JVM alive.
            Thread starter = new Thread(httpServer::start);
            // join waits for start to return, so server is set below only after the HttpServer has
            // started.
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = httpServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Interrupted while waiting for the starter thread: the interrupt flag is restored for
            // the caller and server is left null.
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ensureRunning();
        System.out.println("Transit API stand-in on http://127.0.0.1:" + Integer.getInteger("api.port", 8189) + "/1.1");
        // Joining its own thread never returns, which keeps this JVM alive although the server's
        // threads are daemons.
        Thread.currentThread().join();
    }

    // HTTP

    private static class BadRequest extends RuntimeException {
        /**
         * HTTP status that handle sends with the error body.
         */
        final int status;

        BadRequest(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * The checks run in this order: a request without a valid signature gets 403 even when
     * api.failWith500 is set, and only signed requests reach answer. A RuntimeException from any
     * step, such as a failing HMAC setup or a bad percent escape in the query, becomes 500 with
     * its toString as the message.
     */
    private void handle(HttpExchange exchange) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        JsonElement body;
        try {
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            // Raw path and raw query are used because the signature covers the text as sent,
            // before any percent-decoding.
            if (!isSigned(exchange.getRequestMethod(), path, query)) {
                throw new BadRequest(HttpURLConnection.HTTP_FORBIDDEN, "missing or wrong signature");
            }
            if (Boolean.getBoolean("api.failWith500")) {
                throw new BadRequest(HttpURLConnection.HTTP_INTERNAL_ERROR, "failure asked by api.failWith500");
            }
            // isSigned returned true, so query is not null here.
            body = answer(path.substring("/1.1".length()), parameters(query));
        } catch (BadRequest e) {
            status = e.status;
            body = error(e.getMessage());
        } catch (RuntimeException e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            body = error(String.valueOf(e));
        }
        // The length passed is the UTF-8 byte count, not the character count, so non-ASCII
        // characters don't cut the body short.
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    /**
     * The signature is the lowercase hex HMAC-SHA256, keyed with the UTF-8 bytes of the secret, of
     * method + "\n" + raw path + "\n" + raw query up to the trailing "&signature=".
     */
    static boolean isSigned(String method, String rawPath, String rawQuery) {
        // The last occurrence is taken, so everything after it is the signature; a '&' must
        // precede it, so a query that starts with signature= or lacks it is refused. Example: for
        // GET /1.1/status?a=1&signature=ab the signed text is GET, newline, /1.1/status, newline,
        // a=1, and ab is compared with its HMAC.
        int at = rawQuery == null ? -1 : rawQuery.lastIndexOf("&signature=");
        if (at < 0) {
            return false;
        }
        String given = rawQuery.substring(at + "&signature=".length());
        String expected = sign(System.getProperty("api.secret", "YOUR_API_SECRET"),
                method + "\n" + rawPath + "\n" + rawQuery.substring(0, at));
        // A byte comparison of the two hex strings: uppercase or any other spelling of the same
        // digest is refused.
        return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), given.getBytes(StandardCharsets.UTF_8));
    }

    static String sign(String secret, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            // Each of the 32 HMAC bytes becomes two lowercase hex digits, 64 in all; %02x writes a
            // negative byte as its unsigned value, so -1 becomes ff.
            for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // A failure here becomes IllegalStateException, which handle answers with 500.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pairs without '=' or with an empty name are skipped, and with a repeated name the first
     * value wins. URLDecoder turns '+' into a space and throws IllegalArgumentException on a bad
     * percent escape.
     */
    private static Map<String, String> parameters(String rawQuery) {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                parameters.putIfAbsent(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }

    // ENDPOINTS

    private JsonElement answer(String path, Map<String, String> q) {
        // Now is read once per request, so every time in one answer is measured from the same
        // instant.
        long nowSecond = System.currentTimeMillis() / 1000;
        long nowMinute = nowSecond / 60;
        switch (path) {
            case "/status":
                // The body is a JSON string, "OK" or "503", with HTTP status 200 either way.
                return new JsonPrimitive(Boolean.getBoolean("api.upstreamBroken") ? "503" : "OK");
            case "/version":
                // An absent version counts as 0.
                return version(intParameter(q, "lineVersion"), intParameter(q, "stopVersion"));
            case "/disruption":
                return disruptions(nowMinute);
            case "/travels/byDepartureWithCoords":
            case "/travels/byArrivalWithCoords":
            case "/travel/byDepartureWithCoords":
            case "/travel/byArrivalWithCoords":
                return travels(path, q, nowMinute);
            case "/schedule":
            case "/realtime/byStop":
            case "/realtime/byStopAndRoute":
                return nextPassages(path, q, nowSecond);
            default:
                throw new BadRequest(HttpURLConnection.HTTP_NOT_FOUND, "no endpoint " + path);
        }
    }

    /**
     * Sends the whole seed lines or stops array only when the client's version is lower than the
     * seed's, else an empty array; e.g. lineVersion 3 against actual 4 sends the lines. The arrays
     * are the seed's own JsonElements, shared by all requests.
     */
    private JsonObject version(int lineVersion, int stopVersion) {
        JsonObject result = new JsonObject();
        result.addProperty("actualLineVersion", network.seed.actualLineVersion);
        result.addProperty("actualStopVersion", network.seed.actualStopVersion);
        result.add("lines", lineVersion < network.seed.actualLineVersion ? network.seedJson.get("lines") : new JsonArray());
        result.add("stops", stopVersion < network.seed.actualStopVersion ? network.seedJson.get("stops") : new JsonArray());
        return result;
    }

    /** The lines that have disruptions running now, each with them as "current". */
    private JsonArray disruptions(long nowMinute) {
        JsonArray result = new JsonArray();
        for (JsonElement element : network.seedJson.getAsJsonArray("lines")) {
            // Copies the seed line field by field so that adding current below does not change the
            // shared seedJson; the field values themselves stay shared.
            JsonObject line = new JsonObject();
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                line.add(field.getKey(), field.getValue());
            }
            JsonArray current = new JsonArray();
            // Passing nowMinute as the time selects the disruptions whose period contains now;
            // lines without any are left out of the answer.
            for (Network.DisruptionSpec spec : network.disruptions(line.get("_id").getAsString(), nowMinute, nowMinute)) {
                long[] period = network.period(spec, nowMinute);
                JsonObject disruption = new JsonObject();
                disruption.addProperty("message", spec.message);
                // The period is worked out in the timetable's zone and written as UTC.
                disruption.addProperty("begin", date(period[0]));
                disruption.addProperty("end", date(period[1]));
                current.add(disruption);
            }
            if (current.size() > 0) {
                line.add("current", current);
                result.add(line);
            }
        }
        return result;
    }

    private JsonElement travels(String path, Map<String, String> q, long nowMinute) {
        // /travel/ answers one travel object and /travels/ an array; an arrival search reads
        // arrivalDate, a departure search departureDate, each defaulting to now.
        boolean byArrival = path.contains("byArrival");
        boolean single = path.startsWith("/travel/");
        Network.Place from = place(q, "from");
        Network.Place to = place(q, "to");
        long time = dateParameter(q, byArrival ? "arrivalDate" : "departureDate", nowMinute);
        List<Network.Journey> journeys = network.journeys(from, to, time, byArrival, single ? 1 : TRAVELS_PER_ANSWER);
        // The walk-only travel is computed for the requested time; arrival searches replace or
        // drop it below.
        Network.Journey walk = network.walkOnly(from, to, time, byArrival);
        if (byArrival) {
            // Travels do not leave in the past: when none that arrives in time leaves from now on, the answer is the
            // first travel from now alone (the app finds the end of earlier travels when it gets one it has already).
            journeys.removeIf(journey -> journey.departure < nowMinute);
            if (journeys.isEmpty()) {
                // The fallback search departs from now; clearing subList(min(1, size), size) keeps
                // only the first journey and does nothing on an empty list.
                journeys = network.journeys(from, to, nowMinute, false, single ? 1 : TRAVELS_PER_ANSWER);
                journeys.subList(Math.min(1, journeys.size()), journeys.size()).clear();
                walk = network.walkOnly(from, to, nowMinute, false);
            } else if (walk != null && walk.departure < nowMinute) {
                walk = null;
            }
        }
        if (single) {
            // A transit journey takes precedence over the walk: for a departure search it is the
            // earliest, for an arrival search with count 1 it is the last one in chronological
            // order.
            Network.Journey first = journeys.isEmpty() ? walk : journeys.get(0);
            if (first == null) {
                throw new BadRequest(HttpURLConnection.HTTP_NOT_FOUND, "no travel");
            }
            return travel(first, nowMinute);
        }
        if (walk != null) {
            // The walk is merged in departure order, so a full list can hold one more travel than
            // TRAVELS_PER_ANSWER.
            journeys.add(walk);
            journeys.sort(Network.CHRONOLOGICAL);
        }
        JsonArray result = new JsonArray();
        for (Network.Journey journey : journeys) {
            result.add(travel(journey, nowMinute));
        }
        return result;
    }

    /** A stop when the id names one, else the coordinates (id -1, -2 or absent). */
    private Network.Place place(Map<String, String> q, String end) {
        // An absent or unknown id, such as -1, gives null here and falls through to the
        // coordinates.
        Network.Stop stop = network.stopsById.get(q.get(end + "Id"));
        if (stop != null) {
            return new Network.Place(stop);
        }
        String lat = q.get(end + "Lat");
        String lng = q.get(end + "Lng");
        if (lat == null || lng == null) {
            throw new BadRequest(HttpURLConnection.HTTP_BAD_REQUEST, end + ": neither a known stop nor coordinates");
        }
        try {
            return new Network.Place(null, Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (NumberFormatException e) {
            throw new BadRequest(HttpURLConnection.HTTP_BAD_REQUEST, end + ": bad coordinates");
        }
    }

    /**
     * Builds the commutes leg by leg, each starting at the station where the previous one ended: a
     * walk to the first stop when the origin is coordinates, one commute per ride, and a walk from
     * the last stop when the destination is coordinates. Ride alerts are joined without repeats,
     * in first-seen order.
     */
    private JsonObject travel(Network.Journey journey, long nowMinute) {
        JsonArray commutes = new JsonArray();
        Set<String> alerts = new LinkedHashSet<>();
        JsonObject start = station(journey.origin, journey.departure);
        JsonObject arrival = station(journey.destination, journey.arrival);
        if (journey.rides.isEmpty()) {
            commutes.add(walk(start, arrival, journey.walkBefore));
        } else {
            JsonObject previous = start;
            if (journey.origin.stop == null) {
                // departure plus walkBefore equals the first boarding, since Network sets
                // departure to board1 minus walkBefore; e.g. boarding at minute 500 after a
                // 6-minute walk gives departure 494 and this station 500.
                previous = station(new Network.Place(journey.firstStop), journey.departure + journey.walkBefore);
                commutes.add(walk(start, previous, journey.walkBefore));
            }
            for (int r = 0; r < journey.rides.size(); r++) {
                Network.Ride ride = journey.rides.get(r);
                // A later ride boards at its own stop at its own board time, so the gap after the
                // previous alighting is the transfer wait; the changing stop is the same on both
                // routes, so no walk is added between rides.
                JsonObject boarding = r == 0 ? previous
                        : station(new Network.Place(ride.route.stops.get(ride.from)), ride.board);
                // When the destination is a stop, walkAfter is 0, so the arrival station already
                // carries the alighting minute and is reused.
                previous = r == journey.rides.size() - 1 && journey.destination.stop != null ? arrival
                        : station(new Network.Place(ride.route.stops.get(ride.to)), ride.alight());
                JsonObject commute = ride(ride, boarding, previous, nowMinute);
                if (commute.has("alert")) {
                    alerts.add(commute.get("alert").getAsString());
                }
                commutes.add(commute);
            }
            if (journey.destination.stop == null) {
                commutes.add(walk(previous, arrival, journey.walkAfter));
            }
        }
        JsonObject travel = new JsonObject();
        // The total duration includes both walks.
        travel.addProperty("duration", duration(journey.arrival - journey.departure));
        if (!alerts.isEmpty()) {
            travel.addProperty("alert", String.join("\n", alerts));
        }
        travel.add("startStation", start);
        travel.add("arrivalStation", arrival);
        travel.add("commutes", commutes);
        return travel;
    }

    private JsonObject station(Network.Place place, long minute) {
        JsonObject station = new JsonObject();
        // Only a stop gets stopAreaId and a name with its city in brackets; coordinates are named
        // MY_POSITION_NAME and typed ADDRESS.
        if (place.stop != null) {
            station.addProperty("stopAreaId", place.stop._id);
            station.addProperty("name", place.stop.stopName + " (" + place.stop.city + ")");
        } else {
            station.addProperty("name", MY_POSITION_NAME);
        }
        station.addProperty("dateTime", date(minute));
        station.add("coords", coords(place.lat, place.lng));
        station.addProperty("type", place.stop != null ? "STOP_AREA" : "ADDRESS");
        return station;
    }

    private static JsonObject coords(double lat, double lng) {
        JsonObject coords = new JsonObject();
        // Coordinates are written as JSON strings, e.g. 45.5 as "45.5".
        coords.addProperty("lat", String.valueOf(lat));
        coords.addProperty("lng", String.valueOf(lng));
        return coords;
    }

    private static JsonObject walk(JsonObject from, JsonObject to, int minutes) {
        JsonObject commute = new JsonObject();
        commute.add("from", from);
        commute.add("to", to);
        commute.addProperty("mode", "WALK");
        commute.addProperty("duration", duration(minutes));
        // A walk's shape is just the straight line between its two ends.
        JsonArray points = new JsonArray();
        points.add(from.get("coords"));
        points.add(to.get("coords"));
        commute.add("coords", points);
        return commute;
    }

    private JsonObject ride(Network.Ride ride, JsonObject from, JsonObject to, long nowMinute) {
        Network.Line line = ride.route.line;
        JsonObject commute = new JsonObject();
        commute.add("from", from);
        commute.add("to", to);
        commute.addProperty("mode", ride.route.times.mode);
        commute.addProperty("lineCode", line.lineCodeShort);
        commute.addProperty("lineName", line.lineName);
        commute.addProperty("lineDirection", ride.route.direction.routeName);
        List<String> messages = new ArrayList<>();
        // Alerts are the line's disruptions running at the boarding minute, not now, though each
        // period is still counted from today's date.
        for (Network.DisruptionSpec spec : network.disruptions(line._id, ride.board, nowMinute)) {
            messages.add(spec.message);
        }
        if (!messages.isEmpty()) {
            commute.addProperty("alert", String.join("\n", messages));
        }
        commute.addProperty("duration", duration(ride.alight() - ride.board));
        JsonArray points = new JsonArray();
        // The shape lists every stop from boarding to alighting, both included.
        for (int i = ride.from; i <= ride.to; i++) {
            Network.Stop stop = ride.route.stops.get(i);
            points.add(coords(stop.lat, stop.lng));
        }
        commute.add("coords", points);
        // Gson writes LineColors with its field names as JSON keys.
        commute.add("lineColors", gson.toJsonTree(line.lineColors));
        return commute;
    }

    /** /schedule: the next two departures per line direction at the stop; /realtime/*: minutes to them. */
    private JsonArray nextPassages(String path, Map<String, String> q, long nowSecond) {
        // An unknown stopId gives a null stop, so every route is skipped and the answer is an
        // empty array rather than an error; a missing stopId is a 400.
        Network.Stop stop = network.stopsById.get(required(q, "stopId"));
        String routeId = path.equals("/realtime/byStopAndRoute") ? required(q, "routeId") : null;
        boolean schedule = path.equals("/schedule");
        // Rounds now up to a whole minute so no passage before now is listed; e.g. nowSecond 125
        // gives minute 3, second 180.
        long fromMinute = (nowSecond + 59) / 60;
        JsonArray result = new JsonArray();
        for (Network.Route route : network.routes) {
            int i = stop == null ? -1 : route.indexOf(stop);
            // A route whose last stop is this one is skipped, since no trip departs from it there.
            if (i < 0 || i == route.stops.size() - 1 || (routeId != null && !routeId.equals(route.direction.routeId))) {
                continue;
            }
            List<Long> next = network.passages(route, i, fromMinute, fromMinute + Network.SEARCH_WINDOW_MINUTES);
            JsonObject entry = new JsonObject();
            entry.add("lineColors", gson.toJsonTree(route.line.lineColors));
            entry.addProperty("lineId", route.line._id);
            entry.addProperty("routeId", route.direction.routeId);
            entry.addProperty("lineDirectionName", route.direction.routeName);
            // A route with no passage in the two-day window still gets an entry, without any time
            // fields.
            for (int n = 0; n < 2 && n < next.size(); n++) {
                long minute = next.get(n);
                // Minutes until the passage, truncated: a passage at second 300 seen at second 125
                // gives 175 / 60 = 2, written "2 min".
                String value = schedule ? date(minute) : (minute * 60 - nowSecond) / 60 + " min";
                entry.addProperty(schedule ? (n == 0 ? "nextScheduleInUTC" : "nextScheduleAfterInUTC")
                        : (n == 0 ? "next" : "nextAfter"), value);
            }
            result.add(entry);
        }
        return result;
    }

    // VALUES

    private static String required(Map<String, String> q, String name) {
        String value = q.get(name);
        // Only a missing parameter is refused; an empty value passes.
        if (value == null) {
            throw new BadRequest(HttpURLConnection.HTTP_BAD_REQUEST, "missing " + name);
        }
        return value;
    }

    private static int intParameter(Map<String, String> q, String name) {
        try {
            // An absent parameter counts as 0; a non-number is a 400.
            return q.containsKey(name) ? Integer.parseInt(q.get(name)) : 0;
        } catch (NumberFormatException e) {
            throw new BadRequest(HttpURLConnection.HTTP_BAD_REQUEST, "bad " + name);
        }
    }

    /** Minutes since the epoch of the UTC date parameter ("2016-03-14T07:05:00.000Z"), now when absent. */
    private static long dateParameter(Map<String, String> q, String name, long nowMinute) {
        try {
            // Instant.parse takes an ISO-8601 instant ending in Z; the division to minutes drops
            // the seconds.
            return q.containsKey(name) ? Instant.parse(q.get(name)).getEpochSecond() / 60 : nowMinute;
        } catch (DateTimeParseException e) {
            throw new BadRequest(HttpURLConnection.HTTP_BAD_REQUEST, "bad " + name);
        }
    }

    private static String date(long minute) {
        return UTC_DATE.format(Instant.ofEpochSecond(minute * 60));
    }

    private static String duration(long minutes) {
        // Under an hour gives e.g. "59 min"; from an hour on, 125 gives "2 h 05", and Locale.ROOT
        // keeps the digits ASCII.
        return minutes < 60 ? minutes + " min" : String.format(Locale.ROOT, "%d h %02d", minutes / 60, minutes % 60);
    }
}
