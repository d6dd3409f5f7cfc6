/*
 * Supplies a PreferencesManager to Dagger by taking SharedPreferences from its provider and
 * passing them to PreferencesModule.providePreferencesManager. The call goes through a static
 * helper that can also be called directly.
 */
package com.ixnorix.ixnorix.core.injection;

import android.content.SharedPreferences;

import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvidePreferencesManagerFactory implements Factory<PreferencesManager> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesModule_ProvidePreferencesManagerFactory(PreferencesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesManager get() {
    // Each call asks sharedPreferencesProvider again, so any caching is up to that provider's
    // scope.
    return providePreferencesManager(module, sharedPreferencesProvider.get());
  }

  public static PreferencesModule_ProvidePreferencesManagerFactory create(PreferencesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesModule_ProvidePreferencesManagerFactory(module, sharedPreferencesProvider);
  }

  public static PreferencesManager providePreferencesManager(PreferencesModule instance,
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this method returns a non-null manager or throws.
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesManager(sharedPreferences));
  }
}
