/*
 * Pairs a text input's InputMaskProvider getter with a builder that makes a UiComponent from a
 * label.
 */
package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent;

import app.inquiry.mask.InputMaskProvider;

public interface InputTextFactory {
  InputMaskProvider getTextInputSpec();
  UiComponent createTextInputComponent(String label);
}
