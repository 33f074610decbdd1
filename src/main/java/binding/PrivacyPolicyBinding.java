/*
 * Inflates the privacy-policy layout and exposes its single TextView as both the root and the only
 * bound view.
 */
package binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alleren.base.R;

/** View binding of res/layout/pi2_privacy_policy.xml: one TextView (id textView), which is also the root. */
public final class PrivacyPolicyBinding implements ViewBinding {
    @NonNull
    public final TextView textView;

    private PrivacyPolicyBinding(@NonNull TextView textView) {
        this.textView = textView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return textView;
    }

    @NonNull
    public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to a
        // container itself. The cast needs the layout's root to be a TextView.
        return new PrivacyPolicyBinding((TextView) inflater.inflate(R.layout.pi2_privacy_policy, null, false));
    }
}
