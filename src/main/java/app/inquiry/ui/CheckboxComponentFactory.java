/*
 * Pairs a StringSetController getter with a builder that makes a checkbox UiComponent from a raw
 * Set.
 */
package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent;

import java.util.Set;

import app.inquiry.controllers.StringSetController;

public interface CheckboxComponentFactory {
  StringSetController getCheckboxSpec();
  UiComponent createCheckboxComponent(Set value);
}
