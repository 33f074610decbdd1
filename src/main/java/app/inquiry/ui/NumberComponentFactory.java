/*
 * Pairs a NumberController getter with a builder that makes a UiComponent from a Number.
 */
package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent;

import app.inquiry.controllers.NumberController;

public interface NumberComponentFactory {
  UiComponent createNumberComponent(Number value);

  NumberController getNumberSpec();
}
