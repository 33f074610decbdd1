package componentbindings;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

/** Binding of a date input field (the document form's date of birth and expiry date). */
public final class DateFieldBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout root;

    public DateFieldBinding(@NonNull TextInputLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public TextInputLayout getRoot() {
        return root;
    }
}
