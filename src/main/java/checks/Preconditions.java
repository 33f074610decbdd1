package checks;

/** Static checks that throw IllegalArgumentException when a condition does not hold. */
public abstract class Preconditions {
  /**
   * Returns the given value if the condition holds, otherwise throws naming the expected state.
   */
  public static <T> T checkStateWithValue(String expression, T value, boolean condition) {
    if (!condition) {
      // expression is used only for the message and is never evaluated.
      throw new IllegalArgumentException("state should be: " + expression);
    }
    return value;
  }

  /**
   * Same check as checkStateWithValue without returning a value.
   */
  public static void checkState(String expression, boolean condition) {
    if (!condition) {
      throw new IllegalArgumentException("state should be: " + expression);
    }
  }

  /**
   * Ensures that the given object reference is not null and returns it.
   */
  public static <T> T checkNotNull(String parameterName, T obj) {
    if (obj == null) {
      // Throws IllegalArgumentException, not NullPointerException, so callers see the same
      // exception type as from the state checks.
      throw new IllegalArgumentException(parameterName + " can not be null");
    }
    return obj;
  }
}
