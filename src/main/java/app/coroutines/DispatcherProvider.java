package app.coroutines;

/** The coroutine dispatchers a camera session runs on (CameraSessionFactory); named only. */
public interface DispatcherProvider {
}
