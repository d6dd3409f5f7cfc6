/*
 * Builds a LoginRepository by calling the module's provideLoginRepository with a ParamsDao, an
 * IxnoRixService and a PreferencesManager. These come from providers that the constructor and
 * create only store. Each get resolves the three providers at that moment, in the order local,
 * remote, preferences. The static helper then checks the module's result, so a null is never
 * returned.
 */
package com.ixnorix.ixnorix.login.component;

import com.ixnorix.ixnorix.core.networking.IxnoRixService;
import com.ixnorix.ixnorix.core.room.ParamsDao;
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager;
import com.ixnorix.ixnorix.login.repository.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginRepositoryModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final LoginRepositoryModule module;

  private final Provider<ParamsDao> localSourceProvider;

  private final Provider<IxnoRixService> remoteSourceProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public LoginRepositoryModule_ProvideLoginRepositoryFactory(LoginRepositoryModule module,
      Provider<ParamsDao> localSourceProvider, Provider<IxnoRixService> remoteSourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoginRepository get() {
    // No result is cached here, so two calls to get go through the module twice.
    return provideLoginRepository(module, localSourceProvider.get(), remoteSourceProvider.get(), preferencesProvider.get());
  }

  public static LoginRepositoryModule_ProvideLoginRepositoryFactory create(
      LoginRepositoryModule module, Provider<ParamsDao> localSourceProvider,
      Provider<IxnoRixService> remoteSourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    return new LoginRepositoryModule_ProvideLoginRepositoryFactory(module, localSourceProvider, remoteSourceProvider, preferencesProvider);
  }

  public static LoginRepository provideLoginRepository(LoginRepositoryModule instance,
      ParamsDao localSource, IxnoRixService remoteSource, PreferencesManager preferences) {
    // A null from the module method becomes a NullPointerException at this point instead of a null
    // dependency further on.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRepository(localSource, remoteSource, preferences));
  }
}
