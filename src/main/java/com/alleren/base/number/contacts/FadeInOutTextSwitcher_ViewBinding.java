/*
 * Loads the text switcher's color list, text size, animation duration and font name from resources
 * when bound. Nothing is attached to views, so unbind is empty.
 */
package com.alleren.base.number.contacts;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

public class FadeInOutTextSwitcher_ViewBinding implements Unbinder {
  @Deprecated
  public FadeInOutTextSwitcher_ViewBinding(FadeInOutTextSwitcher target, View source) {
    this(target, source.getContext());
  }

  public FadeInOutTextSwitcher_ViewBinding(FadeInOutTextSwitcher target, Context context) {
    Resources res = context.getResources();
    target.textColor = ContextCompat.getColorStateList(context, 2131099710);
    // getDimensionPixelSize converts the dimension to whole pixels for the current display
    // density.
    target.textSize = res.getDimensionPixelSize(2131165430);
    target.animationDuration = res.getInteger(2131427331);
    target.fontName = res.getString(2132017918);
  }

  @Override
  public void unbind() {}
}
