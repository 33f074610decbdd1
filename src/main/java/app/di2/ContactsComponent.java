package app.di2;

/**
 * Adds no members; it only extends fc.b_2 and fc.b_2.a_2.
 */
public interface ContactsComponent extends fc.b_2 {
  interface Factory extends fc.b_2.a_2 {}
}
