/*
 * Binds only PasscodeSetupFragment's title view: the constructor, run from ButterKnife.bind, finds
 * tvScreenTitle and stores it in tvTitle, and unbind nulls it. The other views are looked up in
 * onCreateView, and a second unbind throws IllegalStateException.
 */
package com.alleren.base.settings.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class PasscodeSetupFragment_ViewBinding implements Unbinder {
	private PasscodeSetupFragment target;

	public PasscodeSetupFragment_ViewBinding(PasscodeSetupFragment target, View source) {
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvTitle'", CustomFontTextView.class);
	}

	@Override
	public void unbind() {
		PasscodeSetupFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
	}
}
