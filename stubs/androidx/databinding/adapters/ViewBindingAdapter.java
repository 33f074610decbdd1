// A stand-in for the data binding adapters (androidx.databinding.adapters), which no registry here serves.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    /** The bound drawable becomes the view's background. */
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
