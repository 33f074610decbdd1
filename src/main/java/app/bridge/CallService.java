package app.bridge;

/**
 * Where the call providers read the call service, its data and its state from.
 */
public interface CallService {
    Object getService();

    Object getData();

    Object getState();
}
