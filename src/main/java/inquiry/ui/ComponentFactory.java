/*
 * Assembles a DaggerAppComponent from three injected dependencies plus four per-call strings. On
 * each createInstance call, the stored providers supply the UiService, InquiryConfig and
 * CoroutineDispatcher. createInstance forwards them with the strings to newInstance.
 * ComponentFactoryImpl exposes createInstance through the subcomponent builder interface.
 */
package inquiry.ui;

import com.jalrador.sdk2.inquiry.ui.network.UiService;

import config.InquiryConfig;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ComponentFactory {
    private final javax.inject.Provider serviceProvider;
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider dispatcherProvider;

    /**
     * The order here is service, config, dispatcher, unlike InquiryViewModelFactory, which takes
     * the dispatcher first. All are javax.inject.Provider, so a mix-up compiles.
     */
    public ComponentFactory(javax.inject.Provider serviceProvider, javax.inject.Provider configProvider,
        javax.inject.Provider dispatcherProvider) {
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ComponentFactory create(javax.inject.Provider serviceProvider, javax.inject.Provider configProvider,
        javax.inject.Provider dispatcherProvider) {
        return new ComponentFactory(serviceProvider, configProvider, dispatcherProvider);
    }

    /**
     * Argument order must match the DaggerAppComponent constructor exactly; the four strings share
     * one type, so swapping any two still compiles.
     */
    public static DaggerAppComponent newInstance(UiService service, InquiryConfig config,
        CoroutineDispatcher dispatcher, String inquiryId, String sessionToken, String inquirySessionId,
        String environment) {
        return new DaggerAppComponent(service, config, dispatcher, inquiryId, sessionToken,
            inquirySessionId, environment);
    }

    public DaggerAppComponent createInstance(String inquiryId, String sessionToken,
        String inquirySessionId, String environment) {
        // Each provider is asked once per call, in the order service, config, dispatcher; the raw
        // casts fail at run time if a provider yields another type.
        return newInstance((UiService) serviceProvider.get(),
            (InquiryConfig) configProvider.get(), (CoroutineDispatcher) dispatcherProvider.get(),
            inquiryId, sessionToken, inquirySessionId, environment);
    }
}
