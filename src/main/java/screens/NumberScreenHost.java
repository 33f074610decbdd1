package screens;

import screen.InfoHost;

/**
 * The host of a number's screens: shows the number's info, and closes them once the number is deleted.
 */
public interface NumberScreenHost extends InfoHost {
    void onNumberDeleted();
}
