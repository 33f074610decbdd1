package app.bridge;

/**
 * Where DatabaseServiceProvider reads its service from.
 */
public interface DatabaseService {
    Object getService();
}
