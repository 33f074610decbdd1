/*
 * Wraps a list row whose root is a ConstraintLayout holding row icons, a status icon, an info
 * layout, a divider, title and subtitle texts, and two layout helpers (a barrier and a guideline).
 * bind resolves each child by id in a fixed order and constructs the wrapper only when all of them
 * are present. Otherwise it throws with the missing id's resource name. Nothing changes after
 * construction, so the wrapper is only a set of direct view references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alleren.base.widgets.customFont.CustomFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
    public final Barrier barrier;
    public final View dividerView;
    public final ImageView firstIcon;
    public final ImageView fourthIcon;
    public final Guideline guideline;
    /**
     * itemLayout and rootView refer to the same object, because bind passes the cast root for
     * both.
     */
    public final ConstraintLayout itemLayout;
    public final LinearLayout infoLayout;
    private final ConstraintLayout rootView;
    public final ImageView secondIcon;
    public final ImageView statusIcon;
    public final CustomFontTextView subtitleText;
    public final ImageView thirdIcon;
    public final CustomFontTextView titleText;

    /**
     * The parameter order is root, icons one to four, item layout, info layout, status icon,
     * divider, barrier, guideline, title, subtitle. bind must pass its values in exactly that
     * order.
     */
    private ListItemBinding(ConstraintLayout rootView2, ImageView firstIcon2, ImageView secondIcon2, ImageView thirdIcon2, ImageView fourthIcon2, ConstraintLayout itemLayout2, LinearLayout infoLayout2, ImageView statusIcon2, View dividerView2, Barrier barrier2, Guideline guideline2, CustomFontTextView titleText2, CustomFontTextView subtitleText2) {
        this.rootView = rootView2;
        this.firstIcon = firstIcon2;
        this.secondIcon = secondIcon2;
        this.thirdIcon = thirdIcon2;
        this.fourthIcon = fourthIcon2;
        this.itemLayout = itemLayout2;
        this.infoLayout = infoLayout2;
        this.statusIcon = statusIcon2;
        this.dividerView = dividerView2;
        this.barrier = barrier2;
        this.guideline = guideline2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run from the first icon through the subtitle, and id is updated just before each
     * one. So the thrown message names the first missing child: if the status icon lookup returns
     * null, the message names that id rather than any earlier one.
     */
    public static ListItemBinding bind(View rootView2) {
        int id = 2131362075;
        ImageView firstIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131362075);
        if (firstIcon2 != null) {
            id = 2131362078;
            ImageView secondIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131362078);
            if (secondIcon2 != null) {
                id = 2131362080;
                ImageView thirdIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131362080);
                if (thirdIcon2 != null) {
                    id = 2131362081;
                    ImageView fourthIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131362081);
                    if (fourthIcon2 != null) {
                        // The root is cast here rather than looked up, so it needs no id. A root
                        // that is not a ConstraintLayout throws ClassCastException instead of the
                        // missing-view exception.
                        ConstraintLayout itemLayout2 = (ConstraintLayout) rootView2;
                        id = 2131363032;
                        LinearLayout infoLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, 2131363032);
                        if (infoLayout2 != null) {
                            id = 2131363581;
                            ImageView statusIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131363581);
                            if (statusIcon2 != null) {
                                id = 2131363582;
                                // The divider is kept as a plain View, so any view type with this
                                // id is accepted.
                                View dividerView2 = ViewBindings.findChildViewById(rootView2, 2131363582);
                                if (dividerView2 != null) {
                                    id = 2131363719;
                                    Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView2, 2131363719);
                                    if (barrier2 != null) {
                                        id = 2131363777;
                                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView2, 2131363777);
                                        if (guideline2 != null) {
                                            id = 2131363858;
                                            CustomFontTextView titleText2 = (CustomFontTextView) ViewBindings.findChildViewById(rootView2, 2131363858);
                                            if (titleText2 != null) {
                                                id = 2131363862;
                                                CustomFontTextView subtitleText2 = (CustomFontTextView) ViewBindings.findChildViewById(rootView2, 2131363862);
                                                if (subtitleText2 != null) {
                                                    return new ListItemBinding(itemLayout2, firstIcon2, secondIcon2, thirdIcon2, fourthIcon2, itemLayout2, infoLayout2, statusIcon2, dividerView2, barrier2, guideline2, titleText2, subtitleText2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no name in these
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
