/*
 * Pairs a ListController getter with a builder that makes a UiComponent from a raw list of
 * options.
 */
package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent;

import java.util.List;

import app.inquiry.controllers.ListController;

public interface ListComponentFactory {
  ListController getListSpec();
  UiComponent createListComponent(List options);
}
