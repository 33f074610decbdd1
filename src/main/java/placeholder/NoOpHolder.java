/*
 * Package-private class with only an empty public constructor and no state.
 */
package placeholder;

class NoOpHolder {
  public NoOpHolder() {}
}
