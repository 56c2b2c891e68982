/*
 * Implements the WorkerInstallInit assisted factory by passing each create call to a
 * WorkerInstallInit_Factory, which adds the injected dependencies.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkerInstallInit_AssistedFactory_Impl implements WorkerInstallInit_AssistedFactory {
  private final WorkerInstallInit_Factory delegateFactory;

  WorkerInstallInit_AssistedFactory_Impl(WorkerInstallInit_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Only the context and parameters change from call to call, and the delegate supplies the rest.
   */
  @Override
  public WorkerInstallInit create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Wraps a single Impl in an InstanceFactory, so the returned provider hands back that same
   * object on every get.
   */
  public static Provider<WorkerInstallInit_AssistedFactory> create(
      WorkerInstallInit_Factory delegateFactory) {
    return InstanceFactory.create(new WorkerInstallInit_AssistedFactory_Impl(delegateFactory));
  }
}
