package componentbindings;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alleren.base.R;

/** View binding of res/layout/pi2_ui_stack.xml: a stack's ConstraintLayout (plain or clickable), its children added by the stack's factory. */
public final class StackLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private StackLayoutBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StackLayoutBinding inflate(@NonNull Context context) {
        return new StackLayoutBinding((ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.pi2_ui_stack, null, false));
    }
}
