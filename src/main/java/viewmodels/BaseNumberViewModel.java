/*
 * Holds a NumberSettingsRepository, set once through the constructor, for FetchResourceViewModel
 * subclasses; it adds no behaviour beyond keeping it.
 */
package viewmodels;

import com.alleren.base.core.app.viewmodel.FetchResourceViewModel;
import com.alleren.base.repository.settings.NumberSettingsRepository;

/**
 * A fetch-resource view model over the number settings repository.
 */
public abstract class BaseNumberViewModel extends FetchResourceViewModel {
    protected final NumberSettingsRepository settingsRepository;

    protected BaseNumberViewModel(NumberSettingsRepository settingsRepository) {
        this.settingsRepository = settingsRepository;
    }
}
