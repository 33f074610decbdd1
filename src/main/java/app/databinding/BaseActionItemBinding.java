/*
 * Abstract base for the action row binding. It holds the title, icon and subtitle views and the
 * view model field, while the subclass supplies setViewModel and the work of binding values to
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public abstract class BaseActionItemBinding extends androidx.databinding.ViewDataBinding  {

    // views
    public final CustomFontTextView titleText;
    public final ImageView iconView;
    public final CustomFontTextView subtitleText;
    
    // variables
    protected app.number.ui.ActionItemViewModel viewModel;

    protected BaseActionItemBinding(Object _bindingComponent,
        View _root,
        int _localFieldCount
        , CustomFontTextView titleText
        , ImageView iconView
        , CustomFontTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    /**
     * The subclass in this package stores the model, raises a dirty bit and schedules a rebind
     * pass.
     */
    public abstract void setViewModel(app.number.ui.ActionItemViewModel ViewModel);
}
