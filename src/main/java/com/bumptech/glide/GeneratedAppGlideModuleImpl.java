package com.bumptech.glide;

import android.content.Context;

import com.alleren.base.core.util.AllerenGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor generates for the app's {@code @GlideModule} (no processor runs in this build):
 * Glide looks it up by this name and hands it the app's options and components.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final AllerenGlideModule appGlideModule = new AllerenGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
