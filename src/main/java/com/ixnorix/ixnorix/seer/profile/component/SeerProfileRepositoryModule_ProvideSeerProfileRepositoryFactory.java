/*
 * Supplies a SeerProfileRepository to the Dagger graph by pulling a ParamsDao, an IxnoRixService
 * and a PreferencesManager from their providers and passing them to the module's
 * provideSeerProfileRepository. get() resolves the three providers and then calls the static
 * helper, which delegates to the module and rejects a null result. No repository is cached here,
 * so each get() asks the module again.
 */
package com.ixnorix.ixnorix.seer.profile.component;

import com.ixnorix.ixnorix.core.networking.IxnoRixService;
import com.ixnorix.ixnorix.core.room.ParamsDao;
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager;
import com.ixnorix.ixnorix.seer.profile.repository.SeerProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeerProfileRepositoryModule_ProvideSeerProfileRepositoryFactory implements Factory<SeerProfileRepository> {
  // Module instance that does the actual construction; kept so every get() call can delegate to
  // it.
  private final SeerProfileRepositoryModule module;

  private final Provider<ParamsDao> localSourceProvider;

  private final Provider<IxnoRixService> remoteResourceProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public SeerProfileRepositoryModule_ProvideSeerProfileRepositoryFactory(
      SeerProfileRepositoryModule module, Provider<ParamsDao> localSourceProvider,
      Provider<IxnoRixService> remoteResourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteResourceProvider = remoteResourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SeerProfileRepository get() {
    // The providers are queried in parameter order (local, remote, preferences) on every call, so
    // any side effects of those providers repeat each time.
    return provideSeerProfileRepository(module, localSourceProvider.get(), remoteResourceProvider.get(), preferencesProvider.get());
  }

  // Static way to build the factory; it does the same as the constructor and keeps the providers
  // unresolved until get().
  public static SeerProfileRepositoryModule_ProvideSeerProfileRepositoryFactory create(
      SeerProfileRepositoryModule module, Provider<ParamsDao> localSourceProvider,
      Provider<IxnoRixService> remoteResourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    return new SeerProfileRepositoryModule_ProvideSeerProfileRepositoryFactory(module, localSourceProvider, remoteResourceProvider, preferencesProvider);
  }

  public static SeerProfileRepository provideSeerProfileRepository(
      SeerProfileRepositoryModule instance, ParamsDao localSource, IxnoRixService remoteResource,
      PreferencesManager preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // repository never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideSeerProfileRepository(localSource, remoteResource, preferences));
  }
}
