/*
 * One section of a sectioned RecyclerView adapter that lists number packages. It keeps its own
 * copy of the package list, plus the available number, phone number and package group shared by
 * every row. The section library asks getContentItemsTotal for the row count and getItemViewHolder
 * for a holder per row view. onBindItemViewHolder fills a row by passing the package at that
 * position and the shared values to NumberPackageViewHolder.bind.
 */
package com.alleren.base.purchases.packages.numbers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.http.entities.AvailableNumber;
import com.alleren.base.repository.http.entities.NumberPackage;
import com.alleren.base.repository.http.entities.PackageGroup;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class NumberPackageSection extends BaseNumberPackageSection {

  private final List<NumberPackage> numberPackages = new ArrayList<>();
  private AvailableNumber availableNumber;
  private PhoneNumber number;
  private PackageGroup packageGroup;

  public NumberPackageSection(List<NumberPackage> numberPackages,
                              NumberPackagesAdapter.NumberPackageClickHandler clickHandler,
                              AvailableNumber availableNumber,
                              PhoneNumber number,
                              PackageGroup packageGroup) {
    // The item layout id given here is what every row of this section is inflated from.
    super(SectionParameters.builder().itemResourceId(2131558597).build(), clickHandler);
    if (numberPackages != null) {
      // A null list yields an empty section with zero rows. The elements are copied into this
      // section's own list, so later changes to the caller's list do not reach it.
      this.numberPackages.addAll(numberPackages);
    }
    this.availableNumber = availableNumber;
    this.number = number;
    this.packageGroup = packageGroup;
  }

  @Override
  public int getContentItemsTotal() {
    return numberPackages.size();
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    // A holder of any other type is left unbound. clickHandler is the inherited field, passed on
    // unchanged.
    if (holder instanceof NumberPackageViewHolder) {
      ((NumberPackageViewHolder) holder).bind(numberPackages.get(position), availableNumber, clickHandler, number, packageGroup);
    }
  }

  @Override
  public NumberPackageViewHolder getItemViewHolder(View view) {
    return new NumberPackageViewHolder(view);
  }
}
