/*
 * Implements the WorkerSyncAuthors assisted factory by passing each create call to a
 * WorkerSyncAuthors_Factory, which supplies the preferences, API and database objects.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkerSyncAuthors_AssistedFactory_Impl implements WorkerSyncAuthors_AssistedFactory {
  private final WorkerSyncAuthors_Factory delegateFactory;

  WorkerSyncAuthors_AssistedFactory_Impl(WorkerSyncAuthors_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Forwards the context and parameters to the delegate without changing them.
   */
  @Override
  public WorkerSyncAuthors create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Returns a provider fixed to this one Impl instance, so each get yields the same object.
   */
  public static Provider<WorkerSyncAuthors_AssistedFactory> create(
      WorkerSyncAuthors_Factory delegateFactory) {
    return InstanceFactory.create(new WorkerSyncAuthors_AssistedFactory_Impl(delegateFactory));
  }
}
