/*
 * Declares the assisted factory type that creates WorkerInstallInit from a Context and
 * WorkerParameters.
 */
package app.thenote.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface WorkerInstallInit_AssistedFactory extends WorkerAssistedFactory<WorkerInstallInit> {
}
