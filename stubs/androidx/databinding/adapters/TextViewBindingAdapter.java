// A stand-in for the data binding adapters (androidx.databinding.adapters), which no registry here serves.
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless it is already shown, so a rebind keeps the cursor and spans. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && old != null && text.toString().equals(old.toString())) {
            return;
        }
        view.setText(text);
    }
}
