/*
 * Assembles a SeerRepository for Dagger from three dependencies: a ParamsDao as the local source,
 * an IxnoRixService as the remote source, and a PreferencesManager. get() resolves all three
 * providers and passes them, with the stored SeerRepositoryModule, to the static
 * provideSeerRepository. That method calls the module and rejects a null result.
 */
package com.ixnorix.ixnorix.core.injection;

import com.ixnorix.ixnorix.SeerRepository;
import com.ixnorix.ixnorix.core.networking.IxnoRixService;
import com.ixnorix.ixnorix.core.room.ParamsDao;
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SeerRepositoryModule_ProvideSeerRepositoryFactory implements Factory<SeerRepository> {
  private final SeerRepositoryModule module;

  private final Provider<ParamsDao> localSourceProvider;

  private final Provider<IxnoRixService> remoteSourceProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public SeerRepositoryModule_ProvideSeerRepositoryFactory(SeerRepositoryModule module,
      Provider<ParamsDao> localSourceProvider, Provider<IxnoRixService> remoteSourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SeerRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in order: local, remote,
    // then preferences. An exception from one stops the later ones from being called.
    return provideSeerRepository(module, localSourceProvider.get(), remoteSourceProvider.get(), preferencesProvider.get());
  }

  public static SeerRepositoryModule_ProvideSeerRepositoryFactory create(
      SeerRepositoryModule module, Provider<ParamsDao> localSourceProvider,
      Provider<IxnoRixService> remoteSourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    // create only wraps the providers; none of them is invoked until get() runs.
    return new SeerRepositoryModule_ProvideSeerRepositoryFactory(module, localSourceProvider, remoteSourceProvider, preferencesProvider);
  }

  public static SeerRepository provideSeerRepository(SeerRepositoryModule instance,
      ParamsDao localSource, IxnoRixService remoteSource, PreferencesManager preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideSeerRepository(localSource, remoteSource, preferences));
  }
}
