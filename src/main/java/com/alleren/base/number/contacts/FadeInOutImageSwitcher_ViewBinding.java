/*
 * Reads the image switcher's animation duration from an integer resource when bound. No views or
 * listeners are attached, so unbind has nothing to release, and the View constructor only supplies
 * its context.
 */
package com.alleren.base.number.contacts;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

public class FadeInOutImageSwitcher_ViewBinding implements Unbinder {
  @Deprecated
  public FadeInOutImageSwitcher_ViewBinding(FadeInOutImageSwitcher target, View source) {
    this(target, source.getContext());
  }

  public FadeInOutImageSwitcher_ViewBinding(FadeInOutImageSwitcher target, Context context) {
    Resources res = context.getResources();
    target.animationDuration = res.getInteger(2131427330);
  }

  @Override
  public void unbind() {}
}
