/*
 * Contract that pairs builders of address components with getters for the matching field objects.
 * The country field is the only one returned as an OptionController; the line, city, state and
 * postal code fields are InputMaskProviders.
 */
package app.inquiry.ui;

import com.jalrador.sdk2.inquiry.steps.ui.components.InputAddressComponent;

import java.util.List;

import app.inquiry.mask.InputMaskProvider;

import app.inquiry.controllers.OptionController;

public interface AddressComponentFactory {
  InputMaskProvider getLine1Field();

  /**
   * Takes a raw List, so this signature does not fix the element type of the countries.
   */
  InputAddressComponent createCountryComponent(List countries);

  InputMaskProvider getLine2Field();

  InputMaskProvider getCityField();

  InputAddressComponent createPostalCodeComponent(String label);

  InputAddressComponent createCityComponent(String label);

  InputMaskProvider getStateField();

  InputMaskProvider getPostalCodeField();

  /**
   * Takes a Boolean rather than the String label that the other create methods take.
   */
  InputAddressComponent createRequiredComponent(Boolean label);

  InputAddressComponent createLine2Component(String label);

  InputAddressComponent createLine1Component(String label);

  OptionController getCountryField();

  InputAddressComponent createRegionComponent(String label);
}
