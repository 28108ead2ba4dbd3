// Stand-in for the transit API server's data side (see TransitApiServer): the lines and stops of the app's bundled
// file, the timetable and disruptions of stubs/transitapi/timetable.json, and a small journey planner over them.
package transitapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Network {

    static final int TRANSFER_MINUTES = 2;
    static final double WALK_METERS_PER_MINUTE = 75;
    /** Streets are not straight: walking distances are the straight line times this. */
    static final double WALK_DETOUR = 1.2;
    /** A coordinate end walks to the nearest stops within this, or else to the nearest one. */
    static final double ACCESS_METERS = 800;
    static final int ACCESS_STOPS = 3;
    /** Ends closer than this also get a walk-only travel. */
    static final double WALK_ONLY_METERS = 1000;
    static final long SEARCH_WINDOW_MINUTES = 2 * 24 * 60;

    // Shapes of the two data files.
    static class LineColors { String lineId, lineCodeShort, background, text; }
    static class LineDirection { String lineId, routeId, routeName; }
    static class Line { String _id, lineName, lineCodeShort; int orderIndex; LineColors lineColors; List<LineDirection> lineDirections; }
    static class LineStopArea { String stopId, lineId, routeId; int stopIndex; }
    static class Stop { String _id, stopName, city; double lat, lng; List<LineStopArea> stopAreaOnLines; }
    static class Seed { int actualLineVersion, actualStopVersion; List<Line> lines; List<Stop> stops; }
    static class LineTimes { String mode, firstDeparture, lastDeparture; int interval; Map<String, int[]> minutesBetweenStops; }
    static class DisruptionSpec { String lineId, message; int beginDays, endDays; }
    static class Timetable { String timeZone; Map<String, LineTimes> lines; List<DisruptionSpec> disruptions; }

    /** One direction of a line: its stops in order and the minutes from the first stop to each. */
    static class Route {
        Line line;
        LineDirection direction;
        LineTimes times;
        List<Stop> stops = new ArrayList<>();
        int[] offsets;
        int first, last;

        int indexOf(Stop stop) {
            return stops.indexOf(stop);
        }
    }

    /** A journey end: a stop, or coordinates when stop is null. */
    static class Place {
        final Stop stop;
        final double lat, lng;

        Place(Stop stop) {
            this(stop, stop.lat, stop.lng);
        }

        Place(Stop stop, double lat, double lng) {
            this.stop = stop;
            this.lat = lat;
            this.lng = lng;
        }
    }

    /** A stop reached from a journey end on foot (walk 0 when the end is the stop itself). */
    static class Access {
        final Stop stop;
        final int walk;

        Access(Stop stop, int walk) {
            this.stop = stop;
            this.walk = walk;
        }
    }

    static class Ride {
        final Route route;
        final int from, to;
        final long board;

        Ride(Route route, int from, int to, long board) {
            this.route = route;
            this.from = from;
            this.to = to;
            this.board = board;
        }

        long alight() {
            return board + route.offsets[to] - route.offsets[from];
        }
    }

    /** A journey; times are in epoch minutes. An empty rides list is the walk-only journey. */
    static class Journey {
        Place origin, destination;
        int walkBefore, walkAfter;
        Stop firstStop;
        final List<Ride> rides = new ArrayList<>();
        long departure, arrival;
        /** Names the stops and routes: the last tie-breaker between journeys. */
        String key;
    }

    /** Board route r1 from i1 to j1, then (if r2 is set) r2 from i2 to j2. */
    private static class Option {
        Access origin, destination;
        Route r1, r2;
        int i1, j1, i2, j2;
    }

    final Seed seed;
    final JsonObject seedJson;
    final Timetable timetable;
    final ZoneId zone;
    final Map<String, Stop> stopsById = new LinkedHashMap<>();
    final List<Route> routes = new ArrayList<>();

    Network(String linesAndStopsFile, String timetableFile) throws IOException {
        Gson gson = new Gson();
        try (Reader reader = Files.newBufferedReader(Paths.get(linesAndStopsFile), StandardCharsets.UTF_8)) {
            seedJson = gson.fromJson(reader, JsonObject.class);
        }
        seed = gson.fromJson(seedJson, Seed.class);
        try (Reader reader = Files.newBufferedReader(Paths.get(timetableFile), StandardCharsets.UTF_8)) {
            timetable = gson.fromJson(reader, Timetable.class);
        }
        zone = ZoneId.of(timetable.timeZone);
        for (Stop stop : seed.stops) {
            stopsById.put(stop._id, stop);
        }
        for (Line line : seed.lines) {
            LineTimes times = timetable.lines.get(line._id);
            for (LineDirection direction : line.lineDirections) {
                Route route = new Route();
                route.line = line;
                route.direction = direction;
                route.times = times;
                route.first = LocalTime.parse(times.firstDeparture).toSecondOfDay() / 60;
                route.last = LocalTime.parse(times.lastDeparture).toSecondOfDay() / 60;
                Map<Integer, Stop> byIndex = new HashMap<>();
                for (Stop stop : seed.stops) {
                    for (LineStopArea on : stop.stopAreaOnLines) {
                        if (on.routeId.equals(direction.routeId)) {
                            byIndex.put(on.stopIndex, stop);
                        }
                    }
                }
                for (int i = 0; byIndex.containsKey(i); i++) {
                    route.stops.add(byIndex.get(i));
                }
                int[] between = times.minutesBetweenStops.get(direction.routeId);
                if (route.stops.size() != byIndex.size() || between.length != route.stops.size() - 1) {
                    throw new IOException("Stops and timetable of route " + direction.routeId + " do not match");
                }
                route.offsets = new int[route.stops.size()];
                for (int i = 1; i < route.offsets.length; i++) {
                    route.offsets[i] = route.offsets[i - 1] + between[i - 1];
                }
                routes.add(route);
            }
        }
    }

    // TIMETABLE

    /** Minutes (epoch) at which the route's trips pass stop index i, within [from, to], ascending. */
    List<Long> passages(Route route, int i, long from, long to) {
        List<Long> result = new ArrayList<>();
        LocalDate day = localDate(from).minusDays(1);
        for (LocalDate lastDay = localDate(to); !day.isAfter(lastDay); day = day.plusDays(1)) {
            long firstTrip = day.atTime(LocalTime.ofSecondOfDay(route.first * 60L)).atZone(zone).toEpochSecond() / 60;
            for (int start = route.first; start <= route.last; start += route.times.interval) {
                long time = firstTrip + start - route.first + route.offsets[i];
                if (time >= from && time <= to) {
                    result.add(time);
                }
            }
        }
        return result;
    }

    /** The first passage at or after time, or -1. */
    long nextPassage(Route route, int i, long time) {
        List<Long> list = passages(route, i, time, time + SEARCH_WINDOW_MINUTES);
        return list.isEmpty() ? -1 : list.get(0);
    }

    /** The last passage at or before time, or -1. */
    long previousPassage(Route route, int i, long time) {
        List<Long> list = passages(route, i, time - SEARCH_WINDOW_MINUTES, time);
        return list.isEmpty() ? -1 : list.get(list.size() - 1);
    }

    private LocalDate localDate(long epochMinute) {
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochMinute * 60), zone).toLocalDate();
    }

    // DISRUPTIONS

    /** {begin, end} of the disruption in epoch minutes, "today" being the one of now. */
    long[] period(DisruptionSpec spec, long nowMinute) {
        LocalDate today = localDate(nowMinute);
        long begin = today.plusDays(spec.beginDays).atStartOfDay(zone).toEpochSecond() / 60;
        long end = today.plusDays(spec.endDays).atTime(23, 59).atZone(zone).toEpochSecond() / 60;
        return new long[]{begin, end};
    }

    /** Disruptions of the line running at time. */
    List<DisruptionSpec> disruptions(String lineId, long time, long nowMinute) {
        List<DisruptionSpec> result = new ArrayList<>();
        for (DisruptionSpec spec : timetable.disruptions) {
            long[] period = period(spec, nowMinute);
            if (lineId.equals(spec.lineId) && period[0] <= time && time <= period[1]) {
                result.add(spec);
            }
        }
        return result;
    }

    // JOURNEYS

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000;
    }

    static int walkMinutes(double meters) {
        return Math.max(1, (int) Math.ceil(meters * WALK_DETOUR / WALK_METERS_PER_MINUTE));
    }

    private List<Access> access(Place place) {
        List<Access> result = new ArrayList<>();
        if (place.stop != null) {
            result.add(new Access(place.stop, 0));
            return result;
        }
        List<Stop> nearest = new ArrayList<>(stopsById.values());
        nearest.sort(Comparator.comparingDouble((Stop s) -> meters(place.lat, place.lng, s.lat, s.lng)).thenComparing(s -> s._id));
        for (Stop stop : nearest) {
            double meters = meters(place.lat, place.lng, stop.lat, stop.lng);
            if (result.size() < ACCESS_STOPS && (result.isEmpty() || meters <= ACCESS_METERS)) {
                result.add(new Access(stop, walkMinutes(meters)));
            }
        }
        return result;
    }

    private List<Option> options(Place from, Place to) {
        List<Option> result = new ArrayList<>();
        for (Access a : access(from)) {
            for (Access b : access(to)) {
                if (a.stop == b.stop) {
                    continue;
                }
                for (Route r1 : routes) {
                    int i1 = r1.indexOf(a.stop);
                    if (i1 < 0) {
                        continue;
                    }
                    int direct = r1.indexOf(b.stop);
                    if (direct > i1) {
                        result.add(option(a, b, r1, i1, direct, null, 0, 0));
                    }
                    for (int j1 = i1 + 1; j1 < r1.stops.size(); j1++) {
                        Stop change = r1.stops.get(j1);
                        for (Route r2 : routes) {
                            int i2 = r2.indexOf(change);
                            int j2 = r2.indexOf(b.stop);
                            if (r2.line != r1.line && change != b.stop && i2 >= 0 && j2 > i2) {
                                result.add(option(a, b, r1, i1, j1, r2, i2, j2));
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    private static Option option(Access a, Access b, Route r1, int i1, int j1, Route r2, int i2, int j2) {
        Option option = new Option();
        option.origin = a;
        option.destination = b;
        option.r1 = r1;
        option.i1 = i1;
        option.j1 = j1;
        option.r2 = r2;
        option.i2 = i2;
        option.j2 = j2;
        return option;
    }

    /** Time the first ride must leave to make the second one, boarded at board2: the latest that does. */
    private long latestFirstBoarding(Option o, long board2) {
        long alight = previousPassage(o.r1, o.j1, board2 - TRANSFER_MINUTES);
        return alight < 0 ? -1 : alight - o.r1.offsets[o.j1] + o.r1.offsets[o.i1];
    }

    /** Boarding time of the second ride after the first, boarded at board1: the earliest it makes. */
    private long earliestSecondBoarding(Option o, long board1) {
        long alight = board1 + o.r1.offsets[o.j1] - o.r1.offsets[o.i1];
        return nextPassage(o.r2, o.i2, alight + TRANSFER_MINUTES);
    }

    /** The journey of this option leaving at or after time, or null. */
    private Journey leaveAfter(Option o, long time) {
        long board1 = nextPassage(o.r1, o.i1, time + o.origin.walk);
        if (board1 < 0) {
            return null;
        }
        long board2 = 0;
        if (o.r2 != null) {
            board2 = earliestSecondBoarding(o, board1);
            if (board2 < 0) {
                return null;
            }
            board1 = latestFirstBoarding(o, board2);
        }
        return journey(o, board1, board2);
    }

    /** The journey of this option arriving at or before time, or null. */
    private Journey arriveBefore(Option o, long time) {
        Route last = o.r2 != null ? o.r2 : o.r1;
        int from = o.r2 != null ? o.i2 : o.i1;
        int to = o.r2 != null ? o.j2 : o.j1;
        long alight = previousPassage(last, to, time - o.destination.walk);
        if (alight < 0) {
            return null;
        }
        long lastBoarding = alight - last.offsets[to] + last.offsets[from];
        if (o.r2 == null) {
            return journey(o, lastBoarding, 0);
        }
        long board1 = latestFirstBoarding(o, lastBoarding);
        if (board1 < 0) {
            return null;
        }
        return journey(o, board1, earliestSecondBoarding(o, board1));
    }

    private Journey journey(Option o, long board1, long board2) {
        Journey journey = new Journey();
        journey.walkBefore = o.origin.walk;
        journey.walkAfter = o.destination.walk;
        journey.firstStop = o.origin.stop;
        journey.rides.add(new Ride(o.r1, o.i1, o.j1, board1));
        StringBuilder key = new StringBuilder(o.r1.direction.routeId);
        if (o.r2 != null) {
            journey.rides.add(new Ride(o.r2, o.i2, o.j2, board2));
            key.append('/').append(o.r1.stops.get(o.j1)._id).append('/').append(o.r2.direction.routeId);
        }
        journey.key = o.origin.stop._id + '/' + key + '/' + o.destination.stop._id;
        journey.departure = board1 - journey.walkBefore;
        journey.arrival = journey.rides.get(journey.rides.size() - 1).alight() + journey.walkAfter;
        return journey;
    }

    /** Fewer rides first, then less walking, then a fixed order: breaks ties between equal times. */
    private static final Comparator<Journey> RANK = Comparator.comparingInt((Journey j) -> j.rides.size())
            .thenComparingInt(j -> j.walkBefore + j.walkAfter)
            .thenComparing(j -> j.key);

    static final Comparator<Journey> CHRONOLOGICAL = Comparator.comparingLong((Journey j) -> j.departure)
            .thenComparingLong(j -> j.arrival)
            .thenComparing(RANK);

    /**
     * Up to count journeys leaving at or after time (byArrival false) or arriving at or before it (byArrival true),
     * ascending. A journey that another one beats (leaves no earlier and arrives no later) is left out.
     */
    List<Journey> journeys(Place from, Place to, long time, boolean byArrival, int count) {
        List<Journey> found = new ArrayList<>();
        for (Option option : options(from, to)) {
            long t = time;
            for (int n = 0; n < count; n++) {
                Journey journey = byArrival ? arriveBefore(option, t) : leaveAfter(option, t);
                if (journey == null) {
                    break;
                }
                found.add(journey);
                t = byArrival ? journey.arrival - 1 : journey.departure + 1;
            }
        }
        List<Journey> kept = new ArrayList<>();
        for (Journey journey : found) {
            boolean beaten = false;
            for (Journey other : found) {
                if (other != journey && other.departure >= journey.departure && other.arrival <= journey.arrival
                        && (other.departure > journey.departure || other.arrival < journey.arrival
                        || RANK.compare(other, journey) < 0)) {
                    beaten = true;
                    break;
                }
            }
            if (!beaten) {
                kept.add(journey);
            }
        }
        kept.sort(CHRONOLOGICAL);
        List<Journey> result = byArrival ? kept.subList(Math.max(0, kept.size() - count), kept.size())
                : kept.subList(0, Math.min(count, kept.size()));
        for (Journey journey : result) {
            journey.origin = from;
            journey.destination = to;
        }
        return new ArrayList<>(result);
    }

    /** The walk-only journey between the two ends when they are close, else null. */
    Journey walkOnly(Place from, Place to, long time, boolean byArrival) {
        double meters = meters(from.lat, from.lng, to.lat, to.lng);
        if (meters > WALK_ONLY_METERS || (from.stop != null && from.stop == to.stop)) {
            return null;
        }
        Journey journey = new Journey();
        journey.origin = from;
        journey.destination = to;
        journey.walkBefore = walkMinutes(meters);
        journey.departure = byArrival ? time - journey.walkBefore : time;
        journey.arrival = journey.departure + journey.walkBefore;
        journey.key = "walk";
        return journey;
    }
}
