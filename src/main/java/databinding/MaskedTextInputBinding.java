/*
 * Inflates the masked text input layout with no parent and keeps its TextInputLayout root and the
 * inner edit field, which is found once by id.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alleren.base.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of res/layout/pi2_masked_text_input.xml: the input layout (root) and its text field. */
public final class MaskedTextInputBinding implements ViewBinding {
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputEditText editText;

    private MaskedTextInputBinding(@NonNull TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
        // The layout must contain a TextInputEditText with id editText beneath the root for this
        // field to be set.
        this.editText = inputLayout.findViewById(R.id.editText);
    }

    @NonNull
    @Override
    public TextInputLayout getRoot() {
        return inputLayout;
    }

    @NonNull
    public static MaskedTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated unattached, so the caller must add getRoot() to a parent, whose layout params
        // then apply.
        return new MaskedTextInputBinding((TextInputLayout) inflater.inflate(R.layout.pi2_masked_text_input, null, false));
    }
}
