package com.elmelio.standin;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in server's handlers, keyed by endpoint: a path or gateway intfMethod ("/salary/..."),
 * or the name of an ApiUrls constant ("QUERY_LOGIN"), whose value is read from the app's ApiUrls
 * class by reflection so that the server follows whatever path the app posts to.
 */
public final class Endpoints {
    /** Answers one call with the payload that goes, as JSON, into "datas". */
    public interface Handler {
        Object handle(Call call) throws Refusal;
    }

    /** A payload sent as it is, without the envelope (for the few plain JSON endpoints). */
    public static final class Raw {
        final com.google.gson.JsonElement body;

        public Raw(com.google.gson.JsonElement body) {
            this.body = body;
        }
    }

    static final String API_URLS = "com.elmelio.network_library.request.ApiUrls";

    private final Map<String, Handler> byPath = new LinkedHashMap<>();
    private final Map<String, Handler> byName = new LinkedHashMap<>();
    private final Map<String, Handler> byPattern = new LinkedHashMap<>();
    private final Map<String, String> urls = apiUrls();

    private final Users users;
    private final Tables tables;

    Endpoints(Store store) {
        users = new Users(store);
        tables = new Tables(store);
        StartEndpoints.register(this, store, users);
        HomeEndpoints.register(this, store, users);
        ContactsEndpoints.register(this, store);
        PersonnelEndpoints.register(this, store);
        CommonEndpoints.register(this, store, users);
        ProcessEndpoints.register(this, store, users);
        VehicleEndpoints.register(this, store, users);
        AttendanceEndpoints.register(this, store, users);
        AttendanceMoreEndpoints.register(this, store, users);
        PointStatusEndpoints.register(this, store, users);
        LargeMaintainEndpoints.register(this, store);
        OvertimeEndpoints.register(this, store, users);
        RollCallEndpoints.register(this, store, users);
        OilEndpoints.register(this, store, users);
        EventEndpoints.register(this, store, users);
        CityEventEndpoints.register(this, store, users);
        LocationEndpoints.register(this, store, users);
        FootprintEndpoints.register(this, store, users);
        SealEndpoints.register(this, store, users);
        DepotEndpoints.register(this, store, users);
        PatrolAreaEndpoints.register(this, store, users);
        CircleEndpoints.register(this, store, users);
        CarBusinessEndpoints.register(this, store);
        MessageEndpoints.register(this, store, users);
        MessageMoreEndpoints.register(this, store, users);
        BriefingEndpoints.register(this, store, users);
        SealServiceEndpoints.register(this, store, users);
        LcEndpoints.register(this, store, users);
        FleetEndpoints.register(this, store, users);
        OperateEndpoints.register(this, store, users);
        HomeAttendanceEndpoints.register(this, store, users);
        PunchEndpoints.register(this, store, users);
        SubstituteEndpoints.register(this, store, users);
        MaintainEndpoints.register(this, store, users);
        DialogsEndpoints.register(this, store, users);
        FacilityEndpoints.register(this, store);
        CarTeamEndpoints.register(this, store);
        AlarmEndpoints.register(this, store, users);
        Home3aEndpoints.register(this, store, users);
        InsuranceEndpoints.register(this, store);
        UpkeepEndpoints.register(this, store);
        SnowOrderEndpoints.register(this, store);
        AccidentEndpoints.register(this, store);
        DispatchEndpoints.register(this, store);
        FenceEndpoints.register(this, store, users);
        Home1Endpoints.register(this, store, users);
        ReportEndpoints.register(this, store, users);
        PictureEndpoints.register(this, store, users);
        AnalysisEndpoints.register(this, store, users);
        QualityEndpoints.register(this, store, users);
        Home3bEndpoints.register(this, store, users);
        HomeMenuEndpoints.register(this, store, users);
        Declared.register(this, tables, new File(Store.dataDir().getParentFile(), "endpoints.json"));
        File[] parts = new File(Store.dataDir().getParentFile(), "endpoints").listFiles((dir, name) -> name.endsWith(".json"));
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                Declared.register(this, tables, part);
            }
        }
    }

    public Tables tables() {
        return tables;
    }

    public Users users() {
        return users;
    }

    /** Registers a handler for a path or intfMethod (starting with "/") or an ApiUrls constant name. */
    public Endpoints on(String key, Handler handler) {
        if (key.startsWith("/")) {
            byPath.put(normalize(key), handler);
        } else {
            byName.put(key, handler);
        }
        return this;
    }

    /** Whether a handler is registered under this key (as {@link #on} takes it). */
    public boolean has(String key) {
        return key.startsWith("/") ? byPath.containsKey(normalize(key)) : byName.containsKey(key);
    }

    /** Registers a handler for every gateway method that matches a pattern, "*" standing for one path segment. */
    public Endpoints onPattern(String pattern, Handler handler) {
        byPattern.put(pattern, handler);
        return this;
    }

    Handler find(Call call) {
        if (call.isGateway()) {
            String method = normalize(call.endpoint());
            Handler handler = byPath.get(method);
            for (Map.Entry<String, Handler> entry : byPattern.entrySet()) {
                if (handler == null && method.matches(entry.getKey().replace(".", "\\.").replace("*", "[^/]+"))) {
                    handler = entry.getValue();
                }
            }
            return handler;
        }
        String path = normalize(call.path());
        Handler handler = byPath.get(path);
        if (handler != null) {
            return handler;
        }
        String best = null;
        Handler found = null;
        for (Map.Entry<String, Handler> entry : byName.entrySet()) {
            String value = urls.get(entry.getKey());
            if (value != null && pathMatches(path, value) && (best == null || value.length() > best.length())) {
                best = value;
                found = entry.getValue();
            }
        }
        return found;
    }

    /** Whether a call was made to an endpoint named as in {@link #on}. */
    boolean matches(Call call, String key) {
        if (key.startsWith("/")) {
            return normalize(call.endpoint()).equals(normalize(key));
        }
        String value = urls.get(key);
        return value != null && !call.isGateway() && pathMatches(normalize(call.path()), value);
    }

    /** The value of an ApiUrls constant, or null when the app has none of that name. */
    public String url(String name) {
        return urls.get(name);
    }

    private static boolean pathMatches(String path, String value) {
        return !value.isEmpty() && (path.equals(value) || path.endsWith(value.startsWith("/") ? value : "/" + value));
    }

    static String normalize(String path) {
        String p = path;
        int scheme = p.indexOf("://");
        if (scheme >= 0) {
            int slash = p.indexOf('/', scheme + 3);
            p = slash < 0 ? "/" : p.substring(slash);
        }
        int query = p.indexOf('?');
        if (query >= 0) {
            p = p.substring(0, query);
        }
        p = p.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** The app's ApiUrls constants (name to normalized path), read by reflection. */
    private static Map<String, String> apiUrls() {
        Map<String, String> found = new LinkedHashMap<>();
        try {
            Class<?> type = Class.forName(API_URLS, false, Endpoints.class.getClassLoader());
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                    field.setAccessible(true);
                    Object value = field.get(null);
                    if (value != null) {
                        found.put(field.getName(), normalize((String) value));
                    }
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException | LinkageError e) {
            System.err.println("[stand-in server] no " + API_URLS + ": only path handlers answer (" + e + ")");
        }
        return found;
    }
}
