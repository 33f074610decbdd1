/*
 * Fragment that shows and edits the contact tied to a PhoneNumber; the static factories pack
 * everything it needs into the arguments Bundle. onCreate unpacks those arguments and resolves the
 * contact from the passed object, the database or the contacts cache. onViewCreated then hands the
 * contact to ContactDetailView, whose save and delete requests go through ContactDetailViewModel
 * and come back as LiveData states. Photo changes run through three activity-result launchers
 * (camera, gallery and a save step) that end in the view's saveProfileImage. Injection in onAttach
 * must precede onCreate, and blocked-number EventBus events refresh the view while it exists.
 */
package com.alleren.base.number.contacts.details;

import app.contacts.DeviceContact;

import app.analytics.ErrorLogger;

import events.BlockedNumberUpdatedEvent;
import events.BlockedNumbersAllRefreshedEvent;
import events.BlockedNumbersUpdatedEvent;
import events.PhoneNumberUpdatedEvent;

import media.TakePictureContract;

import app.permission.CameraPermissionListener;
import app.permission.PermissionHelper;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BackPressFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.core.util.PermissionUtils;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.ConversationFactory;
import com.alleren.base.repository.account.AppVersionManager;
import com.alleren.base.repository.contacts.Contact;
import com.alleren.base.repository.contacts.ContactDetailResource;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.ContactsDBTransaction;
import com.alleren.base.repository.database.ConversationsDBTransaction;
import com.alleren.base.repository.database.entities.AddressBookContact;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.http.entities.ErrorResponse;

import dagger.android.support.AndroidSupportInjection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactDetailFragment extends BackPressFragment implements ContactDetailActions,
                                                                        CameraPermissionListener,
                                                                        ContactDetailView.ContactDetailViewListener {

  private ContactDetailView contactDetailView;

  private ContactDetailViewModel viewModel;

  /**
   * Resolved contact; onViewCreated handles an AddressBookContact or a DeviceContact, and null
   * starts a new contact.
   */
  private Object              contact;
  private String              contactId;
  /**
   * onCreate overwrites the -1, and a missing XTRAS_ITEM key reads as 0 there; only types 0 and 1
   * allow calling and messaging.
   */
  private int                 itemType       = -1;
  private Conversation        conversation;
  private boolean             isNewNumber    = false;
  private PhoneNumber         phoneNumber;
  private String              number;
  /**
   * Raw list of group-call numbers, never null after onCreate.
   */
  private ArrayList           callGroup;
  private ViewGroup rootView;


  @Inject protected ViewModelProvider.Factory viewModelFactory;
  @Inject protected ContactsDBTransaction contactsDBTransaction;
  @Inject protected AccountManager        accountManager;
  @Inject protected PermissionHelper      permissionHelper;
  @Inject protected ContactsManager       contactsManager;
  @Inject protected EmergencyDialer       numberBlocker;
  @Inject protected CallStarter           appHelper;
  
  /**
   * One-shot flag set by sendMessage so that the next onCreateAnimator call returns
   * enter_right_to_left.
   */
  private boolean shouldAnimateEnter;
  @Inject protected AppVersionManager appVersionManager;

  /**
   * cameraUri is the capture target chosen in takePicture; photoUri copies it once the capture
   * succeeds.
   */
  private Uri cameraUri;
  private Uri photoUri;
  private static void onPhotoPicked(ContactDetailFragment fragment, Uri uri) {
    fragment.launchPhotoSave(uri);
  }
  /**
   * The launchers are registered in field initializers because registerForActivityResult must run
   * before the fragment is created. A successful capture forwards cameraUri to photoSaveLauncher,
   * and a cancelled one does nothing.
   */
  private final ActivityResultLauncher<Uri> takePictureLauncher = registerForActivityResult(
      new ActivityResultContracts.TakePicture(), 
      new ActivityResultCallback<Boolean>() {
        @Override public void onActivityResult(Boolean pictureTaken) { onPictureResult(pictureTaken);
        }
          
        private void onPictureResult(Boolean pictureTaken) { if (pictureTaken) { photoUri = cameraUri; 
        photoSaveLauncher.launch(photoUri);
          }
        }
      }
  );
  /**
   * The contract's file Uri is built once, when this fragment instance is constructed, so every
   * save in the instance uses that same file. The result Uri is decoded to a Bitmap, which the
   * view stores in a .jpg in the images directory named after the current time in milliseconds; a
   * null result skips both steps.
   */
  private final ActivityResultLauncher<Uri> photoSaveLauncher = registerForActivityResult(
      new TakePictureContract(Uri.fromFile(AppUtils.createImageFile())), 
      new ActivityResultCallback<Uri>() {
        @Override public void onActivityResult(Uri result) { onPhotoResult(result);
        }
          
        private void onPhotoResult(Uri uri) { if (uri != null) { 
        Bitmap bitmap = null;
            // If opening or decoding the stream throws, the error is logged and bitmap stays null,
            // and saveProfileImage below still runs with it.
            try (InputStream in = AllerenApp.getAppContext().getContentResolver().openInputStream(uri)) {
              bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e ) { 
            ErrorLogger.logException(e);
            }
            try {
              final File imageFile = new File(AllerenApp.getImagesDirectory(), System.currentTimeMillis() + ".jpg");
              contactDetailView.saveProfileImage(imageFile, bitmap);
            } catch (Exception e ) { 
            ErrorLogger.logException(e);
            }
          }
        }
      }
  );
  /**
   * Gallery picks arrive here; the picker yields null when the user backs out, and launchPhotoSave
   * ignores that.
   */
  private final ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher = registerForActivityResult(
      new ActivityResultContracts.PickVisualMedia(), 
      new ActivityResultCallback<Uri>() {
        @Override public void onActivityResult(Uri result) { onPhotoPicked(ContactDetailFragment.this, result); }
      }
  );
  /**
   * Exceptions while popping, such as a fragment that is no longer attached, are logged instead of
   * thrown.
   */
  private void popBackStack() {
    try {
      getFragmentManager().popBackStack();
    } catch (Exception e ) {
      ErrorLogger.logException(e);
    }
  }

  /**
   * Bound to the dialog's negative button, labelled alert_unsave_save, so that choice saves
   * through saveContact(true) instead of leaving.
   */
  private void onDiscardConfirmed(DialogInterface dialog, int which) {
    contactDetailView.saveContact(true);
  }

  /**
   * Bound to the positive button, labelled alert_unsave_discard, so that choice leaves without
   * saving.
   */
  private void onLeaveConfirmed(DialogInterface dialog, int which) {
    popBackStack();
  }

  private void launchPhotoSave(@Nullable Uri uri) { 
  if (uri != null) {
      photoSaveLauncher.launch(uri);
    }
  }

  private static void putPhoneNumber(PhoneNumber phoneNumber, Bundle args) {
    args.putSerializable("phone_number", phoneNumber);
  }

  /**
   * Options are matched by their displayed label: only the gallery label opens the picker, and any
   * other entry takes a picture.
   */
  private void onPhotoOptionSelected(String[] optionsArray, Resources resources, DialogInterface dialog, int which) {
    String sel = optionsArray[which];
    String galleryLabel = resources.getString(com.alleren.base.R.string.fragment_compose_photo_option_gallery);
    if (sel.equals(galleryLabel)) {
      launchGalleryPicker();
    } else {
      takePicture();
    }
  }

  /**
   * Factory for a number not yet saved as a contact. It marks the number as new, so onCreate skips
   * every contact lookup, and it fixes the item type to 0.
   */
  public static ContactDetailFragment newInstance(@NonNull PhoneNumber phoneNumber, String number) {
    ContactDetailFragment fragment = new ContactDetailFragment();

    Bundle args = new Bundle();
    putPhoneNumber(phoneNumber, args);
    args.putBoolean("XTRAS_IS_NEW", true);
    args.putString("XTRAS_NUMBER", number);
    args.putInt("XTRAS_ITEM", 0);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Resolves the contact up front from originAddress. When the contacts manager returns a contact
   * with an id, the id is stored, and so is the AddressBookContact if the database has it, which
   * spares onCreate that lookup. A null originAddress stores only the phone number and the item
   * type.
   */
  public static ContactDetailFragment newInstanceForContact(@NonNull PhoneNumber phoneNumber,
                                                            String originAddress, int itemType) {
    ContactDetailFragment fragment = new ContactDetailFragment();

    Bundle args = new Bundle();
    putPhoneNumber(phoneNumber, args);

    if (originAddress != null) {
      args.putString("XTRAS_NUMBER", originAddress);
      Contact contact = AllerenApp.instance.getAppComponent().contactsManager().findContact(originAddress);
      if (contact.getId() != null) {
        args.putString("XTRAS_CONTACT_ID", contact.getId());
        AddressBookContact addressBookContact =
            AllerenApp.instance.getAppComponent().contactsDBTransaction().findById(contact.getId());
        if (addressBookContact != null) {
          args.putSerializable("XTRAS_CONTACT", addressBookContact);
        }
      }
    }

    args.putInt("XTRAS_ITEM", itemType);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Like {@link #newInstanceForContact}, additionally passing the numbers of a group call.
   */
  public static ContactDetailFragment newInstanceWithCallGroup(@NonNull PhoneNumber phoneNumber,
                                                               String originAddress, int itemType,
                                                               ArrayList callGroup) {

    // getArguments returns the Bundle built by newInstanceForContact, so the call group is added
    // to that Bundle before it is set again.
    ContactDetailFragment fragment = newInstanceForContact(phoneNumber, originAddress, itemType);
    Bundle args = fragment.getArguments();
    args.putSerializable("XTRAS_CALL_GROUP", callGroup);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Only the conversation's two ids and its other number are stored; onCreate reloads the
   * Conversation from the database when both ids are present.
   */
  public static ContactDetailFragment newInstanceForConversation(@NonNull PhoneNumber phoneNumber,
                                                                 String contactId,
                                                                 Conversation conversation,
                                                                 int itemType) {
    ContactDetailFragment fragment = new ContactDetailFragment();

    Bundle args = new Bundle();
    putPhoneNumber(phoneNumber, args);
    if (contactId != null) {
      args.putString("XTRAS_CONTACT_ID", contactId);
    }
    args.putInt("XTRAS_ITEM", itemType);

    if (conversation != null) {
      args.putString("XTRAS_CONVERSATION_ID", conversation.getConversationId());
      args.putString("XTRAS_PHONE_ID", conversation.getPhoneId());
      args.putString("XTRAS_NUMBER", conversation.getOtherNumber());
    }

    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Observers are bound to the view lifecycle owner, so they end with the view, and each new view
   * from onViewCreated gets fresh ones. For deletes only LOADING and SUCCESS change the view; any
   * other state leaves it as it is.
   */
  private void observeViewModel() {
    viewModel.getSaveResult().observe(getViewLifecycleOwner(), new Observer<ContactDetailResource>() {
      @Override
      public void onChanged(ContactDetailResource resource) {
        switch (resource.getState()) {
          case LOADING:
            contactDetailView.showLoading();
            break;
          case SUCCESS:
            contactDetailView.finishEditing();
            break;
          case ERROR:
            contactDetailView.showError(
                ErrorResponse.getLocalizedErrorMessage(resource.getErrorResponse()));
            break;
          case IMAGE_UPLOADED:
            contactDetailView.clearPendingImage();
            break;
          default:
        }
      }
    });

    viewModel.getDeleteResult().observe(getViewLifecycleOwner(), new Observer<ContactDetailResource>() {
      @Override
      public void onChanged(ContactDetailResource resource) {
        switch (resource.getState()) {
          case LOADING:
            contactDetailView.showLoading();
            break;
          case SUCCESS:
            contactDetailView.cancelEdit();
            break;
        }
      }
    });
  }

  private void launchGalleryPicker() {
    pickImageLauncher.launch(
        new PickVisualMediaRequest.Builder()
            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
            .build()
    );
  }

  private void showPhotoOptionsDialog() {
    Resources res = getActivity().getResources();
    String galleryLabel = res.getString(com.alleren.base.R.string.fragment_compose_photo_option_gallery);
    String[] options = res.getStringArray(com.alleren.base.R.array.photo_options);

    if (!AppUtils.hasImagePicker(getActivity())) {
      // Without an image picker the gallery option is dropped
      options = AppUtils.removeString(options, galleryLabel);
    }

    // A final copy of the possibly shortened array, so the click lambda indexes the same list the
    // dialog shows.
    final String[] optionsFinal = options;
    new AlertDialog.Builder(getContext())
        .setTitle(R.string.fragment_compose_photo_dialog_title)
        .setItems(options, (dialog, which) -> onPhotoOptionSelected(optionsFinal, res, dialog, which))
        .setNegativeButton(R.string.fragment_compose_photo_option_cancel, (dialog, which) -> {
        })
        .show();
  }

  /**
   * Without camera permission it requests it with this fragment as listener, and onCameraGranted
   * calls back in here. A device with no camera activity only logs the failure.
   */
  public void takePicture() {
    if (!PermissionHelper.hasCameraPermission(getActivity())) {
      permissionHelper.requestCameraWithListener(getActivity(), this);
      return;
    }

    try {
      // The Uri is kept in cameraUri because the capture result carries only a Boolean.
      cameraUri = AppUtils.getImageUri();
      takePictureLauncher.launch(cameraUri);
    } catch (ActivityNotFoundException e) {
      Log.d(getClass().getName(), "cannot take picture", e);
    }
  }

  public void refreshContactDetails() {
    // Does nothing until onCreateView has set contactDetailView.
    if (contactDetailView != null) {
      contactDetailView.onDetached();
    }
  }

  @Override public void onContactDelete(AddressBookContact addressBookContact) {
    viewModel.requestDelete(addressBookContact);
  }

  @Override public void onCameraGranted() { takePicture(); }

  /**
   * Offers to open the app's settings screen; Cancel only closes the dialog.
   */
  @Override public void onCameraDenied() {
    new AlertDialog.Builder(getActivity())
        .setTitle(R.string.permission_dialog_change_settings_title)
        .setMessage(R.string.permission_dialog_change_settings_message)
        .setPositiveButton("Change", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            PermissionUtils.INSTANCE.openAppSettings(getContext());
          }
        })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {

          }
        }).show();
  }

  @Override public String getScreenName() {
    return AllerenApp.getAppContext().getString(com.alleren.base.R.string.analytics_compose_details);
  }

  /**
   * Back presses go through the same unsaved-changes check as requestClose.
   */
  @Override protected void handleBackPressed() { requestClose(); }

  @Override public void hideKeyboard() {
    //Find the currently focused view, so we can grab the correct window token from it.
    View view = getActivity().getCurrentFocus();
    if (view != null) {
      try {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Errors from the input method service are logged and not thrown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      } catch (Exception e ) {
        ErrorLogger.logException(e);
      }
    }
  }

  @Override public void requestClose() {
    // Asks before leaving only when the view reports unsaved changes; otherwise it pops straight
    // away.
    if (contactDetailView.hasUnsavedChanges()) {
      new AlertDialog.Builder(getContext())
          .setTitle(R.string.alert_unsave_title)
          .setMessage(R.string.alert_unsave_message)
          .setPositiveButton(R.string.alert_unsave_discard, (dialog, which) -> onLeaveConfirmed(dialog, which))
          .setNegativeButton(R.string.alert_unsave_save, (dialog, which) -> onDiscardConfirmed(dialog, which))
          .show();
    } else {
      popBackStack();
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Injection has to happen here, before onCreate, which reads contactsDBTransaction,
    // contactsManager and viewModelFactory.
    AndroidSupportInjection.inject(this); 

  }

  /**
   * All three blocked-number events refresh the view on the main thread. They are delivered only
   * between onCreateView and onDestroyView, while the fragment is registered.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBlockedNumberUpdateEvent(BlockedNumberUpdatedEvent event) {
    refreshContactDetails();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBlockedNumbersAllRefreshedEvent(BlockedNumbersAllRefreshedEvent event) {
    refreshContactDetails();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBlockedNumbersUpdateEvent(BlockedNumbersUpdatedEvent event) {
    refreshContactDetails();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState); 

    try {
      // A null arguments Bundle or a value of another type becomes IllegalArgumentException; an
      // absent key just leaves phoneNumber null.
      phoneNumber = (PhoneNumber) getArguments().getSerializable("phone_number");
    } catch (Exception e ) {
      throw new IllegalArgumentException(
          "A valid PhoneNumber needs to be provided as argument");
    }

    this.contact = getArguments().getSerializable("XTRAS_CONTACT");
    this.isNewNumber = getArguments().getBoolean("XTRAS_IS_NEW");
    this.number = getArguments().getString("XTRAS_NUMBER");
    this.contactId = getArguments().getString("XTRAS_CONTACT_ID");

    Serializable groupSerializable = getArguments().getSerializable("XTRAS_CALL_GROUP");
    // An empty list stands in when no call group was passed, so the view never gets null.
    this.callGroup = groupSerializable != null ? (ArrayList) groupSerializable : new ArrayList();
    this.itemType = getArguments().getInt("XTRAS_ITEM");

    String conversationId = getArguments().getString("XTRAS_CONVERSATION_ID");
    String phoneId = getArguments().getString("XTRAS_PHONE_ID");

    // Loading the conversation needs both ids. A loaded conversation supplies the number when none
    // was passed.
    if (conversationId != null && phoneId != null) {
      conversation = ConversationsDBTransaction.findById(conversationId, phoneId);
    }

    if (conversation != null && number == null) {
      number = conversation.getOtherNumber();
    }

    // Lookup order for an existing number: the contact id first, then the number, then the
    // contacts cache by id below.
    if (contact == null && !isNewNumber && contactId != null) {
      contact = contactsDBTransaction.findById(contactId);
    } else if (contact == null && !isNewNumber && number != null) {
      contact = contactsDBTransaction.find(number);
    }

    // For the two listed contact ids, the contact is always resolved by number through
    // getAllerenContact, replacing any result found above.
    if (!"alleren6137770646".equals(contactId) && !"anonymous266696687".equals(contactId)) {
      if (contact == null && !isNewNumber) {
        contact = contactsManager.searchContactCacheById(contactId);
      }
    } else {
      Contact foundContact = contactsManager.findContact(number);
      contact = contactsManager.getAllerenContact(foundContact);
    }

    // Scoped to this fragment rather than its view, so the same ViewModel outlives view
    // recreation.
    viewModel = new ViewModelProvider(this, viewModelFactory).get(ContactDetailViewModel.class);
  }

  @Override public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
    if (shouldAnimateEnter) {
      // Cleared on first use, so only one animator request gets the custom animation.
      shouldAnimateEnter = false;
      return AnimatorInflater.loadAnimator(getActivity(), R.animator.enter_right_to_left);
    }

    return super.onCreateAnimator(transit, enter, nextAnim);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    // The inflated view is kept across onDestroyView, so a return from the back stack reuses it
    // and only re-registers with EventBus, which onDestroyView undid. The isRegistered checks
    // matter because EventBus throws when a subscriber is registered twice.
    if (rootView != null) {
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
      return rootView;
    }

    rootView = (ViewGroup) inflater
        .inflate(R.layout.fragment_contact_details, container, false);

    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    contactDetailView = rootView.findViewById(R.id.contact_detail_view);
    contactDetailView.setPhoneNumber(phoneNumber);
    contactDetailView.setContactDetailViewListener(this);
    contactDetailView.setCallGroup(callGroup);
    contactDetailView.setListener(this);

    // This is a view for phone numbers, so we can customize this thing a little
    PhoneContactDetailView phoneContactDetailView = (PhoneContactDetailView) contactDetailView;
    phoneContactDetailView.setOnAddAttachmentClickListener(() -> showPhotoOptionsDialog());
    phoneContactDetailView.setAppVersionManager(appVersionManager);

    // Resizing the window for the keyboard keeps the editable fields reachable while typing.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    return rootView;
  }

  @Override public void onDestroyView() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

    super.onDestroyView();
  }

  @Override protected void onFragmentTransitionEnd() {
    super.onFragmentTransitionEnd();

    // With no contact, the name field gets focus once the enter transition has finished.
    if (contact == null) {
      contactDetailView.focusProfileName();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPhoneNumberUpdatedEvent(PhoneNumberUpdatedEvent event) {
    // Only the fragment's own copy is replaced, and later calls and messages use it; the view
    // keeps the instance it was given.
    if (phoneNumber.getId().equals(event.phoneNumber.getId())) {
      phoneNumber = event.phoneNumber;
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The enter transition waits until the view has its data, and scheduleStartEnterTransition
    // below releases it.
    postponeEnterTransition();

    observeViewModel();

    if (contact == null) {
      // The second argument is true only for an existing, known number. For example,
      // isNewNumber=false with number "123" passes true, while a new number or a null number
      // passes false.
      boolean showDialog = isNewNumber || number == null;
      contactDetailView.startNewContact(number, !showDialog);
    } else if (contact instanceof AddressBookContact) {
      contactDetailView.setContact((AddressBookContact) contact, itemType);
    } else if (contact instanceof DeviceContact) {
      // Device contacts are always handled as item type 1.
      itemType = 1;
      contactDetailView.setDeviceContact((DeviceContact) contact, 1);
    }

    scheduleStartEnterTransition();
  }

  @Override public void onNumberChanged(String number) {
    // A number that dialEmergencyNumber takes is not dialled again here; any other number is
    // called only for item types 0 and 1.
    if (!numberBlocker.dialEmergencyNumber(number)) {
      switch (itemType) {
        case 0:
        case 1:
          appHelper.placeCall(phoneNumber, number);
          break;

        default:
      }
    }
  }

  @Override public void onContactSave(AddressBookContact addressBookContact, Bitmap pendingImage) {
    viewModel.requestSave(addressBookContact, pendingImage);
  }

  @Override public void sendMessage(String number) {
    // Messaging needs a selected number that supports text; each failed check shows a toast and
    // returns.
    if (phoneNumber == null) {
      Toast.makeText(getActivity(), R.string.no_phone_number_selected, Toast.LENGTH_SHORT).show();
      return;
    }
    if (!phoneNumber.hasText()) {
      Toast.makeText(getActivity(), R.string.phone_number_text_disabled, Toast.LENGTH_SHORT).show();
      return;
    }
    if ((itemType == 0 || itemType == 1) && isAdded()) {
      // The conversation is created on first use with the number passed in, then kept, so later
      // sends reuse it.
      if (phoneNumber != null && conversation == null) {
        conversation = ConversationFactory.getInstance().createSMSConversation(phoneNumber, number);
      }
      if (phoneNumber != null && conversation != null) {
        // Arms the custom animator for the next transition animator this fragment requests.
        shouldAnimateEnter = true;
        AllerenApp.openConversation(phoneNumber.getId(), conversation.getConversationId());
      }
    }
  }
}
