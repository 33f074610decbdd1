package app.di;

import app.di2.ApiModule;
import app.di2.AppModule;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.AccountSubscriptionDao;

/**
 * The app's dependency graph as its callers see it (AllerenApp.appComponent): the objects that
 * code outside injection reads from it, and the builder that AllerenApp fills with its modules.
 * STAGED: contactsDBTransaction() and repositories() wait for their classes (see report).
 */
public interface AppComponent {
    void inject(AllerenApp app);

    AllerenSettings featureFlags();

    AllerenSettings accountSettings();

    /** The signed-in account's id. */
    String account();

    ContactsManager contactsManager();

    AccountSubscriptionDao accountSubscriptionsDao();

    interface Builder {
        Builder appModule(AppModule module);

        Builder networkModule(ApiModule module);

        AppComponent build();
    }
}
