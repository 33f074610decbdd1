/*
 * Pairs an OptionController getter with a builder that makes a UiComponent from a boolean state.
 */
package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent;

import app.inquiry.controllers.OptionController;

public interface ToggleComponentFactory {
  UiComponent createToggleComponent(boolean state);

  OptionController getToggleSpec();
}
