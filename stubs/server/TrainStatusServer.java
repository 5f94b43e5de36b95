/*
 * Stand-in for the app's train-status web server (the base_url setting): answers
 * GET /trainstatus?train_number=N&day=D from timetable.txt and the clock, and stores
 * POST /feedback entries in java.io.tmpdir. JDK only; listens on 127.0.0.1.
 * Run: java stubs/server/TrainStatusServer.java [port]   (default 18089; data file from
 * -Dtrainstatus.timetable or stubs/server/timetable.txt under the working directory)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class TrainStatusServer {

    /** Minutes a train halts at each intermediate station, from its arrival. */
    private static final int HALT = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm, dd MMM", Locale.ENGLISH);
    private static final DateTimeFormatter NOW = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", Locale.ENGLISH);

    /** One train of the timetable: stations with their arrival minutes and platforms. */
    static class Train {
        String number, name;
        LocalTime start;
        List<String> stations = new ArrayList<String>(), platforms = new ArrayList<String>();
        List<Integer> minutes = new ArrayList<Integer>();
    }

    private static final Map<String, Train> trains = new HashMap<String, Train>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        load(Paths.get(System.getProperty("trainstatus.timetable", "stubs/server/timetable.txt")));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/trainstatus", ex -> send(ex, "GET".equals(ex.getRequestMethod())
                ? status(query(ex.getRequestURI().getRawQuery())) : null));
        server.createContext("/feedback", ex -> send(ex, "POST".equals(ex.getRequestMethod()) ? feedback(query(read(ex))) : null));
        server.start();
        System.out.println("TrainStatusServer listening on 127.0.0.1:" + port);
    }

    private static void load(Path file) throws IOException {
        Train train = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.trim().split("\\|");
            if (Character.isWhitespace(line.charAt(0))) {
                train.stations.add(f[0]);
                train.minutes.add(Integer.valueOf(f[1]));
                train.platforms.add(f[2]);
            } else {
                train = new Train();
                train.number = f[0];
                train.name = f[1];
                train.start = LocalTime.parse(f[2]);
                trains.put(train.number, train);
            }
        }
    }

    /** Works out the status JSON of one run of a train from the timetable and the clock. */
    static String status(Map<String, String> q) {
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        String number = q.containsKey("train_number") ? q.get("train_number").trim() : "";
        Train t = trains.get(number);
        Json j = new Json();
        if (t == null) {
            j.put("is_error", 1).put("error_message", number.isEmpty() ? "Please give a train number"
                    : "No train with number " + number + " was found")
                    .put("train_number", number).put("current_time", NOW.format(now))
                    .put("is_fetching_train_status_successful", 0);
            return j.put("google_analytics", analytics("error", number)).end();
        }
        int day = 0;
        try {
            day = Integer.parseInt(q.containsKey("day") ? q.get("day").trim() : "0");
        } catch (NumberFormatException e) {
            day = 0;
        }
        LocalDate startDate = now.toLocalDate().plusDays(day);
        int delay = (int) Math.floorMod(Long.parseLong(number) * 7 + startDate.toEpochDay() * 13, 30);
        // Expected start: the scheduled start shifted by the run's delay; e = minutes since then
        LocalDateTime start = startDate.atTime(t.start).plusMinutes(delay);
        long e = Math.floorDiv(ChronoUnit.SECONDS.between(start, now), 60);
        int last = t.stations.size() - 1;
        j.put("is_error", 0).put("train_number", t.number).put("train_name", t.name)
                .put("current_time", NOW.format(now));
        String state;
        int from;
        if (e < 0) {
            state = "TRAIN_NOT_STARTED";
            from = 0;
            j.put("train_status", state).put("departure_message", "The train will start from "
                    + t.stations.get(0) + " at " + TIME.format(start));
        } else if (e >= t.minutes.get(last)) {
            state = "TRAIN_JOURNEY_OVER";
            from = last + 1;
            j.put("train_status", state).put("last_arrived_station_message", "Arrived at "
                    + t.stations.get(last) + " at " + TIME.format(start.plusMinutes(t.minutes.get(last))));
        } else {
            int i = 0;
            while (t.minutes.get(i + 1) <= e) {
                i++;
            }
            from = i + 1;
            int arrived = t.minutes.get(i);
            boolean halting = i > 0 && e < arrived + HALT;
            state = halting ? "TRAIN_HALTING_AT_STATION" : "TRAIN_IN_BETWEEN_STATION";
            j.put("train_status", state);
            if (halting) {
                j.put("last_halted_station_message", "Halting at " + t.stations.get(i) + " since "
                        + TIME.format(start.plusMinutes(arrived)))
                        .put("halting_platform_message", "Halting at platform " + t.platforms.get(i));
            } else {
                j.put("last_left_station_message", "Left " + t.stations.get(i) + " at "
                        + TIME.format(start.plusMinutes(i == 0 ? 0 : arrived + HALT)));
            }
            j.put("distance_to_next_station_message", "Reaches " + t.stations.get(i + 1) + " in "
                    + (t.minutes.get(i + 1) - e) + " min")
                    .put("last_updated_time_message", "Last updated at " + TIME.format(now));
        }
        j.put("delay_message", (e < 0 ? "Expected to start" : from > last ? "Arrived" : "Running")
                + (delay == 0 ? " on time" : " " + delay + " min late"));
        StringBuilder list = new StringBuilder("[");
        for (int k = from; k <= last; k++) {
            list.append(k > from ? "," : "").append(new Json().put("station_name", t.stations.get(k))
                    .put("eta", TIME.format(start.plusMinutes(t.minutes.get(k))))
                    .put("platform", t.platforms.get(k)).end());
        }
        j.put("upcoming_stations", list.append(']'));
        return j.put("google_analytics", analytics(state, t.number)).end();
    }

    private static StringBuilder analytics(String action, String label) {
        String event = new Json().put("category", "trainstatus").put("action", action).put("label", label).end();
        return new StringBuilder(new Json().put("event", new StringBuilder(event)).end());
    }

    /** Stores a feedback entry in the temp folder, or says which required field is missing. */
    static synchronized String feedback(Map<String, String> form) throws IOException {
        List<String> missing = new ArrayList<String>();
        for (String field : new String[] {"name", "mobile", "feedback"}) {
            if (!form.containsKey(field) || form.get(field).trim().isEmpty()) {
                missing.add(field);
            }
        }
        if (!missing.isEmpty()) {
            return new Json().put("is_error", 1).put("feedback_message", "Please give your "
                    + String.join(", ", missing)).end();
        }
        String entry = new Json().put("time", LocalDateTime.now().toString()).put("name", form.get("name"))
                .put("email", form.containsKey("email") ? form.get("email") : "")
                .put("mobile", form.get("mobile")).put("feedback", form.get("feedback")).end() + "\n";
        Files.write(Paths.get(System.getProperty("java.io.tmpdir"), "trainstatus-feedback.txt"),
                entry.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return new Json().put("is_error", 0).put("feedback_message", "Thank you " + form.get("name").trim()
                + ", your feedback has been received").end();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String read(HttpExchange ex) throws IOException {
        return new BufferedReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8))
                .lines().collect(Collectors.joining("\n"));
    }

    /** Sends the JSON answer, or 405 when the handler was given the wrong method (json null). */
    private static void send(HttpExchange ex, String json) throws IOException {
        if (json == null) {
            ex.sendResponseHeaders(405, -1);
        } else {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    /** Builds one JSON object; String values are quoted and escaped, others written as they are. */
    static class Json {
        private final StringBuilder sb = new StringBuilder("{");

        Json put(String key, Object value) {
            sb.append(sb.length() > 1 ? "," : "").append(quote(key)).append(':')
                    .append(value instanceof String ? quote((String) value) : String.valueOf(value));
            return this;
        }

        String end() {
            return sb + "}";
        }

        static String quote(String s) {
            StringBuilder out = new StringBuilder("\"");
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            return out.append('"').toString();
        }
    }
}
