package app.di2;

/**
 * Declares no members of its own; everything comes from fc.b_2 and its nested builder.
 */
public interface ServiceComponent2 extends fc.b_2 {
  interface Builder extends fc.b_2.a_2 {

  }
}
