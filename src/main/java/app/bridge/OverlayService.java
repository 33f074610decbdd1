package app.bridge;

/**
 * Where OverlayServiceProvider reads its service from.
 */
public interface OverlayService {
    Object getService();
}
