/*
 * Shows one message conversation for a PhoneNumber and lets the user read, select, share, copy and
 * delete its events and send text, photos, video, gallery or keyboard images and voice recordings.
 * newInstance stores the number and conversation as arguments; onCreate reads them back, builds
 * NumberMessageViewModel, observes its phone-number data and ViewState actions, and requests the
 * first page of events; onCreateView then binds views, wires the compose, header, recorder and
 * bubble listeners, sets up the list and observes loaded messages. Every send first passes
 * canSendText (balance, expiry and terms checks), and media is handed to the DeviceSettings sender
 * on a new background thread. ViewState actions drive the delete-footer buttons,
 * identity-verification sheets, header rebinding and phone-number updates, while onPause, onResume
 * and onDestroyView save the draft, track the active conversation and tear down view state.
 */
package com.alleren.base.number.messaging;

import app.messages.EventViewObject;
import contacts.ContactHelper;
import app.contacts2.ShareUtilsKt;
import app.messages.ConversationSelectListener;
import app.messages.EndlessScrollListener;
import app.messages.LoadingView;
import app.messages.NumberComposeException;
import app.permission.CameraPermissionListener;
import app.permission.PermissionHelper;
import app.ui.bottomsheet.DialogConfig;

import sending.DeviceSettings;

import media.FileTypeFormatter;
import sound.SoundManager;

import contracts.CaptureVideoContract;

import callbacks.MmsDialogCallback;

import app.analytics.ErrorLogger;
import com.alleren.base.core.util.eventBus.messaging.errors.ErrorType;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.core.util.PermissionUtils;
import com.alleren.base.core.util.PhoneNumberUtils;
import com.alleren.base.number.contacts.details.ContactDetailFragment;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.contacts.Contact;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.database.entities.PhoneNumberData;
import com.jalrador.sdk2.inquiry.Inquiry;
import com.jalrador.sdk2.inquiry.InquiryResponse;

import dagger.android.support.AndroidSupportInjection;

import navigation.FragmentNavigator;

import kyc.KycLauncher;
import kyc.VerificationStatus;
import kyc.inquiry.VerificationBottomSheet;

import verification.ui.VerificationDialogFactory;

import credits.CreditsHost;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class NumberMessageDetailFragment extends BaseFragment {
    private static final String LOG_TAG = NumberMessageDetailFragment.class.getName();

    /**
     * None of these collaborators is assigned in this class; onAttach calls
     * AndroidSupportInjection.inject, and onCreate onward uses them as if they were set, with
     * viewModelFactory needed first.
     */
    protected DeviceSettings messageSender;
    protected CallStarter numberActions;
    protected PermissionHelper permissionHelper;
    protected EmergencyDialer blockList;
    protected AppOptions appOptions;
    protected AllerenSettings allerenSettings;
    protected AccountManager accountManager;
    protected ViewModelProvider.Factory viewModelFactory;
    protected KycLauncher inquiryHelper;
    /**
     * ButterKnife fills these in onCreateView through ButterKnife.bind and releases them in
     * onDestroyView through unbinder.unbind, so they are only usable while the view exists.
     */
    @BindView(R.id.fragment_number_detail) ViewGroup contentView;
    @BindView(R.id.bottom_panel) ViewGroup bottomPanel;
    @BindView(R.id.loading_spinner) View loadingSpinner;
    @BindView(R.id.conversation_recycler_view) RecyclerView conversationRecyclerView;
    @BindView(R.id.message_compose) MessageCompose messageCompose;
    @BindView(R.id.audio_recorder) AudioRecorder recorder;
    @BindView(R.id.bubble_action_view) BubbleActionView bubbleActionView;
    @BindView(R.id.message_content) EditText messageContent;
    @BindView(R.id.button_send) View sendButton;
    @BindString(R.string.applozic_share_via) String shareTitle;
    @BindView(R.id.generic_messaging_header) GenericMessagingHeader genericMessagingHeader;
    @BindView(R.id.button_call) View headerButtonCall;
    @BindView(R.id.delete_footer) View deleteFooter;

    @BindView(R.id.no_delete) View delete;
    @BindView(R.id.yes_delete) View deleteAll;

    /**
     * phoneNumber and conversation come from the arguments in onCreate and are set to null in
     * onDestroy; phoneNumber is also replaced whenever a PHONE_NUMBER_UPDATED ViewState arrives.
     */
    private NumberMessageViewModel viewModel;
    private LinearLayoutManager layoutManager;
    private Contact contact;
    private ConversationMessageAdapter messageAdapter;
    private EndlessScrollListener scrollListener;
    private PhoneNumber phoneNumber;
    private Conversation conversation;

    private Unbinder unbinder;
    /**
     * Main-looper handler that runs refreshRunnable 700 ms after onCreateView; onMessagesLoaded
     * and onDestroyView remove it, so the spinner only appears when no page has arrived in that
     * time.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable refreshRunnable = this::showLoadingIfEmpty;
    private ClipboardManager clipboardManager;

    /**
     * Non-null only while the MMS upgrade dialog is open; showMmsDialogIfNeeded uses it to avoid
     * stacking a second dialog, and both the confirm and cancel handlers reset it.
     */
    private Dialog mmsDialog;
    /**
     * Latest data for this number from the view model; it stays null until the first delivery, and
     * needsMmsDialog treats null as the dialog not yet having been shown.
     */
    private PhoneNumberData phoneNumberData;

    private DialogConfig verifyBottomSheet;
    private VerificationBottomSheet verifyIdentitySheet;

    /**
     * Set just before each camera launch; the picture result handler sends AppUtils.lastImagePath,
     * not this field.
     */
    private Uri cameraUri;

    /**
     * The "number" and "conversation" keys written here are the ones onCreate reads back, so the
     * two places must use the same keys.
     */
    public static NumberMessageDetailFragment newInstance(PhoneNumber phoneNumber, Conversation conversation) {
        NumberMessageDetailFragment fragment = new NumberMessageDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("number", phoneNumber);
        args.putSerializable("conversation", conversation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Launched with a null input; the contract hands back a File, or null when nothing was
     * recorded, and handleVideo silently ignores null.
     */
    private ActivityResultLauncher<Void> videoLauncher = registerForActivityResult(new CaptureVideoContract(), new ActivityResultCallback<File>() {
        @Override
        public void onActivityResult(File file) {
            handleVideo(file);
        }

        public void handleVideo(File file) {
            if (file != null) {
                // An over-limit video only gets a long toast; anything within the limit is sent
                // from its absolute path as video/mp4.
                if (FileTypeFormatter.exceedsSizeLimit(file, appOptions)) {
                    Toast.makeText(getContext(), R.string.exceeds_size_limit, Toast.LENGTH_LONG).show();
                } else {
                    String path = file.getAbsolutePath();
                    sendMediaFile(path, "video/mp4");
                }
            }
        }
    });

    /**
     * TakePicture writes into the Uri passed to launch and reports only a success flag; on success
     * the picture is sent from AppUtils.lastImagePath as image/jpeg, and on failure nothing
     * happens.
     */
    private ActivityResultLauncher<Uri> cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean super_result) {
            handleTakePicture(super_result);

        }

        public void handleTakePicture(Boolean result) {
            if (result) {
                sendMediaFile(AppUtils.lastImagePath, "image/jpeg");
            }
        }
    });

    /**
     * Receives the image picked from the gallery.
     */
    ActivityResultLauncher<PickVisualMediaRequest> storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> handlePickedImage(uri));


    /**
     * Routes adapter callbacks to actions: onMessageSent deselects and onMessageDeleted selects in
     * the view model, onMessageResent clears the selection, onMessageRead selects and opens the
     * bubble menu, onMessageStarred shares, and onMessageForwarded clears the selection and
     * updates the event for this number.
     */
    private ConversationSelectListener messageEventListener = new ConversationSelectListener() {

        @Override
        public void onMessageSent(EventViewObject event) {
            viewModel.deselectEvent(event);
        }

        @Override
        public void onMessageDeleted(EventViewObject event) {
            viewModel.selectEvent(event);
        }

        @Override
        public void onMessageResent(EventViewObject event) {
            clearMessageSelection(event);
        }

        @Override
        public void onMessageRead(EventViewObject event) {
            selectMessage(event);
        }

        @Override
        public void onMessageStarred(EventViewObject event) {
            shareMessage(event);
        }

        @Override
        public void onMessageForwarded(EventViewObject event) {
            // The selection is cleared before the update, so the bubble menu closes even if the
            // update changes the row.
            clearMessageSelection(event);
            viewModel.updateEvent(event, phoneNumber.getNumber());
        }

        @Override
        public void onConversationSelected(Conversation conversation) {
            // This same callback is also called from onViewEvent when a MARK_READ_BY_CONVERSATION
            // action arrives.
            viewModel.markRead(conversation);
        }

        @Override
        public void onMessageCopied(EventViewObject event) {
            // Pending events are skipped here and in onMessageEdited; only events that are not
            // pending are opened or shared.
            if (!event.isPending()) {
                viewModel.openEvent(getContext(), event, phoneNumber.getNumber());
            }
        }

        @Override
        public void onMessageEdited(EventViewObject event) {
            if (!event.isPending()) {
                viewModel.shareEvent(getContext(), event, phoneNumber.getNumber());
            }
        }

    };


    private MessageCompose.MessageComposeListener composeListener = new MessageCompose.MessageComposeListener() {
        @Override
        public void onTakeVideo() {

            // Without camera permission, any earlier PermissionHelper listeners are cleared and
            // the request carries storagePermissionCallback, whose grant handler launches video
            // capture; with permission the capture starts at once.
            if (!PermissionHelper.hasCameraPermission(getContext())) {
                clearPermissionListeners();
                permissionHelper.requestCameraWithListener(getActivity(), storagePermissionCallback);
            } else {
                videoLauncher.launch(null);
            }

        }

        @Override
        public void onTakePicture() {

            // Same permission gate as video, but a grant goes to micPermissionCallback, which
            // builds a fresh image Uri and launches the camera itself.
            if (!PermissionHelper.hasCameraPermission(getContext())) {
                clearPermissionListeners();
                permissionHelper.requestCameraWithListener(getActivity(), micPermissionCallback);
                return;
            }

            // ActivityNotFoundException means no app could handle the capture; it is only logged,
            // so the user sees nothing.
            try {
                cameraUri = AppUtils.getImageUri();
                cameraLauncher.launch(cameraUri);
            } catch (ActivityNotFoundException exception) {
                Log.d(getClass().getName(), "cannot take picture", exception);
            }
        }

        @Override
        public void onAttachmentClicked() {
            launchImagePicker();

        }

        @Override
        public boolean onSendMessage(String message) {

            // The boolean returned to MessageCompose reports whether the text was sent; false
            // means canSendText stopped it and has already shown a toast, the credits wall or the
            // terms warning.
            if (!canSendText(message)) {
                return false;
            }

            messageSender.sendText(conversation, message, phoneNumber.getNumber());
            SoundManager.getInstance().playSendSound(conversation.getType());
            return true;
        }

    };


    private CameraPermissionListener micPermissionCallback = new CameraPermissionListener() {
        @Override
        public void onCameraGranted() {
            // The app is told an external activity is starting before the camera opens; the direct
            // path in onTakePicture does not make this call.
            AllerenApp.markExternalActivityStarted();
            cameraUri = AppUtils.getImageUri();
            cameraLauncher.launch(cameraUri);
        }

        @Override
        public void onCameraDenied() {
            showPermissionDeniedDialog();
        }
    };

    private CameraPermissionListener storagePermissionCallback = new CameraPermissionListener() {
        @Override
        public void onCameraGranted() {
            videoLauncher.launch(null);
        }

        @Override
        public void onCameraDenied() {
            showPermissionDeniedDialog();
        }
    };

    private BubbleActionView.BubbleActionListener bubbleListener = new BubbleActionView.BubbleActionListener() {
        @Override
        public void onCopy(EventViewObject event) {
            // Only the event's text is copied, under the clip label "allerenMessage", so media
            // events copy whatever getText returns.
            ClipData clip = ClipData.newPlainText("allerenMessage", event.getText());
            clipboardManager.setPrimaryClip(clip);
            Toast.makeText(getContext(), getString(R.string.message_copied), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onDelete(EventViewObject event) {
            // A single bubble deletion goes through the same confirmation dialog as a
            // multi-selection by wrapping the event in a one-item list.
            confirmDeleteMessages(Collections.singletonList(event));
        }

        @Override
        public void onSave(EventViewObject event) {
            shareMessage(event);
        }

        @Override
        public void onShare(EventViewObject event) {
            // Media events are shared as a local file only when a local path exists; text events
            // need non-empty text; any other event does nothing.
            if (event.isImage() || event.isVideo() || event.isAudio()) {
                if (!TextUtils.isEmpty(event.getLocalPath())) {
                    ShareUtilsKt.shareLocalFile(NumberMessageDetailFragment.this, event.getLocalPath());
                }
            } else if (event.isText() && !TextUtils.isEmpty(event.getText())) {
                ShareUtilsKt.shareText(NumberMessageDetailFragment.this, event.getText());
            }
        }
    };

    /**
     * Set in onCreate by registerInquiryLauncher; onInquiryResult checks it for null before
     * launching.
     */
    private ActivityResultLauncher<Inquiry> inquiryLauncher;

    private void deleteMessagesConfirmed(List<EventViewObject> events, DialogInterface dialog, int which) {
        // The dialog and which parameters are not used; the view model deletes the given events
        // for this number, and edit mode is then left, which only hides the bubble menu if it is
        // open.
        viewModel.deleteSelectedEvents(events, phoneNumber.getNumber());
        exitEditMode();
    }

    private void handleInquiryResponse(InquiryResponse response) {
        // Only error responses are acted on: the cause and error code are logged and a short toast
        // is shown; any other response is ignored.
        if (response instanceof InquiryResponse.Error) {
            ErrorLogger.logError(LOG_TAG, "Persona error: " + ((InquiryResponse.Error) response).getCause() + ", " + ((InquiryResponse.Error) response).getErrorCode());
            Toast.makeText(requireContext(), R.string.error_verifying_yourself, Toast.LENGTH_SHORT).show();
        }
    }

    private void onInquiryResult(String requestKey, Bundle bundle) {
        // The inquiry id is read from the bundle under the same key as the request key, and the
        // verification flow is launched only when both the id and the launcher exist.
        String inquiryId = bundle.getString("inquiry_id_request");
        if (inquiryId != null && inquiryLauncher != null) {
            inquiryHelper.launch(inquiryId, inquiryLauncher);
        }
        // Any result still stored under this key is cleared, whether or not a launch happened.
        getChildFragmentManager().clearFragmentResult("inquiry_id_request");
    }

    private void handlePickedImage(Uri uri) {
        // The photo picker delivers null when the user closes it without choosing, so nothing is
        // sent.
        if (uri == null) {
            return;
        }

        // content:// URIs are sent as they are, other URIs are resolved to a file path
        if (uri.toString().startsWith("content")) {
            sendMediaFromUri(uri, "image/jpeg");
        } else {
            String path = FileTypeFormatter.getPath(getContext(), uri);
            if (path != null) {
                sendMediaFile(path, "image/jpeg");
            } else {
                Toast.makeText(getContext(), R.string.error_verifying_yourself, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showLoadingIfEmpty() {
        // Runs from the delayed handler post: if the adapter is still empty it shows the spinner
        // and starts the postponed enter transition, so the screen is not held back waiting for
        // data.
        if (messageAdapter != null && messageAdapter.getItemCount() == 0) {
            loadingSpinner.setVisibility(View.VISIBLE);
            startPostponedEnterTransition();
        }
    }

    private void updatePhoneNumberDataAndRecorder(PhoneNumberData data) {
        // Called for each phone-number data delivery from the view model; storing the data also
        // updates the recorder, since whether it may record depends on needsMmsDialog.
        updatePhoneNumberData(data);
        if (recorder != null) {
            recorder.setCanRecord(!needsMmsDialog());
        }
    }

    private void sendMediaUri(Uri uri, String mimeType, boolean hasUserConfirmedMmsDialog) {
        // Target of the MMS-dialog callback in sendKeyboardImage; the image still goes through the
        // size check in sendMediaIfAllowed.
        sendMediaIfAllowed(uri, mimeType);
    }

    /**
     * Handle receiving an image from a device keyboard.
     * Sends it right away unless the MMS upgrade dialog has to be shown first.
     */
    private void sendKeyboardImage(Uri uri, String mimeType) {
        // A number without MMS, when the app options do not allow MMS either, is refused with a
        // toast before any MMS dialog is considered.
        if (!canSendMms()) {
            Context context = getContext();
            Toast.makeText(context, getString(R.string.insuffient_balance_unlimited_mms_rates_apply), Toast.LENGTH_LONG).show();
            return;
        }

        // When the dialog is shown, sending waits for its positive button, which calls the lambda;
        // cancelling sends nothing. When no dialog is needed, the image is sent right away.
        if (!showMmsDialogIfNeeded(hasConfirmed -> sendMediaUri(uri, mimeType, hasConfirmed))) {
            sendMediaIfAllowed(uri, mimeType);
        }
    }

    private void openMmsSettings(DialogInterface content, int which) {
        // Positive-button handler of the permission-denied dialog; it opens this app's system
        // settings page.
        PermissionUtils.INSTANCE.openAppSettings(getContext());
    }


    private void onMmsDialogConfirmed(MmsDialogCallback callback, DialogInterface content, int which) {
        // The field is cleared first, so a later need can build a new dialog.
        mmsDialog = null;

        // Recording and saving that the dialog was shown makes needsMmsDialog false from now on;
        // the callback, and so the pending send, only runs when phoneNumberData is non-null.
        if (phoneNumberData != null) {
            phoneNumberData.setShownMMSDialog(true);
            viewModel.savePhoneNumberData(phoneNumberData);

            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    private void onMmsDialogCancelled(DialogInterface content) {
        mmsDialog = null;
    }

    private void registerInquiryResultListener() {
        // Bound to the view lifecycle owner, so the listener is removed with the view and
        // registered again by each onCreateView.
        getChildFragmentManager().setFragmentResultListener(
                "inquiry_id_request",
                getViewLifecycleOwner(),
                (requestKey, bundle) -> onInquiryResult(requestKey, bundle)
        );
    }

    private boolean needsMmsDialog() {
        // True only when the number has no MMS, the app option enables the dialog, and it has not
        // been recorded as shown. Example: no MMS, option on, data still null gives true, so the
        // recorder is disabled.
        return !phoneNumber.getHasMMS()
                && appOptions.isMmsDialogEnabled()
                && (phoneNumberData == null || !phoneNumberData.getShownMMSDialog());
    }

    private void onMessageClicked(EventViewObject event) {
        // Media callback from the adapter: asks the view model to download the tapped event's
        // media for this number.
        viewModel.downloadEvent(event, phoneNumber.getNumber());
    }

    private void launchImagePicker() {
        // Opens the system photo picker limited to images; the choice arrives in
        // handlePickedImage.
        storagePermissionLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    private void clearPermissionListeners() {
        // Listeners are cleared statically on PermissionHelper before each camera request, so only
        // the newly passed listener receives the result.
        PermissionHelper.clearListeners();
    }


    private void setupConversationList() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        messageAdapter = new ConversationMessageAdapter();
        messageAdapter.setEventListener(messageEventListener);
        messageAdapter.setMediaCallback(eventViewObject -> {
            onMessageClicked(eventViewObject);
        });
        // Width and height both cap at 60% of the screen width, which gives a square box: on a
        // 1080 px wide screen images are limited to 648 by 648 px.
        messageAdapter.setMaxImageWidth((int) (displayMetrics.widthPixels * 0.6));
        messageAdapter.setMaxImageHeight((int) (displayMetrics.widthPixels * 0.6));
        messageAdapter.setThumbnailScale(displayMetrics.density);

        messageAdapter.setConversation(conversation);

        // Up to 30 off-screen row views are kept for reuse.
        conversationRecyclerView.setItemViewCacheSize(30);
        conversationRecyclerView.setAdapter(messageAdapter);
        layoutManager = new LinearLayoutManager(AppUtils.unwrapContext(conversationRecyclerView), RecyclerView.VERTICAL, false);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // A pending timestamp row is not a real event, so it is left out of the offset.
                // Example: 41 items with a timestamp row loads the next page from offset 40.
                boolean hasTimestamp = messageAdapter.hasPendingTimestamp();
                int totalItems = totalItemsCount - (hasTimestamp ? 1 : 0);
                // lets load more!
                viewModel.loadEvents(conversation, totalItems);
            }
        };

        // The layout manager stacks from the end so the list is anchored to the newest events at
        // the bottom, and the scroll listener is told the layout is reversed.
        scrollListener.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);

        conversationRecyclerView.setHasFixedSize(true);
        conversationRecyclerView.setLayoutManager(layoutManager);
        // Existing scroll listeners are removed first, so exactly one paging listener is attached.
        conversationRecyclerView.clearOnScrollListeners();
        conversationRecyclerView.addOnScrollListener(scrollListener);
    }

    private void sendMediaFromUri(final Uri path, String mimeType) {
        // Media is checked with an empty text, so canSendText counts the segments for a
        // zero-length message.
        String message = "";

        if (!canSendText(message)) {
            return;
        }

        // The send runs on a new thread, while the send sound plays at once on the calling thread
        // without waiting for the result.
        Thread thread = new Thread() {

            @Override
            public void run() {
                // Exactly one of the two sources is given: here the Uri, with the file path passed
                // as null; sendMediaFile does the reverse.
                messageSender.sendMedia(conversation, phoneNumber.getNumber(), mimeType, null, path);
            }
        };
        thread.start();
        SoundManager.getInstance().playSendSound(conversation.getType());
    }

    private void sendMediaFile(String imagePath, String mimeType) {
        final String path = imagePath;
        String message = "";

        if (!canSendText(message)) {
            return;
        }

        Thread thread = new Thread() {

            @Override
            public void run() {
                // Same flow as sendMediaFromUri, but with the file path given and the Uri passed
                // as null.
                messageSender.sendMedia(conversation, phoneNumber.getNumber(), mimeType, path, null);
            }
        };
        thread.start();
        SoundManager.getInstance().playSendSound(conversation.getType());
    }

    private void sendMediaIfAllowed(Uri uri, String mimeType) {
        // An over-limit Uri only gets a long toast; otherwise it is sent as is.
        if (FileTypeFormatter.uriExceedsSizeLimit(uri, getContext(), appOptions)) {
            Toast.makeText(getContext(), R.string.exceeds_size_limit, Toast.LENGTH_LONG).show();
        } else {
            sendMediaFromUri(uri, mimeType);
        }
    }


    private void onEditModeChanged(boolean isEditMode) {
        // The selection is cleared with a null event first, so no selection or bubble menu is left
        // over when the footer swaps.
        clearMessageSelection(null);

        if (isEditMode) {
            enterEditMode();
        } else {
            exitEditMode();
        }
    }

    private void updatePhoneNumberData(PhoneNumberData data) {
        phoneNumberData = data;
        // The recorder check is needed because phone-number data is observed on the fragment's
        // lifecycle, not the view's, so it can arrive while no view is bound.
        if (recorder != null) {
            recorder.setCanRecord(!needsMmsDialog());
        }
    }


    private void showBubbleActions(EventViewObject event) {
        // No bubble menu opens in delete mode. If the menu is already visible, only its event is
        // replaced; otherwise it slides up and the compose bar slides down and is hidden.
        if (!viewModel.isDeleteMode()) {
            bubbleActionView.setMessageEventViewObject(event);
            if (bubbleActionView.getVisibility() != View.VISIBLE) {
                Animation anim_slide_up = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
                Animation anim_slide_down = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
                bubbleActionView.setVisibility(View.VISIBLE);
                bubbleActionView.startAnimation(anim_slide_up);
                messageCompose.setVisibility(View.GONE);
                messageCompose.startAnimation(anim_slide_down);
            }
        }
    }

    private void selectMessage(EventViewObject event) {
        messageAdapter.selectEvent(event);
        showBubbleActions(event);
    }

    /**
     * Bound to the yes_delete button; after confirmation the whole conversation is deleted through
     * onDeleteAllConfirmed.
     */
    @OnClick(R.id.yes_delete)
    public void deleteAll() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.delete_entire_conversation)
                .setMessage(R.string.are_you_sure_delete_entire_conversation)
                .setPositiveButton(R.string.ok, (dialog, which) -> onDeleteAllConfirmed(dialog, which))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @OnClick(R.id.no_delete)
    public void deleteSelectedButtonClicked() {
        // Bound to the no_delete button; it deletes, after confirmation, the events the adapter
        // has flagged.
        confirmDeleteMessages(messageAdapter.getFlaggedEvents());
    }

    private void showPermissionDeniedDialog() {
        // The negative button only dismisses the dialog; the positive one opens the app settings
        // through openMmsSettings.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.permission_required)
                .setMessage(R.string.permission_required_message)
                .setPositiveButton(getResources().getString(R.string.open_settings), (dialog, which) -> openMmsSettings(dialog, which)).setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                })
                .show();
    }


    private void openContactDetails() {
        // Returns when the fragment has no fragment manager; otherwise it opens the contact
        // details for this conversation through the parent fragment manager.
        if (getFragmentManager() == null) {
            return;
        }

        Fragment fragment = ContactDetailFragment.newInstanceForConversation(phoneNumber, contact.getId(), conversation, 0);
        FragmentNavigator.navigate(
                getParentFragmentManager(),
                fragment,
                IconSets.checkIcons(),
                false,
                true
        );
    }

    /**
     * Shows the MMS upgrade dialog when it is needed.
     *
     * @return true if the dialog is shown, false otherwise.
     */
    private boolean showMmsDialogIfNeeded(MmsDialogCallback callback) {
        // Returns true even when a dialog is already open; that dialog keeps the callback it was
        // built with, and the callback passed here is then dropped.
        if (needsMmsDialog()) {
            if (mmsDialog == null) {
                mmsDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.upgrade_to_mms)
                        .setMessage(R.string.mms_explanation)
                        .setOnCancelListener(content -> onMmsDialogCancelled(content))
                        .setPositiveButton(R.string.ok, (content, which) -> onMmsDialogConfirmed(callback, content, which))
                        .show();
            }

            return true;
        }

        return false;
    }

    private void showVerifyIdentity() {
        // Nothing happens while either verification sheet is showing, which avoids stacking sheets
        // when the action arrives again.
        if (isVerificationSheetShowing()) return;

        // An in-progress status gets the generic sheet; any other status builds the verification
        // sheet, which requires phoneNumberData to be non-null for its number id.
        if (phoneNumber.getVerificationStatus() != null && phoneNumber.getVerificationStatus().equals(VerificationStatus.IN_PROGRESS.getStatusType())) {
            verifyBottomSheet = VerificationDialogFactory.createGenericDialog(requireContext());
            verifyBottomSheet.show(getChildFragmentManager(), "VERIFY_YOUR_IDENTITY_IN_PROGRESS_BOTTOM_SHEET");
        } else {
            verifyIdentitySheet = VerificationDialogFactory.createVerificationSheet(
                    phoneNumberData.getNumberId(),
                    phoneNumber.getVerificationOptionsEntity(), requireContext()
            );
            verifyIdentitySheet.show(getChildFragmentManager(), "VerifyYourIdentityBottomSheet");
        }

        // The view model's actions are cleared after either sheet is shown.
        viewModel.clearActions();
    }

    private void setDraftText(String draftText) {
        messageCompose.messageContent.setText(draftText);
    }

    private boolean isVerificationSheetShowing() {
        // A sheet counts as showing only when it exists, has a dialog, and that dialog is visible.
        if (verifyBottomSheet != null && verifyBottomSheet.getDialog() != null && verifyBottomSheet.getDialog().isShowing())
            return true;
        return verifyIdentitySheet != null && verifyIdentitySheet.getDialog() != null && verifyIdentitySheet.getDialog().isShowing();
    }

    private void dismissVerificationSheets() {
        // dismissAllowingStateLoss is used because this runs from onDestroyView, which can come
        // after the instance state has been saved; both references are then dropped.
        if (null != verifyIdentitySheet && verifyIdentitySheet.isAdded()) {
            verifyIdentitySheet.dismissAllowingStateLoss();
        }

        if (null != verifyBottomSheet && verifyBottomSheet.isAdded()) {
            verifyBottomSheet.dismissAllowingStateLoss();
        }

        verifyIdentitySheet = null;
        verifyBottomSheet = null;
    }

    private void clearMessageSelection(EventViewObject event) {
        // The adapter receives the event, or null from onEditModeChanged, and the bubble menu is
        // hidden if it is open.
        messageAdapter.onEventSelected(event);
        hideBubbleActionView();
    }

    private void confirmDeleteMessages(final List<EventViewObject> events) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.delete_selected_messages)
                .setMessage(R.string.confirm_delete_selected)
                .setPositiveButton(R.string.ok, (dialog, which) -> deleteMessagesConfirmed(events, dialog, which))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void shareMessage(EventViewObject event) {
        viewModel.shareEvent(getContext(), event, phoneNumber.getNumber());
    }

    private void enableDeleteAllOnly() {
        // The footer offers one delete action at a time: yes_delete is bound to deleteAll and
        // no_delete to delete, and the view model chooses which one is enabled.
        deleteAll.setEnabled(true);
        delete.setEnabled(false);
    }

    private void enableDeleteSelectedOnly() {
        deleteAll.setEnabled(false);
        delete.setEnabled(true);
    }

    private void enterEditMode() {
        // Entering edit mode shows avatars and switches the header; the delete footer slides up
        // while the compose bar slides down and is hidden.
        messageAdapter.setShowAvatars(true);
        genericMessagingHeader.setEditMode(true);
        Animation anim_slide_up = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        Animation anim_slide_down = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        deleteFooter.setVisibility(View.VISIBLE);
        deleteFooter.startAnimation(anim_slide_up);
        messageCompose.setVisibility(View.GONE);
        messageCompose.startAnimation(anim_slide_down);
    }

    /**
     * Leaves edit mode, or only hides the bubble menu while it is shown.
     */
    private void exitEditMode() {
        // Leaving edit mode takes two calls when the bubble menu is open: the first only closes
        // the menu, the second restores the compose bar and hides the footer.
        if (bubbleActionView.getVisibility() == View.VISIBLE) {
            hideBubbleActionView();
            return;
        }

        messageAdapter.setShowAvatars(false);
        genericMessagingHeader.setEditMode(false);

        Animation anim_slide_up = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        Animation anim_slide_down = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);

        messageCompose.setVisibility(View.VISIBLE);
        messageCompose.startAnimation(anim_slide_up);
        deleteFooter.setVisibility(View.GONE);
        deleteFooter.startAnimation(anim_slide_down);
    }

    private void onViewEvent(NumberMessageViewModel.ViewState event) {
        // A null action is ignored, and action types not listed in the switch do nothing.
        if (event == null) {
            return;
        }

        switch (event.getType()) {

            case ENABLE_DELETE_SELECTED_ONLY:
                enableDeleteSelectedOnly();
                break;

            case ENABLE_DELETE_ALL_ONLY:
                enableDeleteAllOnly();
                break;

            case ID_VERIFICATION_REQUIRED:
                showVerifyIdentity();
                break;

            case PHONE_NUMBER_DATA_UPDATE:
                // Only entries whose number id matches the stored phoneNumberData are applied, so
                // nothing changes while phoneNumberData is null; with several matches, the last
                // one wins.
                for (PhoneNumberData data : event.getPhoneNumberData().list) {
                    if (phoneNumberData != null && TextUtils.equals(phoneNumberData.getNumberId(), data.getNumberId())) {
                        updatePhoneNumberData(data);
                    }
                }
                break;

            case MARK_READ_BY_CONVERSATION:
                if (messageEventListener != null) {
                    messageEventListener.onConversationSelected(conversation);
                }
                break;

            case PHONE_NUMBER_UPDATED:
                // Only the field is replaced here; the header and recorder are refreshed only by
                // their own actions.
                phoneNumber = event.getPhoneNumber();
                break;

            case MESSAGE_HEADER_UPDATE:
                // The header is rebound with the action's conversation and number but keeps the
                // contact found in onCreateView.
                this.genericMessagingHeader.bindConversation(
                        event.getConversation(),
                        event.getPhoneNumber(),
                        contact
                );
                break;
        }
    }


    private void onMessagesLoaded(NumberMessageViewModel.MessageListData events) {
        // Any pending delayed spinner is cancelled and the spinner hidden, since data has arrived.
        handler.removeCallbacks(refreshRunnable);
        loadingSpinner.setVisibility(View.GONE);

        // Data flagged as loading resets the adapter and the paging listener before the new list
        // is submitted, so paging offsets start again from zero.
        if (events.isLoading()) {
            messageAdapter.resetEvents();
            scrollListener.reset();
        }

        // Emptiness is taken before submitting, so the first delivery to an empty adapter starts
        // the postponed transition and marks the conversation read.
        boolean noItems = (messageAdapter.getItemCount() == 0);

        messageAdapter.submitEvents(events.getList());
        if (events.isKeepPosition()) {
            // With the keep-position flag, the list scrolls to the last adapter position, which is
            // the newest end of the bottom-anchored list.
            layoutManager.scrollToPosition(messageAdapter.getItemCount() - 1);
        }

        if (noItems) {
            scheduleStartEnterTransition();
            viewModel.markRead(conversation);
        }
    }

    /**
     * Hides the bubble menu if it is open.
     */
    private void hideBubbleActionView() {
        if (bubbleActionView.getVisibility() == View.VISIBLE) {
            Animation anim_slide_up = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
            Animation anim_slide_down = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
            messageCompose.setVisibility(View.VISIBLE);
            messageCompose.startAnimation(anim_slide_up);
            bubbleActionView.setVisibility(View.GONE);
            bubbleActionView.startAnimation(anim_slide_down);
        }
    }

    private void registerInquiryLauncher() {
        // registerForActivityResult has to be called before the fragment is created, which is why
        // this runs from onCreate rather than later.
        inquiryLauncher = registerForActivityResult(
                new Inquiry.Contract(requireContext()),
                this::handleInquiryResponse
        );
    }

    private boolean canSendText(String message) {

        // The checks are tried in order and the first match blocks the send. Credit check: an
        // account exists, account plus number balance is at most 0, the conversation is not free,
        // the number is not unlimited, and the SMS left is less than the segments the text needs;
        // for example, 1 SMS left and a two-segment text blocks.
        if (accountManager.getAccount() != null
                && (accountManager.getAccount().getBalance() + phoneNumber.getBalance()) <= 0
                && !ContactHelper.isFreeConversation(conversation)
                && !phoneNumber.isUnlimited()
                && (phoneNumber.getSmsLeftForNumber() + phoneNumber.getSMSLeftForAccount(accountManager.getAccount()) < AppUtils.getSmsSegmentCount(message.length()))) {

            // lets the hosting activity open the credits wall
            if (getContext() instanceof CreditsHost) {
                ((CreditsHost) getContext()).openCreditsWall();
            }

            return false;

        } else if (phoneNumber.isExpired() && !ContactHelper.isFreeConversation(conversation)) {
            Toast toast = Toast.makeText(getContext(), R.string.number_expired_cant_send, Toast.LENGTH_SHORT);
            toast.show();
            return false;

        } else if (appOptions.hasUnacceptedTos()) {
            // Unaccepted terms open a warning activity built for this number and the other party
            // instead of sending.
            Intent intent = AppUtils.createWarningIntent("unaccepted_tos_warning", phoneNumber, conversation.getOtherNumber());
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    private boolean canSendMms() {
        // MMS counts as allowed when either the number has MMS or the app options allow it.
        return phoneNumber.getHasMMS() || appOptions.allowsMms();
    }

    private void onDeleteAllConfirmed(DialogInterface dialog, int which) {
        // Deletes every event of the conversation and then leaves edit mode, or only closes the
        // bubble menu if it is open.
        viewModel.deleteAllEvents(conversation);
        exitEditMode();
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getAppContext().getString(R.string.screen_name_MessageDetail);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here, before onCreate, which needs viewModelFactory.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The clipboard manager is fetched once here for bubble copy actions.
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        phoneNumber = (PhoneNumber) getArguments().getSerializable("number");
        conversation = (Conversation) getArguments().getSerializable("conversation");

        // The view model is scoped to this fragment; its observers use the fragment's lifecycle,
        // so they survive view re-creation.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(NumberMessageViewModel.class);
        viewModel.setConversation(conversation);
        viewModel.clearNotification(conversation);

        viewModel.setPhoneNumber(phoneNumber);
        viewModel.getPhoneNumberDataLive().observe(this, (data) -> {
            updatePhoneNumberDataAndRecorder((PhoneNumberData) data);
        });
        viewModel.getActions().observe(this, (action) -> {
            onViewEvent((NumberMessageViewModel.ViewState) action);
        });
        // The number update and the first page (offset 0) are requested here, before any view
        // exists; the results arrive through the messages LiveData observed in onCreateView.
        viewModel.updatePhoneNumber(phoneNumber);
        viewModel.loadEvents(conversation, 0);

        getLifecycle().addObserver(viewModel);

        registerInquiryLauncher();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The keyboard starts hidden and the window resizes around it while this screen is shown;
        // onDestroyView switches the window back to pan mode.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.getActivity().setTheme(R.style.Sms_Conversation_Theme);

        // The contact is looked up before the header is set up, because the header and
        // openContactDetails both use it.
        contact = viewModel.findContact(conversation.getOtherNumber());

        View view = inflater.inflate(R.layout.fragment_number_messages_footer, container, false);
        unbinder = ButterKnife.bind(this, view);
        recorder.setAllerenSettings(allerenSettings);

        // The header's LoadingView callbacks carry its actions: setRefreshing toggles delete mode
        // and rebinds every row, showContent goes back, showError places a call unless the
        // emergency dialer handles the number, and showEmptyState opens contact details.
        genericMessagingHeader.setUp(conversation, phoneNumber, contact, new LoadingView() {
            @Override
            public void setRefreshing(boolean refreshing) {
                viewModel.setDeleteMode(refreshing);
                onEditModeChanged(refreshing);
                messageAdapter.notifyItemRangeChanged(0, messageAdapter.getItemCount());
            }

            @Override
            public void showContent() {
                if (getContext() instanceof AppCompatActivity) {
                    ((AppCompatActivity) getContext()).onBackPressed();
                }
            }

            @Override
            public void showError() {
                String dialing_number = conversation.getOtherNumber();
                if (blockList.dialEmergencyNumber(dialing_number)) {
                    return;
                }
                numberActions.placeCall(phoneNumber, conversation.getOtherNumber());
            }

            @Override
            public void showEmptyState() {
                openContactDetails();
            }
        });

        // Whether MMS is allowed is passed in once at setup, so later changes to the number are
        // not reflected in the compose bar.
        messageCompose.setListener(composeListener, canSendMms());
        messageCompose.setKeyboardImageSelectedListener((uri, mimeType) -> sendKeyboardImage(uri, mimeType));

        // The list must be built before the messages observer is added below, since
        // onMessagesLoaded uses the adapter, layout manager and scroll listener.
        setupConversationList();
        setDraftText(conversation.getDraftText());
        recorder.setCanRecord(!needsMmsDialog());
        recorder.setOnRecorderEventListener(new AudioRecorderListener() {
            @Override
            public void onRecordingStarted() {

            }

            @Override
            public void onRecordingTooShort() {
                final Toast toast = Toast.makeText(getContext(), getString(R.string.recording_too_short), Toast.LENGTH_LONG);
                toast.show();
            }

            @Override
            public void onRecordingFinished(String filePath) {
                File file = new File(filePath);

                // An over-limit recording is not sent; a toast is shown instead. Otherwise it is
                // sent as audio/mp4.
                if (FileTypeFormatter.exceedsSizeLimit(file, appOptions)) {
                    Toast.makeText(getContext(), getString(R.string.exceeds_size_limit), Toast.LENGTH_LONG).show();
                    return;
                }

                sendMediaFile(file.getAbsolutePath(), "audio/mp4");
            }

            @Override
            public void onRecordingAborted() {

            }

            @Override
            public void onError(ErrorType errorType) {

                // Not enough data gives a toast, a missing mic permission requests it without a
                // listener, and an inability to record shows the MMS dialog if needed, with
                // recording disabled while that dialog applies.
                if (errorType == ErrorType.INSUFFICIENT_DATA) {
                    Toast.makeText(getContext(), getContext().getString(R.string.audio_recorder_not_enough_data), Toast.LENGTH_LONG).show();
                } else if (errorType == ErrorType.NO_MIC_PERMISSION) {
                    permissionHelper.requestMicrophoneWithListener(getActivity(), null);
                } else if (errorType == ErrorType.CANNOT_RECORD) {
                    recorder.setCanRecord(!showMmsDialogIfNeeded(null));
                }
            }
        });

        // The send button starts clickable and enabled only when the draft text put into the
        // compose field is non-empty.
        sendButton.setClickable(!messageCompose.messageContent.getText().toString().isEmpty());
        sendButton.setEnabled(!messageCompose.messageContent.getText().toString().isEmpty());
        bubbleActionView.setOnBubbleActionListener(bubbleListener);

        // The enter transition is held until showLoadingIfEmpty or the first onMessagesLoaded
        // starts it.
        postponeEnterTransition();

        // Observed on the view lifecycle owner, so deliveries stop at onDestroyView and resume for
        // a new view.
        viewModel.getMessages().observe(getViewLifecycleOwner(), events -> onMessagesLoaded((NumberMessageViewModel.MessageListData) events));
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 700);

        registerInquiryResultListener();
        return view;
    }

    @Override
    public void onDestroy() {
        // onDestroy runs after onDestroyView, so the adapter is still present here; its audio
        // holders are released before the references are dropped.
        getLifecycle().removeObserver(viewModel);
        if (messageAdapter != null) {
            messageAdapter.releaseAudioHolders();
            messageAdapter = null;
        }
        phoneNumber = null;
        conversation = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Teardown order: the delayed spinner is cancelled, the list is emptied, the soft-input
        // mode is restored, the keyboard and sheets are closed, the header listener is removed,
        // and views are unbound last, with any unbind exception only logged.
        handler.removeCallbacks(refreshRunnable);
        messageAdapter.clearEvents();
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        hideKeyboard();
        dismissVerificationSheets();

        if (this.genericMessagingHeader != null) {
            this.genericMessagingHeader.clearListener();
        }

        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pausing clears the active conversation id and saves the current compose text as the
        // draft; onResume sets the id again.
        AllerenApp.setActiveConversationId(null);
        viewModel.saveDraft(messageCompose.getMessageContent());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The conversation is only null after onDestroy, so the id is set whenever the fragment is
        // alive.
        if (conversation != null) {
            AllerenApp.setActiveConversationId(conversation.getConversationId());
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Any recording in progress is aborted on every stop; the exception thrown when there
            // is too little data is only logged.
            recorder.abortRecording();
        } catch (NumberComposeException e) {
            // ignored
            Log.d(LOG_TAG, "InsufficientMediaDataException in onStop(). This can be safely ignored.");
        }
    }

    /**
     * Returns whether the open conversation is between the given number and the given other number.
     */
    public boolean matchesConversationNumbers(String msgPhoneNumber, String otherNumber) {

        // Either stored number being null gives false. The other number is normalized with this
        // number's country code before an exact comparison, while msgPhoneNumber is compared as
        // given; a null normalization result also gives false.
        if (conversation.getOtherNumber() == null || phoneNumber.getNumber() == null) {
            return false;
        }

        otherNumber = PhoneNumberUtils.normalize(otherNumber, phoneNumber.getCountryCode());

        if (otherNumber == null) {
            return false;
        }

        return conversation.getOtherNumber().equals(otherNumber) && phoneNumber.getNumber().equals(msgPhoneNumber);
    }

}
