package app.bridge;

/**
 * Where ApiServiceProvider reads the API service from.
 */
public interface ServiceGateway {
    Object getService();
}
