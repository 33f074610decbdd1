package app.di2;

import fc.b_2;

/**
 * Declares no members; it and its Builder rely entirely on the extended interfaces.
 */
public interface G0Subcomponent extends b_2 {
  interface Builder extends b_2.a_2 {
  }
}
