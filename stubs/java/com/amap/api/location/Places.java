// Part of the AMap stand-ins (no class of the SDK): the named places that the run provides, which
// stand in for AMap's address data. The file named by the system property amap.places (default
// stubs/amap-places.txt) holds one place a line, fields separated by '|':
// latitude|longitude|province|city|district|street|number|aoi|formatted address
package com.amap.api.location;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    private Places() {
    }

    public static List<String[]> all() {
        List<String[]> places = new ArrayList<>();
        Path file = Paths.get(System.getProperty("amap.places", "stubs/amap-places.txt"));
        if (!Files.isRegularFile(file)) return places;
        try {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                String[] f = line.split("\\|", -1);
                if (f.length >= 9 && !line.startsWith("#")) places.add(f);
            }
        } catch (IOException e) {
            return places;
        }
        return places;
    }

    /** The place nearest to the point within radius metres, or null. */
    public static String[] nearest(double latitude, double longitude, double radius) {
        String[] best = null;
        float bestDistance = Float.MAX_VALUE;
        LatLng point = new LatLng(latitude, longitude);
        for (String[] f : all()) {
            float d;
            try {
                d = AMapUtils.calculateLineDistance(point, new LatLng(Double.parseDouble(f[0]), Double.parseDouble(f[1])));
            } catch (NumberFormatException e) {
                continue;
            }
            if (d <= radius && d < bestDistance) {
                bestDistance = d;
                best = f;
            }
        }
        return best;
    }
}
