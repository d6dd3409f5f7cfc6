/*
 * Supplies a ParamsDao to Dagger. get() pulls an AppDatabase from dbProvider and hands it, with
 * the stored LocalDataModule, to the static provideParamsDao, which calls the module method and
 * rejects a null result.
 */
package com.ixnorix.ixnorix.core.injection;

import com.ixnorix.ixnorix.core.room.AppDatabase;
import com.ixnorix.ixnorix.core.room.ParamsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideParamsDaoFactory implements Factory<ParamsDao> {
  private final LocalDataModule module;

  private final Provider<AppDatabase> dbProvider;

  public LocalDataModule_ProvideParamsDaoFactory(LocalDataModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ParamsDao get() {
    // A new database is requested from dbProvider on every call, so reuse depends on how that
    // provider is scoped.
    return provideParamsDao(module, dbProvider.get());
  }

  public static LocalDataModule_ProvideParamsDaoFactory create(LocalDataModule module,
      Provider<AppDatabase> dbProvider) {
    return new LocalDataModule_ProvideParamsDaoFactory(module, dbProvider);
  }

  public static ParamsDao provideParamsDao(LocalDataModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideParamsDao(db));
  }
}
