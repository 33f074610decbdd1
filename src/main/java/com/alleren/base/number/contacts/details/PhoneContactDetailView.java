/*
 * Shows and edits an address-book contact, or shows a device contact, on top of the base detail
 * view. setContact fills the form and records a snapshot of the name and numbers, and
 * hasUnsavedChanges compares the form with that snapshot and any pending picture. The header
 * button's selected state doubles as the edit-mode flag. saveContact validates the form and writes
 * it into the contact; persistContact stores it and either hands it to detailViewListener or calls
 * finishEditing. finishEditing and cancelEdit take a fresh snapshot, toggle edit mode and dismiss
 * the progress dialog.
 */
package com.alleren.base.number.contacts.details;

import formatting.ContactTextBinder;
import app.contacts.ContactNumber;
import app.contacts.DeviceContact;

import attachments.DiagnosticLog;

import app.analytics.ErrorLogger;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.account.AppVersionManager;
import com.alleren.base.repository.database.entities.AddressBookContact;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhoneContactDetailView extends ContactDetailView {
	/**
	 * Resource URI of the bundled avatar drawable, shown for one built-in contact in
	 * setDeviceContact.
	 */
	private static final String defaultAvatarUri = "android.resource://" + AllerenApp.getInstance().getPackageName() + "/" + R.drawable.alleren_avatar;
	/**
	 * Read once when the view is created, so a later change to the setting does not reach this
	 * instance.
	 */
	private boolean contactSyncEnabled = AllerenApp.appComponent.accountSettings().isContactSyncEnabled();
	private Bitmap pendingBitmap;
	/**
	 * Name and numbers the form is compared against. While null, hasUnsavedChanges reports false.
	 */
	private AllerenContactUIState formSnapshot;
	private ProgressDialog progressDialog;
	private DiagnosticLog attachmentListener;
	private AppVersionManager appVersionManager;
	/**
	 * True when saveContact was called with isEditing; it makes finishEditing close the screen
	 * even for an existing contact.
	 */
	private boolean saveRequested = false;

	public PhoneContactDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Numbers of every non-empty row in screen order. Blank rows are left out, so they never count
	 * as a change and are never saved.
	 */
	private List collectNumbers() {
		List list = new ArrayList<>();
		for (int i = 0; i < numbersContainer.getChildCount(); i++) {
			PhoneNumberRowView childAt = (PhoneNumberRowView)numbersContainer.getChildAt(i);
			String number = childAt.getNumber();
			if (!TextUtils.isEmpty(number)) {
				list.add(childAt.getNumber());
			}
		}
		return list;
	}

	/**
	 * The contact is always written to the repository first. With sync on and the form differing
	 * from the snapshot or a picture pending, the save goes to detailViewListener, which must be
	 * set; otherwise editing ends here.
	 */
	private void persistContact() {
		if (listener != null) {
			listener.hideKeyboard();
		}
		AllerenApp.appComponent.repositories().contactRepository().save(contact, true);
		if (contactSyncEnabled && hasUnsavedChanges()) {
			detailViewListener.onContactSave(contact, pendingBitmap);
		} else {
			finishEditing();
		}
	}

	private void onDeleteConfirmed(DialogInterface dialogInterface, int which) {
		detailViewListener.onContactDelete(contact);
	}

	/**
	 * Device numbers keep their own type label, while addNumbersFromStrings labels every row as
	 * mobile.
	 */
	private void addNumbersFromDetails(List<ContactNumber> contactNumbers) {
		int size = contactNumbers.size();
		for (int i = 0; i < size; i++) {
			ContactNumber number = contactNumbers.get(i);
			PhoneNumberRowView phoneNumberRowView = new PhoneNumberRowView(getContext());
			phoneNumberRowView.setPhoneNumber(phoneNumber);
			phoneNumberRowView.setNumber(number.getNumber());
			phoneNumberRowView.setNumberType(number.getType());
			phoneNumberRowView.setParentDetailView(this);
			numbersContainer.addView(phoneNumberRowView);
		}
	}

	private void addNumbersFromStrings(List<String> list) {
		if (list == null) return;
		int size = list.size();
		for (int i = 0; i < size; i++) {
			String number = list.get(i);
			PhoneNumberRowView phoneNumberRowView = new PhoneNumberRowView(getContext());
			phoneNumberRowView.setPhoneNumber(this.phoneNumber);
			phoneNumberRowView.setNumber(number);
			phoneNumberRowView.setNumberType(getResources().getString(R.string.phonecontactdetailview_mobile));
			phoneNumberRowView.setParentDetailView(this);
			numbersContainer.addView(phoneNumberRowView);
		}
	}

	private AllerenContactUIState buildSnapshot() {
		String name = etProfileName.getText() != null ? etProfileName.getText().toString().trim() : "";
		return new AllerenContactUIState(name, collectNumbers());
	}

	/**
	 * The snapshot is rebuilt from the form as it is now, so later comparisons start from what is
	 * shown. setEditMode receives the negation of the header button's selected state, so edit mode
	 * is toggled.
	 */
	private void resetEditState() {
		saveRequested = false;
		formSnapshot = buildSnapshot();
		setEditMode(!headerButtonRight.isSelected());
		AllerenApp.dismissDialog(progressDialog);
	}

	/**
	 * Compresses the bitmap to JPEG at quality 90 on a background thread. Only on success, back on
	 * the main thread, does it become the pending bitmap and the avatar show the file. A failed
	 * write leaves the previous image and pending state as they were.
	 */
	@Override
	public void saveProfileImage(final File toFile, final Bitmap bitmap) {
		if (toFile == null) return;
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void[] params) {
				try (FileOutputStream fos = new FileOutputStream(toFile)) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
					return true;
				} catch (Exception e) {
					ErrorLogger.logException(e);
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean success) {
				if (success) {
					pendingBitmap = bitmap;
					initialsProfilePicture.setAvatar("", toFile.getAbsolutePath());
				}
			}
		};

		task.execute();

	}

	@Override
	public void showError(String error) {
		AllerenApp.dismissDialog(progressDialog);
		Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void updateHeaderButtons() {
		// The header button and the add-number view show only for viewState 0. The icon is reset
		// to edit because setViewState has just left edit mode.
		headerButtonRightWrapper.setVisibility(viewState == 0 ? View.VISIBLE : View.GONE);
		headerButtonRight.setImageResource(R.drawable.icn_edit);
		addNumberView.setVisibility(viewState == 0 ? View.VISIBLE : View.GONE);

	}

	@Override
	protected void populateNumbers() {
		// Old rows are removed at once, but new ones are added in a posted runnable, so they
		// appear on a later main-thread pass. The number list is captured now.
		numbersContainer.removeAllViews();
		List<String> numbers = contact.getNumbers();
		numbersContainer.post(() -> addNumbersFromStrings(numbers));
	}

	@Override
	public void clearPendingImage() {
		pendingBitmap = null;
	}

	@OnClick(R.id.add_number_view)
	public void addNumberViewClicked() {
		PhoneNumberRowView phoneNumberRowView = new PhoneNumberRowView(getContext());
		phoneNumberRowView.setPhoneNumber(phoneNumber);
		phoneNumberRowView.setParentDetailView(this);
		phoneNumberRowView.setIsNewNumber(true);
		phoneNumberRowView.setNumberType(getContext().getString(R.string.phonecontactdetailview_mobile));
		numbersContainer.addViewAnimated(phoneNumberRowView);
	}

	@OnClick(R.id.back_button)
	public void backButtonClicked() {
		if (listener != null) {
			listener.hideKeyboard();
			listener.requestClose();
		}
	}

	@OnClick(R.id.delete_contact_button)
	public void deleteContactClicked() {
		// Deletion reaches detailViewListener only after the user confirms; the cancel button does
		// nothing.
		new AlertDialog.Builder(getContext())
			.setTitle(R.string.delete_dialog_title)
			.setMessage(R.string.dialog_delete_contact_warning)
			.setPositiveButton(R.string.delete_confirm, this::onDeleteConfirmed)
			.setNegativeButton(R.string.cancel, (arg1, arg2) -> {})
			.show();
	}

	@Override
	public void onDetached() {
	}

	@Override
	public void cancelEdit() {
		// Clearing the snapshot here is undone by resetEditState, which takes a new one from the
		// current form.
		formSnapshot = null;
		if (listener != null) {
			listener.requestClose();
		}
		resetEditState();
	}

	@OnClick(R.id.profile_image_frame)
	public void profileImageFrameClicked() {
		// The attachment picker opens only while editing, and only once a listener has been set.
		if (editMode && attachmentListener != null) {
			attachmentListener.onAddAttachmentClick();
		}
	}

	@Override
	public boolean hasUnsavedChanges() {
		// The form is read the same way as in buildSnapshot (trimmed name, non-blank numbers), so
		// trailing spaces or an extra empty row give the same inputs. A pending bitmap counts as a
		// change on its own.
		String name = etProfileName.getText() != null ? etProfileName.getText().toString().trim() : "";
		AllerenContactUIState current = new AllerenContactUIState(name, collectNumbers());
		return formSnapshot != null && (pendingBitmap != null || !formSnapshot.equals(current));
	}

	@Override
	protected void initLayout(Context context) {
		// Runs during the base constructor, before this class's field initializers.
		inflate(context, R.layout.view_contact_detail_phone, this);
		this.setBackgroundColor(getResources().getColor(R.color.newContactBackgroundColor));
		ButterKnife.bind(this);
	}

	@OnClick(R.id.save_button)
	public void saveButtonClicked() {
		saveContact(false);
	}

	public void setAppVersionManager(AppVersionManager appVersionManager) {
		this.appVersionManager = appVersionManager;
	}

	public void setOnAddAttachmentClickListener(DiagnosticLog attachmentListener) {
		this.attachmentListener = attachmentListener;
	}

	@Override
	public void showLoading() {
		progressDialog = ProgressDialog.show(getContext(), getResources().getText(R.string.speleton_loading),
			null, true, false);
	}

	@Override
	public void saveContact(boolean isEditing) {
		// appVersionManager must be set before this is called. When the header button is selected,
		// the trimmed name must be non-empty and the numbers must pass validateNumbers; the form
		// is then written into the contact and persisted. Otherwise the press only switches into
		// edit mode.
		saveRequested = isEditing;

		if (appVersionManager.isVersionDeprecated()) {
			new AlertDialog.Builder(getContext())
				.setTitle(R.string.update_app_title)
				.setMessage(R.string.update_app_message)
				.setPositiveButton(R.string.ok, (arg1, arg2) -> {
				})
				.show();
			return;
		}

		if (headerButtonRight.isSelected()) {
			String firstName = etProfileName.getText().toString().trim();
			if (TextUtils.isEmpty(firstName)) {
				new AlertDialog.Builder(getContext())
					.setTitle(R.string.save_contact_error_title)
					.setMessage(R.string.save_contact_error_no_name_message)
					.setPositiveButton(R.string.ok, (arg1, arg2) -> {
					})
					.show();
				return;
			}

			if (!validateNumbers()) {
				new AlertDialog.Builder(getContext())
					.setTitle(R.string.save_contact_error_title)
					.setMessage(R.string.save_contact_error_invalid_number_format)
					.setPositiveButton(R.string.ok, (arg1, arg2) -> {
					})
					.show();
				return;

			}
			contact.setNumbers(collectNumbers());
			contact.setName(firstName.trim());
			contact.setAcc(AllerenApp.appComponent.account());
			// Depends on the empty-row indexes recorded by the validateNumbers call above; the
			// numbers were already collected without the blanks.
			removeEmptyNumbers();
			persistContact();
		} else {
			setEditMode(!headerButtonRight.isSelected());
		}
	}

	@Override
	public void finishEditing() {
		formSnapshot = null;
		// The screen closes only for a new contact or for a save requested with isEditing.
		if (listener != null && (newContact || saveRequested)) {
			listener.requestClose();
		}
		resetEditState();
	}

	@Override
	public void setDeviceContact(DeviceContact contact, int viewState) {
		super.setDeviceContact(contact, viewState);
		ContactTextBinder.bind(etProfileName, contact.getDisplayName());
		ContactTextBinder.bind(tvProfileName, contact.getDisplayName());
		if (numbersContainer != null) {
			numbersContainer.removeAllViews();
			List<ContactNumber> numbers = contact.getNumberList();
			numbersContainer.post(() -> addNumbersFromDetails(numbers));
		}

		// built-in contacts get a fixed avatar
		String phd = "", pp = "";
		// Two specific contact ids get fixed avatars: the bundled drawable for one, and blank
		// initials with no picture for the other.
		boolean isAllerenAvatar = "alleren6137770646".equals(contact.getContactId());
		if (isAllerenAvatar) {
			initialsProfilePicture.setAvatar(phd, defaultAvatarUri);
		} else {
			boolean isAnonymous = "anonymous266696687".equals(contact.getContactId());
			if (isAnonymous) {
				initialsProfilePicture.setAvatar(phd, null);
			} else {
				// Other contacts show initials and a photo URL only when they have a contact id;
				// otherwise both stay empty strings.
				if (contact.getContactId() != null) {
					phd = contact.getInitials();
				}
				if (contact.getContactId() != null) {
					pp = contact.getAvatarPhotoUrlString();
				}
				initialsProfilePicture.setAvatar(phd, pp);
			}
		}
	}

	@Override
	public void setContact(AddressBookContact contact, int viewState) {
		super.setContact(contact, viewState);
		// The snapshot is taken from the contact after the base class has bound it, so later edits
		// are compared against the loaded values.
		formSnapshot = AllerenContactUIState.fromContact(contact);
		initialsProfilePicture.setAvatar(
			contact.getId() != null ? contact.getInitials() : "",
			contact.getId() != null ? contact.getAvatarPhotoUrlString() : "");
	}
}
