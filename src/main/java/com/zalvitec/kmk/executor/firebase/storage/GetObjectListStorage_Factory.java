/*
 * Builds GetObjectListStorage objects: each get constructs a new one and runs the stored
 * MembersInjector on it before returning it.
 */
package com.zalvitec.kmk.executor.firebase.storage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetObjectListStorage_Factory implements Factory<GetObjectListStorage> {
  private final MembersInjector<GetObjectListStorage> getObjectListStorageMembersInjector;

  /**
   * The injector comes from create and is reused for every object this factory builds.
   */
  public GetObjectListStorage_Factory(
      MembersInjector<GetObjectListStorage> getObjectListStorageMembersInjector) {
    this.getObjectListStorageMembersInjector = getObjectListStorageMembersInjector;
  }

  @Override
  public GetObjectListStorage get() {
    // injectMembers fills the new object's injectable members through the injector and returns
    // that same object.
    return MembersInjectors.injectMembers(
        getObjectListStorageMembersInjector, new GetObjectListStorage());
  }

  public static Factory<GetObjectListStorage> create(
      MembersInjector<GetObjectListStorage> getObjectListStorageMembersInjector) {
    return new GetObjectListStorage_Factory(getObjectListStorageMembersInjector);
  }
}
