/*
 * Holds a table of attribute identifiers for a rounded image view, together with named int
 * positions into that table, in the shape of an Android styleable. The class is abstract and has
 * only static fields, so it is used without an instance.
 */
package app.ui;

public abstract class RoundedImageViewStyleable {
  public static final int RoundedImageView_round_background = 17;

  public static final int RoundedImageView_riv_oval = 13;

  public static final int RoundedImageView_riv_corner_radius_top_right = 11;

  public static final int RoundedImageView_riv_corner_radius_top_left = 10;

  public static final int RoundedImageView_riv_corner_radius_bottom_right = 9;

  public static final int RoundedImageView_riv_corner_radius_bottom_left = 8;

  public static final int RoundedImageView_riv_corner_radius = 7;

  public static final int RoundedImageView_riv_border_width = 6;

  public static final int RoundedImageView_riv_border_color = 5;

  public static final int RoundedImageView_riv_tile_mode = 14;

  public static final int RoundedImageView_android_scaleType = 0;

  public static final int RoundedImageView_riv_tile_mode_x = 15;

  public static final int RoundedImageView_riv_tile_mode_y = 16;

  /**
   * The eighteen entries are in ascending order, and the constants cover positions 0 through 17
   * once each. Inserting an entry shifts every later position, so each index constant after it
   * must change with it.
   */
  public static final int[] RoundedImageView = {
    16843037, 2130968723, 2130968724, 2130968997, 2130969318, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969833
  };

  public static final int RoundedImageView_riv_mutate_background = 12;

  public static final int RoundedImageView_border_width = 2;

  public static final int RoundedImageView_border_color = 1;

  public static final int RoundedImageView_corner_radius = 3;

  public static final int RoundedImageView_is_oval = 4;
}
