/*
 * Supplies a RegisterParamsRepository to the Dagger graph from a ParamsDao, an IxnoRixService and
 * a PreferencesManager, which are passed to the module's provideRegisterParamsRepository. get()
 * resolves the three providers on each call and delegates through the static helper. The helper
 * rejects a null result. This factory keeps no instance of its own, so a repeated get() asks the
 * module again.
 */
package com.ixnorix.ixnorix.splash.component;

import com.ixnorix.ixnorix.core.networking.IxnoRixService;
import com.ixnorix.ixnorix.core.room.ParamsDao;
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager;
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterParamsRepositoryModule_ProvideRegisterParamsRepositoryFactory implements Factory<RegisterParamsRepository> {
  // Module whose provide method does the construction; stored so get() can delegate to it on every
  // call.
  private final RegisterParamsRepositoryModule module;

  private final Provider<ParamsDao> localSourceProvider;

  private final Provider<IxnoRixService> remoteSourceProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public RegisterParamsRepositoryModule_ProvideRegisterParamsRepositoryFactory(
      RegisterParamsRepositoryModule module, Provider<ParamsDao> localSourceProvider,
      Provider<IxnoRixService> remoteSourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RegisterParamsRepository get() {
    // Resolves the local, remote and preference dependencies in that order; an exception from any
    // provider leaves the module uncalled.
    return provideRegisterParamsRepository(module, localSourceProvider.get(), remoteSourceProvider.get(), preferencesProvider.get());
  }

  public static RegisterParamsRepositoryModule_ProvideRegisterParamsRepositoryFactory create(
      RegisterParamsRepositoryModule module, Provider<ParamsDao> localSourceProvider,
      Provider<IxnoRixService> remoteSourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    // Static way to build the factory, matching the constructor; the providers are not resolved
    // until get().
    return new RegisterParamsRepositoryModule_ProvideRegisterParamsRepositoryFactory(module, localSourceProvider, remoteSourceProvider, preferencesProvider);
  }

  public static RegisterParamsRepository provideRegisterParamsRepository(
      RegisterParamsRepositoryModule instance, ParamsDao localSource,
      IxnoRixService remoteSource, PreferencesManager preferences) {
    // checkNotNullFromProvides throws a NullPointerException when the module yields null, so a
    // null repository never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterParamsRepository(localSource, remoteSource, preferences));
  }
}
