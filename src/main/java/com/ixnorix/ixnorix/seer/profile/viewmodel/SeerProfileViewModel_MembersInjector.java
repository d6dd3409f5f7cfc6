/*
 * Fills the injectable fields of a SeerProfileViewModel from five providers. injectMembers sets
 * four fields through the static injectors of LoginViewModel_MembersInjector and
 * SeerViewModel_MembersInjector, then sets the profile repository itself. Each provider is queried
 * once per injectMembers call. The instance must already be constructed, because only fields are
 * written here.
 */
package com.ixnorix.ixnorix.seer.profile.viewmodel;

import com.ixnorix.ixnorix.SeerRepository;
import com.ixnorix.ixnorix.SeerViewModel_MembersInjector;
import com.ixnorix.ixnorix.login.repository.LoginRepository;
import com.ixnorix.ixnorix.login.viewmodel.LoginViewModel_MembersInjector;
import com.ixnorix.ixnorix.register.repository.RegisterRepository;
import com.ixnorix.ixnorix.seer.profile.repository.SeerProfileRepository;
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class SeerProfileViewModel_MembersInjector implements MembersInjector<SeerProfileViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<RegisterRepository> registerRepositoryProvider;

  private final Provider<RegisterParamsRepository> registerParamsRepositoryProvider;

  private final Provider<SeerRepository> seerRepositoryProvider;

  /**
   * Feeds the view model's repository field; the other four providers feed fields that are written
   * by other injectors' static methods.
   */
  private final Provider<SeerProfileRepository> repositoryProvider;

  public SeerProfileViewModel_MembersInjector(Provider<LoginRepository> loginRepositoryProvider,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<RegisterParamsRepository> registerParamsRepositoryProvider,
      Provider<SeerRepository> seerRepositoryProvider,
      Provider<SeerProfileRepository> repositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.registerRepositoryProvider = registerRepositoryProvider;
    this.registerParamsRepositoryProvider = registerParamsRepositoryProvider;
    this.seerRepositoryProvider = seerRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SeerProfileViewModel> create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<RegisterParamsRepository> registerParamsRepositoryProvider,
      Provider<SeerRepository> seerRepositoryProvider,
      Provider<SeerProfileRepository> repositoryProvider) {
    return new SeerProfileViewModel_MembersInjector(loginRepositoryProvider, registerRepositoryProvider, registerParamsRepositoryProvider, seerRepositoryProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(SeerProfileViewModel instance) {
    // The login, register and register-params repositories are assigned through
    // LoginViewModel_MembersInjector, so those fields are written by that class's code, not by
    // this one.
    LoginViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    LoginViewModel_MembersInjector.injectRegisterRepository(instance, registerRepositoryProvider.get());
    LoginViewModel_MembersInjector.injectRegisterParamsRepository(instance, registerParamsRepositoryProvider.get());
    // The seer repository is set through SeerViewModel_MembersInjector for the same reason: that
    // class owns the assignment of that field.
    SeerViewModel_MembersInjector.injectSeerRepository(instance, seerRepositoryProvider.get());
    // This is the only field this injector assigns itself, and it is written after the four fields
    // set above.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check, so the repository field must stay visible from this
   * package; a null argument is stored as given.
   */
  public static void injectRepository(SeerProfileViewModel instance,
      SeerProfileRepository repository) {
    instance.repository = repository;
  }
}
