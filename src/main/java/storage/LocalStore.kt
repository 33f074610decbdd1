package storage

/**
 * The app's view of the device for repositories: whether the network can be reached now.
 */
interface LocalStore {
    fun isNetworkAvailable(): Boolean
}
