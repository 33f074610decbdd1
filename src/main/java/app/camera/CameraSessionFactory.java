package app.camera;

import android.content.Context;

import Cc.a_2;

import app.coroutines.DispatcherProvider;

import app.logging.Logger;

import app.camera.config.CameraConfig;

import com.jalrador.sdk2.camera.camera2.Camera2PreviewView;

/**
 * Builds CallRoutingViewModel camera sessions. Context and CameraConfig come from held
 * dependencies read on each call; the caller supplies everything else per session.
 */
public final class CameraSessionFactory {
    private final a_2<Context> contextProvider;
    private final a_2<CameraConfig> cameraConfigProvider;

    public CameraSessionFactory(a_2<Context> contextProvider,
                                a_2<CameraConfig> cameraConfigProvider) {
        this.contextProvider = contextProvider;
        this.cameraConfigProvider = cameraConfigProvider;
    }

    public static CameraSessionFactory create(a_2<Context> contextProvider,
                                              a_2<CameraConfig> cameraConfigProvider) {
        return new CameraSessionFactory(contextProvider, cameraConfigProvider);
    }

    /**
     * Static path for callers that already have a Context and CameraConfig. Argument order matches
     * the CallRoutingViewModel constructor.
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
        
        // Each call creates a new session and calls get() on both holders again.
        return newCamera2Session(contextProvider.get(), cameraConfigProvider.get(), notificationGenerator,
                previewView, imageAvailableListener, dispatcherProvider, logger, useV2ImageCapture);
    }
}
