/*
 * Renders one number package as a list row and reports taps on it. bind stores the package, the
 * weak click handler and the group, then fills the name, price, struck-through original price,
 * description and badge views. The description wording depends on the package kind and on whether
 * the available number or the phone number supports voice, text or both. A tap reads the handler
 * through the weak reference and passes the last bound package and group, so bind must run before
 * any click can be handled.
 */
package com.alleren.base.purchases.packages.numbers;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleren.base.R;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.http.entities.AvailableNumber;
import com.alleren.base.repository.http.entities.NumberPackage;
import com.alleren.base.repository.http.entities.PackageGroup;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.customFont.CustomStrikeThroughFontTextView;

import java.lang.ref.WeakReference;

class NumberPackageViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.number_package_name)
  CustomFontTextView nameView;
  @BindView(R.id.number_package_description)
  CustomFontTextView descriptionView;
  @BindView(R.id.number_package_price)
  CustomFontTextView priceView;
  @BindView(R.id.number_package_tag)
  CustomFontTextView tagView;
  @BindView(R.id.number_package_promo_tag)
  CustomFontTextView promoTag;
  @BindView(R.id.original_price)
  CustomStrikeThroughFontTextView originalPriceView;

  @BindString(2132018575)
  String numberSummaryCostValue;
  @BindString(2132018384)
  String priceLabel;
  @BindString(2132018271)
  String numberPackageDescriptionSubscription;
  @BindString(2132018370)
  String phonePackageInfoPrepaid;
  @BindString(2132018372)
  String phonePackageInfoPrepaidVoiceOnly;
  @BindString(2132018371)
  String phonePackageInfoPrepaidSMSOnly;
  @BindString(2132018369)
  String numberPackageDescriptionOnDemand;

  @BindString(2132018373)
  String numberPackageDescriptionUnlimitedTalkText;
  @BindString(2132018382)
  String numberPackageDescriptionUnlimitedText;
  @BindString(2132018387)
  String numberPackageDescriptionUnlimitedTalk;

  private NumberPackage numberPackage;
  /**
   * A weak reference, so this row does not keep the handler alive; once it is collected, taps are
   * ignored.
   */
  private WeakReference<NumberPackagesAdapter.NumberPackageClickHandler> clickHandler;
  private PackageGroup packageGroup;

  NumberPackageViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * A capability counts if either source has it; a null source simply adds nothing.
   */
  private boolean hasSMS(AvailableNumber availableNumber, PhoneNumber phoneNumber) {
    return ((availableNumber != null && availableNumber.hasText()) || (phoneNumber != null && phoneNumber.hasText()));
  }

  private boolean hasVoice(AvailableNumber availableNumber, PhoneNumber phoneNumber) {
    return ((availableNumber != null && availableNumber.hasVoice()) || (phoneNumber != null && phoneNumber.hasVoice()));
  }

  /**
   * Example: an available number with voice only and a phone number with text only still give
   * true, because each capability may come from a different source.
   */
  private boolean hasVoiceAndSms(AvailableNumber availableNumber, PhoneNumber phoneNumber) {
    return (hasVoice(availableNumber, phoneNumber) && hasSMS(availableNumber, phoneNumber));
  }


  public void bind(NumberPackage numberPackage, AvailableNumber availableNumber, WeakReference<NumberPackagesAdapter.NumberPackageClickHandler> clickHandler, PhoneNumber phoneNumber, PackageGroup packageGroup) {
    this.numberPackage = numberPackage;
    this.clickHandler = clickHandler;
    this.packageGroup = packageGroup;
    nameView.setText(numberPackage.getName());
    
    // Checked in order. A zero price shows a fixed resource text whatever the subscription flag.
    // Otherwise subscriptions use the price-label format and other packages use the cost format,
    // each given the currency symbol and then the price.
    if (numberPackage.getPrice() == 0) {
      priceView.setText(2132017930);
    } else if (numberPackage.getIsSubscription()) {
      priceView.setText(String.format(priceLabel, numberPackage.getCurrencySymbol(), numberPackage.getPrice()));
    } else {
      priceView.setText(String.format(numberSummaryCostValue, numberPackage.getCurrencySymbol(), numberPackage.getPrice()));
    }

    // The original price appears only when present and always uses the one-time cost format, even
    // for subscriptions.
    if (numberPackage.getOriginalPrice() != null) {
      originalPriceView.setVisibility(View.VISIBLE);
      originalPriceView.setText(String.format(numberSummaryCostValue, numberPackage.getCurrencySymbol(), numberPackage.getOriginalPrice()));
    } else {
      originalPriceView.setVisibility(View.GONE);
    }
    
    // Cleared first so a reused row keeps no old description when no branch below matches, for
    // example an unlimited package whose numbers have neither voice nor text.
    descriptionView.setText("");
    // Package kinds are tested in order: subscription over unlimited, unlimited over on-demand,
    // and anything else is treated as a counted bundle.
    if (numberPackage.getIsSubscription()) {
      descriptionView.setText(numberPackageDescriptionSubscription);
    } else if (numberPackage.getIsUnlimited()) {
      if (hasVoiceAndSms(availableNumber, phoneNumber)) {
        // Passing a resource id makes the TextView load the text itself; this is the same resource
        // the unlimited talk-and-text field is bound to.
        descriptionView.setText(2132018373);
      } else if (hasSMS(availableNumber, phoneNumber)) {
        descriptionView.setText(2132018382);
      } else if (hasVoice(availableNumber, phoneNumber)) {
        descriptionView.setText(2132018387);
      }
    } else if (numberPackage.isOnDemand()) {
      descriptionView.setText(String.format(numberPackageDescriptionOnDemand, numberPackage.getValue()));
    } else {
      if (hasVoiceAndSms(availableNumber, phoneNumber)) {
        // The prepaid format takes the voice amount first and the text amount second.
        descriptionView.setText(String.format(phonePackageInfoPrepaid, numberPackage.getNumVoice(), numberPackage.getNumText()));
      } else if (hasSMS(availableNumber, phoneNumber)) {
        descriptionView.setText(String.format(phonePackageInfoPrepaidSMSOnly, numberPackage.getNumText()));
      } else if (hasVoice(availableNumber, phoneNumber)) {
        descriptionView.setText(String.format(phonePackageInfoPrepaidVoiceOnly, numberPackage.getNumVoice()));
      }
    }

    // Badges depend on the promotion id. With a tag list and a null or empty promotion id, the
    // promo tag is hidden and the popular badge is shown, or else the best-value badge.
    if (numberPackage.getTags() != null && TextUtils.isEmpty(numberPackage.getPromotionId())) {
      promoTag.setVisibility(View.GONE);
      promoTag.setText("");

      if (numberPackage.getTags().contains("popular")) {
        tagView.setVisibility(View.VISIBLE);
        tagView.setText(2132017628);
      } else if (numberPackage.getTags().contains("best_value")) {
        tagView.setVisibility(View.VISIBLE);
        tagView.setText(2132017623);
      } else {
        tagView.setVisibility(View.GONE);
        tagView.setText("");
      }
    } else if (!TextUtils.isEmpty(numberPackage.getPromotionId())) {
      promoTag.setVisibility(View.VISIBLE);
      promoTag.setText(numberPackage.getPromoDisplay());
      tagView.setVisibility(View.GONE);
      tagView.setText("");
    } else {
      // Reached only with no tag list and no promotion id, so both badges are hidden and emptied
      // for row reuse.
      tagView.setVisibility(View.GONE);
      tagView.setText("");
      promoTag.setVisibility(View.GONE);
      promoTag.setText("");

    }
  }

  @OnClick(R.id.view_holder_click)
  void onViewHolderClick(View view) {
    // A cleared weak reference or an unbound package makes the tap do nothing.
    NumberPackagesAdapter.NumberPackageClickHandler clickHandler = this.clickHandler.get();
    if (clickHandler != null && numberPackage != null) {
      clickHandler.onNumberPackageClicked(numberPackage, packageGroup);
    }
  }
}
