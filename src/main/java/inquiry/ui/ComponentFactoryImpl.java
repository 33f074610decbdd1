/*
 * Adapts ComponentFactory to DaggerAppComponent.ViewModelFragmentSubcomponentBuilder: create
 * forwards its four strings unchanged to createInstance.
 */
package inquiry.ui;

public final class ComponentFactoryImpl implements DaggerAppComponent.ViewModelFragmentSubcomponentBuilder {
    private final ComponentFactory delegate;

    ComponentFactoryImpl(ComponentFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Wraps one adapter in an InstanceFactory, so the returned Provider hands out that same
     * adapter on every get().
     */
    public static javax.inject.Provider create(ComponentFactory delegate) {
        return dagger.internal.InstanceFactory.create(new ComponentFactoryImpl(delegate));
    }

    @Override
    public DaggerAppComponent create(String inquiryId, String sessionToken,
        String inquirySessionId, String environment) {
        return delegate.createInstance(inquiryId, sessionToken, inquirySessionId, environment);
    }
}
