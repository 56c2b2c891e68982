/*
 * Satisfies the assisted factory by passing each create call's Context and WorkerParameters to
 * WorkerInstallFcmStatus_Factory, which adds AppSharedPref and AppApi.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkerInstallFcmStatus_AssistedFactory_Impl implements
		WorkerInstallFcmStatus_AssistedFactory {
	private final WorkerInstallFcmStatus_Factory delegateFactory;

	WorkerInstallFcmStatus_AssistedFactory_Impl(WorkerInstallFcmStatus_Factory delegateFactory) {
		this.delegateFactory = delegateFactory;
	}

	@Override
	public WorkerInstallFcmStatus create(Context context, WorkerParameters parameters) {
		// Creates a new worker on every call. Nothing is cached here.
		return delegateFactory.get(context, parameters);
	}

	/**
	 * Wraps one new instance in a Provider that returns that same object on every get.
	 */
	public static Provider<WorkerInstallFcmStatus_AssistedFactory> create(
			WorkerInstallFcmStatus_Factory delegateFactory) {
		return InstanceFactory.create(new WorkerInstallFcmStatus_AssistedFactory_Impl(delegateFactory));
	}
}
