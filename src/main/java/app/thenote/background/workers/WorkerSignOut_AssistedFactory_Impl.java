/*
 * Implements the WorkerSignOut assisted factory by handing each create call to a
 * WorkerSignOut_Factory, which adds the API dependency.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkerSignOut_AssistedFactory_Impl implements WorkerSignOut_AssistedFactory {
  private final WorkerSignOut_Factory delegateFactory;

  WorkerSignOut_AssistedFactory_Impl(WorkerSignOut_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Only the per-run arguments pass through here, and the delegate resolves the rest.
   */
  @Override
  public WorkerSignOut create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Wraps one Impl in an InstanceFactory, so the returned provider gives back the same object each
   * time.
   */
  public static Provider<WorkerSignOut_AssistedFactory> create(
      WorkerSignOut_Factory delegateFactory) {
    return InstanceFactory.create(new WorkerSignOut_AssistedFactory_Impl(delegateFactory));
  }
}
