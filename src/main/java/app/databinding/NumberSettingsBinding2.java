/*
 * Base binding for the number settings header. It exposes the balance and usage texts, the two
 * progress bars and their container. It holds three bindable inputs, a header state, a phone
 * number and an action handler, which the subclass turns into view content. The inflate helpers
 * build the layout through the data binding library and cast the result to this type, so the
 * layout resource must yield a binding of this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.numbersettings.header.HeaderActionHandler;
import app.numbersettings.header.HeaderViewObject;

import com.alleren.base.number.settings.balanceheader.BalanceProgressView;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public abstract class NumberSettingsBinding2 extends ViewDataBinding {

    @NonNull
    public final CustomFontTextView balanceText;

    @NonNull
    public final CustomFontTextView nameText;

    @NonNull
    public final BalanceProgressView balanceProgress;

    @NonNull
    public final CustomFontTextView daysText;

    @NonNull
    public final CustomFontTextView usageText;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final BalanceProgressView usageProgress;

    @NonNull
    public final CustomFontTextView renewText;

    /**
     * Supplies the prepaid and account balance info that feed the bars, texts and row opacity.
     */
    @Bindable
    protected HeaderViewObject state;

    /**
     * Drives the expiry text, the expired label and which status views are shown.
     */
    @Bindable
    protected PhoneNumber phoneNumber;

    /**
     * Passed on unchanged to the included header buttons binding.
     */
    @Bindable
    protected HeaderActionHandler listener;

    protected NumberSettingsBinding2(Object bindingComponent, View root, int localFieldCount, CustomFontTextView balanceText,
            CustomFontTextView nameText, BalanceProgressView balanceProgress, CustomFontTextView daysText,
            CustomFontTextView usageText, FrameLayout progressContainer, BalanceProgressView usageProgress,
            CustomFontTextView renewText) {
        super(bindingComponent, root, localFieldCount);
        this.balanceText = balanceText;
        this.nameText = nameText;
        this.balanceProgress = balanceProgress;
        this.daysText = daysText;
        this.usageText = usageText;
        this.progressContainer = progressContainer;
        this.usageProgress = usageProgress;
        this.renewText = renewText;
    }

    public abstract void setState(HeaderViewObject state);

    public abstract void setPhoneNumber(PhoneNumber phoneNumber);

    public abstract void setListener(HeaderActionHandler listener);

    @NonNull
    public static NumberSettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument form with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static NumberSettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns its binding; the cast throws
        // ClassCastException if that binding is of another type.
        return (NumberSettingsBinding2)ViewDataBinding.inflateInternal(inflater, 2131558795, root, attachToRoot, component);
    }
}
