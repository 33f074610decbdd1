package chat.ui.resources;

@SuppressWarnings("unused")
public abstract class QueueIds {
  public static final int bannerQueue;
  public static final int carouselArticles;

  static {
    // Both fields are blank finals, so callers read them at run time, not as compile-time
    // constants.
    bannerQueue = 2131886080;
    carouselArticles = 2131886081;
  }
}
