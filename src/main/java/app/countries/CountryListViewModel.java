package app.countries;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.alleren.base.repository.database.AccountIntegrationsDBTransaction;
import com.alleren.base.repository.database.entities.AccountIntegration;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.integrations.SaveNumberIntegrationQueryParams;
import com.alleren.base.repository.settings.NumberSettingsRepository;
import com.alleren.base.repository.settings.NumbersFetchResource;

import viewmodels.BaseNumberViewModel;

/**
 * View model of the Slack integration screen (SlackIntegrationsFragment, bound through
 * AbstractCountryListBinding): the numbers that can post to Slack, each one's switch, and the
 * account's Slack integration.
 */
public class CountryListViewModel extends BaseNumberViewModel {
    private final MutableLiveData<NumbersFetchResource> numbers = new MutableLiveData<>();
    private final MutableLiveData<SaveNumberIntegrationQueryParams> saveParams = new MutableLiveData<>();
    private final LiveData numberSettingsResult;
    private final AccountIntegrationsDBTransaction accountIntegrations;

    public CountryListViewModel(NumberSettingsRepository settingsRepository, AccountIntegrationsDBTransaction accountIntegrations) {
        super(settingsRepository);
        this.accountIntegrations = accountIntegrations;
        numberSettingsResult = Transformations.switchMap(saveParams, settingsRepository::saveNumberIntegration);
        // starts as loading: the list's spinner shows until hideProgress delivers the numbers
        initializeResource(numbers, new NumbersFetchResource().loading());
    }

    /** Ends the loading state with the numbers that send texts (the rows of the list). */
    public void hideProgress() {
        numbers.setValue(new NumbersFetchResource().success(settingsRepository.getTextSupportedNumbers()));
    }

    public void setSlackEnabled(PhoneNumber phoneNumber, boolean isEnabled) {
        saveParams.setValue(new SaveNumberIntegrationQueryParams(phoneNumber, SaveNumberIntegrationQueryParams.INTEGRATION.Slack, isEnabled));
    }

    /** Null until the account has connected Slack. */
    public AccountIntegration getAccountIntegration() {
        return accountIntegrations.findByName("slack");
    }

    public LiveData getNumbersResult() {
        return resourceLiveData;
    }

    public LiveData getNumberSettingsResult() {
        return numberSettingsResult;
    }
}
