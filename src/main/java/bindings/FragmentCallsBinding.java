package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.number.ui.ActionItemViewModel;

import com.alleren.base.widgets.balancebar.BalanceBar;

/**
 * Binding of the calls screen (numbers_calls_fragment): the balance bar, the recents and voicemail
 * tabs with their counts, and the pager of the two lists. The view state hides the lists behind
 * the empty-screen row while the number has no voice.
 */
public abstract class FragmentCallsBinding extends ViewDataBinding {
    public final BalanceBar balanceBar;
    public final View historyTab;
    public final TextView historyTabText;
    public final View voicemailTab;
    public final TextView voicemailTabText;
    public final ViewPager viewPager;
    protected ActionItemViewModel mViewState;

    protected FragmentCallsBinding(Object bindingComponent, View root, int localFieldCount, BalanceBar balanceBar,
            View historyTab, TextView historyTabText, View voicemailTab, TextView voicemailTabText, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.balanceBar = balanceBar;
        this.historyTab = historyTab;
        this.historyTabText = historyTabText;
        this.voicemailTab = voicemailTab;
        this.voicemailTabText = voicemailTabText;
        this.viewPager = viewPager;
    }

    public abstract void setViewState(ActionItemViewModel viewState);
}
