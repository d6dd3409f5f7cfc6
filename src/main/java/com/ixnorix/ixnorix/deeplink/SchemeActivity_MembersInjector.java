/*
 * Fills the repository field of a SchemeActivity. injectMembers fetches a RegisterParamsRepository
 * from the stored provider on every call and passes it to injectRepository, which assigns the
 * field directly. The activity has no repository until one of these methods has run.
 */
package com.ixnorix.ixnorix.deeplink;

import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchemeActivity_MembersInjector implements MembersInjector<SchemeActivity> {
  private final Provider<RegisterParamsRepository> repositoryProvider;

  public SchemeActivity_MembersInjector(Provider<RegisterParamsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SchemeActivity> create(
      Provider<RegisterParamsRepository> repositoryProvider) {
    return new SchemeActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SchemeActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(SchemeActivity instance,
      RegisterParamsRepository repository) {
    instance.repository = repository;
  }
}
