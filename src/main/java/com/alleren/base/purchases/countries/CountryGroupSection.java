/*
 * One titled group in a sectioned country list: a header row showing the title and one item row
 * per CountryCode. Header and item view holders come from
 * SelectCountriesSectionedRecyclerViewAdapter, and each item holder gets the shared listener, so a
 * tap reports the tapped country together with this section's whole list.
 */
package com.alleren.base.purchases.countries;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.repository.http.entities.CountryCode;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class CountryGroupSection extends Section {

  private String title;
  private List<CountryCode> countryCodes;
  private SelectCountriesSectionedRecyclerViewAdapter.CountrySelectedListener listener;

  public CountryGroupSection(@NonNull String title,
                             @NonNull List<CountryCode> countryCodes,
                             @NonNull SelectCountriesSectionedRecyclerViewAdapter.CountrySelectedListener listener) {
    super(SectionParameters.builder()
            .headerResourceId(2131558573)
            .itemResourceId(2131558591)
            .build());
    this.title = title;
    // Copying into a new list keeps getContentItemsTotal and onBindItemViewHolder in step even if
    // the caller's list changes later.
    this.countryCodes = new ArrayList<>();
    this.countryCodes.addAll(countryCodes);
    this.listener = listener;
  }

  @Override
  public int getContentItemsTotal() {
    // Number of item rows; position in onBindItemViewHolder runs from 0 to this value minus one.
    return countryCodes.size();
  }

  @Override
  public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
    return new SelectCountriesSectionedRecyclerViewAdapter.HeaderViewHolder(view);
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    return new SelectCountriesSectionedRecyclerViewAdapter.ItemViewHolder(view, listener);
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    SelectCountriesSectionedRecyclerViewAdapter.HeaderViewHolder headerViewHolder = (SelectCountriesSectionedRecyclerViewAdapter.HeaderViewHolder) holder;

    headerViewHolder.tvTitle.setText(title);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because getItemViewHolder builds only ItemViewHolder.
    SelectCountriesSectionedRecyclerViewAdapter.ItemViewHolder itemViewHolder = (SelectCountriesSectionedRecyclerViewAdapter.ItemViewHolder) holder;

    itemViewHolder.bind(countryCodes.get(position), countryCodes);
  }
}
