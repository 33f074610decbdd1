package app.di2;

/**
 * Adds no members; its whole contract comes from fc.b_2 and fc.b_2.a_2.
 */
public interface ActivityComponent extends fc.b_2 {
  interface Factory extends fc.b_2.a_2 {}
}
