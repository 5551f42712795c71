/*
 * Joins two strings; a null operand appears as the text "null".
 */
package base.util;

/**
 * Outlined string concatenation.
 */
public final class CurveMath {
    private CurveMath() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
