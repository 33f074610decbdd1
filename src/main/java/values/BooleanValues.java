package values;

/**
 * A JSON boolean as a number: true is 1, false is 0.
 */
public final class BooleanValues {
    private BooleanValues() {
    }

    public static Double toDouble(Boolean value) {
        return value ? 1.0 : 0.0;
    }
}
