package helpers

import android.content.Context
import android.location.Geocoder
import java.util.Locale

/** Makes context-bound helpers for screens (ContextServicesModule): the region picker's geocoder. */
class ContextHelper(private val context: Context) {
    fun createGeocoder(): Geocoder = Geocoder(context, Locale.getDefault())
}
