/*
 * Declares the view holder for a balance header layout. It keeps final references to the header's
 * text, progress and frame views. It leaves three bound variables (an action handler, a phone
 * number and a header state model) to subclasses through abstract setters. Instances come from the
 * static inflate methods, which hand one fixed layout resource to ViewDataBinding.inflateInternal
 * and cast the result, so that layout must be tied to a subclass of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.number.settings.balanceheader.BalanceProgressView;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.rounded.RoundedFrameLayout;

import app.numbersettings.header.HeaderActionHandler;
import app.numbersettings.header.HeaderViewObject;

public abstract class BalanceHeaderBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final FrameLayout frame;
    protected HeaderActionHandler mBalance;
    protected PhoneNumber mPhoneNumber;
    protected HeaderViewObject mStateModel;
    public final BalanceProgressView progressView;
    public final RoundedFrameLayout roundedFrame;
    public final CustomFontTextView subtitleText;
    public final CustomFontTextView titleText;

    /**
     * The view arguments come in a different order from the field declarations (title, subtitle,
     * progress, container, frame, rounded frame), and a subclass must pass them in that order. The
     * int goes to ViewDataBinding as its count of local field observers.
     */
    protected BalanceHeaderBinding(Object obj, View view, int i, CustomFontTextView customFontTextView, CustomFontTextView customFontTextView2, BalanceProgressView balanceProgressView, RelativeLayout relativeLayout, FrameLayout frameLayout, RoundedFrameLayout roundedFrameLayout) {
        super(obj, view, i);
        this.titleText = customFontTextView;
        this.subtitleText = customFontTextView2;
        this.progressView = balanceProgressView;
        this.container = relativeLayout;
        this.frame = frameLayout;
        this.roundedFrame = roundedFrameLayout;
    }

    public abstract void setBalance(HeaderActionHandler headerActionHandler);

    public abstract void setPhoneNumber(PhoneNumber phoneNumber);

    public abstract void setStateModel(HeaderViewObject headerViewObject);

    /**
     * z works as attachToParent does for LayoutInflater: when true, the inflated root is added to
     * viewGroup. The binding component passed on is null.
     */
    public static BalanceHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, (Object) null);
    }

    public static BalanceHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // inflateInternal inflates the fixed layout and returns its binding. The cast throws
        // ClassCastException if that layout is bound to a different type.
        return (BalanceHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558710, viewGroup, z, obj);
    }
}
