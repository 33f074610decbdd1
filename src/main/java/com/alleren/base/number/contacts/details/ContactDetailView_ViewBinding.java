/*
 * Fills a ContactDetailView's view, drawable and string fields from an inflated layout and its
 * resources, and later clears the view references. The constructor looks up each required view by
 * id under source, casts it to the field's type, then reads the drawable and the strings. unbind
 * detaches the target once and nulls the views.
 */
package com.alleren.base.number.contacts.details;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.number.contacts.FadeInOutImageSwitcher;
import com.alleren.base.widgets.InitialAvatarView;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.AnimatableLinearLayout;

public class ContactDetailView_ViewBinding implements Unbinder {

	/**
	 * unbind sets this to null, which is how a second unbind call is detected.
	 */
	private ContactDetailView target;

	/**
	 * Each required lookup fails with an exception naming the field if the id is missing under
	 * source or the view has the wrong type, so the layout must contain every one of these ids.
	 */
	public ContactDetailView_ViewBinding(ContactDetailView target, View source) {
		this.target = target;

		target.rootView = (ViewGroup)Utils.findRequiredViewAsType(source, R.id.clContactDetailContainer, "field 'rootView'", ViewGroup.class);
		target.addNumberView = Utils.findRequiredView(source, R.id.addNumberView, "field 'addNumberView'");
		target.deleteContactView = Utils.findRequiredView(source, R.id.deleteContactView, "field 'deleteContactView'");
		target.headerButtonRightWrapper = Utils.findRequiredView(source, R.id.headerButtonRightWrapper, "field 'headerButtonRightWrapper'");
		target.headerButtonRight = (FadeInOutImageSwitcher)Utils.findRequiredViewAsType(source, R.id.headerButtonRight, "field 'headerButtonRight'", FadeInOutImageSwitcher.class);
		target.editOptions = (ViewGroup)Utils.findRequiredViewAsType(source, R.id.editOptions, "field 'editOptions'", ViewGroup.class);
		target.editProfileImage = Utils.findRequiredView(source, R.id.editProfileImage, "field 'editProfileImage'");
		target.nameComposeContainer = (ViewGroup)Utils.findRequiredViewAsType(source, R.id.nameComposeContainer, "field 'nameComposeContainer'", ViewGroup.class);
		target.ivNameCompose = Utils.findRequiredView(source, R.id.ivNameCompose, "field 'ivNameCompose'");
		target.profileImageFrame = (ViewGroup)Utils.findRequiredViewAsType(source, R.id.profileImageFrame, "field 'profileImageFrame'", ViewGroup.class);
		target.tvProfileName = (CustomFontTextView)Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", CustomFontTextView.class);
		target.etProfileName = (CustomFontEditText)Utils.findRequiredViewAsType(source, R.id.etProfileName, "field 'etProfileName'", CustomFontEditText.class);
		target.initialsProfilePicture = (InitialAvatarView)Utils.findRequiredViewAsType(source, R.id.initialsProfilePicture, "field 'initialsProfilePicture'", InitialAvatarView.class);
		target.callHistoryContainer = (LinearLayout)Utils.findRequiredViewAsType(source, R.id.callHistoryContainer, "field 'callHistoryContainer'", LinearLayout.class);
		target.tvCallHistoryHeaderTime = (CustomFontTextView)Utils.findRequiredViewAsType(source, R.id.tvCallHistoryHeaderTime, "field 'tvCallHistoryHeaderTime'", CustomFontTextView.class);
		target.tvCallHistoryHeaderNumber = (CustomFontTextView)Utils.findRequiredViewAsType(source, R.id.tvCallHistoryHeaderNumber, "field 'tvCallHistoryHeaderNumber'", CustomFontTextView.class);
		target.numbersContainer = (AnimatableLinearLayout)Utils.findRequiredViewAsType(source, R.id.numbersContainer, "field 'numbersContainer'", AnimatableLinearLayout.class);
		// Resources are read once here, so the drawable and strings keep the values of the
		// configuration that was current at bind time.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.profileEditCircleBackground = ContextCompat.getDrawable(context, R.drawable.circle_text_transparent);
		target.outgoingCall = res.getString(R.string.phonecontactdetailview_outgoing_call);
		target.incomingCall = res.getString(R.string.phonecontactdetailview_incoming_call);
		target.today = res.getString(R.string.common_today);
		target.yesterday = res.getString(R.string.common_yesterday);
	}

	@Override
	public void unbind() {
		ContactDetailView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rootView = null;
		target.addNumberView = null;
		target.deleteContactView = null;
		target.headerButtonRightWrapper = null;
		target.headerButtonRight = null;
		target.editOptions = null;
		target.editProfileImage = null;
		target.nameComposeContainer = null;
		target.ivNameCompose = null;
		target.profileImageFrame = null;
		target.tvProfileName = null;
		target.etProfileName = null;
		target.initialsProfilePicture = null;
		target.callHistoryContainer = null;
		target.tvCallHistoryHeaderTime = null;
		target.tvCallHistoryHeaderNumber = null;
		target.numbersContainer = null;
	}
}
