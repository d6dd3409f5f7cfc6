/*
 * Builds a QuestionMessageRepository through the module's provideMainRepository, using a
 * ParamsDao, an IxnoRixService and a PreferencesManager. These come from providers that the
 * constructor and create only keep. get resolves all three at call time, local first, then remote,
 * then preferences. It hands them to the static helper, which rejects a null result from the
 * module.
 */
package com.ixnorix.ixnorix.questionmessage.component;

import com.ixnorix.ixnorix.core.networking.IxnoRixService;
import com.ixnorix.ixnorix.core.room.ParamsDao;
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager;
import com.ixnorix.ixnorix.questionmessage.repository.QuestionMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuestionRepositoryModule_ProvideMainRepositoryFactory implements Factory<QuestionMessageRepository> {
  private final QuestionRepositoryModule module;

  private final Provider<ParamsDao> localSourceProvider;

  private final Provider<IxnoRixService> remoteSourceProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public QuestionRepositoryModule_ProvideMainRepositoryFactory(QuestionRepositoryModule module,
      Provider<ParamsDao> localSourceProvider, Provider<IxnoRixService> remoteSourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public QuestionMessageRepository get() {
    // Every call resolves the providers and asks the module again, so whether the same repository
    // comes back depends only on the module and the providers.
    return provideMainRepository(module, localSourceProvider.get(), remoteSourceProvider.get(), preferencesProvider.get());
  }

  public static QuestionRepositoryModule_ProvideMainRepositoryFactory create(
      QuestionRepositoryModule module, Provider<ParamsDao> localSourceProvider,
      Provider<IxnoRixService> remoteSourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    return new QuestionRepositoryModule_ProvideMainRepositoryFactory(module, localSourceProvider, remoteSourceProvider, preferencesProvider);
  }

  public static QuestionMessageRepository provideMainRepository(QuestionRepositoryModule instance,
      ParamsDao localSource, IxnoRixService remoteSource, PreferencesManager preferences) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // callers of get never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideMainRepository(localSource, remoteSource, preferences));
  }
}
