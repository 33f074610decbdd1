package app.camera;

import android.content.Context;

import app.camera.config.CameraConfig;
import app.coroutines.DispatcherProvider;
import app.logging.Logger;

import com.jalrador.sdk2.camera.camera2.Camera2PreviewView;

/**
 * A Camera2 capture session, as CameraSessionFactory builds it: the camera config, the preview
 * surface it draws on and the listener each new image goes to, with the dispatchers and logger it
 * runs on. Nothing in the app opens one yet (the capture screens take the device camera's picture).
 */
public class CallRoutingViewModel {
    final Context context;
    final CameraConfig cameraConfig;
    final NotificationGenerator notificationGenerator;
    final Camera2PreviewView previewView;
    final ImageAvailableListener imageAvailableListener;
    final DispatcherProvider dispatcherProvider;
    final Logger logger;
    final boolean useV2ImageCapture;

    public CallRoutingViewModel(Context context, CameraConfig cameraConfig, NotificationGenerator notificationGenerator,
                                Camera2PreviewView previewView, ImageAvailableListener imageAvailableListener,
                                DispatcherProvider dispatcherProvider, Logger logger, boolean useV2ImageCapture) {
        this.context = context;
        this.cameraConfig = cameraConfig;
        this.notificationGenerator = notificationGenerator;
        this.previewView = previewView;
        this.imageAvailableListener = imageAvailableListener;
        this.dispatcherProvider = dispatcherProvider;
        this.logger = logger;
        this.useV2ImageCapture = useV2ImageCapture;
    }

    /** Makes a session from what the caller holds for it. */
    public interface RoutingState {
        CallRoutingViewModel createSession(NotificationGenerator notificationGenerator, Camera2PreviewView previewView,
                                           ImageAvailableListener imageAvailableListener, DispatcherProvider dispatcherProvider,
                                           Logger logger, boolean useV2ImageCapture);
    }
}
