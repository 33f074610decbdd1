/*
 * Declares the views of a header layout: an icon, title and subtitle texts, a progress bar and an
 * action text. It also declares two variables, a title string and a ResourceStateProvider.
 * Subclasses supply the views through the constructor and implement the two setters for the
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.core.app.viewmodel.ResourceStateProvider;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public abstract class ProgressHeaderBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final CustomFontTextView subtitleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CustomFontTextView actionText;
    // Variables
    protected String title;
    protected ResourceStateProvider viewModel;

    protected ProgressHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , CustomFontTextView titleText
        , CustomFontTextView subtitleText
        , ProgressBar progressBar
        , CustomFontTextView actionText
    ) {
        // The views are stored as given, and localFieldCount goes to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.actionText = actionText;
    }
    public abstract void setTitle(@Nullable String title);

    public abstract void setViewModel(@Nullable ResourceStateProvider viewModel);

}
