/*
 * Starts a fragment's postponed enter transition once, at the next pre-draw pass of the observed
 * view tree.
 */
package com.alleren.base.number.settings;

import android.view.ViewTreeObserver;

class PostponedTransitionListener implements ViewTreeObserver.OnPreDrawListener {
  final NumberRingerTextToneFragment fragment;

  final ViewTreeObserver observer;

  PostponedTransitionListener(NumberRingerTextToneFragment fragment, ViewTreeObserver observer) {
    this.fragment = fragment;
    this.observer = observer;
  }

  @Override
  public final boolean onPreDraw() {
    // Removing itself first makes it run a single time, and returning true lets the frame draw.
    this.observer.removeOnPreDrawListener(this);
    this.fragment.startPostponedEnterTransition();
    return true;
  }
}
