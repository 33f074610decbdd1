/*
 * Actions the detail screen offers: hiding the keyboard, closing, and acting on a number.
 */
package com.alleren.base.number.contacts.details;

public interface ContactDetailActions {

  void hideKeyboard();

  void requestClose();

  void onNumberChanged(String number);

  void sendMessage(String number);
}
