/*
 * Supplies GetRemoveConfig to Dagger: create returns one shared stateless factory, and each get
 * call builds a fresh instance with its own default listener.
 */
package com.zalvitec.kmk.executor.firebase.config;

import dagger.internal.Factory;

public final class GetRemoveConfig_Factory implements Factory<GetRemoveConfig> {
  private static final GetRemoveConfig_Factory INSTANCE = new GetRemoveConfig_Factory();

  @Override
  public GetRemoveConfig get() {
    return new GetRemoveConfig();
  }

  public static Factory<GetRemoveConfig> create() {
    return INSTANCE;
  }
}
