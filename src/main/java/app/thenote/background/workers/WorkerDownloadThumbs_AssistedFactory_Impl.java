/*
 * Satisfies the assisted factory by passing each create call's Context and WorkerParameters to
 * WorkerDownloadThumbs_Factory, which supplies the other four dependencies.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkerDownloadThumbs_AssistedFactory_Impl implements
		WorkerDownloadThumbs_AssistedFactory {
	private final WorkerDownloadThumbs_Factory delegateFactory;

	WorkerDownloadThumbs_AssistedFactory_Impl(
			WorkerDownloadThumbs_Factory delegateFactory) {
		this.delegateFactory = delegateFactory;
	}

	@Override
	public WorkerDownloadThumbs create(Context context, WorkerParameters parameters) {
		// Creates a new worker on every call. Nothing is cached here.
		return delegateFactory.get(context, parameters);
	}

	/**
	 * Wraps one new instance in a Provider that returns that same object on every get.
	 */
	public static Provider<WorkerDownloadThumbs_AssistedFactory> create(
			WorkerDownloadThumbs_Factory delegateFactory) {
		return InstanceFactory.create(new WorkerDownloadThumbs_AssistedFactory_Impl(delegateFactory));
	}
}
