/*
 * Supplies an AllerenImageUploader built by ApiModule.provideImageUploader from a FileRepository.
 * get() fetches the repository from the stored Provider on each call and goes through the static
 * method, which throws on a null result.
 */
package app.di2;

import com.alleren.base.repository.FileRepository;
import com.alleren.base.repository.AllerenImageUploader;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageUploaderFactory implements Factory {
  private final ApiModule module;

  private final Provider fileRepositoryProvider;

  public ImageUploaderFactory(ApiModule module, Provider fileRepositoryProvider) {
    this.module = module;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  public static ImageUploaderFactory create(ApiModule module,
      Provider fileRepositoryProvider) {
    return new ImageUploaderFactory(module, fileRepositoryProvider);
  }

  public static AllerenImageUploader provideImageUploader(ApiModule module,
      FileRepository fileRepository) {
    return (AllerenImageUploader) Preconditions.checkNotNullFromProvides(module.provideImageUploader(fileRepository));
  }

  @Override
  public AllerenImageUploader get() {
    // Because the Provider is raw, nothing checks its type at compile time, and a value that is
    // not a FileRepository fails here with ClassCastException.
    return provideImageUploader(module, (FileRepository) fileRepositoryProvider.get());
  }
}
