package app.di2;

/**
 * Declares nothing itself; the builder contract is fc.b_2.a_2.
 */
public interface SettingsComponent2 extends fc.b_2 {
  interface Builder extends fc.b_2.a_2 {

  }
}
