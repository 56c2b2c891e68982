/*
 * Implements the WorkerSyncProfile assisted factory by handing each create call to a
 * WorkerSyncProfile_Factory, which supplies the preferences, API and database objects.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkerSyncProfile_AssistedFactory_Impl implements WorkerSyncProfile_AssistedFactory {
  private final WorkerSyncProfile_Factory delegateFactory;

  WorkerSyncProfile_AssistedFactory_Impl(WorkerSyncProfile_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Forwards only the runtime arguments, and the delegate resolves the remaining dependencies.
   */
  @Override
  public WorkerSyncProfile create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Wraps one Impl in an InstanceFactory, so the returned provider yields that same instance on
   * each get.
   */
  public static Provider<WorkerSyncProfile_AssistedFactory> create(
      WorkerSyncProfile_Factory delegateFactory) {
    return InstanceFactory.create(new WorkerSyncProfile_AssistedFactory_Impl(delegateFactory));
  }
}
