package app.di2

import android.content.Context
import traffic.ConfigStore
import traffic.TrafficIdentifierImpl
import helpers.ContextHelper

/**
 * Context-based services module
 * Provides services built from an Android Context
 */
class ContextServicesModule {
    fun provideContextHelper(context: Context): ContextHelper {
        return ContextHelper(context)
    }

    fun provideTrafficIdentifier(context: Context): ConfigStore {
        // Returned as ConfigStore, the type that DomainUseCaseModule's log-in and sign-up
        // providers take.
        return TrafficIdentifierImpl(context)
    }
}
