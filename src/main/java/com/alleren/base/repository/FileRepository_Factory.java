/*
 * Supplies FileRepository objects through Dagger's Factory interface. It holds four Provider
 * handles and resolves them only when get is called, then hands the values to newInstance, which
 * calls the FileRepository constructor.
 */
package com.alleren.base.repository;

import javax.inject.Provider;
import com.alleren.base.repository.http.apis.MediaApiService;
import com.alleren.base.repository.token.TokenRepository;

import dagger.internal.Factory;
import dispatchers.DispatchersProvider;

import okhttp3.OkHttpClient;

/**
 * Builds a FileRepository from four Provider sources, one for each constructor argument.
 */
public final class FileRepository_Factory implements Factory<FileRepository> {
  private final Provider<MediaApiService> mediaApiServiceProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  /**
   * Provides an OkHttpClient.Builder, so FileRepository receives the builder object itself rather
   * than a finished OkHttpClient.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public FileRepository_Factory(Provider<MediaApiService> mediaApiServiceProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.mediaApiServiceProvider = mediaApiServiceProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public FileRepository get() {
    // Java evaluates these arguments left to right, so the providers are queried in parameter
    // order. If one throws, the ones after it are not called and no FileRepository is built.
    return newInstance(mediaApiServiceProvider.get(), tokenRepositoryProvider.get(), dispatchersProvider.get(), okHttpClientBuilderProvider.get());
  }

  /**
   * Static entry point that only wraps the four Provider handles; no provider is queried here.
   */
  public static FileRepository_Factory create(Provider<MediaApiService> mediaApiServiceProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new FileRepository_Factory(mediaApiServiceProvider, tokenRepositoryProvider, dispatchersProvider, okHttpClientBuilderProvider);
  }

  public static FileRepository newInstance(MediaApiService mediaApiService,
      TokenRepository tokenRepository, DispatchersProvider dispatchers,
      OkHttpClient.Builder okHttpClientBuilder) {
    return new FileRepository(mediaApiService, tokenRepository, dispatchers, okHttpClientBuilder);
  }
}
