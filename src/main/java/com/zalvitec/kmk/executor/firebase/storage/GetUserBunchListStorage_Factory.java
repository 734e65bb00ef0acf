/*
 * Builds GetUserBunchListStorage objects: each get constructs a new one and runs the stored
 * MembersInjector on it before returning it.
 */
package com.zalvitec.kmk.executor.firebase.storage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetUserBunchListStorage_Factory implements Factory<GetUserBunchListStorage> {
  private final MembersInjector<GetUserBunchListStorage> getUserBunchListStorageMembersInjector;

  /**
   * The injector comes from create and is reused for every object this factory builds.
   */
  public GetUserBunchListStorage_Factory(
      MembersInjector<GetUserBunchListStorage> getUserBunchListStorageMembersInjector) {
    this.getUserBunchListStorageMembersInjector = getUserBunchListStorageMembersInjector;
  }

  @Override
  public GetUserBunchListStorage get() {
    // injectMembers fills the new object's injectable members through the injector and returns
    // that same object.
    return MembersInjectors.injectMembers(
        getUserBunchListStorageMembersInjector, new GetUserBunchListStorage());
  }

  public static Factory<GetUserBunchListStorage> create(
      MembersInjector<GetUserBunchListStorage> getUserBunchListStorageMembersInjector) {
    return new GetUserBunchListStorage_Factory(getUserBunchListStorageMembersInjector);
  }
}
