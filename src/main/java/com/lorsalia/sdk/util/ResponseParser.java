package com.lorsalia.sdk.util;

/**
 * Reads the number that a seal device's reply carries, as in "#SOXEAG=25$" (uses left) or
 * "#BN8XST=80$" (battery power).
 */
public class ResponseParser {

    public static int parseSetting(String response) {
        return parseValue(response);
    }

    public static int parseStatus(String response) {
        return parseValue(response);
    }

    /**
     * The digits between '=' and the closing '$'; 0 when there is no number.
     */
    private static int parseValue(String response) {
        int start = response.indexOf('=') + 1;
        int end = response.indexOf('$', start);
        String value = (end < 0 ? response.substring(start) : response.substring(start, end)).trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
