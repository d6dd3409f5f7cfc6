/*
 * Supplies a TaskRepository to the Dagger graph by resolving a ParamsDao, an IxnoRixService and a
 * PreferencesManager and passing them to the module's provideTaskRepository. get() resolves the
 * providers on each call and delegates through the static helper, which rejects a null result.
 * Nothing is cached, so every get() yields whatever the module builds at that moment.
 */
package com.ixnorix.ixnorix.seer.tasks.component;

import com.ixnorix.ixnorix.core.networking.IxnoRixService;
import com.ixnorix.ixnorix.core.room.ParamsDao;
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager;
import com.ixnorix.ixnorix.seer.tasks.repository.TaskRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskRepositoryModule_ProvideTaskRepositoryFactory implements Factory<TaskRepository> {
  // Module whose provideTaskRepository builds the repository; kept for delegation from get().
  private final TaskRepositoryModule module;

  private final Provider<ParamsDao> localSourceProvider;

  private final Provider<IxnoRixService> remoteSourceProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public TaskRepositoryModule_ProvideTaskRepositoryFactory(TaskRepositoryModule module,
      Provider<ParamsDao> localSourceProvider, Provider<IxnoRixService> remoteSourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TaskRepository get() {
    // All three providers are resolved before the module is called, so a failure in any provider
    // stops construction.
    return provideTaskRepository(module, localSourceProvider.get(), remoteSourceProvider.get(), preferencesProvider.get());
  }

  public static TaskRepositoryModule_ProvideTaskRepositoryFactory create(
      TaskRepositoryModule module, Provider<ParamsDao> localSourceProvider,
      Provider<IxnoRixService> remoteSourceProvider,
      Provider<PreferencesManager> preferencesProvider) {
    return new TaskRepositoryModule_ProvideTaskRepositoryFactory(module, localSourceProvider, remoteSourceProvider, preferencesProvider);
  }

  public static TaskRepository provideTaskRepository(TaskRepositoryModule instance,
      ParamsDao localSource, IxnoRixService remoteSource, PreferencesManager preferences) {
    // A null return from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTaskRepository(localSource, remoteSource, preferences));
  }
}
