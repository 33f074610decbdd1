package app.di2;

import com.alleren.base.repository.FileRepository;
import com.alleren.base.repository.AllerenImageUploader;

import Cc.a_2;
import hc.d_2;
import hc.h_2;

public final class ImageUploaderFactory implements d_2 {
  private final ApiModule module;

  private final a_2 fileRepositoryProvider;

  public ImageUploaderFactory(ApiModule module, a_2 fileRepositoryProvider) {
    this.module = module;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  public static ImageUploaderFactory create(ApiModule module,
      a_2 fileRepositoryProvider) {
    return new ImageUploaderFactory(module, fileRepositoryProvider);
  }

  /**
   * This static entry point works without a factory instance. The FileRepository goes straight to
   * module.provideImageUploader.
   */
  public static AllerenImageUploader provideImageUploader(ApiModule module,
      FileRepository fileRepository) {
    return (AllerenImageUploader) h_2.f(module.provideImageUploader(fileRepository));
  }

  @Override
  public AllerenImageUploader get() {
    // fileRepositoryProvider is read on every get(). It must yield a FileRepository or the cast
    // throws.
    return provideImageUploader(module, (FileRepository) fileRepositoryProvider.get());
  }
}
