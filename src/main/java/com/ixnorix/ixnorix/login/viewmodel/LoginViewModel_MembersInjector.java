/*
 * Fills the three repository fields of a LoginViewModel: login, register and register-params.
 * injectMembers draws one value from each provider and assigns it through the matching static
 * setter. The static setters can also be called on their own to set a single field without any
 * provider.
 */
package com.ixnorix.ixnorix.login.viewmodel;

import com.ixnorix.ixnorix.login.repository.LoginRepository;
import com.ixnorix.ixnorix.register.repository.RegisterRepository;
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<RegisterRepository> registerRepositoryProvider;

  private final Provider<RegisterParamsRepository> registerParamsRepositoryProvider;

  public LoginViewModel_MembersInjector(Provider<LoginRepository> loginRepositoryProvider,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<RegisterParamsRepository> registerParamsRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.registerRepositoryProvider = registerRepositoryProvider;
    this.registerParamsRepositoryProvider = registerParamsRepositoryProvider;
  }

  public static MembersInjector<LoginViewModel> create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<RegisterParamsRepository> registerParamsRepositoryProvider) {
    return new LoginViewModel_MembersInjector(loginRepositoryProvider, registerRepositoryProvider, registerParamsRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // The fields are set one after another. If a provider's get throws, the fields already
    // assigned keep their values and the later ones stay unset. For example, a failure in
    // registerRepositoryProvider leaves loginRepository set and both register fields untouched.
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectRegisterRepository(instance, registerRepositoryProvider.get());
    injectRegisterParamsRepository(instance, registerParamsRepositoryProvider.get());
  }

  public static void injectLoginRepository(LoginViewModel instance,
      LoginRepository loginRepository) {
    // Each setter writes the field as given and does not check for null.
    instance.loginRepository = loginRepository;
  }

  public static void injectRegisterRepository(LoginViewModel instance,
      RegisterRepository registerRepository) {
    instance.registerRepository = registerRepository;
  }

  public static void injectRegisterParamsRepository(LoginViewModel instance,
      RegisterParamsRepository registerParamsRepository) {
    instance.registerParamsRepository = registerParamsRepository;
  }
}
