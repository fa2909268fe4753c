package com.elmelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * The stand-in server's memory: named tables of JSON records. Seed files (stubs/server/data/NAME.json,
 * an array of records or one record) fill the table NAME at start; what the app posts is added to
 * the tables, and lists and details answer from them. Uploaded files are kept and served back.
 */
public final class Store {
    static final String FILES_PATH = "/standin-files/";

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Call.Upload> files = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private File seedDir;

    /** stubs/server/data, found from the working directory (the project root in builds and runs). */
    static File dataDir() {
        String configured = System.getProperty("standin.data");
        if (configured != null) {
            return new File(configured);
        }
        File dir = new File(System.getProperty("user.dir"));
        while (dir != null) {
            File candidate = new File(dir, "stubs/server/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/server/data");
    }

    synchronized void seed(File dir) {
        seedDir = dir;
        File[] seeds = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (seeds == null) {
            throw new IllegalStateException("stand-in server: no seed data in " + dir.getAbsolutePath());
        }
        Arrays.sort(seeds);
        for (File file : seeds) {
            String table = file.getName().substring(0, file.getName().length() - ".json".length());
            try {
                JsonElement content = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                List<JsonObject> rows = table(table);
                if (content.isJsonArray()) {
                    for (JsonElement row : content.getAsJsonArray()) {
                        rows.add(dated(row.getAsJsonObject()));
                    }
                } else {
                    rows.add(content.getAsJsonObject());
                }
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server: can't read " + file, e);
            }
        }
    }

    /**
     * A seed row that names a date field (datedField) is dated its days before today (daysAgo), or
     * a day of a month before this one (dayOfMonth, monthsAgo), at its time of day (time, if any)
     * in that field; or, with monthsAgo alone, that month (yyyy-MM). One that names time fields
     * (timedFields: each field's minutes from now) gets in each the time of day ("HH:mm") that many
     * minutes from now, kept within today. The rows listed in a row are dated alike.
     */
    private static JsonObject dated(JsonObject row) {
        if (row.has("datedField")) {
            String field = row.remove("datedField").getAsString();
            if (row.has("monthsAgo") && !row.has("dayOfMonth")) {
                row.addProperty(field, YearMonth.now().minusMonths(row.remove("monthsAgo").getAsInt()).toString());
            } else {
                String time = row.has("time") ? " " + row.remove("time").getAsString() : "";
                LocalDate day = row.has("dayOfMonth") ? YearMonth.now().minusMonths(row.remove("monthsAgo").getAsInt()).atDay(row.remove("dayOfMonth").getAsInt())
                        : LocalDate.now().minusDays(row.remove("daysAgo").getAsInt());
                row.addProperty(field, day + time);
            }
        }
        if (row.has("timedFields")) {
            LocalDateTime now = LocalDateTime.now();
            for (Map.Entry<String, JsonElement> field : row.remove("timedFields").getAsJsonObject().entrySet()) {
                LocalDateTime at = now.plusMinutes(field.getValue().getAsLong());
                LocalTime time = at.toLocalDate().isBefore(now.toLocalDate()) ? LocalTime.MIN
                        : at.toLocalDate().isAfter(now.toLocalDate()) ? LocalTime.of(23, 59) : at.toLocalTime();
                row.addProperty(field.getKey(), time.format(DateTimeFormatter.ofPattern("HH:mm")));
            }
        }
        for (Map.Entry<String, JsonElement> member : row.entrySet()) {
            if (member.getValue().isJsonArray()) {
                for (JsonElement listed : member.getValue().getAsJsonArray()) {
                    if (listed.isJsonObject()) {
                        dated(listed.getAsJsonObject());
                    }
                }
            }
        }
        return row;
    }

    /** Forgets everything kept and reads the seed files again. */
    synchronized void reseed() {
        tables.clear();
        files.clear();
        seed(seedDir);
    }

    /** The live list of a table (created empty on first use). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A copy of a table's records that pass the filter. */
    public synchronized List<JsonObject> select(String name, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(name)) {
            if (filter.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The only or first record of a table, or null. */
    public synchronized JsonObject one(String name) {
        List<JsonObject> rows = table(name);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The first record whose field has the value, or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonObject row : table(name)) {
            if (value != null && row.has(field) && !row.get(field).isJsonNull() && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        return null;
    }

    /** The first record whose field has the value; none: the call is refused with the message. */
    public JsonObject require(String name, String field, String value, String missing) throws Refusal {
        JsonObject row = find(name, field, value);
        if (row == null) {
            throw new Refusal(StartEndpoints.REFUSED, missing);
        }
        return row;
    }

    /** Adds a record, giving it a new id in idField when it has none; returns the record. */
    public synchronized JsonObject insert(String name, String idField, JsonObject row) {
        if (idField != null && (!row.has(idField) || row.get(idField).isJsonNull() || row.get(idField).getAsString().isEmpty())) {
            row.addProperty(idField, newId());
        }
        table(name).add(row);
        return row;
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Keeps an uploaded file and returns the URL it is served from. */
    public synchronized String keep(Call.Upload upload) {
        String name = upload.fileName() == null || upload.fileName().isEmpty() ? "file" : upload.fileName();
        String path = FILES_PATH + newId() + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, upload);
        return "http://server.example:" + StandInServer.PORT + path;
    }

    /** A kept upload, or a seed file (data/files/NAME served at /standin-files/seed/NAME). */
    synchronized Call.Upload file(String path) {
        String seedPrefix = FILES_PATH + "seed/";
        if (path.startsWith(seedPrefix) && seedDir != null) {
            File file = new File(new File(seedDir, "files"), path.substring(seedPrefix.length()));
            if (!file.isFile() || file.getName().startsWith(".") || path.contains("..")) {
                return null;
            }
            try {
                String type = file.getName().endsWith(".png") ? "image/png" : "application/octet-stream";
                return new Call.Upload("file", file.getName(), type, Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                return null;
            }
        }
        return files.get(path);
    }

    /** One page of rows; page numbers start at 1 (current/page/pageNum/pageIndex/pageNo, size/limit/pageSize/rows/rowCount). */
    public static List<JsonObject> page(List<JsonObject> rows, Call call) {
        String pageKey = firstKey(call, "current", "page", "pageNum", "pageIndex", "pageNo");
        String sizeKey = firstKey(call, "size", "limit", "pageSize", "rows", "rowCount");
        if (pageKey == null && sizeKey == null) {
            return rows;
        }
        int page = pageKey == null ? 1 : Math.max(1, call.integer(pageKey, 1));
        int size = sizeKey == null ? 10 : Math.max(1, call.integer(sizeKey, 10));
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return new ArrayList<>(rows.subList(from, to));
    }

    private static String firstKey(Call call, String... keys) {
        for (String key : keys) {
            String value = call.str(key);
            if (value != null && !value.isEmpty()) {
                return key;
            }
        }
        return null;
    }

    /** A JSON array of the rows. */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
