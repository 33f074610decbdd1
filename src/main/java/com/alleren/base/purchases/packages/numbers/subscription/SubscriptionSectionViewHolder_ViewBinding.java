/*
 * Wires a SubscriptionSectionViewHolder to its layout. The constructor looks up each view by id,
 * stores the four text views straight into the holder's fields and attaches a click listener that
 * calls onViewHolderClick. unbind reverses this once, nulling the fields and removing the
 * listener.
 */
package com.alleren.base.purchases.packages.numbers.subscription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class SubscriptionSectionViewHolder_ViewBinding implements Unbinder {
	private SubscriptionSectionViewHolder target;

	private View viewHolderClickView;

	public SubscriptionSectionViewHolder_ViewBinding(final SubscriptionSectionViewHolder target, View source) {
		this.target = target;

		// Each required lookup throws if the id is absent or the view has another type; the
		// description string names the field in that error.
		target.nameView = Utils.findRequiredViewAsType(source, 2131362104, "field 'nameView'", CustomFontTextView.class);
		target.priceView = Utils.findRequiredViewAsType(source, 2131362105, "field 'priceView'", CustomFontTextView.class);
		target.promo = Utils.findRequiredViewAsType(source, 2131362106, "field 'promo'", CustomFontTextView.class);
		target.promoTag = Utils.findRequiredViewAsType(source, 2131362107, "field 'promoTag'", CustomFontTextView.class);

		viewHolderClickView = Utils.findRequiredView(source, 2131363671, "method 'onViewHolderClick'");
		// The debouncing listener drops repeated taps that arrive before the first one has been
		// handled.
		viewHolderClickView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewHolderClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		SubscriptionSectionViewHolder target = this.target;
		// target is null only after unbind has run, so a second call fails here instead of
		// clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.nameView = null;
		target.priceView = null;
		target.promo = null;
		target.promoTag = null;

		// Removing the listener stops the view from holding on to the holder through the anonymous
		// class.
		viewHolderClickView.setOnClickListener(null);
		viewHolderClickView = null;
	}
}
