/*
 * One phone-number row inside a contact detail view. It shows the formatted number and its type
 * label and forwards call and message taps to the parent ContactDetailView set through
 * setParentDetailView. applyEnabledState switches the row in and out of editing: it moves the
 * row's edit-mode motion and swaps the long-press copy behaviour. Removal asks the parent
 * AnimatableLinearLayout to animate the row out.
 */
package com.alleren.base.number.contacts.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alleren.base.R;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.layouts.AnimatableLinearLayout;

import databinding.ComposerBaseBinding;

import phone.PhoneNumberHelper;
import com.alleren.base.core.util.PhoneNumberFormatter;

public class PhoneNumberRowView extends FrameLayout {

  private ComposerBaseBinding binding;
  private ClipboardManager        clipboardManager;
  private boolean enabled;
  private String number;
  private boolean isNewNumber;
  private ContactDetailView parentDetailView;

  /**
   * Copies the displayed, formatted text rather than the raw number, and returns true so no other
   * long-press handling runs.
   */
  private OnLongClickListener longClickListener = new OnLongClickListener() {
    @Override public boolean onLongClick(View v) {
      final ClipData clip = ClipData.newPlainText("allerenMessage", binding.numberText.getText());
      clipboardManager.setPrimaryClip(clip);

      Toast.makeText(
          getContext(),
          getResources().getString(R.string.message_content_copied),
          Toast.LENGTH_LONG).show();

      return true;
    }
  };

  public PhoneNumberRowView(Context context) {
    super(context);

    initViews(context);
  }

  private void initViews(Context context) {
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.contact_detail_number_view, this, true);
    clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    enabled = false;

    binding.removeButton.setOnClickListener(this::onRemoveClicked);
    binding.callButton.setOnClickListener(this::onCallClicked);
    binding.copyButton.setOnClickListener(this::onCopyClicked);
    binding.messageButton.setOnClickListener(this::onMessageClicked);

    setOnLongClickListener(longClickListener);
  }

  private void onRemoveClicked(View v) {
    requestRemove();
  }

  private void onCallClicked(View v) {
    // parentDetailView must be set before the call or message buttons are tapped.
    parentDetailView.notifyCallNumber(binding.numberText.getText().toString());
  }

  private void onCopyClicked(View v) {
    // The copy button reuses the long-press handler, so both copy the same text and show the same
    // toast.
    longClickListener.onLongClick(v);
  }

  private void onMessageClicked(View v) {
    parentDetailView.notifyNumberSelected(binding.numberText.getText().toString());
  }

  public void requestRemove() {
    ((AnimatableLinearLayout) getParent()).removeViewAnimated(this);
  }

  public String getNumber() {
    // Returns the displayed text, trimmed and passed through formatE164, not the raw value given
    // to setNumber.
    return PhoneNumberFormatter.formatE164(String.valueOf(binding.numberText.getText()).trim());
  }

  public void applyEnabledState(boolean enabled) {
    this.enabled = enabled;
    // While editing, the row's own long-press copy is removed and the text field becomes
    // long-clickable instead; the copy comes back when editing ends.
    setOnLongClickListener(enabled ? null : longClickListener);
    binding.numberText.setEnabled(this.enabled);
    binding.numberText.setClickable(this.enabled);
    binding.numberText.setLongClickable(this.enabled);

    // A row marked new jumps straight to the end of the edit-mode motion instead of animating, but
    // only once: isNewNumber is cleared below, so later calls animate.
    if (!isNewNumber) {
      if (this.enabled) {
        binding.editModeView.transitionToEnd();
      } else {
        binding.editModeView.transitionToStart();
      }
    } else if (this.enabled) {
      binding.editModeView.setProgress(1);
    } else {
      binding.editModeView.transitionToStart();
    }

    isNewNumber = false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return super.onInterceptTouchEvent(ev);
  }

  public void setIsNewNumber(boolean isNewNumber) {
    this.isNewNumber = isNewNumber;
    applyEnabledState(isNewNumber);
  }

  public void setNumber(String number) {
    this.number = number;

    binding.numberText.setText(PhoneNumberFormatter.format(number));
    // setPhoneNumber also sets hasText, so whichever of the two runs last decides the flag.
    binding.setHasText(!PhoneNumberHelper.isNonTextable(number));
  }

  public void setNumberType(int type) {
    binding.numberTypeText.setText(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(type));
  }

  public void setNumberType(String numberType) {
    binding.numberTypeText.setText(numberType);
  }

  public void setPhoneNumber(@NonNull PhoneNumber phoneNumber) {
    binding.setHasVoice(phoneNumber.hasVoice());
    binding.setHasText(phoneNumber.hasText());
  }

  public void setParentDetailView(ContactDetailView parentDetailView) {
    this.parentDetailView = parentDetailView;
  }
}
