/*
 * Fills the repository field of a Seer. injectMembers takes a SeerRepository from the stored
 * provider on each call and passes it to injectRepository, which assigns the field directly.
 */
package com.ixnorix.ixnorix.model;

import com.ixnorix.ixnorix.SeerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Seer_MembersInjector implements MembersInjector<Seer> {
  private final Provider<SeerRepository> repositoryProvider;

  public Seer_MembersInjector(Provider<SeerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<Seer> create(Provider<SeerRepository> repositoryProvider) {
    return new Seer_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(Seer instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(Seer instance, SeerRepository repository) {
    instance.repository = repository;
  }
}
