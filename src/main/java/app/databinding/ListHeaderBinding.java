/*
 * Declares references to a header layout: two guidelines, an included header section with its own
 * binding, a list and an image. It also has a view-model variable, set only through the abstract
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import integrations.DropboxViewModel;

public abstract class ListHeaderBinding extends ViewDataBinding {
    public final Guideline endGuideline;
    public final ListItemHeaderBinding headerSection;
    public final ImageView image;
    protected DropboxViewModel mViewModel;
    public final RecyclerView list;
    public final Guideline startGuideline;

    /**
     * headerSection is a nested binding for an included layout, not a view, so its views are
     * reached through that binding.
     */
    protected ListHeaderBinding(Object obj, View view, int i, Guideline guideline, Guideline guideline2, ListItemHeaderBinding listItemHeaderBinding, RecyclerView recyclerView, ImageView imageView) {
        super(obj, view, i);
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.headerSection = listItemHeaderBinding;
        this.list = recyclerView;
        this.image = imageView;
    }

    public abstract void setViewModel(DropboxViewModel dropboxViewModel);
}
