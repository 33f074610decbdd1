package app.di2;

/**
 * Adds nothing beyond what fc.b_2 and fc.b_2.a_2 already declare.
 */
public interface StorageComponent extends fc.b_2 {
  interface Builder extends fc.b_2.a_2 {

  }
}
