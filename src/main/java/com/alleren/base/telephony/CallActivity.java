/*
 * Runs the in-call screen, driven by three streams. Call states from CallScreenViewModel switch
 * the layout between the incoming answer/decline buttons and the active hang-up button with a
 * timer. The audio status and the active audio destination from the injected
 * AllerenPhoneConnection update the audio-route button and the proximity wake lock. Taps go back
 * to the same controller as answer, reject, hang-up, mute, hold, DTMF and route calls, with muted,
 * speakerOn, bluetoothConnected, audioDestination and dialerVisible shared between these paths.
 * Injection must finish in onCreate before callController or viewModelFactory is touched. A
 * hang-up, a decline or a Closing state sends the user to MainActivity and ends the task.
 */
package com.alleren.base.telephony;

import app.contacts2.ShareUtilsKt;
import app.contacts2.ViewInsetsKt;

import app.permission.BluetoothPermissionListener;
import app.permission.MicrophonePermissionListener;
import app.permission.PermissionHelper;

import app.calls.ActiveAudioOutputDestination;
import app.calls.AudioOutputAdapter;
import app.calls.AudioOutputDestination;
import app.calls.AudioRoute2;
import app.calls.CallScreenInfo;
import app.calls.SessionFactory;

import app.audio.AudioOutputStatus;

import app.databinding.ActiveCallBinding;
import app.databinding.OptionsPanelBinding;
import app.databinding.RoundedGridBinding;
import app.databinding.SettingsGridBinding;
import app.databinding.TotalsBinding;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseActivity;
import com.alleren.base.core.app.Destination;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.home.MainActivity;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.sharedData.SharedData;

import dagger.android.AndroidInjection;

import formatting.ContactTextBinder;
import com.alleren.base.core.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class CallActivity extends BaseActivity implements
    MicrophonePermissionListener, BluetoothPermissionListener {

  protected ContactsManager contactsManager;
  protected ViewModelProvider.Factory viewModelFactory;
  protected NumbersDBTransaction numbersDBTransaction;
  protected PermissionHelper permissionHelper;
  protected AllerenPhoneConnection callController;
  protected SharedPreferences sharedPreferences;
  private CallScreenViewModel callViewModel;

  /**
   * Also serves as the tag of the proximity wake lock.
   */
  private static final String LOG_TAG = CallActivity.class.getName();

  private TotalsBinding contactBinding;
  private RoundedGridBinding buttonsBinding;
  private ActiveCallBinding dialerBinding;
  private OptionsPanelBinding mainBinding;
  private SettingsGridBinding audioBinding;

  /**
   * Kept locally and pushed to the controller on each toggle and again on every refreshUi, so the
   * controller is re-synced after each layout change.
   */
  private boolean muted = false;
  /**
   * Flipped by toggleAudioOutput when no bluetooth device is connected, and overwritten by
   * handleAudioDestination whenever the controller reports a route.
   */
  private boolean speakerOn = false;
  private boolean wiredHeadphonesConnected = false;
  private boolean bluetoothConnected = false;
  private CallScreenInfo callInfo;
  /**
   * Updated only while bluetooth reports connected, so it keeps the last known device name after a
   * disconnect.
   */
  private String bluetoothDeviceName = "";
  /**
   * Null until the controller emits the first destination; the audio-route button stays disabled
   * until then, which keeps showAudioRouteDialog from reading a null destination.
   */
  private ActiveAudioOutputDestination audioDestination = null;
  /**
   * Set true as soon as showDialer starts, but cleared only when the shrink animation ends.
   */
  private boolean dialerVisible = false;
  /**
   * Remembers the wanted proximity state across onPause, which releases the lock, and onResume,
   * which reapplies it.
   */
  private boolean proximityLockRequested = false;

  private String phoneLabel;
  private String wiredHeadsetLabel;
  private String phoneHeadphonesLabel;
  private Drawable phoneIcon, speakerIcon, bluetoothIcon, wiredHeadsetIcon;
  private PowerManager.WakeLock proximityWakeLock;
  private BottomSheetDialog audioRouteDialog;

  private void acquireProximityWakeLock() {
    //We acquire the lock only if it is not disabled in preferences.
    if (AllerenApp.instance.getSettings().isProximitySensorEnabled()) {
      // Does nothing unless the proximity setting is enabled; any held lock is released and
      // replaced, so repeated calls never stack locks.
      PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
      // Release previous lock if any to avoid prolonged usage
      if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
        proximityWakeLock.release();
        proximityWakeLock = null;
      }
      // We can verify if the device support the proximity sensor
      // configuration to optimize performance
      if (pm != null && pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
        // If the proximity level is unsupported, no new lock is created and nothing is acquired.
        proximityWakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
          LOG_TAG);
      }
      //We verify one more time if the WakeLock is not held and
      //acquire its lock for a long time.
      if (proximityWakeLock != null && !proximityWakeLock.isHeld()) {
        // The timeout is 60*60*2*1000 = 7,200,000 ms, two hours, after which the system drops the
        // lock even if it is never released.
        proximityWakeLock.acquire(60 * 60 * 2 * 1000L);
      }
    }
  }

  private void appendDigit(@NonNull String digit) {
    // The digit goes in at the caret position rather than at the end of the text.
    Editable editable = this.dialerBinding.nameInput.getText();
    if (null != editable) {
      editable.insert(dialerBinding.nameInput.getSelectionStart(), digit);
    }
  }

  private void refreshUi() {
    // Called from both layout-state methods, so the caller and contact cards are redrawn on every
    // relevant call event.
    callController.setMuted(muted);
    updateCallerCard();
    updateContactCard();
  }

  /**
   * Sets dialing by touching that sends dtmf on press down and resets on key up
   */
  private void setDtmfTouchListeners() {
    // A single listener instance serves all twelve keys; each key is told apart only by its view
    // tag.
    DtmfTouchListener dtmfTouchListener = new DtmfTouchListener();
    findViewById(R.id.voice_1).setOnTouchListener(dtmfTouchListener);
    findViewById(R.id.voice_2).setOnTouchListener(dtmfTouchListener);
    findViewById(R.id.voice_3).setOnTouchListener(dtmfTouchListener);
    findViewById(R.id.voice_4).setOnTouchListener(dtmfTouchListener);
    findViewById(R.id.voice_5).setOnTouchListener(dtmfTouchListener);
    findViewById(R.id.voice_6).setOnTouchListener(dtmfTouchListener);
    findViewById(R.id.voice_7).setOnTouchListener(dtmfTouchListener);
    findViewById(R.id.voice_8).setOnTouchListener(dtmfTouchListener);
    findViewById(R.id.voice_9).setOnTouchListener(dtmfTouchListener);
    findViewById(R.id.voice_0).setOnTouchListener(dtmfTouchListener);
    findViewById(R.id.voice_plus).setOnTouchListener(dtmfTouchListener);
    findViewById(R.id.voice_hash).setOnTouchListener(dtmfTouchListener);
  }

  private class DtmfTouchListener implements View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      // Returning true on ACTION_DOWN is what makes Android deliver the matching ACTION_UP, which
      // stops the tone.
      final int action = motionEvent.getAction();
      switch (action) {
        case MotionEvent.ACTION_DOWN:
          Object digit = view.getTag();
          // Only a one-character String tag, such as "5" or "#", sends a tone and is echoed into
          // the field; any other tag returns false so the touch is not consumed.
          if (digit instanceof String && ((String) digit).length() == 1) {
            Log.d("dtmfdigits", "CallActivity startSendingDigit: " + digit);
            callController.sendDtmfDigit((String) digit);
            appendDigit((String) digit);
            view.setPressed(true);
            break;
          }
          return false;
        case MotionEvent.ACTION_UP:
          // performClick keeps accessibility click handling working, since the key reacts to raw
          // touches and not to clicks.
          view.performClick();
          view.setPressed(false);
          Log.d("dtmfdigits", "CallActivity stopSendingDigits");
          callController.stopDtmfTone();
          break;
        default:
          // ACTION_MOVE and other actions fall through here unconsumed.
          return false;
      }
      return true;
    }
  }


  private void requestPermissionsIfNeeded2() {
    // Runs on every onResume; the result arrives through onMicrophoneGranted or
    // onMicrophoneDenied, either via the listener or via onRequestPermissionsResult.
    if (!PermissionHelper.hasMicrophonePermission(this)) {
      permissionHelper.requestMicrophoneWithListener(this, this);
    }
  }

  private void showDialerField() {
    dialerBinding.nameInput.setVisibility(View.VISIBLE);
    dialerBinding.nameInput.setFocusable(true);
    // Stops the system keyboard from opening, so the field is filled only from the on-screen
    // keypad.
    dialerBinding.nameInput.setShowSoftInputOnFocus(false);
  }

  private void returnToHome() {
    KeyguardManager myKM = (KeyguardManager) AllerenApp.instance.getSystemService(KEYGUARD_SERVICE);
    // MainActivity is opened only when the device is unlocked; on the lock screen the call screen
    // just closes.
    if (!myKM.isKeyguardLocked()) {
      Intent intent = new Intent(getBaseContext(), MainActivity.class);
      intent.putExtra(MainActivity.IGNORE_RESUME_KEY, true);
      startActivity(intent);
    }
    // Dismissed before finishing so the bottom sheet is not left attached to a finishing activity.
    if (audioRouteDialog != null && audioRouteDialog.isShowing()) {
      audioRouteDialog.dismiss();
    }
    // Removes the task as well, so the call screen does not remain in recents.
    finishAndRemoveTask();
  }

  private String getDisplayName(CallScreenInfo callInfo) {
    // The contact name wins; otherwise the formatted number is shown; with neither, the text is
    // empty.
    if (!TextUtils.isEmpty(callInfo.getName())) {
      return callInfo.getName();
    }
    if (!TextUtils.isEmpty(callInfo.getOtherNumber())) {
      return PhoneNumberFormatter.format(callInfo.getOtherNumber());
    }
    return "";
  }

  private void shrinkDialer() {
    buttonsBinding.fourthCard.setVisibility(View.INVISIBLE);
    dialerBinding.avatar.setVisibility(View.VISIBLE);
    dialerBinding.nameText.setVisibility(View.VISIBLE);
    dialerBinding.nameInput.setVisibility(View.GONE);
    AnimatorSet animSet = new AnimatorSet();
    // Scales the keypad row from full size down to 10%; the rows are swapped only when the
    // animation ends.
    animSet.play(ObjectAnimator.ofFloat(mainBinding.thirdRow, View.SCALE_X, 1f, 0.1f))
        .with(ObjectAnimator.ofFloat(mainBinding.thirdRow, View.SCALE_Y, 1f, 0.1f));
    animSet.setDuration(getResources().getInteger(R.integer.bottombar_animation_duration));
    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
    animSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mainBinding.secondRow.setVisibility(View.VISIBLE);
        mainBinding.thirdRow.setVisibility(View.GONE);
        // Until this runs, toggleDialer still sees the keypad as open and would call shrinkDialer
        // again.
        dialerVisible = false;
      }
    });
    animSet.start();
  }

  private void bindControlListeners() {
    buttonsBinding.firstCard.setOnClickListener(this::onAnswerClicked);
    buttonsBinding.thirdCard.setOnClickListener(this::onDeclineClicked);
    buttonsBinding.secondCard.setOnClickListener(this::onHangupClicked);
    buttonsBinding.fourthCard.setOnClickListener(this::onDialerCollapseClicked);

    audioBinding.icon2.setOnClickListener(this::onMuteClicked);
    audioBinding.thirdCard.setOnClickListener(this::onAudioOutClicked);
    audioBinding.sixthCard.setOnClickListener(this::onMessageClicked);
    audioBinding.fourthCard.setOnClickListener(this::onContactClicked);
    audioBinding.fifthCard.setOnClickListener(this::onKeypadButtonClicked);
    audioBinding.firstCard.setOnClickListener(this::onHoldClicked);
  }

  private void onHoldClicked(View view) {
    // The selected state is flipped locally on each tap and is not read back from the controller.
    callController.toggleHold();
    view.setSelected(!view.isSelected());
  }

  private void onKeypadButtonClicked(View view) {
    toggleDialer();
  }

  private void onAnswerClicked(View view) {
    answerCall();
  }

  private void onDeclineClicked(View view) {
    declineCall();
  }

  private void onHangupClicked(View view) {
    hangUp();
  }

  private void onDialerCollapseClicked(View view) {
    shrinkDialer();
  }

  private void onMuteClicked(View view) {
    toggleMute();
  }

  private void onAudioOutClicked(View view) {
    toggleAudioOutput();
  }

  private void onMessageClicked(View view) {
    openMessages();
  }

  private void onContactClicked(View view) {
    openContacts();
  }

  private void handleAudioState(AudioOutputStatus audioOutputStatus) {
    // Any open route chooser is closed, since its list was built from the previous audio state.
    if (audioRouteDialog != null && audioRouteDialog.isShowing()) {
      audioRouteDialog.dismiss();
    }
    // A null bluetooth status leaves bluetoothConnected at its previous value.
    if (audioOutputStatus.bluetoothStatus() != null) {
      bluetoothConnected = audioOutputStatus.bluetoothStatus().isConnected();
      if (bluetoothConnected) {
        bluetoothDeviceName = audioOutputStatus.bluetoothStatus().deviceName();
      }
    }
    wiredHeadphonesConnected = audioOutputStatus.isWiredConnected();
    Log.d(LOG_TAG, "CallAudio CallActivity observe bluetoothConnected: " + bluetoothConnected
        + " wiredHeadphonesConnected: " + wiredHeadphonesConnected);

    // Redraws the button for the headset when bluetooth connects while the wired headset is
    // already active, the same result the WIRED_HEADSET branch of handleAudioDestination gives
    // with bluetoothConnected true.
    if (bluetoothConnected && audioDestination != null
        && audioDestination.getAudioOutputType() == AudioRoute2.WIRED_HEADSET) {
      audioBinding.icon1.setImageDrawable(wiredHeadsetIcon);
      audioBinding.title.setText(wiredHeadsetLabel);
      audioBinding.thirdCard.setSelected(true);
    }
  }

  private void handleAudioDestination(ActiveAudioOutputDestination activeAudioOutputDestination) {
    Log.d("CallAudio",
        "CallActivity acroaudio getLiveActiveAudioOutputDestination onChanged "
            + activeAudioOutputDestination);
    // Each new destination closes the chooser, because its selected flags no longer match the
    // active route.
    if (audioRouteDialog != null && audioRouteDialog.isShowing()) {
      audioRouteDialog.dismiss();
    }
    this.audioDestination = activeAudioOutputDestination;
    // The first emission enables the audio-route button, which onCreate leaves disabled.
    audioBinding.thirdCard.setEnabled(true);
    Log.d(LOG_TAG, "acromig CallActivity getActiveAudioOutputDestination observed value: "
        + audioDestination.getName());

    switch (activeAudioOutputDestination.getAudioOutputType()) {
      case PHONE:
        // Only the earpiece route requests the proximity lock; every other route that is handled
        // releases it.
        setProximityActive(true);
        speakerOn = false;
        // With bluetooth available the earpiece is labelled as phone headphones; without it the
        // button shows the plain speaker icon and label, unselected.
        if (bluetoothConnected) {
          audioBinding.icon1.setImageDrawable(phoneIcon);
          audioBinding.title.setText(phoneHeadphonesLabel);
        } else {
          audioBinding.icon1.setImageDrawable(speakerIcon);
          audioBinding.title.setText(phoneLabel);
        }
        audioBinding.thirdCard.setSelected(false);
        break;
      case BLUETOOTH:
        // A bluetooth destination without a name changes nothing, neither the button nor the
        // proximity state.
        if (!TextUtils.isEmpty(activeAudioOutputDestination.getName())) {
          setProximityActive(false);
          speakerOn = false;
          audioBinding.icon1.setImageDrawable(bluetoothIcon);
          audioBinding.title.setText(activeAudioOutputDestination.getName());
          audioBinding.thirdCard.setSelected(true);
        }
        break;
      case PHONE_SPEAKER:
        setProximityActive(false);
        speakerOn = true;
        audioBinding.icon1.setImageDrawable(speakerIcon);
        audioBinding.title.setText(phoneLabel);
        audioBinding.thirdCard.setSelected(true);
        break;
      case WIRED_HEADSET:
        setProximityActive(false);
        speakerOn = false;
        // The headset counts as a selected non-default route only when bluetooth is connected;
        // otherwise the button looks like the plain phone state.
        if (bluetoothConnected) {
          audioBinding.icon1.setImageDrawable(wiredHeadsetIcon);
          audioBinding.title.setText(wiredHeadsetLabel);
          audioBinding.thirdCard.setSelected(true);
        } else {
          audioBinding.icon1.setImageDrawable(speakerIcon);
          audioBinding.title.setText(phoneLabel);
          audioBinding.thirdCard.setSelected(false);
        }
        break;
    }
  }

  private void handleCallEvent(CallState callState) {
    Log.d(LOG_TAG, callState.toString());
    // callInfo is replaced before the layout methods run, so they draw the new caller.
    updateCallInfoFromEvent(callState);

    // An incoming call shows answer/decline; an outgoing or answering call shows the hang-up
    // layout without a timer; an ongoing call also starts the timer; states that are not handled
    // only update callInfo.
    if (callState instanceof CallState.CallInitiatedIncoming) {
      showConnectedState();
    } else if (callState instanceof CallState.CallInitiatedOrInitiatingOutgoing
        || callState instanceof CallState.CallAnswering) {
      showCallingState();
    } else if (callState instanceof CallState.CallOngoing) {
      showCallingState();
      CallState.CallOngoing callInProgress = (CallState.CallOngoing) callState;
      startTimer(callInProgress.getCallTimeOnSystemClock());
    } else if (callState instanceof CallState.Closing) {
      returnToHome();
    }
  }

  private void onAudioDeviceSelected(AudioOutputDestination audioDestination) {
    // The button is marked selected at once, while the icon and label change only when the
    // controller reports the new destination back through handleAudioDestination.
    audioBinding.thirdCard.setSelected(true);
    switch (audioDestination.getAudioOutputType()) {
      case PHONE:
        // speaker off
        callController.updateAudioOutputDestination(AudioRoute2.PHONE);
        break;
      case BLUETOOTH:
        // speaker off
        callController.updateAudioOutputDestination(AudioRoute2.BLUETOOTH);
        break;
      case PHONE_SPEAKER:
        callController.updateAudioOutputDestination(AudioRoute2.PHONE_SPEAKER);
        break;
      case WIRED_HEADSET:
        // speaker off
        callController.updateAudioOutputDestination(AudioRoute2.WIRED_HEADSET);
        break;
    }
    // audioRouteDialog is non-null here because this callback comes only from the adapter of the
    // dialog it holds.
    audioRouteDialog.dismiss();
  }

  /**
   * Runs in onCreate before the audio observers are registered, so the drawables and labels are
   * set before handleAudioDestination uses them.
   */
  private void loadLabelsAndIcons() {
    phoneLabel = getString(R.string.on_phone_speaker);
    wiredHeadsetLabel = getString(R.string.on_wired_headset);
    phoneHeadphonesLabel = getString(R.string.on_phone_headphones);
    phoneIcon = ContextCompat.getDrawable(this, R.drawable.ic_phone_in_talk_black_24dp);
    speakerIcon = ContextCompat.getDrawable(this, R.drawable.ic_speaker_black_24dp);
    bluetoothIcon = ContextCompat.getDrawable(this, R.drawable.ic_bluetooth_black_24dp);
    wiredHeadsetIcon = ContextCompat.getDrawable(this, R.drawable.ic_headset_black_24dp);
    Typeface timerFont = Typeface.createFromAsset(getAssets(), getString(R.string.font_asset));
    dialerBinding.timer.setTypeface(timerFont);
  }

  private void answerCall() {
    // The layout switches to the active state before the controller accepts the connection.
    showCallingState();
    callController.acceptConnection();
  }

  private void toggleAudioOutput() {
    Log.d(LOG_TAG, "acromig onAudioOutPressed bluetoothConnected: " + bluetoothConnected + " ");
    // With bluetooth there are more than two routes, so a chooser is shown instead of a toggle.
    if (bluetoothConnected) {
      showAudioRouteDialog();
    } else {
      // Without bluetooth, off to on routes to PHONE_SPEAKER; on to off routes to WIRED_HEADSET
      // when one is plugged in, otherwise to PHONE.
      speakerOn = !speakerOn;
      AudioRoute2 audioRoute = AudioRoute2.PHONE;
      if (speakerOn) {
        audioRoute = AudioRoute2.PHONE_SPEAKER;
      } else if (wiredHeadphonesConnected) {
        audioRoute = AudioRoute2.WIRED_HEADSET;
      }
      callController.updateAudioOutputDestination(audioRoute);
      audioBinding.thirdCard.setSelected(speakerOn);
    }
  }

  private void openContacts() {
    // Starts from the extras of the launching intent, so they travel along with the added
    // destination and own number.
    Bundle extras = getIntent().getExtras();
    if (extras == null) {
      extras = new Bundle();
    }
    extras.putSerializable("XTRAS_ITEM", Destination.NUMBER_CONTACTS);
    extras.putSerializable("XTRAS_NUMBER", SharedData.getInstance().getNumber());
    openMainWithExtras(extras);
  }

  protected void openMainWithExtras(Bundle extras) {
    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    // Brings an existing MainActivity forward instead of stacking a new one; the call screen
    // itself is not finished.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    extras.putBoolean("XTRAS_CALLSCREEN_ORIGIN", true);
    intent.replaceExtras(extras);
    startActivity(intent);
  }

  private void hangUp() {
    callController.hangupCall();
    returnToHome();
  }

  private void openMessages() {
    Bundle extras = getIntent().getExtras();
    if (extras == null) {
      extras = new Bundle();
    }
    extras.putSerializable("XTRAS_ITEM", Destination.NUMBER_MESSAGE_DETAIL);
    extras.putSerializable("XTRAS_NUMBER", SharedData.getInstance().getNumber());
    // Uses the callInfo set by the latest call event carrying session data.
    extras.putSerializable("XTRAS_OTHER_NUMBER", callInfo.getOtherNumber());
    openMainWithExtras(extras);
  }

  private void toggleMute() {
    muted = !muted;
    callController.setMuted(muted);
    audioBinding.secondCard.setSelected(muted);
  }

  private void declineCall() {
    callController.rejectCall(false);
    returnToHome();
  }

  private void releaseProximityWakeLock() {
    if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
      // With this flag the screen stays off until the sensor no longer detects a nearby object;
      // proximityLockRequested is left untouched so onResume can reacquire.
      proximityWakeLock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY);
      proximityWakeLock = null;
    }
  }

  private void startTimer(long startTime) {
    dialerBinding.durationText.setVisibility(View.GONE);
    dialerBinding.timer.setVisibility(View.VISIBLE);
    // The base is taken on the elapsed-realtime clock, so the timer shows the time since the call
    // began rather than starting at zero when the screen opens.
    dialerBinding.timer.setBase(startTime);
    dialerBinding.timer.start();
  }

  private void updateCallInfoFromEvent(CallState event) {
    // Only events that implement SessionFactory replace callInfo; other events keep the previous
    // value.
    if (event instanceof SessionFactory) {
      callInfo = ((SessionFactory) event).createSession();
    }
  }

  private void showConnectedState() {
    dialerBinding.durationText.setVisibility(View.GONE);
    dialerBinding.timer.stop();
    dialerBinding.timer.setVisibility(View.GONE);
    // INVISIBLE, not GONE, keeps the hidden buttons' space so the layout does not shift between
    // states.
    buttonsBinding.secondCard.setVisibility(View.INVISIBLE);
    buttonsBinding.firstCard.setVisibility(View.VISIBLE);
    buttonsBinding.thirdCard.setVisibility(View.VISIBLE);
    buttonsBinding.fourthCard.setVisibility(View.INVISIBLE);
    mainBinding.secondRow.setVisibility(View.INVISIBLE);
    mainBinding.firstRow.setVisibility(View.VISIBLE);
    refreshUi();
  }

  private void observeCallEvents() {
    // Bound to this activity's lifecycle, so events arrive only while it is started.
    callViewModel.getCallState().observe(this, this::handleCallEvent);
  }

  private void showCallingState() {
    dialerBinding.durationText.setVisibility(View.VISIBLE);
    // reset timer
    dialerBinding.timer.stop();
    dialerBinding.timer.setVisibility(View.GONE);
    buttonsBinding.secondCard.setVisibility(View.VISIBLE);
    // hide accept and decline
    buttonsBinding.firstCard.setVisibility(View.INVISIBLE);
    buttonsBinding.thirdCard.setVisibility(View.INVISIBLE);
    // Keeps the control row hidden while the keypad is open, so it is not drawn over the keys.
    mainBinding.secondRow.setVisibility(dialerVisible ? View.INVISIBLE : View.VISIBLE);
    mainBinding.firstRow.setVisibility(View.VISIBLE);
    refreshUi();
    // Runs on every switch into this state, reattaching the keypad listeners.
    setDtmfTouchListeners();
  }

  private void showAudioRouteDialog() {
    // A fresh dialog is created on each call and replaces the stored reference.
    audioRouteDialog = new BottomSheetDialog(this);
    View sheetView = this.getLayoutInflater().inflate(R.layout.call_bottom_sheet, null);
    // Builds three rows: bluetooth with the remembered device name, the speaker, and either the
    // wired headset or the earpiece, never both; each row is flagged selected when it matches the
    // current destination.
    ArrayList<AudioOutputDestination> data = new ArrayList<>();
    data.add(new AudioOutputDestination(
        AudioRoute2.BLUETOOTH,
        bluetoothDeviceName,
        audioDestination.getAudioOutputType() == AudioRoute2.BLUETOOTH
    ));
    data.add(new AudioOutputDestination(
        AudioRoute2.PHONE_SPEAKER,
        null,
        audioDestination.getAudioOutputType() == AudioRoute2.PHONE_SPEAKER
    ));
    if (wiredHeadphonesConnected) {
      data.add(new AudioOutputDestination(
          AudioRoute2.WIRED_HEADSET,
          null,
          audioDestination.getAudioOutputType() == AudioRoute2.WIRED_HEADSET
      ));
    } else {
      data.add(new AudioOutputDestination(
          AudioRoute2.PHONE,
          null,
          audioDestination.getAudioOutputType() == AudioRoute2.PHONE
      ));
    }
    AudioOutputAdapter adapter = new AudioOutputAdapter(
        CallActivity.this,
        data,
        this::onAudioDeviceSelected
    );

    RecyclerView recyclerView = sheetView.findViewById(R.id.listView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);

    audioRouteDialog.setContentView(sheetView);
    audioRouteDialog.show();
  }

  private void restoreProximityState() {
    // Reapplies the state wanted before onPause released the lock.
    setProximityActive(proximityLockRequested);
  }

  private void setProximityActive(Boolean requested) {
    // The wish is stored first, so it survives the release in onPause even when acquire does
    // nothing because the setting is off.
    proximityLockRequested = requested;
    if (proximityLockRequested) {
      acquireProximityWakeLock();
    } else {
      releaseProximityWakeLock();
    }
  }

  private void updateCallerCard() {
    if (callInfo != null) {
      dialerBinding.avatar.setAvatar(callInfo.getContactInitial(), callInfo.getAvatarUrl());
      ContactTextBinder.bind(dialerBinding.nameText, getDisplayName(callInfo));
    } else {
      dialerBinding.avatar.setAvatar("", "");
      dialerBinding.nameText.setText("");
    }
  }

  private void updateContactCard() {
    PhoneNumber activeNumber = callViewModel.getActiveNumber();
    // When the view model has no active number, the card keeps its previous text.
    if (activeNumber != null) {
      contactBinding.firstText.setText(activeNumber.getName());
      contactBinding.secondText.setText(PhoneNumberFormatter.format(activeNumber.getNumber()));
    }
  }

  /**
   * Answers the call if the intent asks for it and passes the call info to the view model
   */
  protected void handleIntent(Intent intent) {
    // Used both at launch and from onNewIntent; an intent without extras is ignored.
    if (null == intent.getExtras()) {
      return;
    }
    if (intent.getExtras().getBoolean("XTRAS_ANSWER_AFTER_CALL_SCREEN_APPEARS")) {
      // The connection is accepted before the call info is passed to the view model.
      callController.acceptConnection();
    }
    callViewModel.setActiveCall(intent.getExtras().getParcelable("XTRAS_CALL_SCREEN_INFO"));
  }

  @Override
  public void onBluetoothGranted() {
    // Asks the controller to refresh audio once bluetooth access is granted; a denial changes
    // nothing.
    callController.refreshAudio();
  }

  @Override
  public void onBluetoothDenied() {
  }

  @Override
  public void onMicrophoneGranted() {
    // With the microphone granted but no pending connection, the screen has nothing to show and
    // closes.
    if (callController.hasPendingConnection()) {
      setDtmfTouchListeners();
    } else {
      returnToHome();
    }
  }

  @Override
  public void onMicrophoneDenied() {
    returnToHome();
  }

  @Override
  public String getDefaultScreenName() {
    return getString(R.string.call_activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The system bar style is applied before super.onCreate.
    ShareUtilsKt.applySystemBarStyle(this);
    super.onCreate(savedInstanceState);

    // dependency injection
    AndroidInjection.inject(this);

    // setup UI
    mainBinding = OptionsPanelBinding.inflate(getLayoutInflater());
    // All four section bindings come from the one inflated root, and the later UI methods read
    // them through these fields.
    contactBinding = mainBinding.firstSection;
    buttonsBinding = mainBinding.secondSection;
    dialerBinding = mainBinding.thirdSection;
    audioBinding = mainBinding.fourthSection;
    setContentView(mainBinding.getRoot());
    ViewInsetsKt.applySystemInsetsPadding(mainBinding.optionsRoot);
    this.callViewModel = new ViewModelProvider(this, viewModelFactory).get(CallScreenViewModel.class);

    // handle attached connection
    handleIntent(getIntent());
    callViewModel.startCollecting();

    loadLabelsAndIcons();
    bindControlListeners();
    observeCallEvents();

    // The proximity lock starts out requested only when the controller has no audio status yet;
    // later destinations override this through setProximityActive.
    proximityLockRequested = callController.getAudioState().getValue() == null;
    // audioDestination is still null here, so the route button starts disabled.
    audioBinding.thirdCard.setEnabled(audioDestination != null);
    callController.getAudioState().observe(this, this::handleAudioState);
    callController.getActiveAudioDestination()
        .observe(CallActivity.this, this::handleAudioDestination);

    // check and request permissions
    if (!PermissionHelper.hasBluetoothConnectPermission(this)) {
      permissionHelper.requestBluetoothWithListener(this, this);
    }
  }

  @Override
  public void onDestroy() {
    releaseProximityWakeLock();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
    // Every key press goes to the controller, and its return value decides whether the key is
    // consumed.
    return callController.processVolumeButtonEvent(keyCode);
  }

  @Override
  public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
    // Every key release is consumed, matching the presses sent to the controller.
    return true;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  @Override
  protected void onPause() {
    // Releases the lock without clearing proximityLockRequested, so onResume can restore it.
    releaseProximityWakeLock();
    super.onPause();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // microphone permission request
    if (requestCode == 21003) {
      // An empty result, as when the request is cancelled, counts as a denial.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        onMicrophoneGranted();
      } else {
        onMicrophoneDenied();
      }
      return;
    }
    // Other request codes are left to the superclass.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.d(LOG_TAG, "onResume");
    // Window flags and the proximity lock are reapplied on each resume after the permission check.
    requestPermissionsIfNeeded2();
    AppUtils.setWindowFlags(getWindow());
    restoreProximityState();
  }

  protected void showDialer() {
    // hide the call controls and show the keypad
    mainBinding.secondRow.setVisibility(View.INVISIBLE);
    dialerBinding.avatar.setVisibility(View.GONE);
    dialerBinding.nameText.setVisibility(View.GONE);
    mainBinding.thirdRow.setVisibility(View.VISIBLE);

    // show the dialer and apply scale up animation
    showDialerField();
    AnimatorSet animSet = new AnimatorSet();
    animSet.play(ObjectAnimator.ofFloat(mainBinding.thirdRow, View.SCALE_X, 0.1f, 1f))
        .with(ObjectAnimator.ofFloat(mainBinding.thirdRow, View.SCALE_Y, 0.1f, 1f));
    animSet.setDuration(getResources().getInteger(R.integer.bottombar_animation_duration));
    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
    animSet.start();

    // show the collapse dialer button
    buttonsBinding.fourthCard.setVisibility(View.VISIBLE);
    // Set at the start of the animation, unlike shrinkDialer, which clears it only at the end.
    dialerVisible = true;
  }

  protected void toggleDialer() {
    // Decides from dialerVisible, so a tap during the shrink animation runs shrinkDialer again.
    if (dialerVisible) {
      shrinkDialer();
    } else {
      showDialer();
    }
  }
}
