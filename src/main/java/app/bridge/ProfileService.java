package app.bridge;

/**
 * Where ProfileServiceProvider reads its service from.
 */
public interface ProfileService {
    Object getService();
}
