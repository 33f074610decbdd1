package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.x_2;

import app.inquiry.controllers.OptionController;

/**
 * Pairs a toggle builder that takes a boolean state with an OptionController getter.
 */
public interface ToggleComponentFactory {
  x_2 createToggleComponent(boolean state);

  OptionController getToggleSpec();
}
