/*
 * Feeds credit packages into a RecyclerView grid, one CreditOffer holder per package.
 * setCreditPackages copies the list and records whether any package carries its own promotion;
 * that flag then decides, for every row, whether popular or best-value tags may appear, since
 * promotional rows show a discount pill and a countdown instead. Each holder formats the price,
 * credit amount and more-value percentage, and reports taps on its container to the listener
 * supplied by the fragment.
 */
package com.alleren.base.purchases.credits;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.ExpiryFormatter;
import com.alleren.base.repository.http.entities.CreditPackage;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class CreditPackagesAdapter extends  RecyclerView.Adapter<CreditPackagesAdapter.CreditOffer>{
    /**
     * Compared case-insensitively with a package's promotion type, while the tag constants are
     * matched against its tag list.
     */
    public static final String PROMO_DISCOUNT = "discount";
    public static final String PROMO_BONUS = "bonus";
    public static final String TAG_POPULAR = "popular";
    public static final String TAG_BEST_VALUE = "best_value";
    private static String TAG = CreditPackagesAdapter.class.getName();

    /**
     * The adapter's own list; setCreditPackages copies into it rather than keeping the caller's
     * list.
     */
    private final List<CreditPackage> creditPackages = new ArrayList<>();
    /**
     * Set once any package that is not an all-packages entry has a positive promotion expiry; it
     * then suppresses popular and best-value tags on every row.
     */
    private boolean hasPackagePromotion = false;
    private BuyCreditsFragment.CreditPackageListListener listListener;

    private CreditPackagesAdapter(){

    }

    public CreditPackagesAdapter(@androidx.annotation.NonNull BuyCreditsFragment.CreditPackageListListener listener) {
        this.listListener = listener;
    }

    @Override
    public int getItemCount() {
        return creditPackages.size();
    }

    public int getCount() {
        return creditPackages.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow a package when the list changes.
        return position;
    }

    public CreditPackage getItem(int position) {
        return creditPackages.get(position);
    }

    /**
     * Replaces the content, then stops scanning at the first package that is not all-packages and
     * has an expiry above zero; for example, expiries of 0, 0 and 1700 on ordinary packages set
     * the flag at the third.
     */
    public void setCreditPackages(@androidx.annotation.NonNull List<CreditPackage> creditPackages) {
        this.creditPackages.clear();
        this.creditPackages.addAll(creditPackages);
        for (CreditPackage pkg : this.creditPackages) {
            if (!pkg.getIsAllPackages() && pkg.getPromotionExpiry() > 0) {
                hasPackagePromotion = true;
                break;
            }
        }
        // Redraws every row, since both the list and the tag rule may have changed.
        notifyDataSetChanged();
    }

    @Override
    public CreditOffer onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder receives the same listener, so its taps reach the fragment.
        return new CreditOffer(AppUtils.getLayoutInflater(parent).inflate(R.layout.credit_package_view, null), listListener);
    }

    @Override
    public void onBindViewHolder(CreditOffer holder, int position) {
        // The flag is inverted: rows may show popular or best-value tags only when no package has
        // its own promotion.
        holder.init(this.creditPackages.get(position), !this.hasPackagePromotion);
    }

    /**
     * Rebinds all rows only when a promotion exists, so the countdown text is recomputed; without
     * one, nothing changes.
     */
    public void updateFromTimer() {
        if (hasPackagePromotion) {
            notifyDataSetChanged();
        }
    }

    public static class CreditOffer extends RecyclerView.ViewHolder {
        @BindString(R.string.more_value)
        String moreValue;

        @BindView(R.id.expiry_tag)
        public CustomFontTextView expiryTag;
        @BindView(R.id.package_promo)
        public CustomFontTextView packagePromo;
        @BindView(R.id.tv_credits)
        public CustomFontTextView tvCredits;
        @BindView(R.id.tv_tag)
        public CustomFontTextView tvTag;
        @BindView(R.id.tv_price)
        public CustomFontTextView tvPrice;
        @BindView(R.id.credit_container)
        public View creditContainer;

        /**
         * Background applied to tvTag whenever a tag or pill text is set.
         */
        int primaryTop = R.drawable.primary_top;

        private CreditPackage creditPackage;
        private BuyCreditsFragment.CreditPackageListListener listListener;

        public CreditOffer(View itemView, BuyCreditsFragment.CreditPackageListListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            listListener = listener;
        }

        public void init(CreditPackage creditPackage, boolean hasTag) {
            this.creditPackage = creditPackage;
            showTagString(hasTag);
            // Formats in the default locale: symbol "$" and price 4.5 give "$4.50", and a credit
            // value of 10 gives "10.00" on the next line.
            tvPrice.setText(String.format("%s%.2f", creditPackage.getCurrencySymbol(), creditPackage.getPrice()));
            tvCredits.setText(String.format("%.2f", creditPackage.getValue()));
            if (creditPackage.getMoreValuePCT() > 0) {
                packagePromo.setText(String.format(moreValue, creditPackage.getMoreValuePCT()));
                packagePromo.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the promo line's space in the layout.
                packagePromo.setVisibility(View.INVISIBLE);
            }
        }

        @OnClick(R.id.credit_container)
        public void onPackageClicked() {
            // With a null listener a tap does nothing; creditPackage is the one from the last
            // init.
            if (listListener != null) {
                listListener.buyCreditPackage(creditPackage);
            }
        }

        private void showDiscountPill(){
            // A bonus gets a fixed label and a discount a label with its percentage; any other
            // type returns early and leaves tvTag's text and background as they were.
            if (PROMO_BONUS.equalsIgnoreCase(creditPackage.getPromotionType())) {
                tvTag.setText(AllerenApp.getAppContext().getString(R.string.electricity_bonanza));
            } else if (PROMO_DISCOUNT.equalsIgnoreCase(creditPackage.getPromotionType())) {
                tvTag.setText(String.format(AllerenApp.getAppContext().getString(R.string.discount_percentage), creditPackage.getPromotionPercentage()));
            } else {
                return;
            }
            tvTag.setBackgroundResource(primaryTop);
        }

        private void showTagString(boolean hasTag) {
            // A package's own promotion takes priority over tags: it needs a non-null, positive
            // expiry and must not be an all-packages entry. Otherwise, if tags are allowed,
            // popular beats best_value when both are present, and with neither tag nothing is
            // changed.
            if (creditPackage.getPromotionExpiry() != null && !creditPackage.getIsAllPackages() && creditPackage.getPromotionExpiry() > 0) {
                showDiscountPill();
                updateCountDownTime();
            } else if (hasTag && creditPackage.getTags() != null) {
                if (creditPackage.getTags().contains(TAG_POPULAR)) {
                    tvTag.setText(R.string.most_popular);
                } else if (creditPackage.getTags().contains(TAG_BEST_VALUE)) {
                    tvTag.setText(R.string.best_value);
                } else {
                    return;
                }
            } else {
                return;
            }

            tvTag.setBackgroundResource(primaryTop);
        }

        private void updateCountDownTime() {
            // A null result from the formatter hides the expiry tag while keeping its space.
            String timeRemaining = ExpiryFormatter.getTimeRemainingText(this.creditPackage.getPromotionExpiry());
            if (timeRemaining == null) {
                expiryTag.setVisibility(View.INVISIBLE);
            } else {
                expiryTag.setVisibility(View.VISIBLE);
                expiryTag.setText(timeRemaining);
            }
        }
    }
}
