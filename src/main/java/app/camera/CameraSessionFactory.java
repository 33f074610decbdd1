/*
 * Builds CallRoutingViewModel camera sessions. The Context and CameraConfig come from injected
 * providers, and the caller passes the other collaborators for each session. createSession reads
 * both providers on every call and forwards everything to the static newCamera2Session, which is
 * the only place here that calls the view model's constructor. The static create and
 * newCamera2Session let injection code build the factory, or a session, without holding an
 * instance.
 */
package app.camera;

import android.content.Context;

import javax.inject.Provider;

import app.coroutines.DispatcherProvider;

import app.logging.Logger;

import app.camera.config.CameraConfig;

import com.jalrador.sdk2.camera.camera2.Camera2PreviewView;

public final class CameraSessionFactory {
    /**
     * Not read in the constructor; it is queried again on each createSession call, so the context
     * it returns at that moment is the one the session gets.
     */
    private final Provider<Context> contextProvider;
    /**
     * Also queried per createSession call rather than cached, so a provider that returns a new
     * config each time gives each session its own config.
     */
    private final Provider<CameraConfig> cameraConfigProvider;

    public CameraSessionFactory(Provider<Context> contextProvider,
                                Provider<CameraConfig> cameraConfigProvider) {
        this.contextProvider = contextProvider;
        this.cameraConfigProvider = cameraConfigProvider;
    }

    public static CameraSessionFactory create(Provider<Context> contextProvider,
                                              Provider<CameraConfig> cameraConfigProvider) {
        return new CameraSessionFactory(contextProvider, cameraConfigProvider);
    }

    /**
     * Arguments pass positionally into the CallRoutingViewModel constructor; useV2ImageCapture
     * goes through unchanged.
     */
    public static CallRoutingViewModel newCamera2Session(Context context,
                                                         CameraConfig cameraConfig,
                                                         NotificationGenerator notificationGenerator,
                                                         Camera2PreviewView previewView,
                                                         ImageAvailableListener imageAvailableListener,
                                                         DispatcherProvider dispatcherProvider,
                                                         Logger logger,
                                                         boolean useV2ImageCapture) {
        return new CallRoutingViewModel(context, cameraConfig, notificationGenerator, previewView,
                imageAvailableListener, dispatcherProvider, logger, useV2ImageCapture);
    }

    public CallRoutingViewModel createSession(NotificationGenerator notificationGenerator,
                                              Camera2PreviewView previewView,
                                              ImageAvailableListener imageAvailableListener,
                                              DispatcherProvider dispatcherProvider,
                                              Logger logger,
                                              boolean useV2ImageCapture) {
        
        // Context and config are resolved here, at session time, not when the factory was built.
        return newCamera2Session(contextProvider.get(), cameraConfigProvider.get(), notificationGenerator,
                previewView, imageAvailableListener, dispatcherProvider, logger, useV2ImageCapture);
    }
}
