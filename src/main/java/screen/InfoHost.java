package screen;

/**
 * A host activity that opens the number's info screen when a number screen's info button is tapped.
 */
public interface InfoHost {
    void showInfo();
}
