package app.contacts

/** Told each time a load or a reset of the stored device contacts has finished. */
interface DeviceContactsUpdateHandler {
    fun handleUpdate()
}
