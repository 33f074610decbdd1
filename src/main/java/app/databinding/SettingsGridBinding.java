/*
 * View binding for a settings grid: six rounded cards, two icons, a title and six row layouts
 * under a ConstraintLayout root. bind fetches each child by id in a fixed order, stops at the
 * first one missing, and throws with that id's resource name. On success every field is filled
 * from the found views. The root is both the private value that getRoot returns and the public
 * content field, so the two always refer to the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.rounded.RoundedRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsGridBinding implements ViewBinding {

    @NonNull
    public final RoundedRelativeLayout firstCard;

    @NonNull
    public final RoundedRelativeLayout fourthCard;

    @NonNull
    public final RoundedRelativeLayout fifthCard;

    @NonNull
    public final RoundedRelativeLayout sixthCard;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final CustomFontTextView title;

    /**
     * Returned by getRoot; it is the same object as content.
     */
    @NonNull
    private final ConstraintLayout root;
    /**
     * A public handle on the root view itself, not on a child; bind passes the same cast view for
     * both.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row4;

    @NonNull
    public final LinearLayout row5;

    @NonNull
    public final LinearLayout row6;

    @NonNull
    public final RoundedRelativeLayout secondCard;

    @NonNull
    public final RoundedRelativeLayout thirdCard;

    /**
     * Stores the views as given. Only bind calls it, so every argument is a view that bind has
     * already found.
     */
    private SettingsGridBinding(@NonNull ConstraintLayout root, @NonNull RoundedRelativeLayout firstCard,
                                @NonNull RoundedRelativeLayout secondCard, @NonNull RoundedRelativeLayout thirdCard,
                                @NonNull RoundedRelativeLayout fourthCard, @NonNull RoundedRelativeLayout fifthCard,
                                @NonNull RoundedRelativeLayout sixthCard, @NonNull ImageView icon1, @NonNull ImageView icon2,
                                @NonNull CustomFontTextView title, @NonNull ConstraintLayout content, @NonNull LinearLayout row1,
                                @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4,
                                @NonNull LinearLayout row5, @NonNull LinearLayout row6) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
        this.sixthCard = sixthCard;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.title = title;
        this.content = content;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
    }

    @NonNull
    public static SettingsGridBinding bind(@NonNull View view) {
        // id is updated before each lookup, so at any failure it names the view just searched for;
        // the initial value covers a missing first card.
        int id = 2131362117;
        // Each lookup searches the views below the given root; a found view of another type fails
        // at the cast, not with the exception at the end.
        RoundedRelativeLayout firstCard = (RoundedRelativeLayout) ViewBindings.findChildViewById(view, 2131362117);
        if(firstCard != null) {
            // The cards are looked up in order one to six, each only after the previous one was
            // found; a missing fourth card, for example, means cards five and six are never
            // searched.
            id = 2131362118;
            RoundedRelativeLayout secondCard = (RoundedRelativeLayout) ViewBindings.findChildViewById(view, 2131362118);
            if(secondCard != null) {
                id = 2131362119;
                RoundedRelativeLayout thirdCard = (RoundedRelativeLayout) ViewBindings.findChildViewById(view, 2131362119);
                if(thirdCard != null) {
                    id = 2131362120;
                    RoundedRelativeLayout fourthCard = (RoundedRelativeLayout) ViewBindings.findChildViewById(view, 2131362120);
                    if(fourthCard != null) {
                        id = 2131362121;
                        RoundedRelativeLayout fifthCard = (RoundedRelativeLayout) ViewBindings.findChildViewById(view, 2131362121);
                        if(fifthCard != null) {
                            id = 2131362122;
                            RoundedRelativeLayout sixthCard = (RoundedRelativeLayout) ViewBindings.findChildViewById(view, 2131362122);
                            if(sixthCard != null) {
                                id = 2131362123;
                                // The two icons come after the six cards, and then the title.
                                ImageView icon1 = (ImageView) ViewBindings.findChildViewById(view, 2131362123);
                                if(icon1 != null) {
                                    id = 2131362124;
                                    ImageView icon2 = (ImageView) ViewBindings.findChildViewById(view, 2131362124);
                                    if(icon2 != null) {
                                        id = 2131362125;
                                        CustomFontTextView title = (CustomFontTextView) ViewBindings.findChildViewById(view, 2131362125);
                                        if(title != null) {
                                            // The root is cast before the rows are checked, so a
                                            // root that is not a ConstraintLayout fails here with
                                            // ClassCastException once the cards, icons and title
                                            // have all been found.
                                            ConstraintLayout content = (ConstraintLayout) view;
                                            id = 2131362398;
                                            // The rows are looked up last, one to six, under the
                                            // same rule of stopping at the first missing view.
                                            LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362398);
                                            if(row1 != null) {
                                                id = 2131362399;
                                                LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362399);
                                                if(row2 != null) {
                                                    id = 2131362400;
                                                    LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362400);
                                                    if(row3 != null) {
                                                        id = 2131362401;
                                                        LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362401);
                                                        if(row4 != null) {
                                                            id = 2131362402;
                                                            LinearLayout row5 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362402);
                                                            if(row5 != null) {
                                                                id = 2131362403;
                                                                LinearLayout row6 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362403);
                                                                if(row6 != null) {
                                                                    // content fills both the root slot and the content
                                                                    // slot, so getRoot() and content return the same
                                                                    // view.
                                                                    return new SettingsGridBinding(content,
                                                                            firstCard,
                                                                            secondCard,
                                                                            thirdCard,
                                                                            fourthCard,
                                                                            fifthCard,
                                                                            sixthCard,
                                                                            icon1,
                                                                            icon2,
                                                                            title,
                                                                            content,
                                                                            row1, row2, row3, row4, row5, row6);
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
                    }
                }
            }
        }
        // Reached from any level of the chain when a lookup returned null. The message uses the
        // resource name of the last id assigned, so a missing row3 reports row3's id even if later
        // rows are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, unchanged.
        return this.root;
    }
}
