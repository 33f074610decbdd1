/*
 * Base binding for the navigation menu layout. Its fields expose the menu's views plus a nested
 * binding for an included add-credit group. One boolean variable, expanded, selects which of two
 * views is shown. The static inflate methods create the binding from a layout resource, and
 * NavigationMenuBindingImpl implements setExpanded.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.home.navigationmenu.NavigationMenuEmptyView;
import com.alleren.base.widgets.balancebar.BalanceBar;

public abstract class NavigationMenuBinding extends ViewDataBinding {
    public final NavigationMenuEmptyView emptyView;
    public final LinearLayout menuContainer;
    public final RecyclerView menuList;
    public final BalanceBar balanceBar;
    /**
     * This is a nested binding, not a view. The subclass links it as a contained child so that
     * rebinds cascade from this binding.
     */
    public final AddCreditBinding addCreditGroup;
    public final ImageView arrowIcon;
    public final ImageView bottomIcon;
    public final ImageView topIcon;

    protected boolean mExpanded;

    /**
     * Views arrive in this parameter order, not field order, so subclasses must pass them
     * positionally to match.
     */
    protected NavigationMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,BalanceBar balanceBar, NavigationMenuEmptyView emptyView, LinearLayout menuContainer, AddCreditBinding addCreditGroup, ImageView arrowIcon, ImageView bottomIcon, ImageView topIcon, RecyclerView menuList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceBar = balanceBar;
        this.emptyView = emptyView;
        this.menuContainer = menuContainer;
        this.addCreditGroup = addCreditGroup;
        this.arrowIcon = arrowIcon;
        this.bottomIcon = bottomIcon;
        this.topIcon = topIcon;
        this.menuList = menuList;
    }

    public static NavigationMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component, so both overloads end in the same inflation
        // call.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static NavigationMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if the inflated layout's binding extends this class; otherwise a
        // ClassCastException is thrown.
        return (NavigationMenuBinding) ViewDataBinding.inflateInternal(inflater, 2131558659, root, attachToRoot, bindingComponent);
    }

    public abstract void setExpanded(boolean expanded);
}
