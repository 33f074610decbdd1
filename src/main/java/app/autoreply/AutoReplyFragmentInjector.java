/*
 * Sets the view model factory on a NumberAutoReplyFragment by writing straight into its field,
 * with no null check.
 */
package app.autoreply;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.number.settings.NumberAutoReplyFragment;

import dagger.MembersInjector;

public abstract class AutoReplyFragmentInjector implements MembersInjector {

  public static void injectViewModelFactory(NumberAutoReplyFragment fragment,
      ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
