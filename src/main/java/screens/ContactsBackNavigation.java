package screens;

/**
 * A host activity that leaves the contacts screen when its info button is tapped.
 */
public interface ContactsBackNavigation {
    void navigateBack();
}
