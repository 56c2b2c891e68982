/*
 * Declares the assisted factory type that creates WorkerSyncProfile from a Context and
 * WorkerParameters.
 */
package app.thenote.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface WorkerSyncProfile_AssistedFactory extends WorkerAssistedFactory<WorkerSyncProfile> {
}
