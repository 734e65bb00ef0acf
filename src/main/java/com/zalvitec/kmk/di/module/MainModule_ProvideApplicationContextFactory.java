/*
 * Supplies the application Context by asking the given MainModule on every get(), without caching;
 * if the module returns null, get() throws rather than handing null on.
 */
package com.zalvitec.kmk.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for MainModule.provideApplicationContext.
 */
public final class MainModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final MainModule module;

  public MainModule_ProvideApplicationContextFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(MainModule module) {
    return new MainModule_ProvideApplicationContextFactory(module);
  }
}
