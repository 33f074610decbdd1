// Stand-in for the softphone SDK's thumbnail service type (outside code that can't be had).
package cz.dorvezo.libsoftphone.media;

import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.media.data.MediaInfoJNI;
import cz.dorvezo.libsoftphone.media.data.OnMediaProcessingResult;
import cz.dorvezo.libsoftphone.media.data.ThumbnailParamsJNI;
import cz.dorvezo.libsoftphone.support.SDKServices;

public interface ThumbnailProcessorService extends SDKServices.Service {
  Disposable generateThumbnail(MediaInfoJNI sourceFile, ThumbnailParamsJNI params, OnMediaProcessingResult callback);
}
