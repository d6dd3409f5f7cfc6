/*
 * Fills the repository field of a LevelViewModel. injectMembers takes a LevelRepository from the
 * stored provider on each call and passes it to injectRepository, which assigns the field
 * directly. The static injectRepository also lets a caller that already holds a repository set the
 * field without a provider.
 */
package com.ixnorix.ixnorix.level.viewmodel;

import com.ixnorix.ixnorix.level.repository.LevelRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LevelViewModel_MembersInjector implements MembersInjector<LevelViewModel> {
  private final Provider<LevelRepository> repositoryProvider;

  public LevelViewModel_MembersInjector(Provider<LevelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LevelViewModel> create(
      Provider<LevelRepository> repositoryProvider) {
    return new LevelViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LevelViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(LevelViewModel instance, LevelRepository repository) {
    instance.repository = repository;
  }
}
