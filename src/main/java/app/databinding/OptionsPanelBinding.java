/*
 * Binds an options panel made of four included sections and five LinearLayout rows under a
 * ConstraintLayout root. bind finds each section's view by id and wraps it with that section's own
 * binding class before moving on. It then finds the five rows, and the first id not found is
 * reported in a NullPointerException. The root view is stored twice: privately as rootView,
 * returned by getRoot, and publicly as optionsRoot. The one-argument inflate gives a panel with no
 * parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class OptionsPanelBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot; bind stores the same object in optionsRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * The four section fields are nested bindings rather than plain views, so callers reach a
     * section's children through that section's binding.
     */
    public final TotalsBinding firstSection;

    public final RoundedGridBinding secondSection;

    public final ActiveCallBinding thirdSection;

    public final SettingsGridBinding fourthSection;

    /**
     * Same view as rootView, exposed publicly because rootView is private.
     */
    public final ConstraintLayout optionsRoot;

    /**
     * The five rows come from the consecutive ids 2131363254 to 2131363258, assigned first to
     * fifth in that order.
     */
    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final LinearLayout fourthRow;

    public final LinearLayout fifthRow;

    private OptionsPanelBinding(ConstraintLayout constraintLayout, TotalsBinding firstSection, RoundedGridBinding secondSection, ActiveCallBinding thirdSection, SettingsGridBinding fourthSection, ConstraintLayout optionsRoot, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5) {
        this.rootView = constraintLayout;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.optionsRoot = optionsRoot;
        this.firstRow = linearLayout;
        this.secondRow = linearLayout2;
        this.thirdRow = linearLayout3;
        this.fourthRow = linearLayout4;
        this.fifthRow = linearLayout5;
    }

    public static OptionsPanelBinding bind(View view) {
        // i tracks the id being looked up so the final exception names the first missing view,
        // whether it is a section or a row.
        int i = 2131362045;
        View firstSectionView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362045);
        if (firstSectionView != null) {
            // Each section binding is built as soon as its view is found. Its bind therefore runs
            // before the later lookups, even if a later row turns out to be missing.
            TotalsBinding firstSection = TotalsBinding.bind(firstSectionView);
            i = 2131362111;
            View secondSectionView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362111);
            if (secondSectionView != null) {
                RoundedGridBinding secondSection = RoundedGridBinding.bind(secondSectionView);
                i = 2131362116;
                View thirdSectionView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362116);
                if (thirdSectionView != null) {
                    ActiveCallBinding thirdSection = ActiveCallBinding.bind(thirdSectionView);
                    i = 2131362176;
                    View fourthSectionView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362176);
                    if (fourthSectionView != null) {
                        SettingsGridBinding fourthSection = SettingsGridBinding.bind(fourthSectionView);
                        // The root is cast before the row lookups. A non-ConstraintLayout root
                        // ends here with a ClassCastException instead of the missing-view
                        // exception.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        i = 2131363254;
                        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363254);
                        if (linearLayout != null) {
                            i = 2131363255;
                            LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363255);
                            if (linearLayout2 != null) {
                                i = 2131363256;
                                LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363256);
                                if (linearLayout3 != null) {
                                    i = 2131363257;
                                    LinearLayout linearLayout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363257);
                                    if (linearLayout4 != null) {
                                        i = 2131363258;
                                        LinearLayout linearLayout5 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363258);
                                        if (linearLayout5 != null) {
                                            // constraintLayout is passed twice, filling both
                                            // rootView and optionsRoot.
                                            return new OptionsPanelBinding(constraintLayout, firstSection, secondSection, thirdSection, fourthSection, constraintLayout, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static OptionsPanelBinding inflate(LayoutInflater layoutInflater) {
        // A null parent and false mean the panel gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static OptionsPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The layout is inflated unattached so the value handed to bind is the panel root, not
        // viewGroup.
        View viewInflate = layoutInflater.inflate(2131558436, viewGroup, false);
        // When z is true, viewGroup must be non-null or addView throws.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
