/*
 * Builds an InquiryViewModel from three injected dependencies and four per-call strings. The
 * constructor only stores providers for the dispatcher, UiService and InquiryConfig.
 * createInstance reads each provider once per call and passes the results with the strings to
 * newInstance, which calls the view model constructor. InquiryFactoryImpl reaches createInstance
 * through InquiryViewModel.Factory.
 */
package inquiry.ui;

import com.jalrador.sdk2.inquiry.ui.network.UiService;

import config.InquiryConfig;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InquiryViewModelFactory {
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider serviceProvider;
    private final javax.inject.Provider configProvider;

    /**
     * Providers are taken dispatcher first, then service, then config; all share the raw Provider
     * type, so a swapped order still compiles and fails only when a cast in createInstance throws.
     */
    public InquiryViewModelFactory(
        javax.inject.Provider dispatcherProvider,
        javax.inject.Provider serviceProvider,
        javax.inject.Provider configProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
    }

    public static InquiryViewModelFactory create(javax.inject.Provider dispatcherProvider,
        javax.inject.Provider serviceProvider,
        javax.inject.Provider configProvider) {
        return new InquiryViewModelFactory(dispatcherProvider, serviceProvider, configProvider);
    }

    public static InquiryViewModel newInstance(CoroutineDispatcher dispatcher, UiService service, InquiryConfig config,
        String inquiryId, String sessionToken, String fromComponent, String originalFromComponent) {
        return new InquiryViewModel(dispatcher, service, config, inquiryId,
            sessionToken, fromComponent, originalFromComponent);
    }

    public InquiryViewModel createInstance(String inquiryId, String sessionToken, String fromComponent,
        String originalFromComponent) {
        return newInstance((CoroutineDispatcher) dispatcherProvider.get(),
            (UiService) serviceProvider.get(),
            (InquiryConfig) configProvider.get(),
            inquiryId, sessionToken, fromComponent, originalFromComponent);
    }
}
