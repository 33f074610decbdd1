package adapters;

import android.view.View;

import androidx.databinding.BindingAdapter;

/** Binding adapters of the app's layouts (the data binding compiler calls them from the generated bindings). */
public final class ImageBindingAdapters {
    private ImageBindingAdapters() {
    }

    /** app:topOffset: the room kept free above the view's content (a list under a sticky header). */
    @BindingAdapter("topOffset")
    public static void setTopOffset(View view, float offset) {
        view.setPadding(view.getPaddingLeft(), Math.round(offset), view.getPaddingRight(), view.getPaddingBottom());
    }
}
