/*
 * Pairs an ImageController getter with a builder that turns a Bitmap into a UiComponent.
 */
package app.inquiry.ui;

import android.graphics.Bitmap;

import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent;

import app.inquiry.controllers.ImageController;

public interface ImageComponentFactory {
  ImageController getImageSpec();

  UiComponent createImageComponent(Bitmap value);
}
