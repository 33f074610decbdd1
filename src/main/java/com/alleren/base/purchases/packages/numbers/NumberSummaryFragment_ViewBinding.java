/*
 * Connects NumberSummaryFragment's fields to the views of an inflated layout and routes clicks
 * back to it. The constructor finds each view in source by resource id, casting it where the field
 * needs a specific type, and assigns it to the target. It attaches debouncing click listeners for
 * the buy button, the management, terms and privacy rows, and the back button. It also copies
 * seven strings from resources into the target. unbind reverses the view and listener work, and it
 * may run only once per binding.
 */
package com.alleren.base.purchases.packages.numbers;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.balancebar.BalanceBar;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class NumberSummaryFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here marks the bindings as already cleared.
     */
    private NumberSummaryFragment target;

    /**
     * This and the following View fields exist only so unbind can detach the click listeners set
     * in the constructor.
     */
    private View btnBuyView;

    private View managementRowView;

    private View tosRowView;

    private View privacyRowView;

    private View backButtonView;

    public NumberSummaryFragment_ViewBinding(final NumberSummaryFragment target,
            View source) {
        this.target = target;

        // The findRequired helpers throw IllegalStateException when the id is absent from source,
        // using the quoted description in the message, so a layout missing any of these views
        // fails here rather than later.
        target.expiryRightSection = Utils.findRequiredViewAsType(source, 2131362570, "field 'expiryRightSection'", MultilinePurchaseView.class);
        target.tvExpirySubtitle = Utils.findRequiredViewAsType(source, 2131363620, "field 'tvExpirySubtitle'", CustomFontTextView.class);
        target.costRow = Utils.findRequiredView(source, 2131362409, "field 'costRow'");
        target.tvCostTitle = Utils.findRequiredViewAsType(source, 2131363866, "field 'tvCostTitle'", CustomFontTextView.class);
        target.costRowRightSection = Utils.findRequiredViewAsType(source, 2131362410, "field 'costRowRightSection'", MultilinePurchaseView.class);
        target.tvTalkTextSubtitle = Utils.findRequiredViewAsType(source, 2131363855, "field 'tvTalkTextSubtitle'", CustomFontTextView.class);
        target.talkTextRightSection = Utils.findRequiredViewAsType(source, 2131363716, "field 'talkTextRightSection'", MultilinePurchaseView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, 2131362721, "field 'headerTitle'", CustomFontTextView.class);
        target.autoRenew = Utils.findRequiredView(source, 2131361986, "field 'autoRenew'");
        // One local variable is reused for each binding that needs both a field and a listener.
        View view;
        // The view is fetched once as a plain View and then cast, so the typed field and the
        // listener are on the same object.
        view = Utils.findRequiredView(source, 2131363164, "field 'btnBuy' and method 'buyNumberButtonPressed'");
        target.btnBuy = Utils.castView(view, 2131363164, "field 'btnBuy'", CustomFontTextView.class);
        btnBuyView = view;
        // DebouncingOnClickListener suppresses a second click that arrives before the first has
        // been handled, so a double tap triggers buyNumberButtonPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyNumberButtonPressed();
            }
        });
        target.balanceBar = Utils.findRequiredViewAsType(source, 2131362002, "field 'balanceBar'", BalanceBar.class);
        target.addLinesRow = Utils.findRequiredView(source, 2131361919, "field 'addLinesRow'");
        target.addLinesSubtitle = Utils.findRequiredViewAsType(source, 2131363847, "field 'addLinesSubtitle'", CustomFontTextView.class);
        target.billingRow = Utils.findRequiredView(source, 2131362025, "field 'billingRow'");
        // managementRow is kept as a plain View with no cast, unlike btnBuy.
        view = Utils.findRequiredView(source, 2131362986, "field 'managementRow' and method 'onManageRowClick'");
        target.managementRow = view;
        managementRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onManageRowClick();
            }
        });
        target.trialRow = Utils.findRequiredView(source, 2131363809, "field 'trialRow'");
        target.tvSubtitleTrial = Utils.findRequiredViewAsType(source, 2131363857, "field 'tvSubtitleTrial'", CustomFontTextView.class);
        target.paymentRow = Utils.findRequiredView(source, 2131363236, "field 'paymentRow'");
        view = Utils.findRequiredView(source, 2131363788, "field 'tosRow' and method 'onTOSClick'");
        target.tosRow = view;
        tosRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTOSClick();
            }
        });
        view = Utils.findRequiredView(source, 2131363302, "field 'privacyRow' and method 'onPrivacyPolicyClick'");
        target.privacyRow = view;
        privacyRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrivacyPolicyClick();
            }
        });
        target.infoText = Utils.findRequiredViewAsType(source, 2131362815, "field 'infoText'", CustomFontTextView.class);
        target.numberInfoView = Utils.findRequiredView(source, 2131363172, "field 'numberInfoView'");
        target.ivNumberIcon = Utils.findRequiredViewAsType(source, 2131363171, "field 'ivNumberIcon'", ImageView.class);
        target.ivFlagIcon = Utils.findRequiredViewAsType(source, 2131362413, "field 'ivFlagIcon'", ImageView.class);
        target.tvNumberText = Utils.findRequiredViewAsType(source, 2131363175, "field 'tvNumberText'", CustomFontTextView.class);
        target.tvNumberType = Utils.findRequiredViewAsType(source, 2131363176, "field 'tvNumberType'", CustomFontTextView.class);
        target.tagVoice = Utils.findRequiredView(source, 2131363167, "field 'tagVoice'");
        target.tagSMS = Utils.findRequiredView(source, 2131363166, "field 'tagSMS'");
        target.tagMMS = Utils.findRequiredView(source, 2131363165, "field 'tagMMS'");
        target.disclaimerView = Utils.findRequiredViewAsType(source, 2131362488, "field 'disclaimerView'", LinearLayout.class);
        target.idVerificationRow = Utils.findRequiredView(source, 2131362775, "field 'idVerificationRow'");
        target.tvIdVerificationDescription = Utils.findRequiredViewAsType(source, 2131363851, "field 'tvIdVerificationDescription'", CustomFontTextView.class);
        // The back button has no field on the target; backButtonView is the only reference kept,
        // and it is used solely to detach the listener.
        view = Utils.findRequiredView(source, 2131362712, "method 'onBackButtonClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonClick();
            }
        });
        // The strings are read once from the context of source at bind time; the fields do not
        // follow later resource changes unless the fragment is bound again.
        Resources res = source.getContext().getResources();
        target.subscriptionLinesSubtitle = res.getString(2132018698);
        target.subscriptionLineSubtitle = res.getString(2132018697);
        target.talkAndTextSubtitle = res.getString(2132018598);
        target.talkSubtitle = res.getString(2132018597);
        target.textSubtitle = res.getString(2132018599);
        target.idVerificationDescription = res.getString(2132017967);
        target.tapToLearnMore = res.getString(2132018743);
    }

    @Override
    public void unbind() {
        NumberSummaryFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, because the target reference
        // is gone.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind call take the exception branch above.
            this.target = null;
            target.expiryRightSection = null;
            target.tvExpirySubtitle = null;
            target.costRow = null;
            target.tvCostTitle = null;
            target.costRowRightSection = null;
            target.tvTalkTextSubtitle = null;
            target.talkTextRightSection = null;
            target.headerTitle = null;
            target.autoRenew = null;
            target.btnBuy = null;
            target.balanceBar = null;
            target.addLinesRow = null;
            target.addLinesSubtitle = null;
            target.billingRow = null;
            target.managementRow = null;
            target.trialRow = null;
            target.tvSubtitleTrial = null;
            target.paymentRow = null;
            target.tosRow = null;
            target.privacyRow = null;
            target.infoText = null;
            target.numberInfoView = null;
            target.ivNumberIcon = null;
            target.ivFlagIcon = null;
            target.tvNumberText = null;
            target.tvNumberType = null;
            target.tagVoice = null;
            target.tagSMS = null;
            target.tagMMS = null;
            target.disclaimerView = null;
            target.idVerificationRow = null;
            target.tvIdVerificationDescription = null;
            // The anonymous listeners capture target, so detaching them stops the views from
            // keeping the fragment reachable; the seven string fields are left as they are.
            btnBuyView.setOnClickListener(null);
            btnBuyView = null;
            managementRowView.setOnClickListener(null);
            managementRowView = null;
            tosRowView.setOnClickListener(null);
            tosRowView = null;
            privacyRowView.setOnClickListener(null);
            privacyRowView = null;
            backButtonView.setOnClickListener(null);
            backButtonView = null;
        }
    }
}
