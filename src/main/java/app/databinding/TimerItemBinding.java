/*
 * Base binding for a timer list item. It stores the title, container, two icons, frame and
 * chronometer that the subclass maps from the layout. No bindable variables are declared, so the
 * binding only gives typed access to these views.
 */
package app.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public abstract class TimerItemBinding extends ViewDataBinding {
    public final CustomFontTextView title;
    public final RelativeLayout container;
    public final ImageView icon1;
    public final ImageView icon2;
    public final FrameLayout frame;
    public final Chronometer timer;

    /**
     * Views are stored as passed; the subclass decides which mapped slot becomes which field.
     */
    protected TimerItemBinding(Object bindingComponent, View root, int localFieldCount, CustomFontTextView title,
        RelativeLayout container, ImageView icon1, ImageView icon2, FrameLayout frame, Chronometer timer) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.container = container;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.frame = frame;
        this.timer = timer;
    }
}
