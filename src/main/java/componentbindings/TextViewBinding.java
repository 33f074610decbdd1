/*
 * Inflates the pi2_text_view layout and exposes its single TextView both as the public field and
 * as the binding's root.
 */
package componentbindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alleren.base.R;

/** View binding of res/layout/pi2_text_view.xml: one TextView (id textView), which is also the root. */
public final class TextViewBinding implements ViewBinding {
    @NonNull
    public final TextView textView;

    private TextViewBinding(@NonNull TextView textView) {
        this.textView = textView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return textView;
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull Context context) {
        // Inflated with no parent and not attached, so the caller has to add the view to a
        // container itself; the cast requires the layout's root to be a TextView.
        return new TextViewBinding((TextView) LayoutInflater.from(context).inflate(R.layout.pi2_text_view, null, false));
    }
}
