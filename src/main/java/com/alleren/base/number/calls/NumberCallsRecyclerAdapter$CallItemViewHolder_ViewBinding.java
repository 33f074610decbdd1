/*
 * Wires a call-row view holder to its layout. The constructor looks up each required child view by
 * id in the row view and stores it on the holder, attaches click and long-click listeners that
 * forward to the holder's handler methods, and resolves three colours from the row's context. The
 * views that carry listeners are also kept here so that unbind can detach them. Unbind clears the
 * holder's view fields and those listeners, and it can succeed only once per binding.
 */
package com.alleren.base.number.calls;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class NumberCallsRecyclerAdapter$CallItemViewHolder_ViewBinding implements Unbinder {

	/**
	 * Holder being bound. Unbind sets it to null, which is how a second unbind call is detected.
	 */
	private NumberCallsRecyclerAdapter.CallItemViewHolder target;

	/**
	 * Each of these four view fields is held only so that unbind can remove the listeners attached
	 * to it.
	 */
	private View blockButtonView;

	private View deleteButtonView;

	private View cellContentView;

	private View contactInfoButtonView;

	public NumberCallsRecyclerAdapter$CallItemViewHolder_ViewBinding(final NumberCallsRecyclerAdapter.CallItemViewHolder target,
																	 View source) {
		this.target = target;

		View view;
		// Each lookup throws, with a message naming the quoted field, if the id is missing from
		// source or the view has another type, so the layout and the holder must stay in step.
		target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomFontTextView.class);
		target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", CustomFontTextView.class);
		target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", CustomFontTextView.class);
		target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", CustomFontTextView.class);
		target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_block, "field 'btnBlock' and method 'onBlockClicked'");
		target.btnBlock = Utils.castView(view, R.id.btn_block, "field 'btnBlock'", ImageView.class);
		blockButtonView = view;
		// A debouncing listener drops clicks that arrive in quick succession, so a rapid double
		// tap calls the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onBlockClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.cell_content, "method 'cellContentClicked' and method 'cellContentLongClicked'");
		cellContentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.cellContentClicked();
			}
		});
		// The holder's return value becomes the long-click result. The holder always returns true,
		// which marks the press as handled.
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View clicked) {
				return target.cellContentLongClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClicked'");
		deleteButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onDeleteClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_contact_info, "method 'btnContactInfoClicked'");
		contactInfoButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.btnContactInfoClicked();
			}
		});

		// Colours are read from the row view's own context, so they follow that context's
		// resources and theme.
		Context context = source.getContext();
		target.defaultTint = ContextCompat.getColor(context, R.color.call_information_tint);
		target.missedCallTint = ContextCompat.getColor(context, R.color.call_information_missed_tint);
		target.contactInfoDefaultColor = ContextCompat.getColor(context, R.color.call_information_dark_text);
	}

	@Override
	public void unbind() {
		NumberCallsRecyclerAdapter.CallItemViewHolder target = this.target;
		// After the first call, the target and the stored views are null, so a repeat call stops
		// here instead of failing on them.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivIcon = null;
		target.tvName = null;
		target.tvDescription = null;
		target.tvTimestamp = null;
		target.tvDuration = null;
		target.swipeLayout = null;
		target.btnBlock = null;

		// Listeners are detached before the references are dropped, so the views stop calling back
		// into the released holder.
		blockButtonView.setOnClickListener(null);
		blockButtonView = null;
		cellContentView.setOnClickListener(null);
		cellContentView.setOnLongClickListener(null);
		cellContentView = null;
		deleteButtonView.setOnClickListener(null);
		deleteButtonView = null;
		contactInfoButtonView.setOnClickListener(null);
		contactInfoButtonView = null;
	}
}
