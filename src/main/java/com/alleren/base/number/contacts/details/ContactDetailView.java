/*
 * Base contact detail screen that shows a contact's name, its phone number rows and a call
 * history, and switches between viewing and editing. Setters take the contact, the call events and
 * the listeners. setContact resets the view state, binds the name and asks the subclass to rebuild
 * the number rows, while setCallGroup rebuilds the history rows. setEditMode switches the header,
 * name field, delete option and every number row between editable and read-only. validateNumbers
 * and removeEmptyNumbers share a list of empty row indexes and must be called in that order;
 * layout, saving and header buttons are left to subclasses.
 */
package com.alleren.base.number.contacts.details;

import app.contacts.DeviceContact;

import formatting.ContactTextBinder;
import com.alleren.base.core.util.PhoneNumberFormatter;
import phone.PhoneNumberHelper;

import navigation.FragmentNavigator;

import visibility.VisibilityListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.alleren.base.R;
import com.alleren.base.core.util.DateTimeUtils;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.core.util.PhoneNumberUtils;
import com.alleren.base.core.util.RelativeTimeFormatter;
import com.alleren.base.number.contacts.FadeInOutImageSwitcher;
import com.alleren.base.number.contacts.SharedMediaFragment;
import com.alleren.base.repository.ConversationFactory;
import com.alleren.base.repository.database.entities.AddressBookContact;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.InitialAvatarView;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.AnimatableLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class ContactDetailView extends ConstraintLayout {

	@BindView(R.id.tvProfileName)
	protected CustomFontTextView tvProfileName;

	@BindView(R.id.tvCallHistoryHeaderTime)
	protected CustomFontTextView tvCallHistoryHeaderTime;

	@BindView(R.id.tvCallHistoryHeaderNumber)
	protected CustomFontTextView tvCallHistoryHeaderNumber;

	@BindView(R.id.etProfileName)
	protected CustomFontEditText etProfileName;

	@BindView(R.id.initialsProfilePicture)
	protected InitialAvatarView initialsProfilePicture;

	@BindView(R.id.editOptions)
	protected ViewGroup editOptions;

	@BindView(R.id.numbersContainer)
	protected AnimatableLinearLayout numbersContainer;

	@BindView(R.id.callHistoryContainer)
	protected LinearLayout callHistoryContainer;

	@BindView(R.id.headerButtonRight)
	protected FadeInOutImageSwitcher headerButtonRight;

	@BindView(R.id.clContactDetailContainer)
	protected ViewGroup rootView;

	@BindView(R.id.profileImageFrame)
	protected ViewGroup profileImageFrame;

	@BindView(R.id.nameComposeContainer)
	protected ViewGroup nameComposeContainer;

	@BindView(R.id.deleteContactView)
	protected View deleteContactView;

	@BindView(R.id.headerButtonRightWrapper)
	protected View headerButtonRightWrapper;

	@BindView(R.id.addNumberView)
	protected View addNumberView;

	@BindView(R.id.ivNameCompose)
	protected View ivNameCompose;

	@BindView(R.id.editProfileImage)
	protected View editProfileImage;

	@BindDrawable(R.drawable.circle_text_transparent)
	Drawable profileEditCircleBackground;

	@BindString(R.string.phonecontactdetailview_outgoing_call)
	String outgoingCall;

	@BindString(R.string.phonecontactdetailview_incoming_call)
	String incomingCall;

	@BindString(R.string.common_today)
	String today;

	@BindString(R.string.common_yesterday)
	String yesterday;

	/**
	 * The user's own number: its id is the sender side in openConversation, and it is handed to
	 * each number row. It must be set before openConversation is called.
	 */
	protected PhoneNumber phoneNumber;

	/**
	 * Set to true by startNewContact and to false by setDeviceContact. When true, setContact
	 * generates an id, the name editor stays visible, and the delete view stays hidden.
	 */
	protected boolean newContact = false;

	protected ContactDetailActions listener;

	protected AddressBookContact contact;

	protected ContactDetailViewListener detailViewListener;

	protected boolean editMode;

	/**
	 * Raw list holding Event items. setCallGroup replaces its contents, and populateCallHistory
	 * casts each element back to Event.
	 */
	protected List callEvents = new ArrayList<>();

	/**
	 * Child positions in numbersContainer whose number was empty during the last validateNumbers
	 * run. removeEmptyNumbers uses and then clears them.
	 */
	private List<Integer> emptyNumberIndexes = new ArrayList<>();

	/**
	 * Call rows added to callHistoryContainer by the last populateCallHistory call.
	 */
	private List<View> callRows = new ArrayList<>();

	/**
	 * Passed in by setContact and setDeviceContact. Subclasses read it in updateHeaderButtons to
	 * decide which header controls show.
	 */
	protected int viewState;

	/**
	 * initLayout runs here, inside the base constructor, so a subclass's own field initializers
	 * have not run yet when it is called.
	 */
	public ContactDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	/**
	 * Each state change leaves edit mode before the subclass refreshes its header buttons, so
	 * updateHeaderButtons always runs with editMode false.
	 */
	private void setViewState(int state) {
		viewState = state;
		setEditMode(false);
		updateHeaderButtons();
	}

	public void focusProfileName() {
		if (etProfileName.requestFocus()) {
			AppUtils.showSoftKeyboard(etProfileName, true);
		}
	}

	/**
	 * The view's context must be an AppCompatActivity, because its fragment manager is used to
	 * push the shared media fragment for the new SMS conversation.
	 */
	public void openConversation(String toNumber) {
		Conversation conversation = ConversationFactory.getInstance().createSMSConversation(phoneNumber.getId(), toNumber);
		FragmentNavigator.navigate(((AppCompatActivity)getContext()).getSupportFragmentManager(), SharedMediaFragment.newInstance(conversation), IconSets.checkIcons(), false, true);
	}

	/**
	 * Walks the number rows in order. Valid numbers are written back to their row, and invalid
	 * ones are normalized against the default locale's country. The first row that cannot be
	 * normalized, or that throws, stops the scan with false. Empty rows are skipped and their
	 * indexes recorded for removeEmptyNumbers.
	 */
	protected boolean validateNumbers() {
		// With no container bound there is nothing to check.
		if (numbersContainer == null) {
			return true;
		}
		emptyNumberIndexes.clear();
		boolean valid = true;
		for (int i = 0; i < numbersContainer.getChildCount(); i++) {
			try {
				PhoneNumberRowView childAt = (PhoneNumberRowView) numbersContainer.getChildAt(i);
				String cleanNumber = childAt.getNumber();
				if (TextUtils.isEmpty(cleanNumber)) {
					if (TextUtils.isEmpty(cleanNumber)) {
						emptyNumberIndexes.add(i);
					}
					continue;
				}
				if (PhoneNumberHelper.isValid(cleanNumber)) {
					childAt.setNumber(cleanNumber);
				} else {
					// A null result means the number could not be normalized; otherwise the
					// normalized text replaces what the row showed.
					cleanNumber = PhoneNumberUtils.normalize(cleanNumber, Locale.getDefault().getCountry());
					valid = false;
					if (cleanNumber != null) {
						valid = true;
					}
					if (valid) {
						childAt.setNumber(cleanNumber);
					}
				}
				// Only a row that left valid true moves on to the next row; anything else falls
				// through to the break below.
				if (valid) {
					//keep checking
					continue;
				}
			} catch (Exception ex) {
				// Any failure, such as a child that is not a PhoneNumberRowView, counts as
				// invalid.
				Log.e(getClass().getName(), "Error parsing number");
				valid = false;
			}
			break;
		}
		// a contact whose rows are all empty still passes
		if (emptyNumberIndexes.size() != 0 && emptyNumberIndexes.size() == numbersContainer.getChildCount()) {
			// Example: three blank rows record indexes [0, 1, 2], and size 3 equals the child
			// count 3, so the result is true. With zero rows the list is empty and valid stays
			// true.
			return true;
		}
		return valid;
	}

	/**
	 * Uses the indexes from the most recent validateNumbers, so it must run after it and before
	 * any row is added or reordered. The list is cleared afterwards, so a second call does
	 * nothing.
	 */
	protected void removeEmptyNumbers() {
		if (emptyNumberIndexes.size() != 0) {
			for (int i = 0; i < emptyNumberIndexes.size(); i++) {
				PhoneNumberRowView childAt = (PhoneNumberRowView) numbersContainer.getChildAt(emptyNumberIndexes.get(i));
				childAt.requestRemove();
			}
			emptyNumberIndexes.clear();
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Only VISIBLE and INVISIBLE are forwarded, and only to a context that implements
		// VisibilityListener; GONE reaches neither callback.
		if (visibility == View.VISIBLE) {
			if (getContext() instanceof VisibilityListener) {
				((VisibilityListener) getContext()).onShown();
			}
		}
		if (visibility == View.INVISIBLE) {
			if (getContext() instanceof VisibilityListener) {
				((VisibilityListener) getContext()).onHidden();
			}
		}
	}

	public void notifyNumberSelected(String numberSelected) {
		if (listener != null)
			listener.sendMessage(numberSelected);
	}

	/**
	 * Copies the events, so later changes to the caller's list do not affect this view, then
	 * rebuilds the history rows.
	 */
	public void setCallGroup(List<Event> callGroup) {
		callEvents.clear();
		callEvents.addAll(callGroup);
		populateCallHistory();
	}

	public void setContactDetailViewListener(ContactDetailViewListener viewListener) {
		detailViewListener = viewListener;
	}

	/**
	 * beginDelayedTransition is called before any visibility change so the frame and edit options
	 * animate into their new layout. Leaving edit mode copies the edited name into the label;
	 * entering it copies the label into the editor, so the view being shown always holds the
	 * current text.
	 */
	protected void setEditMode(boolean newVal) {
		editMode = newVal;
		TransitionManager.beginDelayedTransition(profileImageFrame);
		TransitionManager.beginDelayedTransition(editOptions);
		if (!newVal) {
			headerButtonRight.setSelected(false);
			editProfileImage.setVisibility(View.INVISIBLE);
            headerButtonRight.setImageResource(R.drawable.icn_edit);
			editOptions.setVisibility(View.INVISIBLE);
			ivNameCompose.setVisibility(View.GONE);
			tvProfileName.setText(etProfileName.getText());
			ContactTextBinder.bind(tvProfileName, etProfileName.getText().toString());
			tvProfileName.setVisibility(View.VISIBLE);
			etProfileName.setVisibility(View.INVISIBLE);

		} else {
			headerButtonRight.setSelected(true);
            headerButtonRight.setImageResource(R.drawable.ic_check_pressed);
			editProfileImage.setVisibility(View.VISIBLE);
			editOptions.setVisibility(View.VISIBLE);
			ivNameCompose.setVisibility(View.VISIBLE);
			ContactTextBinder.bind(etProfileName, tvProfileName.getText().toString());
			etProfileName.setVisibility(View.VISIBLE);
			tvProfileName.setVisibility(View.INVISIBLE);
		}
		// A new contact keeps the name editor visible in both modes.
		if (newContact) {
			etProfileName.setVisibility(View.VISIBLE);
		}
		numbersContainer.setLastItemSeparatorVisibility(newContact || newVal);
		// Delete is offered only for an existing contact while editing.
		deleteContactView.setVisibility(!newContact && newVal ? View.VISIBLE : View.INVISIBLE);
		// The editor accepts focus, touch focus and long presses only in edit mode, while the
		// avatar is clickable only outside it.
		etProfileName.setFocusable(newVal);
		etProfileName.setFocusableInTouchMode(newVal);
		etProfileName.setLongClickable(newVal);
		initialsProfilePicture.setClickable(!newVal);
		if (numbersContainer != null) {
			for (int i = 0; i < numbersContainer.getChildCount(); i++) {
				((PhoneNumberRowView) numbersContainer.getChildAt(i)).applyEnabledState(newVal);
			}
		}
	}

	public void setListener(ContactDetailActions listener) {
		this.listener = listener;
	}

	public void setPhoneNumber(PhoneNumber phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * newContact is set before setContact, so setContact generates an id for the fresh contact.
	 */
	public void startNewContact(String number, boolean startInEditMode) {
		AddressBookContact newContact = new AddressBookContact();
		this.newContact = true;
		if (number != null) {
			newContact.addNumber(number);
		}
		setContact(newContact, 0);
		setEditMode(!startInEditMode);
	}

	/**
	 * The header shows the day label and the formatted other number of the first event only.
	 */
	protected void populateCallHistory() {

		if (callEvents.isEmpty()) {
			callHistoryContainer.setVisibility(View.GONE);
		} else {
			callHistoryContainer.setVisibility(View.VISIBLE);
		}

		if (!callEvents.isEmpty()) {
			Event e = ((Event) callEvents.get(0));

			// The day label is compared against the English words and swapped for the localized
			// today and yesterday strings; any other label is shown as returned.
			String time = DateTimeUtils.getDayLabel(e.getTimestamp());
			if (time.equals("Today")) time = today;
			else if (time.equals("Yesterday")) time = yesterday;
			tvCallHistoryHeaderTime.setText(time);
			tvCallHistoryHeaderNumber.setText(PhoneNumberFormatter.format(e.getOtherNumber()));
		}

		Context context = AppUtils.unwrapContext(this);
		LayoutInflater inflater = LayoutInflater.from(context);

		RelativeTimeFormatter rtf = new RelativeTimeFormatter();

		// Only rows this method added earlier are removed, so the container's other children stay
		// in place.
		for (View row : callRows) {
			callHistoryContainer.removeView(row);
		}
		callRows.clear();

		// Each event gets an inflated cell_call row with a 12-hour time (a 14:05 timestamp shows
		// as 2:05 PM), outgoing or otherwise incoming, and the duration in seconds formatted by
		// RelativeTimeFormatter.
		for (Event e : (List<Event>) callEvents) {
			View callView = inflater.inflate(R.layout.cell_call, callHistoryContainer, false);

			TextView tvTime = (TextView) callView.findViewById(R.id.tvTime);
			tvTime.setText(DateFormat.format("h:mm a", new Date(e.getTimestamp())));

			TextView tvType = (TextView) callView.findViewById(R.id.tvType);
			tvType.setText(e.getDirection() == Event.Direction.Outgoing ? outgoingCall : incomingCall);

			TextView tvDuration = (TextView) callView.findViewById(R.id.tvDuration);
			tvDuration.setText(rtf.formatSeconds(e.getDuration()));

			callHistoryContainer.addView(callView);
			callRows.add(callView);
		}
	}

	public void notifyCallNumber(String number) {
		if (listener != null)
			listener.onNumberChanged(number);
	}

	/**
	 * Only clears the new-contact flag and resets the view state; binding the device contact's
	 * fields is left to subclasses.
	 */
	public void setDeviceContact(DeviceContact contact, int viewState) {
		newContact = false;
		setViewState(viewState);
	}

	/**
	 * For a new contact the id is generated first. The view state is then reset, both name views
	 * are bound, and the subclass rebuilds the number rows from the contact.
	 */
	public void setContact(AddressBookContact contact, int viewState) {
		this.contact = contact;
		if (newContact) contact.generateId();
		setViewState(viewState);
		ContactTextBinder.bind(etProfileName, contact.getDisplayName());
		ContactTextBinder.bind(tvProfileName, contact.getDisplayName());
		populateNumbers();
	}

	public abstract void showError(String error);

	protected abstract void updateHeaderButtons();

	protected abstract void populateNumbers();
	public abstract void showLoading();

	public abstract void saveContact(boolean isEditing);

	public abstract void cancelEdit();

	public abstract boolean hasUnsavedChanges();

	public abstract void finishEditing();

	/**
	 * Called from the constructor. It must inflate the layout and bind the annotated fields, which
	 * every other method here uses.
	 */
	protected abstract void initLayout(Context context);

	public abstract void saveProfileImage(File toFile, Bitmap bitmap);

	public abstract void clearPendingImage();

	public abstract void onDetached();

	/**
	 * Receives save and delete requests for the current contact after the subclass has done its
	 * own checks.
	 */
	public interface ContactDetailViewListener {
		void onContactSave(AddressBookContact contact, Bitmap bitmap);
		void onContactDelete(AddressBookContact contact);
	}
}
