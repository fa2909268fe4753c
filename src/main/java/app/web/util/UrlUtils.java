package app.web.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * Names taken from a page or resource url.
 */
public class UrlUtils {

    /**
     * The last path segment, e.g. "app.min.js" for "http://host/h5/static/js/app.min.js?v=2"; ""
     * when the url has no path.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String segment = Uri.parse(url).getLastPathSegment();
        return segment == null ? "" : segment;
    }

    /**
     * The H5 project a url belongs to: its first path segment, e.g. "h5" for
     * "http://host/h5/static/js/app.js"; null when the url has no path.
     */
    public static String getProjectName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        List<String> segments = Uri.parse(url).getPathSegments();
        return segments.isEmpty() ? null : segments.get(0);
    }

    /**
     * The cache group of a page: the project its url belongs to.
     */
    public static String getGroup(String url) {
        return getProjectName(url);
    }
}
