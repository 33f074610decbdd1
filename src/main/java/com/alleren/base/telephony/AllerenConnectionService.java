/*
 * Subclasses the library ConnectionService unchanged; onCreate only defers to the superclass
 * implementation.
 */
package com.alleren.base.telephony;

import cz.dorvezo.libsoftphone.telecom.ConnectionService;

/**
 * Wrapper for the cz ConnectionService
 */
public class AllerenConnectionService extends ConnectionService {

  @Override
  public void onCreate() {
    super.onCreate();
  }

}
