/*
 * Sectioned RecyclerView adapter for picking a country, holding the view holders its sections use
 * and the callback for a pick. HeaderViewHolder shows a section title; ItemViewHolder shows one
 * country's flag, name, prefix, MMS, SMS and voice tags and a verification warning. bind stores
 * the country and its section list, and a click on the row passes both to CountrySelectedListener.
 */
package com.alleren.base.purchases.countries;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleren.base.core.util.IconResolver;
import com.alleren.base.repository.http.entities.CountryCode;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

public class SelectCountriesSectionedRecyclerViewAdapter extends SectionedRecyclerViewAdapter {

  static class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131363844)
    CustomFontTextView tvTitle;

    HeaderViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    @BindView(2131363699)
    View tagMMS;
    @BindView(2131363700)
    View tagSMS;
    @BindView(2131363701)
    View tagVoice;
    @BindView(2131362416)
    CustomFontTextView tvPrefix;
    @BindView(2131362415)
    CustomFontTextView tvName;
    @BindView(2131362413)
    ImageView ivIcon;
    @BindView(2131362774)
    View idRequiredWarningView;

    private CountrySelectedListener listener;
    private CountryCode countryCode;
    private List<CountryCode> countryCodes;

    ItemViewHolder(View itemView, CountrySelectedListener listener) {
      super(itemView);

      this.rootView = itemView;
      this.listener = listener;
      ButterKnife.bind(this, itemView);
    }

    /**
     * Must run before a click, since onCountrySelected reports the country and list stored here; a
     * holder reused for another row reports whatever was bound last.
     */
    public void bind(CountryCode countryCode, List<CountryCode> countryCodes) {
      this.countryCode = countryCode;
      this.countryCodes = countryCodes;
      this.tvName.setText(countryCode.getName());
      // A null code clears the image, so a recycled holder does not keep the previous country's
      // flag.
      if (countryCode.getCode() != null) {
        int flagRes = IconResolver.getFlagResId(this.ivIcon.getContext(), countryCode.getCode());
        this.ivIcon.setImageResource(flagRes);
      } else {
        this.ivIcon.setImageDrawable(null);
      }

      this.tvName.setText(countryCode.getName());
      this.tvPrefix.setText(countryCode.getPrefix());

      // Tags are enabled or disabled rather than hidden to show whether each service is offered.
      tagMMS.setEnabled(countryCode.isHasMMS());
      tagSMS.setEnabled(countryCode.isHasSMS());
      tagVoice.setEnabled(countryCode.isHasVoice());

      idRequiredWarningView.setVisibility(countryCode.isRequiresVerification().booleanValue() ? View.VISIBLE : View.GONE);
    }

    @OnClick({2131362414})
    public void onCountrySelected() {
      if (listener != null)
        listener.onCountrySelected(countryCode, countryCodes);
    }
  }

  public interface CountrySelectedListener {

    void onCountrySelected(CountryCode country, List<CountryCode> codes);
  }
}
