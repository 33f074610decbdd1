package app.di2;

/**
 * Empty marker; all members are inherited from fc.b_2 and fc.b_2.a_2.
 */
public interface MediaComponent extends fc.b_2 {
  interface Builder extends fc.b_2.a_2 {

  }
}
