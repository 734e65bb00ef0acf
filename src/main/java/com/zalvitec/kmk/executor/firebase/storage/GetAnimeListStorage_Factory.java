/*
 * Dagger factory for GetAnimeListStorage that builds each instance with its no-argument
 * constructor, then runs the given MembersInjector on it before returning it.
 */
package com.zalvitec.kmk.executor.firebase.storage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetAnimeListStorage_Factory implements Factory<GetAnimeListStorage> {
  private final MembersInjector<GetAnimeListStorage> getAnimeListStorageMembersInjector;

  public GetAnimeListStorage_Factory(
      MembersInjector<GetAnimeListStorage> getAnimeListStorageMembersInjector) {
    this.getAnimeListStorageMembersInjector = getAnimeListStorageMembersInjector;
  }

  @Override
  public GetAnimeListStorage get() {
    return MembersInjectors.injectMembers(
        getAnimeListStorageMembersInjector, new GetAnimeListStorage());
  }

  /**
   * Each call returns a new factory bound to the given injector; no factory instance is shared.
   */
  public static Factory<GetAnimeListStorage> create(
      MembersInjector<GetAnimeListStorage> getAnimeListStorageMembersInjector) {
    return new GetAnimeListStorage_Factory(getAnimeListStorageMembersInjector);
  }
}
