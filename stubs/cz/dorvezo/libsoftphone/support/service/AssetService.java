// Stand-in for the softphone SDK's asset service type (outside code that can't be had): the app's assets.
package cz.dorvezo.libsoftphone.support.service;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import androidx.annotation.NonNull;
import cz.dorvezo.libsoftphone.support.SDKServices;
import java.io.IOException;
import java.io.InputStream;

public interface AssetService extends SDKServices.Service {
  enum AccessMode {
    Unknown(AssetManager.ACCESS_UNKNOWN), Random(AssetManager.ACCESS_RANDOM),
    Streaming(AssetManager.ACCESS_STREAMING), Buffer(AssetManager.ACCESS_BUFFER);

    private final int mode;

    AccessMode(int mode) { this.mode = mode; }

    public int getAccessMode() { return mode; }
  }

  @NonNull AssetFileDescriptor openFd(String fileName) throws IOException;

  @NonNull InputStream open(String fileName, AccessMode accessMode) throws IOException;

  @NonNull AssetFileDescriptor openNonAssetFd(String fileName) throws IOException;

  @NonNull AssetFileDescriptor openNonAssetFd(int cookie, String fileName) throws IOException;

  @NonNull XmlResourceParser openXmlResourceParser(int cookie, String fileName) throws IOException;

  String[] getLocales();

  @NonNull InputStream open(String fileName) throws IOException;

  @NonNull XmlResourceParser openXmlResourceParser(String fileName) throws IOException;

  String[] list(@NonNull String fileName) throws IOException;
}
