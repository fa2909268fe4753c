/*
 * Stands in for the phone's calendar content provider in Robolectric tests. Each table is named by
 * the URI's first path segment and kept as an insertion-ordered map from _id to a copy of the
 * inserted values. install registers the provider under the calendar authority and seeds one local
 * calendar with owner access, so it must run before the code under test reads calendars. insert
 * draws ids from a counter shared by all tables, query returns whole tables, delete removes by the
 * trailing id, and update leaves every row as it is.
 */
package com.elmelio.testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The phone's calendar for tests (Robolectric has none): calendars, events and reminders kept in
 * memory by table, rows keyed by _id (taken from the values when given, as the provider does);
 * installed, it holds the phone's one local calendar.
 */
public final class CalendarProvider extends ContentProvider {
    /**
     * Public so tests can read and seed rows directly, keyed first by table name (for example
     * "calendars") and then by _id.
     */
    public final Map<String, Map<Long, ContentValues>> tables = new LinkedHashMap<>();
    /**
     * One counter serves every table, and inserts that carry their own _id do not advance it.
     */
    private long next = 1;

    public static CalendarProvider install() {
        CalendarProvider provider = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        ContentValues local = new ContentValues();
        local.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        local.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        // On a fresh provider the counter starts at 1, so this local calendar gets _id 1.
        provider.insert(CalendarContract.Calendars.CONTENT_URI, local);
        return provider;
    }

    public Map<Long, ContentValues> table(String name) {
        // Creates an empty table on first use, so querying an unknown table yields a cursor with
        // only an _id column and no rows.
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Projection, selection, args and sort are ignored: every row of the table is returned in
        // insertion order.
        Map<Long, ContentValues> rows = table(uri.getPathSegments().get(0));
        // Columns are _id followed by every key in the order first seen across rows; for rows {a}
        // then {b} they are _id, a, b, and the first row holds null under b.
        Set<String> columns = new LinkedHashSet<>();
        columns.add("_id");
        for (ContentValues row : rows.values()) {
            columns.addAll(row.keySet());
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows.values()) {
            List<Object> values = new ArrayList<>();
            for (String column : columns) {
                values.add(row.get(column));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        Long id = row.getAsLong("_id");
        if (id == null) {
            id = next++;
            row.put("_id", id);
        }
        // A row already stored under the same id is replaced.
        table(uri.getPathSegments().get(0)).put(id, row);
        // The query is stripped before the id is appended, so inserting with id 5 into events?x=1
        // returns events/5.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Selection and args are ignored; the result is 1 when a row with the URI's trailing id
        // existed and 0 otherwise.
        return table(uri.getPathSegments().get(0)).remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Reports no rows changed and leaves every table untouched.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
