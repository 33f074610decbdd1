/*
 * View binding for a totals layout: a LinearLayout root holding a container and three text views.
 * bind looks up the container and then the three texts in order, and throws naming the first
 * missing id. Otherwise it builds the binding; getRoot returns the view that was given to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alleren.base.widgets.customFont.CustomFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TotalsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CustomFontTextView firstText;

    @NonNull
    public final CustomFontTextView secondText;

    @NonNull
    public final CustomFontTextView thirdText;

    private TotalsBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
                          @NonNull CustomFontTextView firstText, @NonNull CustomFontTextView secondText,
                          @NonNull CustomFontTextView thirdText) {
        this.root = root;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static TotalsBinding bind(@NonNull View rootView) {
        // missingId is set before each lookup, so the exception reports the view that was just not
        // found.
        int missingId = 2131362034;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362034);
        if (linearLayout != null) {
            missingId = 2131363820;
            // The three texts are searched in order, each only after the previous lookup
            // succeeded.
            CustomFontTextView customFontTextView = (CustomFontTextView) ViewBindings.findChildViewById(rootView, 2131363820);
            if (customFontTextView != null) {
                missingId = 2131363821;
                CustomFontTextView customFontTextView2 = (CustomFontTextView) ViewBindings.findChildViewById(rootView, 2131363821);
                if (customFontTextView2 != null) {
                    missingId = 2131363822;
                    CustomFontTextView customFontTextView3 = (CustomFontTextView) ViewBindings.findChildViewById(rootView, 2131363822);
                    if (customFontTextView3 != null) {
                        // The root is cast to LinearLayout here, so bind requires a LinearLayout
                        // root; container is a separate child found by id.
                        return new TotalsBinding((LinearLayout) rootView, linearLayout, customFontTextView, customFontTextView2, customFontTextView3);
                    }
                }
            }
        }
        // For example, if the second text is absent, missingId holds its id and the lookup of the
        // third text is skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
