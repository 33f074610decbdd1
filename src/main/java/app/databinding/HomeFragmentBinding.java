/*
 * Base type for the home fragment layout's data binding: final fields expose its views, and a
 * single presenter variable drives them. HomeFragmentBindingImpl fills the fields from a mapped
 * bindings array and implements setPresenter. The fields never change after construction.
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

public abstract class HomeFragmentBinding extends ViewDataBinding {
    public final CustomFontButton actionButton;
    public final ConstraintLayout rootLayout;
    public final CustomFontEditText inputField;
    public final ImageView emptyIcon;
    public final Guideline endGuide;
    public final Guideline startGuide;
    public final CustomFontTextView subtitleText;
    public final CustomFontTextView titleText;
    public final CustomFontTextView footerText;
    public final RecyclerView recyclerView;
    /**
     * A nested binding for an included header layout; it is null when that include's root view was
     * not found during mapping.
     */
    public final ListItemHeaderBinding included_buttons;
    public final RelativeLayout contentLayout;
    public final SlidingFrameConstraintLayout slidingLayout;

    /**
     * Null until setPresenter runs. The subclass reads it on each pass and observes two LiveData
     * values taken from it.
     */
    protected HomePresenter mPresenter;

    /**
     * Views are passed positionally in an order that differs from the field declarations. A
     * subclass must match this parameter list exactly, since neighbouring Guidelines or text views
     * share a type and a swap would still compile.
     */
    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, CustomFontButton actionButton, CustomFontEditText inputField, Guideline endGuide, Guideline startGuide, ListItemHeaderBinding included_buttons, RelativeLayout contentLayout, SlidingFrameConstraintLayout slidingLayout, RecyclerView recyclerView, ImageView emptyIcon, CustomFontTextView titleText, CustomFontTextView footerText, CustomFontTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.emptyIcon = emptyIcon;
        this.endGuide = endGuide;
        this.startGuide = startGuide;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
        this.included_buttons = included_buttons;
        this.contentLayout = contentLayout;
        this.slidingLayout = slidingLayout;
    }

    /**
     * The implementation records the presenter, marks it dirty and requests a rebind, so views
     * change on the next executeBindings.
     */
    public abstract void setPresenter(HomePresenter presenter);
}
