/*
 * Builds a list section for subscription offers: a header with a title and subtitle, then at most
 * one item that presents every subscription group at once. The constructor copies the groups into
 * its own list. The item holder later receives that list together with the disclaimer text, the
 * package group and the click handler kept by the base class, so a click passes the whole group
 * list on rather than a single group.
 */
package com.alleren.base.purchases.packages.numbers.subscription;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.purchases.packages.numbers.BaseNumberPackageSection;
import com.alleren.base.purchases.packages.numbers.NumberPackagesAdapter;
import com.alleren.base.repository.http.entities.PackageGroup;
import com.alleren.base.repository.http.entities.SubscriptionGroup;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionSection extends BaseNumberPackageSection {

	private final List<SubscriptionGroup> subscriptionGroups = new ArrayList<>();
	private final String title;
	private final String subtitle;
	private final String disclaimerText;
	private final PackageGroup packageGroup;

	public SubscriptionSection(List<SubscriptionGroup> subscriptionGroups,
							   NumberPackagesAdapter.NumberPackageClickHandler clickHandler,
							   String title,
							   String subtitle,
							   String disclaimerText,
							   PackageGroup packageGroup) {
		// The header and item layouts are fixed here; the click handler goes to the base class,
		// and onBindItemViewHolder reads it back from there.
		super(SectionParameters.builder()
				.headerResourceId(2131558690)
				.itemResourceId(2131558598)
				.build(), clickHandler);

		// A null argument leaves the copy empty, so getContentItemsTotal returns 0 instead of
		// failing on size(); the copy also keeps later changes to the caller's list out of this
		// section.
		if (subscriptionGroups != null) {
			this.subscriptionGroups.addAll(subscriptionGroups);
		}
		this.title = title;
		this.subtitle = subtitle;
		this.disclaimerText = disclaimerText;
		this.packageGroup = packageGroup;
	}

	// All subscription groups are shown together in a single item.
	@Override
	public int getContentItemsTotal() {
		// For example, three groups give 1 and an empty or null input gives 0.
		return subscriptionGroups.size() > 0 ? 1 : 0;
	}

	@Override
	public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
		return new HeaderViewHolder(view);
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
		((HeaderViewHolder) holder).bind(title, subtitle);
	}

	@Override

	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		// position is not used because there is at most one content item; a holder of any other
		// type is left unbound.
		if (holder instanceof SubscriptionSectionViewHolder) {
			((SubscriptionSectionViewHolder) holder).bind(subscriptionGroups, clickHandler, disclaimerText, packageGroup);
		}
	}

	@Override
	public SubscriptionSectionViewHolder getItemViewHolder(View view) {
		return new SubscriptionSectionViewHolder(view);
	}

}
