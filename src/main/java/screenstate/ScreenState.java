/*
 * Immutable set of three navigation flags that compares by value. Two instances are equal exactly
 * when all three flags match, hashCode mixes all three, and toString lists them by name.
 */
package screenstate;

public final class ScreenState {
  private final boolean shouldShowBackButton;

  private final boolean shouldShowCancelButton;

  private final boolean isNavigationEnabled;

  public ScreenState(boolean shouldShowBackButton, boolean shouldShowCancelButton,
      boolean isNavigationEnabled) {
    this.shouldShowBackButton = shouldShowBackButton;
    this.shouldShowCancelButton = shouldShowCancelButton;
    this.isNavigationEnabled = isNavigationEnabled;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    // An instanceof check is enough here because the class is final, so no subclass can break
    // symmetry.
    if (!(object instanceof ScreenState)) return false;
    ScreenState screenState = (ScreenState) object;
    if (this.shouldShowBackButton != screenState.shouldShowBackButton) return false;
    if (this.shouldShowCancelButton != screenState.shouldShowCancelButton) return false;
    if (this.isNavigationEnabled != screenState.isNavigationEnabled) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false. For (true, false, true), this
    // yields 1231, then 31*1231+1237=39398, then 31*39398+1231=1222569.
    int result = Boolean.hashCode(shouldShowBackButton);
    result = 31 * result + Boolean.hashCode(shouldShowCancelButton);
    result = 31 * result + Boolean.hashCode(isNavigationEnabled);
    return result;
  }

  /**
   * Produces text such as ScreenState(shouldShowBackButton=true, shouldShowCancelButton=false,
   * isNavigationEnabled=true).
   */
  @Override
  public String toString() {
    return "ScreenState(shouldShowBackButton=" + shouldShowBackButton + ", shouldShowCancelButton="
        + shouldShowCancelButton + ", isNavigationEnabled=" + isNavigationEnabled + ')';
  }
}
