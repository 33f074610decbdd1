/*
 * Declares the abstract data binding for the region screen. It exposes the scroller views, the
 * list, the container and three included bindings as final fields that the constructor sets once,
 * plus two bindable values, a label string and a region view model, whose setters the concrete
 * binding implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.R;
import com.alleren.base.purchases.region.SelectRegionViewModel;
import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

/**
 * Base binding of the region screen (fragment_select_region): the region list with its fast
 * scroller, the sheet header, the search field (titleBinding) and the location row (footerBinding).
 * RegionSelectSheetBinding is its generated subclass.
 */
public abstract class SelectRegionBinding extends ViewDataBinding {
    @NonNull
    public final FastScrollerView fastScroller;
    @NonNull
    public final FastScrollerThumbView fastScrollerThumb;
    @NonNull
    public final SheetHeaderBinding headerBinding;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final CreditRowBinding footerBinding;
    @NonNull
    public final EditFieldBinding titleBinding;
    @NonNull
    public final FrameLayout container;

    /**
     * Protected so the generated subclass can read it during binding; callers change it through
     * setLabel.
     */
    @Bindable
    protected String mLabel;
    @Bindable
    protected SelectRegionViewModel mRegion;

    /**
     * Each view and included binding arrives already found in the inflated layout, and this base
     * class only stores them, so the subclass must pass them in this parameter order.
     */
    protected SelectRegionBinding(Object bindingComponent, View root, int localFieldCount, FastScrollerView fastScroller,
            FastScrollerThumbView fastScrollerThumb, SheetHeaderBinding headerBinding, RecyclerView list,
            CreditRowBinding footerBinding, EditFieldBinding titleBinding, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.fastScroller = fastScroller;
        this.fastScrollerThumb = fastScrollerThumb;
        this.headerBinding = headerBinding;
        this.list = list;
        this.footerBinding = footerBinding;
        this.titleBinding = titleBinding;
        this.container = container;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setRegion(@Nullable SelectRegionViewModel region);

    @NonNull
    public static SelectRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation goes through the data binding runtime, which builds the binding for
        // fragment_select_region; attachToRoot decides whether the new root joins the given
        // parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_region, root, attachToRoot, null);
    }
}
