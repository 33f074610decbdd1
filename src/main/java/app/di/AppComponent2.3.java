package app.di;

import app.base.ScopeBasalt2;
import app.connectivity.ConnectivityHelper;
import app.di2.*;
import app.home.HomeViewModelFactory;
import app.home.numberselector.NumberSelectorFragmentMembersInjector;
import app.home.numberselector.NumberSelectorRepositoryFactory;
import app.promotions.FeedBackFragmentMembersInjector;
import app.session.SessionStateFactory;
import app.settings.SettingsStoreFactory;
import app.version.VersionInfoFactory;
import androidx.lifecycle.ViewModelProvider;
import com.alleren.base.core.util.CallStarterFactory;
import com.alleren.base.core.util.AllerenGlideModule;
import com.alleren.base.core.util.AllerenGlideModule_MembersInjector;
import com.alleren.base.home.numberselector.NumberSelectorFragment;
import com.alleren.base.landing.SplashRoutingViewModel_Factory;
import com.alleren.base.landing.login.ForgotPasswordViewModel_Factory;
import com.alleren.base.landing.login.LogInViewModel_Factory;
import com.alleren.base.landing.login.ResetPasswordViewModel_Factory;
import com.alleren.base.landing.signup.SignUpViewModel_Factory;
import com.alleren.base.number.settings.NumberCallForwardFragment;
import com.alleren.base.number.settings.NumberCallForwardFragmentMembersInjector;
import com.alleren.base.promotions.FeedBackFragment;
import com.alleren.base.repository.account.SocialRegistrationRepository_Factory;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.http.AuthInterceptor;
import com.alleren.base.repository.http.authenticators.AuthAuthenticator;
import com.alleren.base.repository.settings.NumberSettingsRepository_Factory;
import com.alleren.base.repository.token.TokenInfoProvider_Factory;
import com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragment;
import com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragmentMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

// Dagger component of the app: the component builder, member injectors for fragments and the
// glide module, and the initializers that wire the app's providers together.
public abstract class AppComponent2 {

    /**
     * Builder for AppComponent. Only appModule and networkModule come from the caller, and both
     * are mandatory.
     */
    private static final class ComponentBuilder implements AppComponent.AppComponentBuilder {
        private AppModule appModule;
        private ApiModule networkModule;

        @Override
        public AppComponent build() {
            // build() requires both appModule and networkModule. checkBuilderRequirement throws
            // IllegalStateException naming the missing module class.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(networkModule, ApiModule.class);
            // The other four modules are always constructed here with no arguments, and the
            // builder has no setter for them. Each build() call creates a separate component with
            // its own DoubleCheck singletons, while reusing the two module objects held by the
            // builder.
            return new AppComponentImpl(appModule, networkModule, new DatabaseTransactionsModule(), new ContextServicesModule(), new DomainUseCaseModule(), new AuthDataModule());
        }

        @Override
        public ComponentBuilder appModule(AppModule module) {
            // checkNotNull throws NullPointerException right away, so a null module fails at the
            // setter instead of at build(). Calling the setter again replaces the earlier module.
            // Returning this allows chained calls.
            appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public ComponentBuilder networkModule(ApiModule module) {
            // As with appModule, a null fails here immediately, and a repeated call keeps only the
            // last module.
            networkModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Fills AllerenGlideModule's fields from this component. Only the component reference is kept
     * by the constructor.
     */
    private static final class GlideModuleInjector implements ScopeInlet2 {
        private final GlideModuleInjector self = this;
        private final AppComponentImpl component;

        private AllerenGlideModule injectFields(AllerenGlideModule allerenGlideModule) {
            // Values are pulled from the component's providers at injection time, so the component
            // must be fully initialized before a Glide module is injected. Whether two injections
            // receive the same authenticator depends on how those providers are scoped.
            AllerenGlideModule_MembersInjector.injectAuthAuthenticator(allerenGlideModule, (AuthAuthenticator) AppComponentImpl.getAuthAuthenticatorProvider(component).get());
            AllerenGlideModule_MembersInjector.injectAuthInterceptor(allerenGlideModule, (AuthInterceptor) AppComponentImpl.getAuthInterceptorProvider(component).get());
            // glideModuleDependency() is called on each injection, not cached by this injector.
            AllerenGlideModule_MembersInjector.injectGlideModuleDependency(allerenGlideModule, component.glideModuleDependency());
            return allerenGlideModule;
        }

        @Override
        public void inject(Object obj) {
            // The cast is unchecked at compile time, so passing any type other than
            // AllerenGlideModule throws ClassCastException.
            injectMembers((AllerenGlideModule) obj);
        }

        public void injectMembers(AllerenGlideModule injectInstance) {
            injectFields(injectInstance);
        }

        private GlideModuleInjector(AppComponentImpl appComponentImpl, AllerenGlideModule allerenGlideModule) {
            this.component = appComponentImpl;
        }
    }

    /**
     * Injects NumberSelectorFragment with the component's view-model factory.
     */
    private static final class NumberSelectorFragmentInjector implements ScopeJade {
        private final NumberSelectorFragmentInjector self = this;
        private final AppComponentImpl component;

        private NumberSelectorFragment injectFields(NumberSelectorFragment numberSelectorFragment) {
            // The factory is fetched from the component's provider on each injection and cast,
            // because the accessor returns a raw Provider.
            NumberSelectorFragmentMembersInjector.injectViewModelFactory(numberSelectorFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return numberSelectorFragment;
        }

        @Override
        public void inject(Object obj) {
            // Any object that is not a NumberSelectorFragment throws ClassCastException here.
            injectNumberSelectorFragment((NumberSelectorFragment) obj);
        }

        public void injectNumberSelectorFragment(NumberSelectorFragment injectInstance) {
            injectFields(injectInstance);
        }

        private NumberSelectorFragmentInjector(AppComponentImpl appComponentImpl, NumberSelectorFragment numberSelectorFragment) {
            this.component = appComponentImpl;
        }
    }

    /**
     * Injects FeedBackFragment with the component's view-model factory.
     */
    private static final class FeedBackFragmentInjector implements ScopeZenith {
        private final FeedBackFragmentInjector self = this;
        private final AppComponentImpl component;

        private FeedBackFragment injectFragmentMembers(FeedBackFragment feedBackFragment) {
            FeedBackFragmentMembersInjector.injectViewModelFactory(feedBackFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return feedBackFragment;
        }

        @Override
        public void inject(Object obj) {
            // Any object that is not a FeedBackFragment throws ClassCastException here.
            injectMembers((FeedBackFragment) obj);
        }

        public void injectMembers(FeedBackFragment injectInstance) {
            injectFragmentMembers(injectInstance);
        }

        private FeedBackFragmentInjector(AppComponentImpl appComponentImpl, FeedBackFragment feedBackFragment) {
            this.component = appComponentImpl;
        }
    }

    /**
     * Injects NumberCallForwardFragment with the component's view-model factory.
     */
    private static final class NumberCallForwardFragmentInjector implements SettingsComponent2 {
        private final NumberCallForwardFragmentInjector self = this;
        private final AppComponentImpl component;

        private NumberCallForwardFragment injectFragmentMembers(NumberCallForwardFragment numberCallForwardFragment) {
            NumberCallForwardFragmentMembersInjector.injectViewModelFactory(numberCallForwardFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return numberCallForwardFragment;
        }

        @Override
        public void inject(Object obj) {
            // Any object that is not a NumberCallForwardFragment throws ClassCastException here.
            injectMembers((NumberCallForwardFragment) obj);
        }

        public void injectMembers(NumberCallForwardFragment injectInstance) {
            injectFragmentMembers(injectInstance);
        }

        private NumberCallForwardFragmentInjector(AppComponentImpl appComponentImpl, NumberCallForwardFragment numberCallForwardFragment) {
            this.component = appComponentImpl;
        }
    }

    /**
     * Injects BlockedNumbersFragment with the view-model factory and the contacts manager.
     */
    private static final class BlockedNumbersFragmentInjector implements ScopeJasper {
        private final BlockedNumbersFragmentInjector self = this;
        private final AppComponentImpl component;

        private BlockedNumbersFragment injectFields(BlockedNumbersFragment blockedNumbersFragment) {
            BlockedNumbersFragmentMembersInjector.injectViewModelFactory(blockedNumbersFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            // The contacts manager comes through the static accessor and is cast from the raw
            // Provider. It is fetched anew on each injection.
            BlockedNumbersFragmentMembersInjector.injectContactsManager(blockedNumbersFragment, (ContactsManager) AppComponentImpl.getContactsManagerProvider(component).get());
            return blockedNumbersFragment;
        }

        @Override
        public void inject(Object obj) {
            // Any object that is not a BlockedNumbersFragment throws ClassCastException here.
            injectMembers((BlockedNumbersFragment) obj);
        }

        public void injectMembers(BlockedNumbersFragment injectInstance) {
            injectFields(injectInstance);
        }

        private BlockedNumbersFragmentInjector(AppComponentImpl appComponentImpl, BlockedNumbersFragment blockedNumbersFragment) {
            this.component = appComponentImpl;
        }
    }

    /**
     * Holds the component's bindings as raw Provider fields, which the initializer methods fill.
     * The static accessors give the nested injector classes access to these fields, and callers
     * cast the result of get().
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider scopeJuncoBuilderProvider;
        private Provider scopeRidgeBuilderProvider;
        private Provider scopeXylemBuilderProvider;
        private Provider activityComponentBuilderProvider;
        private Provider scopeOrchardBuilderProvider;
        private Provider scopeGlacierBuilderProvider;
        private Provider scopePebbleBuilderProvider;
        private Provider scopeQuillBuilderProvider;
        private Provider scopeMeadowBuilderProvider;
        private Provider scopeKettleBuilderProvider;
        private Provider networkComponentBuilderProvider;
        private Provider scopeFrostBuilderProvider;
        private Provider scopeGarnetBuilderProvider;
        private Provider scopeKestrelBuilderProvider;
        private Provider scopeLichenBuilderProvider;
        private Provider scopeWillowBuilderProvider;
        private Provider databaseComponentBuilderProvider;
        private Provider scopeKayakBuilderProvider;
        private Provider scopeBrookBuilderProvider;
        private Provider scopeEclipseBuilderProvider;
        private Provider scopeCobaltBuilderProvider;
        private Provider scopeBasaltBuilderProvider;
        private Provider scopeValleyBuilderProvider;
        private Provider scopeBirchBuilderProvider;
        private Provider scopeDeltaBuilderProvider;
        private Provider retainedBindingProvider;
        private Provider telephonyProvider;
        private Provider deferredBindingProvider;

        // Providers for the subcomponent builders.
        private void initializeProviders1(AppModule appModule, ApiModule networkModule, DatabaseTransactionsModule dbModule, ContextServicesModule contextModule, DomainUseCaseModule domainModule, AuthDataModule authModule) {
            // Each get() returns a new builder, because this provider is not wrapped in
            // DoubleCheck, so two callers never share a builder.
            // getComponentImpl(AppComponentImpl.this) ties the builder to this component instance.
            // A second component built from the same ComponentBuilder gets its own builders. Every
            // builder provider in the initializers follows this pattern.
            this.scopeJuncoBuilderProvider = new Provider<ScopeJunco.Builder>() {
                @Override
                public ScopeJunco.Builder get() {
                    return new ScopeJuncoBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeRidgeBuilderProvider = new Provider<ScopeRidge.Builder>() {
                @Override
                public ScopeRidge.Builder get() {
                    return new ScopeRidgeBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeXylemBuilderProvider = new Provider<ScopeXylem.Builder>() {
                @Override
                public ScopeXylem.Builder get() {
                    return new ScopeXylemBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.activityComponentBuilderProvider = new Provider<ActivityComponent.Builder>() {
                @Override
                public ActivityComponent.Builder get() {
                    return new ActivityComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeOrchardBuilderProvider = new Provider<ScopeOrchard.Builder>() {
                @Override
                public ScopeOrchard.Builder get() {
                    return new ScopeOrchardBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeGlacierBuilderProvider = new Provider<ScopeGlacier.Builder>() {
                @Override
                public ScopeGlacier.Builder get() {
                    return new ScopeGlacierBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopePebbleBuilderProvider = new Provider<ScopePebble.Builder>() {
                @Override
                public ScopePebble.Builder get() {
                    return new ScopePebbleBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeQuillBuilderProvider = new Provider<ScopeQuill.Builder>() {
                @Override
                public ScopeQuill.Builder get() {
                    return new ScopeQuillBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeMeadowBuilderProvider = new Provider<ScopeMeadow.Builder>() {
                @Override
                public ScopeMeadow.Builder get() {
                    return new ScopeMeadowBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeKettleBuilderProvider = new Provider<ScopeKettle.Builder>() {
                @Override
                public ScopeKettle.Builder get() {
                    return new ScopeKettleBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.networkComponentBuilderProvider = new Provider<NetworkComponent.Builder>() {
                @Override
                public NetworkComponent.Builder get() {
                    return new NetworkComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeFrostBuilderProvider = new Provider<ScopeFrost.Builder>() {
                @Override
                public ScopeFrost.Builder get() {
                    return new ScopeFrostBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeGarnetBuilderProvider = new Provider<ScopeGarnet.Builder>() {
                @Override
                public ScopeGarnet.Builder get() {
                    return new ScopeGarnetBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeKestrelBuilderProvider = new Provider<ScopeKestrel.Builder>() {
                @Override
                public ScopeKestrel.Builder get() {
                    return new ScopeKestrelBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeLichenBuilderProvider = new Provider<ScopeLichen.Builder>() {
                @Override
                public ScopeLichen.Builder get() {
                    return new ScopeLichenBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeWillowBuilderProvider = new Provider<ScopeWillow.Builder>() {
                @Override
                public ScopeWillow.Builder get() {
                    return new ScopeWillowBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.databaseComponentBuilderProvider = new Provider<DatabaseComponent.Builder>() {
                @Override
                public DatabaseComponent.Builder get() {
                    return new DatabaseComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeKayakBuilderProvider = new Provider<ScopeKayak.Builder>() {
                @Override
                public ScopeKayak.Builder get() {
                    return new ScopeKayakBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeBrookBuilderProvider = new Provider<ScopeBrook.Builder>() {
                @Override
                public ScopeBrook.Builder get() {
                    return new ScopeBrookBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeEclipseBuilderProvider = new Provider<ScopeEclipse.Builder>() {
                @Override
                public ScopeEclipse.Builder get() {
                    return new ScopeEclipseBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeCobaltBuilderProvider = new Provider<ScopeCobalt.Builder>() {
                @Override
                public ScopeCobalt.Builder get() {
                    return new ScopeCobaltBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeBasaltBuilderProvider = new Provider<ScopeBasalt.Builder>() {
                @Override
                public ScopeBasalt.Builder get() {
                    return new ScopeBasaltBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeValleyBuilderProvider = new Provider<ScopeValley.Builder>() {
                @Override
                public ScopeValley.Builder get() {
                    return new ScopeValleyBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeBirchBuilderProvider = new Provider<ScopeBirch.Builder>() {
                @Override
                public ScopeBirch.Builder get() {
                    return new ScopeBirchBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeDeltaBuilderProvider = new Provider<ScopeDelta.Builder>() {
                @Override
                public ScopeDelta.Builder get() {
                    return new ScopeDeltaBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
        }

        /**
         * This returns the field as it is, so it is null if called before the initializer that
         * assigns it. The value is a raw Provider, and callers must cast what get() returns.
         */
        static Provider getCallStarterProvider(AppComponentImpl appComponentImpl) {
            return appComponentImpl.callStarterProvider;
        }

        private void initializeProviders2(AppModule appModule, ApiModule networkModule, DatabaseTransactionsModule dbModule, ContextServicesModule contextModule, DomainUseCaseModule domainModule, AuthDataModule authModule) {
            // Same pattern as the first initializer: a new builder bound to this component on
            // every get(). The providers themselves are created eagerly here, but no builder
            // exists until get() is called.
            this.scopeEmberBuilderProvider = new Provider<ScopeEmber.Builder>() {
                @Override
                public ScopeEmber.Builder get() {
                    return new ScopeEmberBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeCedarBuilderProvider = new Provider<ScopeCedar.Builder>() {
                @Override
                public ScopeCedar.Builder get() {
                    return new ScopeCedarBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.storageComponentBuilderProvider = new Provider<StorageComponent.Builder>() {
                @Override
                public StorageComponent.Builder get() {
                    return new StorageComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeMesaBuilderProvider = new Provider<ScopeMesa.Builder>() {
                @Override
                public ScopeMesa.Builder get() {
                    return new ScopeMesaBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeMarrowBuilderProvider = new Provider<ScopeMarrow.Builder>() {
                @Override
                public ScopeMarrow.Builder get() {
                    return new ScopeMarrowBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.serviceComponent2BuilderProvider = new Provider<ServiceComponent2.Builder>() {
                @Override
                public ServiceComponent2.Builder get() {
                    return new ServiceComponent2BuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeQuartzBuilderProvider = new Provider<ScopeQuartz.Builder>() {
                @Override
                public ScopeQuartz.Builder get() {
                    return new ScopeQuartzBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.contactsComponentBuilderProvider = new Provider<ContactsComponent.Builder>() {
                @Override
                public ContactsComponent.Builder get() {
                    return new ContactsComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.authComponentBuilderProvider = new Provider<AuthComponent.Builder>() {
                @Override
                public AuthComponent.Builder get() {
                    return new AuthComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.apiComponentBuilderProvider = new Provider<ApiComponent.Builder>() {
                @Override
                public ApiComponent.Builder get() {
                    return new ApiComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeIslandBuilderProvider = new Provider<ScopeIsland.Builder>() {
                @Override
                public ScopeIsland.Builder get() {
                    return new ScopeIslandBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeJasperBuilderProvider = new Provider<ScopeJasper.Builder>() {
                @Override
                public ScopeJasper.Builder get() {
                    return new ScopeJasperBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeAmberBuilderProvider = new Provider<ScopeAmber.Builder>() {
                @Override
                public ScopeAmber.Builder get() {
                    return new ScopeAmberBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.settingsComponentBuilderProvider = new Provider<SettingsComponent.Builder>() {
                @Override
                public SettingsComponent.Builder get() {
                    return new SettingsComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeNutmegBuilderProvider = new Provider<ScopeNutmeg.Builder>() {
                @Override
                public ScopeNutmeg.Builder get() {
                    return new ScopeNutmegBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeHarborBuilderProvider = new Provider<ScopeHarbor.Builder>() {
                @Override
                public ScopeHarbor.Builder get() {
                    return new ScopeHarborBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.notificationComponentBuilderProvider = new Provider<NotificationComponent.Builder>() {
                @Override
                public NotificationComponent.Builder get() {
                    return new NotificationComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.mediaComponentBuilderProvider = new Provider<MediaComponent.Builder>() {
                @Override
                public MediaComponent.Builder get() {
                    return new MediaComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.termsComponentBuilderProvider = new Provider<TermsComponent.Builder>() {
                @Override
                public TermsComponent.Builder get() {
                    return new TermsComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeIvoryBuilderProvider = new Provider<ScopeIvory.Builder>() {
                @Override
                public ScopeIvory.Builder get() {
                    return new ScopeIvoryBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.settingsComponent2BuilderProvider = new Provider<SettingsComponent2.Builder>() {
                @Override
                public SettingsComponent2.Builder get() {
                    return new SettingsComponent2BuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeDriftBuilderProvider = new Provider<ScopeDrift.Builder>() {
                @Override
                public ScopeDrift.Builder get() {
                    return new ScopeDriftBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeHeathBuilderProvider = new Provider<ScopeHeath.Builder>() {
                @Override
                public ScopeHeath.Builder get() {
                    return new ScopeHeathBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeAspenBuilderProvider = new Provider<ScopeAspen.Builder>() {
                @Override
                public ScopeAspen.Builder get() {
                    return new ScopeAspenBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopePlumeBuilderProvider = new Provider<ScopePlume.Builder>() {
                @Override
                public ScopePlume.Builder get() {
                    return new ScopePlumeBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
        }

        /**
         * BlockedNumbersFragmentInjector reads this and casts its value to ContactsManager. It
         * holds null until an initializer assigns it.
         */
        static Provider getContactsManagerProvider(AppComponentImpl appComponentImpl) {
            return appComponentImpl.contactsManagerProvider;
        }

        private void initializeProviders3(AppModule appModule, ApiModule networkModule, DatabaseTransactionsModule dbModule, ContextServicesModule contextModule, DomainUseCaseModule domainModule, AuthDataModule authModule) {
            // Same pattern as the other builder providers. This method also sets up the memoized
            // enum, scope and connectivity bindings at its end.
            this.scopeTundraBuilderProvider = new Provider<ScopeTundra.Builder>() {
                @Override
                public ScopeTundra.Builder get() {
                    return new ScopeTundraBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.syncComponentBuilderProvider = new Provider<SyncComponent.Builder>() {
                @Override
                public SyncComponent.Builder get() {
                    return new SyncComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeEagleBuilderProvider = new Provider<ScopeEagle.Builder>() {
                @Override
                public ScopeEagle.Builder get() {
                    return new ScopeEagleBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeOasisBuilderProvider = new Provider<ScopeOasis.Builder>() {
                @Override
                public ScopeOasis.Builder get() {
                    return new ScopeOasisBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeHollowBuilderProvider = new Provider<ScopeHollow.Builder>() {
                @Override
                public ScopeHollow.Builder get() {
                    return new ScopeHollowBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeCanyonBuilderProvider = new Provider<ScopeCanyon.Builder>() {
                @Override
                public ScopeCanyon.Builder get() {
                    return new ScopeCanyonBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeZenithBuilderProvider = new Provider<ScopeZenith.Builder>() {
                @Override
                public ScopeZenith.Builder get() {
                    return new ScopeZenithBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeFernBuilderProvider = new Provider<ScopeFern.Builder>() {
                @Override
                public ScopeFern.Builder get() {
                    return new ScopeFernBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.serviceComponentBuilderProvider = new Provider<ServiceComponent.Builder>() {
                @Override
                public ServiceComponent.Builder get() {
                    return new ServiceComponentBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeNimbusBuilderProvider = new Provider<ScopeNimbus.Builder>() {
                @Override
                public ScopeNimbus.Builder get() {
                    return new ScopeNimbusBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeNectarBuilderProvider = new Provider<ScopeNectar.Builder>() {
                @Override
                public ScopeNectar.Builder get() {
                    return new ScopeNectarBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeSummitBuilderProvider = new Provider<ScopeSummit.Builder>() {
                @Override
                public ScopeSummit.Builder get() {
                    return new ScopeSummitBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopePrairieBuilderProvider = new Provider<ScopePrairie.Builder>() {
                @Override
                public ScopePrairie.Builder get() {
                    return new ScopePrairieBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeYonderBuilderProvider = new Provider<ScopeYonder.Builder>() {
                @Override
                public ScopeYonder.Builder get() {
                    return new ScopeYonderBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeOxideBuilderProvider = new Provider<ScopeOxide.Builder>() {
                @Override
                public ScopeOxide.Builder get() {
                    return new ScopeOxideBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeQuarryBuilderProvider = new Provider<ScopeQuarry.Builder>() {
                @Override
                public ScopeQuarry.Builder get() {
                    return new ScopeQuarryBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeJadeBuilderProvider = new Provider<ScopeJade.Builder>() {
                @Override
                public ScopeJade.Builder get() {
                    return new ScopeJadeBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeLagoonBuilderProvider = new Provider<ScopeLagoon.Builder>() {
                @Override
                public ScopeLagoon.Builder get() {
                    return new ScopeLagoonBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeWillow2BuilderProvider = new Provider<ScopeWillow2.Builder>() {
                @Override
                public ScopeWillow2.Builder get() {
                    return new ScopeWillow2BuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.settingsComponent3BuilderProvider = new Provider<SettingsComponent3.Builder>() {
                @Override
                public SettingsComponent3.Builder get() {
                    return new SettingsComponent3BuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeInletBuilderProvider = new Provider<ScopeInlet.Builder>() {
                @Override
                public ScopeInlet.Builder get() {
                    return new ScopeInletBuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            this.scopeInlet2BuilderProvider = new Provider<ScopeInlet2.Builder>() {
                @Override
                public ScopeInlet2.Builder get() {
                    return new ScopeInlet2BuilderImpl(getComponentImpl(AppComponentImpl.this));
                }
            };
            // The assignment inside the argument does two things at once. It stores
            // scopeEnumProvider, and it hands that same DoubleCheck to ScopeBasalt2.provider, so
            // both read one memoized value. DoubleCheck computes the value on the first get() and
            // returns the same object afterwards, locking so that concurrent first calls still
            // produce a single instance.
            this.scopeBasalt2Provider = DoubleCheck.provider(ScopeBasalt2.provider(this.scopeEnumProvider = DoubleCheck.provider(ScopeEnum.create(appModule))));
            // contextProvider is read at this point, so it must already be assigned before
            // initializeProviders3 runs. The resulting connectivity provider is memoized, giving
            // one instance per component.
            this.connectivityProvider = DoubleCheck.provider(ConnectivityModule.create(appModule, this.contextProvider, ConnectivityHelper.create()));
        }

        /**
         * Returns the field unchanged. It is null if the initializer that assigns it has not run
         * yet.
         */
        static Provider getSharedServiceProvider(AppComponentImpl appComponentImpl) {
            return appComponentImpl.sharedServiceProvider;
        }

        // Bindings for the account, registration, login and sign-up flows.
        private void initializeProviders4(AppModule appModule, ApiModule networkModule, DatabaseTransactionsModule dbModule, ContextServicesModule contextModule, DomainUseCaseModule domainModule, AuthDataModule authModule) {
            // This method only reads provider fields such as appPreferencesProvider,
            // databaseProvider, contextProvider and analyticsProvider. It never assigns them. Java
            // reads each field at the moment the factory call runs, so a field that no earlier
            // initializer has assigned is passed on as null. Keep the initializers in an order
            // that assigns every provider before it is read here.
            this.coreAppProvider = DoubleCheck.provider(CoreAppFactory.create(appModule, this.appScopeProvider));
            // This must stay above the account facade line, which reads statusServiceProvider.
            // Swapping the two lines would give the facade a null provider.
            this.statusServiceProvider = StatusServiceFactory.create(domainModule);
            this.accountFacadeProvider = DoubleCheck.provider(AccountFacadeFactory.create(appModule, this.appPreferencesProvider, this.accountApiProvider, this.callSettingsProvider, this.userSessionProvider, this.numbersApiProvider, this.databaseProvider, this.numberDaoProvider, ConnectivityHelper.create(), this.analyticsProvider, this.statusServiceProvider));
            // telephonyProvider, contactsManagerProvider and callLogProvider are read here but not
            // assigned in this method, so an earlier initializer must set them first. The
            // DoubleCheck wrapper gives one call starter per component. getCallStarterProvider
            // exposes that same wrapper.
            this.callStarterProvider = DoubleCheck.provider(CallStarterFactory.createFactory(this.contextProvider, this.appPreferencesProvider, this.telephonyProvider, this.databaseProvider, this.callSettingsProvider, this.appScopeProvider, this.contactsManagerProvider, this.callLogProvider));
            // This binding and several below are not wrapped in DoubleCheck, so this component
            // adds no caching for them. Any reuse depends on the factory itself.
            this.splashRoutingViewModelProvider = SplashRoutingViewModel_Factory.create(this.appPreferencesProvider, ConnectivityHelper.create());
            this.numberSettingsRepositoryProvider = NumberSettingsRepository_Factory.create(this.numbersApiProvider, this.accountApiProvider, this.numberSettingsDaoProvider, this.settingsApiProvider, this.settingsDaoProvider, this.voicemailSettingsProvider, this.databaseProvider, this.numberDaoProvider);
            this.sessionStateProvider = SessionStateFactory.create(this.appPreferencesProvider);
            // The repository is held in a local and in the field. The field and the number
            // selector repository below then share one DoubleCheck, and so share one repository
            // instance per component.
            Provider phoneNumberRepository = DoubleCheck.provider(PhoneNumberRepositoryFactory.create(domainModule, this.databaseProvider, this.phoneNumberApiProvider, ConnectivityHelper.create()));
            this.phoneNumberRepositoryProvider = phoneNumberRepository;
            this.numberSelectorRepositoryProvider = NumberSelectorRepositoryFactory.create(phoneNumberRepository, this.appPreferencesProvider);
            // The local versionInfo is the same provider stored in versionInfoProvider and passed
            // to the scope version factory below.
            Provider versionInfo = VersionInfoFactory.create(this.versionSourceProvider);
            this.versionInfoProvider = versionInfo;
            this.scopeVersionProvider = ScopeVersionFactory.create(domainModule, versionInfo, this.appPreferencesProvider, this.appScopeProvider, ConnectivityHelper.create());
            // Five of the providers read here are assigned earlier in this method: the number
            // settings repository, the account facade, session state, the number selector
            // repository and the scope version. Moving this line above any of them would pass null
            // for that dependency.
            this.homeViewModelProvider = HomeViewModelFactory.create(this.numberSettingsRepositoryProvider, this.appPreferencesProvider, this.userSessionProvider, this.appScopeProvider, this.contextProvider, this.accountFacadeProvider, this.purchaseManagerProvider, this.subscriptionProvider, this.sessionStateProvider, this.numberSelectorRepositoryProvider, this.analyticsProvider, this.resourcesProvider, this.scopeVersionProvider);
            this.settingsStoreProvider = SettingsStoreFactory.create(this.settingsDaoProvider);
            this.signUpProvider = SignUpFactory.create(domainModule, this.resourcesProvider);
            // This is built from networkModule, one of the two modules the caller must supply to
            // the builder. The DoubleCheck wrapper means the manager is created at most once per
            // component.
            Provider registrationServiceManager = DoubleCheck.provider(RegistrationServiceManagerFactory.create(networkModule, this.registrationConfigProvider, this.registrationClientProvider, this.registrationStoreProvider));
            this.registrationServiceManagerProvider = registrationServiceManager;
            // The service is built on the local registrationServiceManager, which is the same
            // DoubleCheck stored in the field. The service and any reader of the field therefore
            // see the same manager. Both are memoized, so the pair is created at most once per
            // component.
            Provider registrationService = DoubleCheck.provider(RegistrationServiceFactory.create(networkModule, registrationServiceManager));
            this.registrationServiceProvider = registrationService;
            Provider socialRegistrationRepository = SocialRegistrationRepository_Factory.create(registrationService, this.tokenStoreProvider, this.deviceInfoProvider, this.appPreferencesProvider, this.resourcesProvider, this.userSessionProvider, ConnectivityHelper.create(), this.analyticsProvider);
            this.socialRegistrationRepositoryProvider = socialRegistrationRepository;
            // This reads registrationServiceProvider, assigned just above, and the local
            // socialRegistrationRepository. That repository is not wrapped in DoubleCheck, so no
            // memoizing is added for it at this level.
            this.accountRegistrationRepositoryProvider = AccountRegistrationRepositoryFactory.create(authModule, this.appPreferencesProvider, this.registrationServiceProvider, this.accountApiProvider, this.resourcesProvider, this.numbersApiProvider, this.userSessionProvider, socialRegistrationRepository, this.tokenStoreProvider, this.pushTokenProvider, this.credentialStoreProvider, TokenInfoProvider_Factory.create(), this.analyticsProvider, ConnectivityHelper.create());
            Provider contextService = DoubleCheck.provider(ContextServiceFactory.create(contextModule, this.contextProvider));
            this.contextServiceProvider = contextService;
            // accountRegistrationRepositoryProvider must be assigned before this line, and the
            // sign-up use case below reads it too. The local contextService is the same
            // DoubleCheck as contextServiceProvider, so the log-in and sign-up use cases receive
            // one context service.
            this.logInUseCaseProvider = LogInUseCaseFactory.create(domainModule, this.accountRegistrationRepositoryProvider, this.resourcesProvider, contextService);
            // signUpProvider is assigned earlier in this method and is shared by the log-in and
            // sign-up view models. Keep its assignment above both.
            this.logInViewModelProvider = LogInViewModel_Factory.create(this.analyticsProvider, this.signUpProvider, this.logInUseCaseProvider);
            this.signUpUseCaseProvider = SignUpUseCaseFactory.create(domainModule, this.accountRegistrationRepositoryProvider, this.resourcesProvider, this.contextServiceProvider);
            this.signUpViewModelProvider = SignUpViewModel_Factory.create(this.analyticsProvider, this.signUpProvider, this.signUpUseCaseProvider);
            this.forgotPasswordViewModelProvider = ForgotPasswordViewModel_Factory.create(this.accountRegistrationRepositoryProvider);
            this.resetPasswordViewModelProvider = ResetPasswordViewModel_Factory.create(this.accountRegistrationRepositoryProvider);
        }

        /**
         * Returns the field unchanged. It is null if the initializer that assigns it has not run
         * yet.
         */
        static Provider getSharedRepositoryProvider(AppComponentImpl appComponentImpl) {
            return appComponentImpl.sharedRepositoryProvider;
        }
    }
}
