/*
 * Dagger factory for GetBunchListStorage: get constructs a fresh instance and runs the supplied
 * MembersInjector on it, so any injected members are set before the caller receives it.
 */
package com.zalvitec.kmk.executor.firebase.storage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetBunchListStorage_Factory implements Factory<GetBunchListStorage> {
  private final MembersInjector<GetBunchListStorage> getBunchListStorageMembersInjector;

  public GetBunchListStorage_Factory(
      MembersInjector<GetBunchListStorage> getBunchListStorageMembersInjector) {
    this.getBunchListStorageMembersInjector = getBunchListStorageMembersInjector;
  }

  @Override
  public GetBunchListStorage get() {
    return MembersInjectors.injectMembers(getBunchListStorageMembersInjector, new GetBunchListStorage());
  }

  /**
   * Each call makes a new factory around the injector it is given.
   */
  public static Factory<GetBunchListStorage> create(
      MembersInjector<GetBunchListStorage> getBunchListStorageMembersInjector) {
    return new GetBunchListStorage_Factory(getBunchListStorageMembersInjector);
  }
}
