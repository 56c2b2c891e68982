/*
 * Satisfies the WorkerRate assisted factory by forwarding each create call to a
 * WorkerRate_Factory, which fills in the other dependencies.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkerRate_AssistedFactory_Impl implements WorkerRate_AssistedFactory {
  private final WorkerRate_Factory delegateFactory;

  WorkerRate_AssistedFactory_Impl(WorkerRate_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Passes the runtime context and parameters straight through, with no changes.
   */
  @Override
  public WorkerRate create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Returns a provider that holds this single Impl instance and yields it on each get.
   */
  public static Provider<WorkerRate_AssistedFactory> create(WorkerRate_Factory delegateFactory) {
    return InstanceFactory.create(new WorkerRate_AssistedFactory_Impl(delegateFactory));
  }
}
