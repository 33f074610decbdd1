/*
 * Gives typed access to the notification settings layout's views without data binding. bind looks
 * up five child views by id, stops on the first one that is missing, and wraps the found views and
 * the root in an immutable holder. inflate creates the layout and then hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleren.base.R;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

/**
 * View binding of layout/settings.xml (the notification settings screen): the header with its
 * back button and title, and the three setting rows.
 */
public final class SettingsBinding implements ViewBinding {
    /** The header row of the layout. */
    public static final class Header {
        public final ImageButton backButton;
        public final CustomFontTextView title;

        Header(ImageButton backButton, CustomFontTextView title) {
            this.backButton = backButton;
            this.title = title;
        }
    }

    private final LinearLayout rootView;
    public final Header header;
    public final SettingsItemView firstItem;
    public final SettingsItemView secondItem;
    public final SettingsItemView thirdItem;

    private SettingsBinding(LinearLayout rootView, Header header, SettingsItemView firstItem,
                            SettingsItemView secondItem, SettingsItemView thirdItem) {
        this.rootView = rootView;
        this.header = header;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards lets bind run on the
        // layout's own root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SettingsBinding bind(View view) {
        // The index of each id here is the index read back when the binding is built, so the two
        // lists must change together.
        int[] ids = {R.id.backButton, R.id.title, R.id.firstItem, R.id.secondItem, R.id.thirdItem};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The lookup stops at the first id it cannot find, and the message names that id
                // by its resource name.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The root must be a LinearLayout and each found view must have the expected type, or the
        // casts throw ClassCastException.
        return new SettingsBinding((LinearLayout) view, new Header((ImageButton) views[0], (CustomFontTextView) views[1]),
                (SettingsItemView) views[2], (SettingsItemView) views[3], (SettingsItemView) views[4]);
    }
}
