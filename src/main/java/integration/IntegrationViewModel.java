/*
 * Each authenticateIntegration call sets new params, and switchMap then asks the repository to
 * save that source and code. Observers of getResource follow the LiveData of the latest call, and
 * any earlier request's LiveData is dropped.
 */
package integration;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.alleren.base.repository.integrations.AccountIntegrationNetworkResource;
import com.alleren.base.repository.integrations.IntegrationAuthenticationParams;
import com.alleren.base.repository.integrations.IntegrationsAuthenticationRepository;

/**
 * Hands the code of an integration's sign-in page to the server; getResource tells the outcome.
 */
public class IntegrationViewModel extends ViewModel {
    private final MutableLiveData<IntegrationAuthenticationParams> params = new MutableLiveData<>();
    private final LiveData<AccountIntegrationNetworkResource> resource;

    public IntegrationViewModel(IntegrationsAuthenticationRepository repository) {
        // The repository is called only once params has a value and resource is being observed.
        resource = Transformations.switchMap(params, repository::saveIntegrationAuthentication);
    }

    public void authenticateIntegration(String source, String code) {
        // setValue must run on the main thread; each call makes a new params object, so repeating
        // the same code still starts a new request.
        params.setValue(new IntegrationAuthenticationParams(source, code));
    }

    public LiveData<AccountIntegrationNetworkResource> getResource() {
        return resource;
    }
}
