/*
 * Wraps an inflated entry-screen layout and looks up its five child views once, in the
 * constructor, beneath the LinearLayout root. The constructor is private, so inflate is the only
 * way to create one. It inflates with no parent and without attaching, so the caller must add
 * getRoot() to its own container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alleren.base.R;
import com.jalrador.sdk2.inquiry.shared.ui.Pi2NavigationBar;

/** View binding of res/layout/pi2_entry_screen.xml: an inquiry step's navigation bar, scrolling body and footer. */
public final class EntryScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final Pi2NavigationBar header;
    @NonNull
    public final NestedScrollView nestedScroll;
    @NonNull
    public final LinearLayout bodyContainer;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final CoordinatorLayout footerSheetCoordinatorLayout;

    private EntryScreenBinding(@NonNull LinearLayout root) {
        this.root = root;
        // Each lookup relies on the layout declaring that id, because findViewById returns null
        // for a missing one.
        this.header = root.findViewById(R.id.header);
        this.nestedScroll = root.findViewById(R.id.nestedScroll);
        this.bodyContainer = root.findViewById(R.id.body_container);
        this.footerDivider = root.findViewById(R.id.footer_divider);
        this.footerSheetCoordinatorLayout = root.findViewById(R.id.footer_sheet_coordinator_layout);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EntryScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root element to be a LinearLayout; otherwise it throws
        // ClassCastException.
        return new EntryScreenBinding((LinearLayout) inflater.inflate(R.layout.pi2_entry_screen, null, false));
    }
}
