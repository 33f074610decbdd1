/*
 * Backs the blocked numbers screen with three request streams, each fed by a trigger LiveData:
 * refreshing the list, blocking one number and unblocking several. Setting a trigger reruns its
 * switchMap, which hands observers the LiveData of the newest request. The list is built here from
 * the database and the contacts. Block and unblock results come as LiveData from the settings
 * repository. Callers set triggers through the public methods and observe the matching getters.
 */
package presenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.alleren.base.core.app.viewmodel.FetchResourceViewModel;
import com.alleren.base.repository.BlockedNumberResource;
import com.alleren.base.repository.BlockedNumberVO;
import com.alleren.base.repository.BlockedNumbersResource;
import com.alleren.base.repository.UnblockedNumbersResource;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.entities.BlockedNumber;
import com.alleren.base.repository.settings.NumberSettingsRepository;

import java.util.ArrayList;
import java.util.List;

import executors.AppExecutors;

/**
 * View model of the blocked numbers screen: the stored list with each number's contact, and the
 * block and unblock requests, which go through the settings repository.
 */
public class HomePresenter extends FetchResourceViewModel<BlockedNumbersResource, Boolean> {
    private final MutableLiveData<String> blockTrigger = new MutableLiveData<>();
    private final MutableLiveData<List<String>> unblockTrigger = new MutableLiveData<>();
    private final MutableLiveData<UnblockedNumbersResource> unblockAllResource = new MutableLiveData<>();
    private final LiveData<BlockedNumberResource> blockResource;
    private final LiveData<UnblockedNumbersResource> unblockResource;

    public HomePresenter(NumberSettingsRepository repository, BlockedNumbersDBTransaction blockedNumbers, ContactsManager contactsManager, AppExecutors executors) {
        // The base class's trigger drives the list. Each refresh gets a fresh LiveData, so once a
        // newer load starts, a slower older one no longer reaches observers.
        initializeResource(Transformations.switchMap(trigger, refresh -> {
            MutableLiveData<BlockedNumbersResource> list = new MutableLiveData<>();
            // The database and contact lookups run on the background executor, so the result is
            // posted rather than set.
            executors.background().execute(() -> {
                List<BlockedNumberVO> items = new ArrayList<>();
                for (BlockedNumber number : blockedNumbers.findAll()) {
                    items.add(new BlockedNumberVO(contactsManager.findContact(number.getNumber()), number));
                }
                list.postValue(new BlockedNumbersResource().success(items));
            });
            return list;
        }));
        // switchMap calls the repository only while its result is observed. A block or unblock set
        // before the getter is observed waits until then.
        blockResource = Transformations.switchMap(blockTrigger, repository::blockNumberLiveData);
        unblockResource = Transformations.switchMap(unblockTrigger, repository::unblockSelectedNumbersLiveData);
    }

    public void refreshBlockedNumbers() {
        // setValue must run on the main thread. The loader ignores the value itself.
        trigger.setValue(true);
    }

    public void blockNumber(String number) {
        blockTrigger.setValue(number);
    }

    public void unblockNumbers(List<String> numbers) {
        unblockTrigger.setValue(numbers);
    }

    public LiveData<BlockedNumberResource> getBlockResource() {
        return blockResource;
    }

    public LiveData<UnblockedNumbersResource> getUnblockResource() {
        return unblockResource;
    }

    public LiveData<UnblockedNumbersResource> getUnblockAllResource() {
        return unblockAllResource;
    }
}
