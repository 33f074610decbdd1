package app.di2;

/**
 * Empty marker; members come from fc.b_2 and its builder.
 */
public interface TermsComponent extends fc.b_2 {
  interface Builder extends fc.b_2.a_2 {

  }
}
