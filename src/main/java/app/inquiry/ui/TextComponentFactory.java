/*
 * Pairs a builder that makes a UiComponent from a label string with a DateController getter.
 */
package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent;

import app.inquiry.controllers.DateController;

public interface TextComponentFactory {
  UiComponent createTextComponent(String label);

  DateController getTextSpec();
}
