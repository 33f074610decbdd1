/*
 * Declares references to a number's messages screen: a balance bar, an app bar, a linear
 * container, a message list view, a status banner, and a nested binding for a verification banner.
 * It also has a view-model variable, set through the abstract setViewModel. The static inflate
 * methods inflate one fixed layout resource with ViewDataBinding.inflateInternal and cast the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alleren.base.number.kyc.KYCStatusBanner;
import com.alleren.base.number.messaging.NumberMessageListView;
import com.alleren.base.widgets.balancebar.BalanceBar;

import app.number.ui.ActionItemViewModel;

public abstract class NumberMessagesBinding extends ViewDataBinding {
    public final BalanceBar balanceBar;
    public final LinearLayout container;
    public final AppBarLayout appBar;
    /**
     * verifyBanner is a binding, not a view, and a subclass may pass null for it.
     */
    public final KycBannerBinding verifyBanner;
    public final KYCStatusBanner kycStatusBanner;
    protected ActionItemViewModel mViewModel;
    public final NumberMessageListView messageList;

    protected NumberMessagesBinding(Object obj, View view, int i, BalanceBar balanceBar, LinearLayout linearLayout, AppBarLayout appBarLayout, KycBannerBinding kycBannerBinding, KYCStatusBanner kYCStatusBanner, NumberMessageListView numberMessageListView) {
        super(obj, view, i);
        this.balanceBar = balanceBar;
        this.container = linearLayout;
        this.appBar = appBarLayout;
        this.verifyBanner = kycBannerBinding;
        this.kycStatusBanner = kYCStatusBanner;
        this.messageList = numberMessageListView;
    }

    public abstract void setViewModel(ActionItemViewModel actionItemViewModel);

    /**
     * z works as attachToParent: when true, the inflated root is added to viewGroup. The binding
     * component passed on is null.
     */
    public static NumberMessagesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static NumberMessagesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (NumberMessagesBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558702, viewGroup, z, obj);
    }
}
