package animation.kit.base.res.util;

/**
 * Parses attribute strings such as "0,0.5,1" into float arrays.
 */
public final class FloatArrayParser {
    private FloatArrayParser() {
    }

    /**
     * Returns null for null text or any part that is not a number.
     */
    public static float[] parse(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        float[] values = new float[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                values[i] = Float.parseFloat(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }
}
