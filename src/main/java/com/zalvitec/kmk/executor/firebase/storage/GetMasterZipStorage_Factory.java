/*
 * Supplies GetMasterZipStorage objects through one shared factory instance whose get builds a new
 * object each call.
 */
package com.zalvitec.kmk.executor.firebase.storage;

import dagger.internal.Factory;

public final class GetMasterZipStorage_Factory implements Factory<GetMasterZipStorage> {
  private static final GetMasterZipStorage_Factory INSTANCE = new GetMasterZipStorage_Factory();

  @Override
  public GetMasterZipStorage get() {
    return new GetMasterZipStorage();
  }

  public static Factory<GetMasterZipStorage> create() {
    return INSTANCE;
  }
}
