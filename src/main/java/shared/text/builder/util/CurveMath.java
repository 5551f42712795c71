/*
 * Starts a StringBuilder from text or joins three strings in order; neither method logs.
 */
package shared.text.builder.util;

/**
 * Outlined string-building helpers.
 */
public final class CurveMath {
    private CurveMath() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
