/*
 * Builds the IxnoRixService for Dagger: get() takes a Retrofit instance from retrofitProvider and
 * passes it, with the held RemoteDataModule, into providePostsReaderApi.
 */
package com.ixnorix.ixnorix.core.injection;

import com.ixnorix.ixnorix.core.networking.IxnoRixService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies IxnoRixService through the module method providePostsReaderApi. The method name
 * differs from the type it returns.
 */
public final class RemoteDataModule_ProvidePostsReaderApiFactory implements Factory<IxnoRixService> {
  private final RemoteDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RemoteDataModule_ProvidePostsReaderApiFactory(RemoteDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IxnoRixService get() {
    // The Retrofit instance is fetched on each call rather than stored, so this factory keeps only
    // the provider.
    return providePostsReaderApi(module, retrofitProvider.get());
  }

  public static RemoteDataModule_ProvidePostsReaderApiFactory create(RemoteDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RemoteDataModule_ProvidePostsReaderApiFactory(module, retrofitProvider);
  }

  public static IxnoRixService providePostsReaderApi(RemoteDataModule instance, Retrofit retrofit) {
    // A null result from the module method becomes a NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePostsReaderApi(retrofit));
  }
}
