package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.x_2;

import java.util.List;

import app.inquiry.controllers.ListController;

/**
 * options is a raw List, so its element types are not checked at compile time.
 */
public interface ListComponentFactory {
  ListController getListSpec();
  x_2 createListComponent(List options);
}
