package v3;

import java.util.List;

/**
 * Stand-in for an outside library base class known only by its short made-up name (no served
 * package matches it): it keeps the default values and the extra values that a subclass gives.
 */
public class AccountSettingsManager {
    private final List<String> defaults;
    private final String[] values;

    public AccountSettingsManager(List<String> defaults, String[] values) {
        this.defaults = defaults;
        this.values = values;
    }
}
