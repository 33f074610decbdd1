/*
 * Message input bar with a text field, attachment, camera, video and audio controls and a send
 * button. The actions are either expanded (buttons shown, chevron hidden) or collapsed (buttons
 * gone, chevron shown, field allowed up to maxSMSLine lines). Focus, clicks and typing switch
 * between the two, the state is tracked in actionsVisible, and no switch happens while
 * composeEnabled is false. Each edit also enables send only for non-blank trimmed text and updates
 * the SMS length counter. User actions leave through the MessageComposeListener given to
 * setListener.
 */
package com.alleren.base.number.messaging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.alleren.base.R;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.customFont.ImageSupportedEditText;

import java.util.Objects;

public class MessageCompose extends FrameLayout {

  @BindView(2131363045)
  ImageSupportedEditText messageContent;

  @BindView(2131363832)
  CustomFontTextView messageLength;

  @BindView(2131363041)
  View messageEditTextWrapper;

  @BindView(2131363468)
  ViewGroup rootContainer;

  @BindView(2131362873)
  View ivImageAttachment;

  @BindView(2131362849)
  View ivCamera;

  @BindView(2131362881)
  View ivVideoCamera;

  @BindView(2131362852)
  View ivChevron;

  @BindView(2131363350)
  View audioRecorder;

  @BindView(2131361849)
  View actionButtonContainer;

  @BindView(2131361972)
  View attachmentDisabledGap;

  @BindView(2131362595)
  View fillerGap;

  @BindView(2131362084)
  ImageView sendButton;

  @BindInt(2131427380)
  int maxSMSLine;

  @BindInt(2131427331)
  int animationTime;

  private MessageComposeListener listener;

  private TransitionSet transitionSet;

  /**
   * Starts true, so the first typed character collapses the actions. textChanged checks it so that
   * collapse and expand run only when the state changes, not on every keystroke.
   */
  private boolean actionsVisible = true;
  private boolean composeEnabled = true;

  /**
   * Animates the collapse only when the field shows exactly one line; with wrapped text the change
   * is applied at once.
   */
  private void collapseIfSingleLine() {
    collapseActions(messageContent.getLineCount() == 1);
  }

  /**
   * Returns without changes when compose is disabled, keeping the layout that setListener set up.
   * The delayed transition must begin before the visibility changes so the starting state is
   * captured. The cast of getParent needs this view to be attached to a ViewGroup.
   */
  private void collapseActions(boolean animate) {
    if (!composeEnabled) {
      return;
    }

    actionsVisible = false;
    if (animate) {
      TransitionManager.beginDelayedTransition((ViewGroup) getParent(), transitionSet);
    }
    actionButtonContainer.setVisibility(GONE);
    audioRecorder.setVisibility(GONE);
    ivChevron.setVisibility(VISIBLE);
    messageContent.setMaxLines(maxSMSLine);
  }

  private void initViews() {
    inflate(getContext(), R.layout.message_compose, this);
    ButterKnife.bind(this);
    ivImageAttachment.setVisibility(AppUtils.hasImagePicker(getContext()) ? VISIBLE : GONE);
    // Must run after ButterKnife.bind, since animationTime is filled during binding; before that
    // it would still be zero.
    initTransitions();
  }

  private void initTransitions() {
    transitionSet = new TransitionSet();
    AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    Transition changeBounds = new androidx.transition.AutoTransition();
    // AutoTransition animates views that move or resize, while Fade covers buttons appearing and
    // disappearing; both use the same duration and interpolator.
    changeBounds.setDuration(animationTime).setInterpolator(interpolator);
    Transition fadeSet = new androidx.transition.Fade();
    fadeSet.setDuration(animationTime).setInterpolator(interpolator);
    transitionSet.addTransition(changeBounds);
    transitionSet.addTransition(fadeSet);
  }

  private void setSendEnabled(Boolean enabled) {
    sendButton.setEnabled(enabled);
    sendButton.setClickable(enabled);
  }

  public MessageCompose(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initViews();
  }

  @OnClick(R.id.iv_image_attachment)
  public void attachmentOnClick() {
    if (listener != null) {
      listener.onAttachmentClicked();
    }
  }

  @OnClick(R.id.iv_chevron)
  public void chevronClicked() {
    // Limits the field to one line before showing the buttons again, replacing the maxSMSLine
    // limit set on collapse.
    messageContent.setMaxLines(1);
    expandActions();
  }

  public void setListener(MessageComposeListener listener, boolean enabled) {
    this.listener = listener;
    this.composeEnabled = enabled;
    // The disabled layout is applied only here. Passing true later does not restore these views,
    // and collapse and expand stay inert while composeEnabled is false.
    if (!enabled) {
      actionButtonContainer.setVisibility(View.GONE);
      audioRecorder.setVisibility(View.GONE);
      fillerGap.setVisibility(View.GONE);
      attachmentDisabledGap.setVisibility(View.VISIBLE);
    }
  }

  @OnFocusChange(R.id.message_content)
  public void focusChanged(boolean focus) {
    if (focus) {
      collapseIfSingleLine();
    } else {
      expandActions();
    }
  }

  private void expandActions() {
    if (!composeEnabled) {
      return;
    }

    actionsVisible = true;
    TransitionManager.beginDelayedTransition((ViewGroup) getParent(), transitionSet);
    actionButtonContainer.setVisibility(VISIBLE);
    audioRecorder.setVisibility(VISIBLE);
    ivChevron.setVisibility(GONE);
  }

  public String getMessageContent() {
    return messageContent.getText().toString().trim();
  }

  @OnClick(R.id.message_content)
  public void messageComposedFieldClicked() {
    if (actionsVisible) {
      collapseIfSingleLine();
    }
  }

  @OnClick(R.id.button_send)
  public void sendMessage() {
    if (listener != null) {
      // The field is cleared and send disabled only when the listener returns true; on false the
      // text stays. Clearing the text also runs textChanged, which expands the actions if they
      // were collapsed.
      if (listener.onSendMessage(getMessageContent())) {
        messageContent.setText("");
        setSendEnabled(false);
      }
    }
  }

  public void setKeyboardImageSelectedListener(ImageSupportedEditText.KeyboardImageSelectedListener listener) {
    messageContent.setKeyboardImageSelectedListener(listener);
  }

  @OnClick(R.id.iv_camera)
  public void takePictureOnClick() {
    if (listener != null) {
      listener.onTakePicture();
    }
  }

  @OnClick(R.id.iv_video_camera)
  public void takeVideoOnClick() {
    if (listener != null) {
      listener.onTakeVideo();
    }
  }

  @OnTextChanged(value = R.id.message_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void textChanged(CharSequence text) {
    // Collapses without animation on the first character and expands again when the field empties.
    // For example, typing "h" with the actions shown hides them, and deleting it brings them back.
    if (text.length() > 0 && actionsVisible) {
      collapseActions(false);
    } else if (text.length() == 0 && !actionsVisible) {
      expandActions();
    }
    // Uses the trimmed content, so a message of only spaces keeps send disabled even though the
    // raw length checked above is non-zero.
    if (getMessageContent().length() == 0) {
      setSendEnabled(false);
    } else {
      setSendEnabled(true);
    }
  }

  @OnTextChanged(R.id.message_content)
  public void textUpdated() {
    updateMessageLength();
  }

  // Shows the remaining characters for a single SMS segment only when 30 or fewer are left,
  // and "remaining / segments" once the message spans several segments.
  private void updateMessageLength() {
    if (Objects.requireNonNull(messageContent.getText()).length() == 0) {
      messageLength.setText("");
      messageLength.setVisibility(GONE);
    } else {
      int segments = AppUtils.getSmsSegmentCount(messageContent.getText().length());
      int remaining = AppUtils.getRemainingChars(messageContent.getText().length(), segments);
      if (segments == 0) {
        messageLength.setText("");
        messageLength.setVisibility(GONE);
      } else if (segments == 1) {
        if (remaining <= 30) {
          messageLength.setText(String.valueOf(remaining));
          messageLength.setVisibility(VISIBLE);
        } else {
          messageLength.setText("");
          messageLength.setVisibility(GONE);
        }
      } else {
        // With several segments the label shows remaining over segment count, e.g. 12 remaining in
        // 2 segments reads "12 / 2".
        messageLength.setText(String.format("%d / %d", remaining, segments));
        messageLength.setVisibility(VISIBLE);
      }
    }
  }

  /**
   * onSendMessage returns whether the message was accepted, and that result decides whether
   * sendMessage clears the field.
   */
  public interface MessageComposeListener {
    void onTakeVideo();

    void onTakePicture();

    void onAttachmentClicked();

    boolean onSendMessage(String message);
  }
}
