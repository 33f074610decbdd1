/*
 * Exposes a CameraSessionFactory through the CallRoutingViewModel.RoutingState interface so
 * injection code can supply it as a Provider. provideFactory wraps a new adapter in a Dagger
 * InstanceFactory. createSession forwards all six of its arguments unchanged to the wrapped
 * factory.
 */
package app.camera;

import com.jalrador.sdk2.camera.camera2.Camera2PreviewView;

import app.coroutines.DispatcherProvider;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.internal.InstanceFactory;

public final class SessionFactoryAdapter implements CallRoutingViewModel.RoutingState {
    private final CameraSessionFactory factory;

    SessionFactoryAdapter(CameraSessionFactory factory) {
        this.factory = factory;
    }

    /**
     * Builds one adapter per call and passes it to InstanceFactory.create. The constructor is package-private, so
     * outside code goes through here.
     */
    public static Provider<CallRoutingViewModel.RoutingState> provideFactory(CameraSessionFactory factory) {
        // A new adapter is made on every call, so two calls with the same factory give providers
        // around distinct adapters.
        return InstanceFactory.create(new SessionFactoryAdapter(factory));
    }

    @Override
    public CallRoutingViewModel createSession(NotificationGenerator notificationGenerator,
                                              Camera2PreviewView previewView,
                                              ImageAvailableListener imageAvailableListener,
                                              DispatcherProvider dispatcherProvider,
                                              Logger logger,
                                              boolean useV2ImageCapture) {
        // The adapter holds no state of its own; the context and config still come from the
        // factory's providers at the moment of this call.
        return factory.createSession(notificationGenerator, previewView, imageAvailableListener,
                dispatcherProvider, logger, useV2ImageCapture);
    }
}
