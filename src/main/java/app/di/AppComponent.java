package app.di;


import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.ContactsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;

/**
 * The app's dependency graph as its callers see it (AllerenApp.appComponent): the objects that
 * code outside injection reads from it, and the builder that AllerenApp fills with its modules.
 */
public interface AppComponent {
    void inject(AllerenApp app);

    AllerenSettings featureFlags();

    AllerenSettings accountSettings();

    /** The signed-in account's id. */
    String account();

    ContactsManager contactsManager();

    /** The workers that take the graph's objects (AllerenApp's WorkManager configuration). */
    app.work.AppWorkerFactory workerFactory();

    /** SubscriptionReminderWorker: accountSubscriptionsDao().findById(id). */
    AccountSubscriptionsDbTransaction accountSubscriptionsDao();

    /** ContactDetailFragment: contactsDBTransaction().findById(id). */
    ContactsDBTransaction contactsDBTransaction();

    /** The local stores that views save to directly (PhoneContactDetailView, NotificationIntentProcessor). */
    Repositories repositories();

    interface Repositories {
        ContactsDBTransaction contactRepository();

        NumbersDBTransaction numbers();
    }

}
