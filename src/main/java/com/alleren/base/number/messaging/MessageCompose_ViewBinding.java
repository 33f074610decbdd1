/*
 * Binds a MessageCompose to its layout. The message field gets a debounced click listener, a focus
 * listener and a text watcher. The other views are stored into the target's fields, five buttons
 * get debounced click handlers, and two integers are read from resources. Every listener calls
 * straight into a target method, so MessageCompose's state logic runs inside these callbacks.
 * unbind reverses all of it: it nulls all thirteen target fields, removes every listener including
 * the stored text watcher, and throws if called again.
 */
package com.alleren.base.number.messaging;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.customFont.ImageSupportedEditText;

public class MessageCompose_ViewBinding implements Unbinder {
  private MessageCompose target;

  private View messageContentView;

  /**
   * Kept so that unbind can remove exactly this watcher; unlike a click listener, a text watcher
   * is not cleared by setting null.
   */
  private TextWatcher messageContentTextWatcher;

  private View imageAttachmentView;

  private View cameraView;

  private View videoCameraView;

  private View chevronView;

  private View sendButtonView;

  public MessageCompose_ViewBinding(final MessageCompose target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.message_content, "field 'messageContent', method 'messageComposedFieldClicked', method 'focusChanged', method 'textUpdated', and method 'textChanged'");
    target.messageContent = Utils.castView(view, R.id.message_content, "field 'messageContent'", ImageSupportedEditText.class);
    messageContentView = view;
    // Click, focus and text listeners all sit on this one view, so each is added here and removed
    // separately in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageComposedFieldClicked();
      }
    });
    // Focus changes are not debounced, unlike clicks, so every gain or loss of focus reaches
    // focusChanged.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChanged(p1);
      }
    });
    messageContentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textUpdated();
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.textChanged(Utils.castParam(p0, "afterTextChanged", 0, "textChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(messageContentTextWatcher);
    // These views get no listeners, so unbind only nulls their fields.
    target.messageLength = Utils.findRequiredViewAsType(source, R.id.tv_char_len, "field 'messageLength'", CustomFontTextView.class);
    target.messageEditTextWrapper = Utils.findRequiredView(source, R.id.message_edittext_wrapper, "field 'messageEditTextWrapper'");
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'rootContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_image_attachment, "field 'ivImageAttachment' and method 'attachmentOnClick'");
    target.ivImageAttachment = view;
    imageAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachmentOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'takePictureOnClick'");
    target.ivCamera = view;
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePictureOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_camera, "field 'ivVideoCamera' and method 'takeVideoOnClick'");
    target.ivVideoCamera = view;
    videoCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeVideoOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chevron, "field 'ivChevron' and method 'chevronClicked'");
    target.ivChevron = view;
    chevronView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chevronClicked();
      }
    });
    target.audioRecorder = Utils.findRequiredView(source, R.id.audio_recorder, "field 'audioRecorder'");
    target.actionButtonContainer = Utils.findRequiredView(source, R.id.action_button_container, "field 'actionButtonContainer'");
    target.attachmentDisabledGap = Utils.findRequiredView(source, R.id.attachment_disabled_gap, "field 'attachmentDisabledGap'");
    target.fillerGap = Utils.findRequiredView(source, R.id.filler_gap, "field 'fillerGap'");
    view = Utils.findRequiredView(source, R.id.button_send, "field 'sendButton' and method 'sendMessage'");
    target.sendButton = Utils.castView(view, R.id.button_send, "field 'sendButton'", ImageView.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    // The integers are read after all views are bound; animationTime and maxSMSLine are zero on
    // the target until this runs.
    Resources resources = source.getContext().getResources();
    target.maxSMSLine = resources.getInteger(R.integer.max_sms_line);
    target.animationTime = resources.getInteger(R.integer.animation_time);
  }

  @Override
  public void unbind() {
    MessageCompose target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageContent = null;
    target.messageLength = null;
    target.messageEditTextWrapper = null;
    target.rootContainer = null;
    target.ivImageAttachment = null;
    target.ivCamera = null;
    target.ivVideoCamera = null;
    target.ivChevron = null;
    target.audioRecorder = null;
    target.actionButtonContainer = null;
    target.attachmentDisabledGap = null;
    target.fillerGap = null;
    target.sendButton = null;

    // The watcher is removed using the same instance that was added at bind time, and then both
    // references are dropped.
    messageContentView.setOnClickListener(null);
    messageContentView.setOnFocusChangeListener(null);
    ((TextView) messageContentView).removeTextChangedListener(messageContentTextWatcher);
    messageContentTextWatcher = null;
    messageContentView = null;
    imageAttachmentView.setOnClickListener(null);
    imageAttachmentView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    videoCameraView.setOnClickListener(null);
    videoCameraView = null;
    chevronView.setOnClickListener(null);
    chevronView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
