/*
 * Exposes phone-number settings operations to callers as LiveData fed from a background executor:
 * blocking and unblocking, saving settings, call forwarding, greetings, call routing, deletion and
 * Dropbox sync. Each LiveData entry point creates a fresh holder, hands it to a private worker on
 * appExecutors.background() and returns at once. The worker runs a blocking Retrofit call on
 * baseApiService and writes through the database transaction objects only once the server accepts.
 * Most workers post a loading value first and the final resource last. doSaveNumber is the shared
 * save path and returns its resource instead of posting it. Number lists, local saves, navigation
 * menu data and ringtones run synchronously on the caller's thread.
 */
package com.alleren.base.repository.settings;

import app.analytics.Analytics;
import app.autoreply.GreetingParams;
import app.autoreply.ResourceState;
import app.autoreply.RingToneData;
import app.contacts2.ContactSortKt;
import media.FileTypeFormatter;

import android.media.RingtoneManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import app.navigation.NavigationItem;
import com.alleren.base.home.navigationmenu.NavigationMenuState;
import com.alleren.base.home.navigationmenu.SubscriptionsSummary;
import com.alleren.base.repository.BlockedNumberResource;
import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.FileRepository;
import com.alleren.base.repository.UnblockedNumbersResource;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.ConversationsDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import com.alleren.base.repository.database.EventsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.BlockedNumber;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.events.EventRepository;
import com.alleren.base.repository.http.HTTPHelper;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.http.apis.BaseApiService;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.json.SimpleResponse;
import com.alleren.base.repository.http.json.SingleItemResponse;
import com.alleren.base.repository.integrations.DropboxSyncResource;
import com.alleren.base.repository.integrations.SaveNumberIntegrationQueryParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import executors.AppExecutors;

import org.jetbrains.annotations.NotNull;

import app.navigation.SubscriptionsNavigationItem;

public class NumberSettingsRepository {
    /**
     * Taken once from BaseApiManager in the constructor; every Retrofit call in this class goes
     * through this one service, while file uploads go through fileRepository.
     */
    private final BaseApiService baseApiService;
    private final FileRepository fileRepository;
    private final DaoSession daoSession;
    private final AppExecutors appExecutors;
    private final EventRepository eventRepository;
    private final BlockedNumbersDBTransaction blockedNumbersDBTransaction;
    private final NumbersDBTransaction numbersDBTransaction;
    private final AccountSubscriptionsDbTransaction accountSubscriptionsDbTransaction;

    public NumberSettingsRepository(
            AppExecutors appExecutors,
            BaseApiManager baseApiManager,
            FileRepository fileRepository,
            DaoSession daoSession,
            EventRepository eventRepository,
            BlockedNumbersDBTransaction blockedNumbersDBTransaction,
            NumbersDBTransaction numbersDBTransaction,
            AccountSubscriptionsDbTransaction accountSubscriptionsDbTransaction
    ) {
        this.appExecutors = appExecutors;
        this.baseApiService = baseApiManager.baseApiService;
        this.fileRepository = fileRepository;
        this.daoSession = daoSession;
        this.eventRepository = eventRepository;
        this.blockedNumbersDBTransaction = blockedNumbersDBTransaction;
        this.numbersDBTransaction = numbersDBTransaction;
        this.accountSubscriptionsDbTransaction = accountSubscriptionsDbTransaction;
    }

    /**
     * unblockAllNumbers fills this holder from the background executor, with a loading value and
     * then the outcome; the caller gets the holder before any work starts.
     */
    public LiveData<UnblockedNumbersResource> unblockNumbersLiveData() {
        MutableLiveData<UnblockedNumbersResource> unblockNumbersLiveData = new MutableLiveData<>();
        appExecutors.background().execute(() -> unblockAllNumbers(unblockNumbersLiveData));

        return unblockNumbersLiveData;
    }

    /**
     * The same list is sent to the server, removed from the local table on success and carried in
     * the final resource.
     */
    public LiveData<UnblockedNumbersResource> unblockSelectedNumbersLiveData(List<String> numbers) {
        MutableLiveData<UnblockedNumbersResource> unblockNumbersLiveData = new MutableLiveData<>();
        appExecutors.background().execute(() -> unblockSelectedNumbers(numbers, unblockNumbersLiveData));

        return unblockNumbersLiveData;
    }

    /**
     * Unlike the other workers, blockNumber posts no loading value, so observers get a single
     * final resource.
     */
    public LiveData<BlockedNumberResource> blockNumberLiveData(String number) {
        MutableLiveData<BlockedNumberResource> blockedNumberResourceLiveData = new MutableLiveData<>();
        appExecutors.background().execute(() -> blockNumber(number, blockedNumberResourceLiveData));

        return blockedNumberResourceLiveData;
    }

    public LiveData<NumberSettingsResource> updatePhoneNumber(@NonNull PhoneNumber phoneNumber) {
        MutableLiveData<NumberSettingsResource> numberSettingsResourceLiveData = new MutableLiveData<>();

        appExecutors.background().execute(() -> {
            // Both posts come from the background thread. With postValue, if the main thread has
            // not yet dispatched the loading value when the result arrives, observers see only the
            // result.
            numberSettingsResourceLiveData.postValue(new NumberSettingsResource().loading());
            numberSettingsResourceLiveData.postValue(doSaveNumber(phoneNumber));
        });
        return numberSettingsResourceLiveData;
    }

    public MutableLiveData<NumberSettingsResource> deleteNumber(@NonNull PhoneNumber phoneNumber) {
        MutableLiveData<NumberSettingsResource> deleteNumberResource = new MutableLiveData<>();

        appExecutors.background().execute(() -> deleteNumber(phoneNumber, deleteNumberResource));
        return deleteNumberResource;
    }

    public MutableLiveData<NumberSettingsResource> saveNumberIntegration(@NonNull SaveNumberIntegrationQueryParams saveNumberIntegrationQueryParams) {
        MutableLiveData<NumberSettingsResource> saveNumberIntegrationResource = new MutableLiveData<>();

        appExecutors.background().execute(() -> {
            // Slack sets the Slack flag and any other integration value sets the Dropbox flag. The
            // flag is changed on the caller's PhoneNumber before the request, so the body that
            // doSaveNumber sends already carries it.
            final PhoneNumber number = saveNumberIntegrationQueryParams.getPhoneNumber();
            if (saveNumberIntegrationQueryParams.getIntegration() == SaveNumberIntegrationQueryParams.INTEGRATION.Slack) {
                number.setSlackEnabled(saveNumberIntegrationQueryParams.isEnabled());
            } else {
                number.setDropboxEnabled(saveNumberIntegrationQueryParams.isEnabled());
            }
            saveNumberIntegrationResource.postValue(new NumberSettingsResource().loading());

            saveNumberIntegrationResource.postValue(doSaveNumber(number));
        });
        return saveNumberIntegrationResource;
    }

    public MutableLiveData<NumberSettingsResource> saveNumberName(@NonNull SaveNumberNameQueryParams saveNumberNameQueryParams) {
        MutableLiveData<NumberSettingsResource> saveNumberNameResource = new MutableLiveData<>();

        appExecutors.background().execute(() -> {
            final PhoneNumber number = saveNumberNameQueryParams.number;
            // The name is set on the passed PhoneNumber before the save so that it is part of the
            // request body.
            number.setName(saveNumberNameQueryParams.newName);

            saveNumberNameResource.postValue(new NumberSettingsResource().loading());

            saveNumberNameResource.postValue(doSaveNumber(number));
        });
        return saveNumberNameResource;
    }

    public LiveData<NumberSettingsResource> forcedCallForward(boolean forwardCallerId, String forwardTo, PhoneNumber phoneNumber) {
        MutableLiveData<NumberSettingsResource> forcedCallForwardLiveData = new MutableLiveData<>();

        appExecutors.background().execute(() -> {
            // The old forwarding values are kept so the in-memory PhoneNumber can be put back if
            // the server rejects the change. For example, forwardTo changed from "A" to "B"
            // returns to "A" when doSaveNumber reports ERROR.
            String lastForwardTo = phoneNumber.getForwardTo();
            boolean lastForwardCallerId = phoneNumber.getForwardCallerId();
            forcedCallForwardLiveData.postValue(new NumberSettingsResource().loading());
            phoneNumber.setForwardTo(forwardTo);
            phoneNumber.setForwardCallerId(forwardCallerId);
            final NumberSettingsResource doSaveNumberResource = doSaveNumber(phoneNumber);
            // Only ERROR restores the caller's object; both branches post the same resource that
            // doSaveNumber returned.
            if (doSaveNumberResource.getState() == FetchResource.State.ERROR) {
                phoneNumber.setForwardTo(lastForwardTo);
                phoneNumber.setForwardCallerId(lastForwardCallerId);
                forcedCallForwardLiveData.postValue(doSaveNumberResource);
            } else {
                forcedCallForwardLiveData.postValue(doSaveNumberResource);
            }
        });
        return forcedCallForwardLiveData;
    }

    public MutableLiveData<ResourceState> saveNumberGreeting(@NonNull GreetingParams greetingParams) {
        MutableLiveData<ResourceState> saveNumberNameResource = new MutableLiveData<>();

        appExecutors.background().execute(() -> {
            Log.d("saveNumberGreeting", "saving number greeting: " + greetingParams);
            // Goes to the private three-argument overload, which uploads the file and then
            // registers the returned URL for this number.
            saveNumberGreeting(greetingParams.getNumber(), greetingParams.getFilePath(), saveNumberNameResource);
        });
        return saveNumberNameResource;
    }

    public MutableLiveData<NumberSettingsResource> deleteNumberGreeting(@NonNull PhoneNumber phoneNumber) {
        MutableLiveData<NumberSettingsResource> deleteGreetingResource = new MutableLiveData<>();
        // doDeleteNumberGreeting posts both the loading value and the final value to this holder.
        appExecutors.background().execute(() -> doDeleteNumberGreeting(phoneNumber, deleteGreetingResource));
        return deleteGreetingResource;
    }

    public LiveData<NumberSettingsResource> updateCallRouting(PhoneNumber phoneNumber) {
        MutableLiveData<NumberSettingsResource> updateCallRoutingResource = new MutableLiveData<>();
        // updateNumberCallRouting is public and blocking; here it is moved onto the background
        // executor.
        appExecutors.background().execute(() -> updateNumberCallRouting(phoneNumber, updateCallRoutingResource));
        return updateCallRoutingResource;
    }

    public List<RingToneData> getRingToneDataList(RingtoneManager ringtoneManager, String ringteoneFolder, boolean isSms) {
        // Synchronous delegation with no caching, so each call asks FileTypeFormatter again.
        return FileTypeFormatter.getRingTones(ringtoneManager, ringteoneFolder, isSms);
    }

    /**
     * Runs on the caller's thread. Active twilio numbers come first, then inactive ones. Each
     * group keeps the order the DB transaction returns and keeps only numbers whose hasText() is
     * true.
     */
    public List<PhoneNumber> getTextSupportedNumbers() {
        final ArrayList<PhoneNumber> textSupportedNumbers = new ArrayList<>();

        textSupportedNumbers.addAll(filterTextSupportedNumbers(numbersDBTransaction.findByTypeActive(PhoneNumber.Type.twilio)));
        textSupportedNumbers.addAll(filterTextSupportedNumbers(numbersDBTransaction.findByTypeInactive(PhoneNumber.Type.twilio)));

        return textSupportedNumbers;
    }

    public void saveNumbersLocal(List<PhoneNumber> numbersList) {
        // Writes straight to the local table on the caller's thread, with no server call.
        numbersDBTransaction.save(numbersList, true);
    }

    public void updateNumberToDB(@NotNull PhoneNumber number) {
        numbersDBTransaction.save(number, true);
    }

    /**
     * Reuses the caller's LiveData instead of creating one, so repeated syncs feed the same
     * observers; the same holder is returned.
     */
    public MutableLiveData<DropboxSyncResource> dropboxSyncAll(MutableLiveData<DropboxSyncResource> dropboxSyncLiveData) {
        appExecutors.background().execute(() -> executeDropboxSyncAll(dropboxSyncLiveData));

        return dropboxSyncLiveData;
    }

    /**
     * Keeps input order; an empty input gives an empty list.
     */
    private List<PhoneNumber> filterTextSupportedNumbers(List<PhoneNumber> inNumbersList) {
        List<PhoneNumber> results = new ArrayList<>();

        for (PhoneNumber number : inNumbersList) {
            if (number.hasText()) {
                results.add(number);
            }
        }

        return results;
    }

    /**
     * Synchronous. All reads run inside daoSession.runInTx, the state is filled inside that block,
     * and it is returned once runInTx returns.
     */
    public NavigationMenuState loadNavigationMenuData() {
        NavigationMenuState navigationMenuState = new NavigationMenuState();

        daoSession.runInTx(() -> {
            List<NavigationItem> subscriptionListNavigationItems = new ArrayList<>();
            List<NavigationItem> numberNavigationItems = new ArrayList<>();

            // subscriptions
            final SubscriptionsSummary subscriptionsSummary = new SubscriptionsSummary(accountSubscriptionsDbTransaction.findAll());
            // The subscriptions entry is added only when the summary reports subscriptions, so an
            // account with none gets an empty subscription list.
            if (subscriptionsSummary.hasSubscriptions()) {
                subscriptionListNavigationItems.add(new SubscriptionsNavigationItem(subscriptionsSummary));
            }

            // numbers
            final List<PhoneNumber> phoneNumberList = ContactSortKt.sortPhoneNumbers(numbersDBTransaction.getNumbersList());
            for (PhoneNumber phoneNumber : phoneNumberList) {
                numberNavigationItems.add(new NavigationItem.NumberItem(phoneNumber));
            }

            navigationMenuState.setSubscriptionItems(subscriptionListNavigationItems);
            navigationMenuState.setNumberItems(numberNavigationItems);
            // The unread count is read in the same transaction as both lists.
            navigationMenuState.setUnreadCount(EventsDBTransaction.getUnreadForAccount());
        });

        return navigationMenuState;
    }

    private void executeDropboxSyncAll(MutableLiveData<DropboxSyncResource> dropboxSyncLiveData) {
        // The loading value is a separate instance; this one is filled in and posted in finally
        // whatever the outcome.
        final DropboxSyncResource dropboxSyncResource = new DropboxSyncResource();
        dropboxSyncLiveData.postValue(new DropboxSyncResource().loading());

        Call<SimpleResponse> stringCall = baseApiService.dropboxSyncAll();
        try {
            Response<SimpleResponse> response = stringCall.execute();
            if (response.isSuccessful()) {
                dropboxSyncResource.success(response.body());
            } else {
                // A non-2xx status becomes an ErrorResponse parsed from the error body, while an
                // IOException gives an error with a null ErrorResponse.
                dropboxSyncResource.error(HTTPHelper.getErrorResponse(response.errorBody()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            dropboxSyncResource.error(null);
        } finally {
            dropboxSyncLiveData.postValue(dropboxSyncResource);
        }
    }

    /**
     * The voicemail is cleared locally only when HTTP succeeded and the body reports success. Any
     * failure is logged and posted as an error, and the local greeting is left as it was.
     */
    private void doDeleteNumberGreeting(@NonNull PhoneNumber phoneNumber, @NonNull MutableLiveData<NumberSettingsResource> liveData) {
        final NumberSettingsResource deleteGreetingResource = new NumberSettingsResource();
        liveData.postValue(new NumberSettingsResource().loading());
        try {
            final Call<SimpleResponse> simpleResponseCall = baseApiService.deleteVoicemail(phoneNumber.getId());
            Response<SimpleResponse> response = simpleResponseCall.execute();
            if (response.body() != null && response.body().isSuccess() && response.isSuccessful()) {
                phoneNumber.setVoicemail(null);
                numbersDBTransaction.save(phoneNumber, true);
                deleteGreetingResource.success(phoneNumber);
            } else {
                // A 2xx response whose body is not a success wraps that body in an ErrorResponse;
                // a non-2xx response parses the error body instead.
                deleteGreetingResource.error(response.isSuccessful() ? new ErrorResponse(response.body()) : HTTPHelper.getErrorResponse(response.errorBody()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            deleteGreetingResource.error(null);
        } finally {
            liveData.postValue(deleteGreetingResource);
        }
    }

    private void unblockAllNumbers(MutableLiveData<UnblockedNumbersResource> unblockNumbersLiveData) {
        // The local table supplies the list, so the server is asked to unblock every number stored
        // here.
        List<BlockedNumber> blockedNumbers = blockedNumbersDBTransaction.findAll();
        final List<String> numbers = new ArrayList<>();
        final UnblockedNumbersResource unblockedNumbersResource = new UnblockedNumbersResource(numbers);

        try {
            unblockNumbersLiveData.postValue(new UnblockedNumbersResource(numbers).loading());
            if (blockedNumbers != null) {
                for (BlockedNumber o : blockedNumbers) {
                    numbers.add(o.getNumber());
                }

                BlockedNumbersParams blockedNumbersParams = new BlockedNumbersParams(numbers);

                Call<SimpleResponse> responseCall = baseApiService.unblockNumbers(blockedNumbersParams);
                final Response<SimpleResponse> execute = responseCall.execute();
                if (execute.isSuccessful()) {
                    // Only the entities read at the start are deleted. Success carries an empty
                    // list because no numbers from that set remain blocked.
                    blockedNumbersDBTransaction.deleteFromList(blockedNumbers);
                    unblockedNumbersResource.success(new ArrayList<>());
                } else {
                    unblockedNumbersResource.error(HTTPHelper.getErrorResponse(execute.errorBody()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            unblockedNumbersResource.error(null);
        } finally {
            unblockNumbersLiveData.postValue(unblockedNumbersResource);
        }
    }

    private void unblockSelectedNumbers(List<String> selectedNumbers, MutableLiveData<UnblockedNumbersResource> unblockNumbersLiveData) {
        // The selected numbers are carried in this resource whether it ends in success or error.
        final UnblockedNumbersResource unblockedNumbersResource = new UnblockedNumbersResource(selectedNumbers);

        try {
            unblockNumbersLiveData.postValue(new UnblockedNumbersResource(selectedNumbers).loading());
            BlockedNumbersParams blockedNumbersParams = new BlockedNumbersParams(selectedNumbers);
            Call<SimpleResponse> responseCall = baseApiService.unblockNumbers(blockedNumbersParams);
            final Response<SimpleResponse> execute = responseCall.execute();
            if (execute.isSuccessful()) {
                // Local rows are removed by number string, and only after the server accepts.
                blockedNumbersDBTransaction.deleteFromList(selectedNumbers);
                unblockedNumbersResource.success(selectedNumbers);
            } else {
                unblockedNumbersResource.error(HTTPHelper.getErrorResponse(execute.errorBody()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            unblockedNumbersResource.error(null);
        } finally {
            unblockNumbersLiveData.postValue(unblockedNumbersResource);
        }
    }

    private void blockNumber(String number, MutableLiveData<BlockedNumberResource> blockedNumberResourceLiveData) {
        final BlockedNumberResource blockedNumberResource = new BlockedNumberResource(number);

        try {
            Call<SingleItemResponse<BlockedNumber>> call = baseApiService.blockNumber(number);
            final Response<SingleItemResponse<BlockedNumber>> execute = call.execute();
            // Success needs a non-null body, a 2xx status and isSuccess() on the body. The entity
            // saved locally is the one the server returns, not one built from the input string.
            if (execute.body() != null && execute.isSuccessful() && execute.body().isSuccess()) {
                final BlockedNumber data = execute.body().getData();
                blockedNumbersDBTransaction.save(data, true);
                blockedNumberResource.success(execute.body().getData());
            } else {
                blockedNumberResource.error(HTTPHelper.getErrorResponse(execute.errorBody()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            blockedNumberResource.error(null);
        } finally {
            blockedNumberResourceLiveData.postValue(blockedNumberResource);
        }
    }

    /**
     * Runs a synchronous Retrofit call, so callers must stay off the main thread, as
     * updateCallRouting does. The PhoneNumber is sent whole, and on success the same object, not a
     * server copy, is saved locally and returned.
     */
    public void updateNumberCallRouting(PhoneNumber phoneNumber, MutableLiveData<NumberSettingsResource> liveData) {
        NumberSettingsResource updateCallRoutingResource = new NumberSettingsResource();

        liveData.postValue(new NumberSettingsResource().loading());

        try {
            Call<SingleItemResponse<PhoneNumber>> call = baseApiService.updatePhone(phoneNumber.getId(), phoneNumber);
            final Response<SingleItemResponse<PhoneNumber>> execute = call.execute();

            if (execute.body() != null && execute.isSuccessful() && execute.body().isSuccess()) {
                numbersDBTransaction.save(phoneNumber, true);
                updateCallRoutingResource.success(phoneNumber);
            } else {
                // A 2xx response with a non-success body wraps that body; any other status parses
                // the error body.
                updateCallRoutingResource.error(execute.isSuccessful() ? new ErrorResponse(execute.body()) : HTTPHelper.getErrorResponse(execute.errorBody()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            updateCallRoutingResource.error(null);
        } finally {
            liveData.postValue(updateCallRoutingResource);
        }
    }

    /**
     * Shared save path for updatePhoneNumber, saveNumberIntegration, saveNumberName and
     * forcedCallForward. It returns the resource instead of posting it, so each caller decides
     * what to post; forcedCallForward reads its state to roll back.
     */
    private NumberSettingsResource doSaveNumber(PhoneNumber phoneNumber) {
        NumberSettingsResource saveNumberIntegrationResource = new NumberSettingsResource();
        // The call is created before the try, so only failures from execute() reach the catch.
        Call<SimpleResponse> saveNumberCall = baseApiService.saveNumber(phoneNumber.getId(), phoneNumber);

        try {
            Response<SimpleResponse> response = saveNumberCall.execute();
            if (response.isSuccessful()) {
                // A 2xx response with a null body counts as success; only a non-null body flagged
                // isError() is an error.
                if (response.body() != null && response.body().isError()) {
                    saveNumberIntegrationResource.error(new ErrorResponse(response.body()));
                } else {
                    numbersDBTransaction.save(phoneNumber, true);
                    saveNumberIntegrationResource.success(phoneNumber);
                }
            } else {
                saveNumberIntegrationResource.error(HTTPHelper.getErrorResponse(response.errorBody()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            saveNumberIntegrationResource.error(null);
        }

        return saveNumberIntegrationResource;
    }

    /**
     * Uploads the recorded file as audio/wav, then hands the returned URL to
     * saveGreetingToAlleren.
     */
    private void saveNumberGreeting(@NonNull PhoneNumber number, @NonNull String filePath,
                                    @NonNull MutableLiveData<ResourceState> saveNumberNameResource) {
        // A separate loading instance is posted first; this instance is changed to its final state
        // and posted in finally.
        ResourceState fileUploadResource = new ResourceState();
        saveNumberNameResource.postValue(new ResourceState().withLoading());

        String fileUploadUrl;
        try {
            fileUploadUrl = fileRepository.upload(filePath, "audio/wav", false);
            // TextUtils.isEmpty covers null as well, so a missing upload URL becomes an error
            // without a second server call.
            if (!TextUtils.isEmpty(fileUploadUrl)) {
                saveGreetingToAlleren(number, fileUploadUrl, fileUploadResource);
            } else {
                fileUploadResource.withError(new ErrorResponse());
            }
        } catch (Exception e) {
            e.printStackTrace();
            fileUploadResource.withError(new ErrorResponse());
        } finally {
            saveNumberNameResource.postValue(fileUploadResource);
        }
    }

    /**
     * Sends the URL under the key voicemailUrl. On success it sets the PhoneNumber's voicemail to
     * the uploaded URL, saves it locally and logs PHONE_GREETING_CHANGE. It changes
     * greetingSaveResourceState in place and posts nothing, leaving the post to the caller's
     * finally block.
     */
    private void saveGreetingToAlleren(@NonNull PhoneNumber number, @NonNull String fileUrl,
                                      ResourceState greetingSaveResourceState) throws IOException {
        final Map<String, String> params = new HashMap<>(1);
        params.put("voicemailUrl", fileUrl);

        Call<SingleItemResponse<String>> call = baseApiService.saveVoicemail(number.getId(), params);
        Response<SingleItemResponse<String>> response = call.execute();
        // Success here means a non-null body with a 2xx status.
        if (response.body() != null && response.isSuccessful()) {
            number.setVoicemail(fileUrl);
            numbersDBTransaction.save(number, true);
            Analytics.logEvent("PHONE_GREETING_CHANGE");
            greetingSaveResourceState.withSuccess(response.body());
        } else {
            greetingSaveResourceState.withError(HTTPHelper.getErrorResponse(response.errorBody()));
        }
    }


    /**
     * On a 2xx response the number, its events (matched by number string) and its conversations
     * (matched by id) are removed locally, in that order. A non-2xx response leaves all local data
     * as it was.
     */
    private void deleteNumber(PhoneNumber number, MutableLiveData<NumberSettingsResource> liveData) {
        final NumberSettingsResource numberSettingsResource = new NumberSettingsResource();

        liveData.postValue(new NumberSettingsResource().loading());

        Call<JsonObject> deleteCall = baseApiService.deleteNumber(number.getId());
        try {
            Response<JsonObject> execute = deleteCall.execute();

            if (execute.isSuccessful()) { // remove the deleted number from db
                numbersDBTransaction.delete(number, true);
                eventRepository.deleteAllByNumber(number.getNumber());
                ConversationsDBTransaction.deleteAllByNumberId(number.getId(), true);

                numberSettingsResource.success(number);
            } else {
                numberSettingsResource.error(HTTPHelper.getErrorResponse(execute.errorBody()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            numberSettingsResource.error(null);
        } finally {
            liveData.postValue(numberSettingsResource);
        }
    }
}
