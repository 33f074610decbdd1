/*
 * Configures Glide so that it loads image URLs through an OkHttp client carrying the app's auth
 * interceptor and authenticator, and so that it logs only errors. Glide calls applyOptions and
 * then registerComponents. Inside registerComponents the injected fields are filled first, and
 * only then is the client built from them.
 */
package com.alleren.base.core.util

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.authenticators.AuthAuthenticator
import java.io.InputStream
import javax.inject.Inject
import okhttp3.OkHttpClient

@GlideModule
class AllerenGlideModule : AppGlideModule() {

    @Inject
    lateinit var okHttpClientBuilder: OkHttpClient.Builder
    @Inject
    lateinit var authInterceptor: AuthInterceptor
    @Inject
    lateinit var authAuthenticator: AuthAuthenticator

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        builder.setLogLevel(Log.ERROR)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        (context.applicationContext as AllerenApp).androidInjector().inject(this)
        val client = okHttpClientBuilder
                .authenticator(authAuthenticator)
                .addInterceptor(authInterceptor)
                .build()
        // Replaces Glide's default GlideUrl-to-stream loader, so every URL image request goes
        // through this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }

}
