/*
 * Implements the WorkerSyncNotes assisted factory by passing each create call to a
 * WorkerSyncNotes_Factory, which resolves the four injected dependencies.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkerSyncNotes_AssistedFactory_Impl implements WorkerSyncNotes_AssistedFactory {
  private final WorkerSyncNotes_Factory delegateFactory;

  WorkerSyncNotes_AssistedFactory_Impl(WorkerSyncNotes_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Hands the per-run context and parameters to the delegate unchanged.
   */
  @Override
  public WorkerSyncNotes create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Returns a provider holding this one Impl, so each get returns the same object.
   */
  public static Provider<WorkerSyncNotes_AssistedFactory> create(
      WorkerSyncNotes_Factory delegateFactory) {
    return InstanceFactory.create(new WorkerSyncNotes_AssistedFactory_Impl(delegateFactory));
  }
}
