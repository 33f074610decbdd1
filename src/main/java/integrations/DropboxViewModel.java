/*
 * Backs a screen for per-number Dropbox settings. A save request is posted to saveParams, and
 * switchMap turns each posted value into a settingsRepository.saveNumberIntegration call whose
 * LiveData becomes saveResult. enableDropboxForAll and applyDropboxSyncStatus write number lists
 * directly, bypassing saveResult. applyDropboxSyncStatus reads the number list from
 * resourceLiveData, which is inherited from BaseNumberViewModel.
 */
package integrations;

import viewmodels.BaseNumberViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.alleren.base.repository.database.AccountIntegrationsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.AccountIntegration;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.integrations.DropboxSyncResource;
import com.alleren.base.repository.integrations.SaveNumberIntegrationQueryParams;
import com.alleren.base.repository.settings.NumberSettingsRepository;
import com.alleren.base.repository.settings.NumbersFetchResource;

import java.util.List;

public class DropboxViewModel extends BaseNumberViewModel {

    /**
     * This is the input of the switchMap. postValue delivers on the main thread, and if several
     * values are posted before delivery, only the last one arrives.
     */
    private final MutableLiveData saveParams = new MutableLiveData();
    private final LiveData saveResult;
    private MutableLiveData syncResult = new MutableLiveData();
    /**
     * setSyncStatus replaces this value, and applyDropboxSyncStatus stamps it onto enabled
     * numbers. Its starting value is "Archiving".
     */
    private String syncStatus = "Archiving";
    private MutableLiveData numbersResource = new MutableLiveData();
    private NumbersDBTransaction numbersTransaction;
    private final AccountIntegrationsDBTransaction accountIntegrations;

    public DropboxViewModel(NumberSettingsRepository settingsRepository,
                            NumbersDBTransaction transaction,
                            AccountIntegrationsDBTransaction accountIntegrations) {

        super(settingsRepository);
        numbersTransaction = transaction;
        this.accountIntegrations = accountIntegrations;
        
        // LiveData runs switchMap only while saveResult has an active observer. Each new params
        // value swaps saveResult to the repository's newly returned LiveData and drops the
        // previous one.
        saveResult = Transformations.switchMap(saveParams, settingsRepository::saveNumberIntegration);
        initializeResource(numbersResource, new NumbersFetchResource());
        // Seeds syncResult with an empty resource, so observers receive a value before any sync
        // starts.
        syncResult.postValue(new DropboxSyncResource());
    }

    /**
     * Posts a loading resource, then the result built from getTextSupportedNumbers(). Both posts
     * happen in one call, so an observer may see only the final one.
     */
    public void loadSupportedNumbers() {
        numbersResource.postValue(new NumbersFetchResource().loading());
        NumbersFetchResource result = new NumbersFetchResource();
        result.success(settingsRepository.getTextSupportedNumbers());
        numbersResource.postValue(result.success((List) result.getData()));
    }

    public void saveDropboxIntegration(PhoneNumber number, boolean isEnabled) {
        saveParams.postValue(new SaveNumberIntegrationQueryParams(number, SaveNumberIntegrationQueryParams.INTEGRATION.DropBox, isEnabled));
    }

    /**
     * Sets the Dropbox flag on every stored number and saves the whole list in one call. This does
     * not go through saveParams, so saveResult does not emit.
     */
    public void enableDropboxForAll() {
        List<PhoneNumber> numbers = numbersTransaction.getNumbersList();
        for (PhoneNumber number : numbers) {
            number.setDropboxEnabled(true);
        }
        numbersTransaction.save(numbers, true);
    }

    // Marks every Dropbox-enabled number with the current sync status and stores the list locally.
    public void applyDropboxSyncStatus() {
        // Precondition: resourceLiveData must already hold a NumbersFetchResource. If its value is
        // still null, this line throws a NullPointerException. If the data is null, nothing is
        // saved.
        List<PhoneNumber> numbers = (List) ((NumbersFetchResource) resourceLiveData.getValue()).getData();
        if (numbers != null) {
            for (PhoneNumber number : numbers) {
                // Only enabled numbers receive the status, and disabled ones keep theirs. The full
                // list is still saved.
                if (number.getDropboxEnabled())
                    number.setDropboxSyncStatus(syncStatus);
            }
            settingsRepository.saveNumbersLocal(numbers);
        }
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * Passes syncResult to the repository. getSyncResult() returns this same object.
     */
    public void syncAllToDropbox() {
        settingsRepository.dropboxSyncAll(syncResult);
    }

    /**
     * Looks up the integration by the fixed name "dropbox".
     */
    public AccountIntegration getDropboxIntegration() {
        return accountIntegrations.findByName("dropbox");
    }

    public MutableLiveData getSyncResult() {
        return syncResult;
    }

    public LiveData getNumbersLiveData() {
        return resourceLiveData;
    }

    public LiveData getSaveResult() {
        return saveResult;
    }

}
