/*
 * Gives the government id screens' layout resources names in this package: each constant takes the
 * value of the R.layout field of the same name from the base module, so code here can write
 * LayoutIds.pi2_governmentid_camera and similar. The class is abstract and has only static fields,
 * so nothing creates an instance of it.
 */
package app.capture.state;

import com.alleren.base.R;

/** The layouts of the government id screens (governmentid/binding). */
public abstract class LayoutIds {
    public static final int pi2_error = R.layout.pi2_error;
    public static final int pi2_governmentid_camera = R.layout.pi2_governmentid_camera;
    public static final int pi2_governmentid_capture_tips = R.layout.pi2_governmentid_capture_tips;
    public static final int pi2_governmentid_choose_capture_method = R.layout.pi2_governmentid_choose_capture_method;
    public static final int pi2_governmentid_idlist = R.layout.pi2_governmentid_idlist;
    public static final int pi2_governmentid_instructions = R.layout.pi2_governmentid_instructions;
    public static final int pi2_governmentid_review = R.layout.pi2_governmentid_review;
    public static final int pi2_governmentid_review_selected_image = R.layout.pi2_governmentid_review_selected_image;
    public static final int pi2_governmentid_select_country_and_id_class = R.layout.pi2_governmentid_select_country_and_id_class;
    public static final int pi2_governmentid_submitting_screen = R.layout.pi2_governmentid_submitting_screen;
}
