/*
 * Declares references to a wallet header layout: a content area with title, icon, search input,
 * action button, balance bar, guidelines and footer. It also holds a nested rows binding and a
 * view-model variable, set through the abstract setViewModel. It has no inflate methods, so
 * instances come only from a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.balancebar.BalanceBar;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import app.number.ui.ActionItemViewModel;

public abstract class WalletHeaderBinding extends ViewDataBinding {
    public final BalanceBar balanceBar;
    public final ImageButton actionButton;
    public final FrameLayout searchContainer;
    public final CustomFontTextView titleText;
    public final CustomFontEditText searchInput;
    /**
     * emptyScreen is a nested binding, not a view, and a subclass may pass null for it when its
     * view is absent.
     */
    public final RowsBinding emptyScreen;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView iconImage;
    public final ConstraintLayout contentLayout;
    public final LinearLayout footerLayout;
    protected ActionItemViewModel mViewModel;

    /**
     * The arguments follow field order. The int is the local field observer count handed to
     * ViewDataBinding.
     */
    protected WalletHeaderBinding(Object obj, View view, int i, BalanceBar balanceBar, ImageButton imageButton, FrameLayout frameLayout, CustomFontTextView customFontTextView, CustomFontEditText customFontEditText, RowsBinding emptyStateBinding, Guideline guideline, Guideline guideline2, ImageView imageView, ConstraintLayout constraintLayout, LinearLayout linearLayout) {
        super(obj, view, i);
        this.balanceBar = balanceBar;
        this.actionButton = imageButton;
        this.searchContainer = frameLayout;
        this.titleText = customFontTextView;
        this.searchInput = customFontEditText;
        this.emptyScreen = emptyStateBinding;
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.iconImage = imageView;
        this.contentLayout = constraintLayout;
        this.footerLayout = linearLayout;
    }

    public abstract void setViewModel(ActionItemViewModel actionItemViewModel);
}
