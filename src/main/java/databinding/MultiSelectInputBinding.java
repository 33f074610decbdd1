/*
 * Inflates the multi-select input layout on its own and keeps the TextInputLayout root together
 * with the dropdown field found inside it.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alleren.base.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of res/layout/pi2_multi_select_input.xml: the input layout (root) and its list field. */
public final class MultiSelectInputBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout root;
    @NonNull
    public final MaterialAutoCompleteTextView listSelector;

    private MultiSelectInputBinding(@NonNull TextInputLayout root) {
        this.root = root;
        // The list field is found once, beneath the root, so the layout must declare the id
        // listSelector on a MaterialAutoCompleteTextView.
        this.listSelector = root.findViewById(R.id.listSelector);
    }

    @NonNull
    @Override
    public TextInputLayout getRoot() {
        return root;
    }

    @NonNull
    public static MultiSelectInputBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root to be a TextInputLayout, and the result is not
        // attached to any parent.
        return new MultiSelectInputBinding((TextInputLayout) inflater.inflate(R.layout.pi2_multi_select_input, null, false));
    }
}
