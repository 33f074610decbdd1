package balance;

/**
 * The text a balance bar shows.
 */
public class BalanceBarViewObject {
    private final String text;

    public BalanceBarViewObject(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
