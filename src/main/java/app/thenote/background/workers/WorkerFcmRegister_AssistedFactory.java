/*
 * Marks the factory type that builds WorkerFcmRegister from a Context and WorkerParameters given
 * at run time.
 */
package app.thenote.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface WorkerFcmRegister_AssistedFactory extends
		WorkerAssistedFactory<WorkerFcmRegister> {
}
