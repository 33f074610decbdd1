package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.x_2;

import java.util.Set;

import app.inquiry.controllers.StringSetController;

/**
 * value is a raw Set, so its element types are not checked at compile time.
 */
public interface CheckboxComponentFactory {
  StringSetController getCheckboxSpec();
  x_2 createCheckboxComponent(Set value);
}
