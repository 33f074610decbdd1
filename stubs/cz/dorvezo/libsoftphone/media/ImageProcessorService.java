// Stand-in for the softphone SDK's image processing service type (outside code that can't be had).
package cz.dorvezo.libsoftphone.media;

import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.media.data.ImageProcessingParamsJNI;
import cz.dorvezo.libsoftphone.media.data.MediaInfoJNI;
import cz.dorvezo.libsoftphone.media.data.OnMediaProcessingResult;
import cz.dorvezo.libsoftphone.support.SDKServices;

public interface ImageProcessorService extends SDKServices.Service {
  Disposable compressImage(MediaInfoJNI sourceFile, ImageProcessingParamsJNI params, OnMediaProcessingResult callback);
}
