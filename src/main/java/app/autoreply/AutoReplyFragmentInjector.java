package app.autoreply;

import androidx.lifecycle.f0_2;

import com.alleren.base.number.settings.NumberAutoReplyFragment;

import injection.FieldInjector;

public abstract class AutoReplyFragmentInjector implements FieldInjector {

  /**
   * Plain field assignment. The value is stored as given, with no null check.
   */
  public static void injectViewModelFactory(NumberAutoReplyFragment fragment,
      f0_2.c_2 viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
