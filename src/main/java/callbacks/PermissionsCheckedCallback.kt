package callbacks

/** Hears that the flow's permissions were checked. */
fun interface PermissionsCheckedCallback {
    fun onPermissionsChecked(granted: Boolean)
}
