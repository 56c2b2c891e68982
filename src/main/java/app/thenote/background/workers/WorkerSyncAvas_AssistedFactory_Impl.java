/*
 * Implements the WorkerSyncAvas assisted factory by handing each create call to a
 * WorkerSyncAvas_Factory, which adds the API, database and file-repository objects.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkerSyncAvas_AssistedFactory_Impl implements WorkerSyncAvas_AssistedFactory {
  private final WorkerSyncAvas_Factory delegateFactory;

  WorkerSyncAvas_AssistedFactory_Impl(WorkerSyncAvas_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Only the runtime context and parameters cross this boundary, and the delegate supplies the
   * rest.
   */
  @Override
  public WorkerSyncAvas create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Wraps a single Impl so the returned provider hands out that same instance on each get.
   */
  public static Provider<WorkerSyncAvas_AssistedFactory> create(
      WorkerSyncAvas_Factory delegateFactory) {
    return InstanceFactory.create(new WorkerSyncAvas_AssistedFactory_Impl(delegateFactory));
  }
}
