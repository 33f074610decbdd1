/*
 * View binding for a layout with four rounded cards and a guideline under a ConstraintLayout root.
 * bind looks up the children one by one and stops at the first one missing. It either builds the
 * binding from the found views or throws with the missing id's resource name. getRoot returns the
 * view that was passed to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alleren.base.widgets.layouts.rounded.RoundedRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundedGridBinding implements ViewBinding {

    @NonNull
    public final RoundedRelativeLayout firstCard;

    @NonNull
    public final Guideline centerGuide;

    @NonNull
    public final RoundedRelativeLayout fourthCard;

    /**
     * The view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RoundedRelativeLayout secondCard;

    @NonNull
    public final RoundedRelativeLayout thirdCard;

    private RoundedGridBinding(@NonNull ConstraintLayout root, @NonNull RoundedRelativeLayout firstCard,
                               @NonNull RoundedRelativeLayout secondCard, @NonNull RoundedRelativeLayout thirdCard,
                               @NonNull RoundedRelativeLayout fourthCard, @NonNull Guideline centerGuide) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.centerGuide = centerGuide;
    }

    @NonNull
    public static RoundedGridBinding bind(@NonNull View rootView) {
        // missingId always holds the id about to be looked up, so when a lookup returns null the
        // exception names exactly that view.
        int missingId = 2131362112;
        // findChildViewById searches the views below rootView; a found view of the wrong type
        // fails at this cast with ClassCastException rather than with the exception at the end.
        RoundedRelativeLayout firstCard = (RoundedRelativeLayout) ViewBindings.findChildViewById(rootView, 2131362112);
        if (firstCard != null) {
            missingId = 2131362113;
            // Each later card is searched only after the previous one was found.
            RoundedRelativeLayout secondCard = (RoundedRelativeLayout) ViewBindings.findChildViewById(rootView, 2131362113);
            if (secondCard != null) {
                missingId = 2131362114;
                RoundedRelativeLayout thirdCard = (RoundedRelativeLayout) ViewBindings.findChildViewById(rootView, 2131362114);
                if (thirdCard != null) {
                    missingId = 2131362115;
                    RoundedRelativeLayout fourthCard = (RoundedRelativeLayout) ViewBindings.findChildViewById(rootView, 2131362115);
                    if (fourthCard != null) {
                        missingId = 2131362676;
                        Guideline centerGuide = (Guideline) ViewBindings.findChildViewById(rootView, 2131362676);
                        if (centerGuide != null) {
                            // The root itself is cast, so bind requires a ConstraintLayout
                            // argument.
                            return new RoundedGridBinding((ConstraintLayout) rootView, firstCard, secondCard, thirdCard, fourthCard, centerGuide);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the third card is absent,
        // missingId still holds the third card's id, its resource name is reported, and the fourth
        // card and guideline are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
