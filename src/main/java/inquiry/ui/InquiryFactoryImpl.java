/*
 * Adapts InquiryViewModelFactory to InquiryViewModel.Factory. create passes its four strings, in
 * the same order, to createInstance. The static create wraps one adapter in a Provider that always
 * returns it.
 */
package inquiry.ui;

public final class InquiryFactoryImpl implements InquiryViewModel.Factory {
    private final InquiryViewModelFactory delegate;

    InquiryFactoryImpl(InquiryViewModelFactory delegate) {
        this.delegate = delegate;
    }

    public static javax.inject.Provider create(InquiryViewModelFactory delegate) {
        return dagger.internal.InstanceFactory.create(new InquiryFactoryImpl(delegate));
    }

    @Override
    public InquiryViewModel create(String inquiryId, String sessionToken, String fromComponent,
        String originalFromComponent) {
        return delegate.createInstance(inquiryId, sessionToken, fromComponent, originalFromComponent);
    }
}
