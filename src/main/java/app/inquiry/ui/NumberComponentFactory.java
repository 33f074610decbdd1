package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.x_2;

import app.inquiry.controllers.NumberController;

/**
 * value is a Number, so any boxed numeric type or null fits.
 */
public interface NumberComponentFactory {
  x_2 createNumberComponent(Number value);

  NumberController getNumberSpec();
}
