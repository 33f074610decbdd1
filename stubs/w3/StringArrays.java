package w3;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for an outside library class known only by its short made-up name (no served package
 * matches it): of gives the strings of an array as a list.
 */
public final class StringArrays {
    private StringArrays() {
    }

    public static List<String> of(String[] values) {
        return Arrays.asList(values);
    }
}
