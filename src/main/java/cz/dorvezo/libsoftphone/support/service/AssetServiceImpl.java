/*
 * Exposes the app's asset storage as an SDK service. Each AssetService method passes its arguments
 * unchanged to the same-named method on the asset manager from getAssets(), and passes back that
 * method's result or IOException. The class keeps no state of its own, so its calls need no
 * particular order.
 */
package cz.dorvezo.libsoftphone.support.service;

import android.content.res.AssetFileDescriptor;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.io.IOException;
import java.io.InputStream;

public class AssetServiceImpl extends ServiceImpl<SDKServices.Service> implements AssetService {

    /**
     * Needs no other service, so dependency resolution does nothing here.
     */
    @Override
    public void acquireDependencies(ServiceResolver<SDKServices.Service> resolver) {
    }

    @Override
    public @NonNull AssetFileDescriptor openFd(String fileName) throws IOException {
        return getAssets().openFd(fileName);
    }

    @Override
    public @NonNull InputStream open(String fileName, AccessMode accessMode) throws IOException {
        // The AccessMode argument is turned into the int mode flag that the asset manager's open
        // expects.
        return getAssets().open(fileName, accessMode.getAccessMode());
    }

    @Override
    public @NonNull AssetFileDescriptor openNonAssetFd(String fileName) throws IOException {
        return getAssets().openNonAssetFd(fileName);
    }

    @Override
    public @NonNull AssetFileDescriptor openNonAssetFd(int cookie, String fileName) throws IOException {
        // The cookie selects which loaded asset path is searched, as the asset manager defines it.
        return getAssets().openNonAssetFd(cookie, fileName);
    }

    @Override
    public @NonNull XmlResourceParser openXmlResourceParser(int cookie, String fileName) throws IOException {
        return getAssets().openXmlResourceParser(cookie, fileName);
    }

    @Override
    public String[] getLocales() {
        return getAssets().getLocales();
    }

    @Override
    public @NonNull InputStream open(String fileName) throws IOException {
        return getAssets().open(fileName);
    }

    @Override
    public @NonNull XmlResourceParser openXmlResourceParser(String fileName) throws IOException {
        return getAssets().openXmlResourceParser(fileName);
    }

    @Override
    public String[] list(@NonNull String fileName) throws IOException {
        return getAssets().list(fileName);
    }
}
