/*
 * Builds a LevelRepository from a module and three providers: the local ParamsDao, the remote
 * IxnoRixService and the PreferencesManager. The constructor and create only store the providers,
 * so nothing is resolved until get runs. get then fetches all three, in that order, and hands them
 * to the module through the static provideLevelRepository. That helper refuses a null result.
 */
package com.ixnorix.ixnorix.level.component;

import com.ixnorix.ixnorix.core.networking.IxnoRixService;
import com.ixnorix.ixnorix.core.room.ParamsDao;
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager;
import com.ixnorix.ixnorix.level.repository.LevelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LevelRepositoryModule_ProvideLevelRepositoryFactory implements Factory<LevelRepository> {
  private final LevelRepositoryModule module;

  private final Provider<ParamsDao> localSourceProvider;

  private final Provider<IxnoRixService> remoteSourceProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public LevelRepositoryModule_ProvideLevelRepositoryFactory(LevelRepositoryModule module,
      Provider<ParamsDao> localSourceProvider, Provider<IxnoRixService> remoteSourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LevelRepository get() {
    // The providers are read again on each get, so this factory keeps no instance of its own.
    return provideLevelRepository(module, localSourceProvider.get(), remoteSourceProvider.get(), preferencesProvider.get());
  }

  public static LevelRepositoryModule_ProvideLevelRepositoryFactory create(
      LevelRepositoryModule module, Provider<ParamsDao> localSourceProvider,
      Provider<IxnoRixService> remoteSourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    return new LevelRepositoryModule_ProvideLevelRepositoryFactory(module, localSourceProvider, remoteSourceProvider, preferencesProvider);
  }

  public static LevelRepository provideLevelRepository(LevelRepositoryModule instance,
      ParamsDao localSource, IxnoRixService remoteSource, PreferencesManager preferences) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so no
    // injection site ever receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideLevelRepository(localSource, remoteSource, preferences));
  }
}
