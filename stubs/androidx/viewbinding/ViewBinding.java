// A stand-in for androidx.viewbinding (the view binding runtime), which no registry here serves.
package androidx.viewbinding;

import android.view.View;

/** A generated binding: the root view of the layout it holds. */
public interface ViewBinding {
    View getRoot();
}
