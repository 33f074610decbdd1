package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.x_2;

import app.inquiry.controllers.DateController;

/**
 * Pairs a text component builder with getTextSpec, whose return type is DateController.
 */
public interface TextComponentFactory {
  x_2 createTextComponent(String label);

  DateController getTextSpec();
}
