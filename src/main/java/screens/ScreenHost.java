package screens;

/**
 * A host activity that shows a blocking progress overlay for its screens.
 */
public interface ScreenHost {
    void setProgressText(String heading, String subHeading);

    void showProgress();

    void hideProgress();
}
