/*
 * Inflates the pi2_title_text layout and hands out its only TextView, which serves both as the
 * textView field and as the root.
 */
package componentbindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alleren.base.R;

/** View binding of res/layout/pi2_title_text.xml: one TextView (id textView), which is also the root. */
public final class TitleTextBinding implements ViewBinding {
    @NonNull
    public final TextView textView;

    private TitleTextBinding(@NonNull TextView textView) {
        this.textView = textView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return textView;
    }

    @NonNull
    public static TitleTextBinding inflate(@NonNull Context context) {
        // No parent is given and nothing is attached, so layout params come from whichever
        // container the caller adds the view to; the cast needs the layout's root element to be a
        // TextView.
        return new TitleTextBinding((TextView) LayoutInflater.from(context).inflate(R.layout.pi2_title_text, null, false));
    }
}
