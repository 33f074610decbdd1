package inquiry.ui;

import com.jalrador.sdk2.inquiry.ui.network.UiService;

import config.InquiryConfig;

import dispatch.Dispatcher;

/**
 * Dependencies come from the providers on each createInstance call. The four strings are supplied
 * by the caller for each view model.
 */
public final class InquiryViewModelFactory {
    private final Cc.a_2 dispatcherProvider;
    private final Cc.a_2 serviceProvider;
    private final Cc.a_2 configProvider;

    /**
     * All three parameters have the same type, so passing them out of order compiles and fails
     * only at the casts in createInstance.
     */
    public InquiryViewModelFactory(
        Cc.a_2 dispatcherProvider,
        Cc.a_2 serviceProvider,
        Cc.a_2 configProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
    }

    public static InquiryViewModelFactory create(Cc.a_2 dispatcherProvider,
        Cc.a_2 serviceProvider,
        Cc.a_2 configProvider) {
        return new InquiryViewModelFactory(dispatcherProvider, serviceProvider, configProvider);
    }

    public static InquiryViewModel newInstance(Dispatcher dispatcher, UiService service, InquiryConfig config,
        String inquiryId, String sessionToken, String fromComponent, String originalFromComponent) {
        return new InquiryViewModel(dispatcher, service, config, inquiryId,
            sessionToken, fromComponent, originalFromComponent);
    }

    /**
     * The strings are forwarded unchanged and in this order. Because all four are String, a swap
     * compiles silently.
     */
    public InquiryViewModel createInstance(String inquiryId, String sessionToken, String fromComponent,
        String originalFromComponent) {
        return newInstance((Dispatcher) dispatcherProvider.get(),
            (UiService) serviceProvider.get(),
            (InquiryConfig) configProvider.get(),
            inquiryId, sessionToken, fromComponent, originalFromComponent);
    }
}
