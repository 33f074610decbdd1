/*
 * Base type for a data-bound home screen: its final fields expose the screen's views, and one
 * presenter variable drives them. BaseHomeBindingImpl fills the fields from its mapped bindings
 * array and implements setPresenter to schedule a rebind. The view fields are set once in the
 * constructor and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.widgets.customFont.CustomFontButton;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameConstraintLayout;

import presenter.HomePresenter;

public abstract class BaseHomeBinding extends ViewDataBinding {
    public final CustomFontButton actionButton;
    public final ConstraintLayout rootLayout;
    public final CustomFontEditText inputField;
    public final Guideline endGuide;
    public final Guideline startGuide;
    public final RecyclerView recyclerView;
    public final CustomFontTextView subtitleText;
    public final RelativeLayout contentLayout;
    public final CustomFontTextView titleText;
    public final CustomFontTextView footerText;
    public final ImageView emptyIcon;
    /**
     * This is a nested binding for an included header layout, not a View. It is null when that
     * include's root was absent from the mapped bindings.
     */
    public final ListItemHeaderBinding includedButtons;
    public final SlidingFrameConstraintLayout slidingLayout;

    /**
     * Set only through setPresenter and read by the subclass each time bindings execute; it is
     * null until set.
     */
    protected HomePresenter mPresenter;

    /**
     * Parameters come in a different order from the field declarations, with the root layout first
     * and the text views last. Subclasses must pass views positionally in exactly this order;
     * neighbouring Guidelines and text views share a type, so a swap would still compile.
     */
    protected BaseHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, CustomFontButton actionButton, CustomFontEditText inputField, Guideline endGuide, Guideline startGuide, ListItemHeaderBinding includedButtons, RelativeLayout contentLayout, SlidingFrameConstraintLayout slidingLayout, RecyclerView recyclerView, ImageView emptyIcon, CustomFontTextView titleText, CustomFontTextView footerText, CustomFontTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.endGuide = endGuide;
        this.startGuide = startGuide;
        this.recyclerView = recyclerView;
        this.includedButtons = includedButtons;
        this.contentLayout = contentLayout;
        this.slidingLayout = slidingLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.footerText = footerText;
        this.emptyIcon = emptyIcon;
    }

    /**
     * The implementation stores the presenter, marks it dirty and requests a rebind, so views
     * change on the next executeBindings rather than immediately.
     */
    public abstract void setPresenter(HomePresenter presenter);
}
