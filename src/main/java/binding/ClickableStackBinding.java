package binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alleren.base.R;

/** View binding of res/layout/pi2_ui_clickable_stack.xml: the clickable stack's ConstraintLayout, its children added by its factory. */
public final class ClickableStackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private ClickableStackBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ClickableStackBinding inflate(@NonNull LayoutInflater inflater) {
        return new ClickableStackBinding((ConstraintLayout) inflater.inflate(R.layout.pi2_ui_clickable_stack, null, false));
    }
}
