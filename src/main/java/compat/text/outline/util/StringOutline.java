/*
 * Starts a StringBuilder from text, or from two joined strings, or appends two strings to an
 * existing builder.
 */
package compat.text.outline.util;

/**
 * Outlined string-building helpers.
 */
public final class StringOutline {
    private StringOutline() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * Changes the caller's builder, so both strings stay in it after the text is returned.
     */
    public static String appendToString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
