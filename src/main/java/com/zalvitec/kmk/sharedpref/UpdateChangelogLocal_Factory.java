/*
 * The shared static factory from create() keeps no state. Each get() returns a new
 * UpdateChangelogLocal, and the saved changelog itself lives only in preferences.
 */
package com.zalvitec.kmk.sharedpref;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory; every get() returns a new UpdateChangelogLocal.
 */
public final class UpdateChangelogLocal_Factory implements Factory<UpdateChangelogLocal> {
  private static final UpdateChangelogLocal_Factory INSTANCE = new UpdateChangelogLocal_Factory();

  @Override
  public UpdateChangelogLocal get() {
    return new UpdateChangelogLocal();
  }

  public static Factory<UpdateChangelogLocal> create() {
    return INSTANCE;
  }
}
