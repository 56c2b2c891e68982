/*
 * Satisfies the assisted factory by passing each create call's Context and WorkerParameters to
 * WorkerFcmRegister_Factory, which adds AppSharedPref and AppApi.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkerFcmRegister_AssistedFactory_Impl implements
		WorkerFcmRegister_AssistedFactory {
	private final WorkerFcmRegister_Factory delegateFactory;

	WorkerFcmRegister_AssistedFactory_Impl(WorkerFcmRegister_Factory delegateFactory) {
		this.delegateFactory = delegateFactory;
	}

	@Override
	public WorkerFcmRegister create(Context context, WorkerParameters parameters) {
		// Creates a new worker on every call. Nothing is cached here.
		return delegateFactory.get(context, parameters);
	}

	/**
	 * Wraps one new instance in a Provider that returns that same object on every get.
	 */
	public static Provider<WorkerFcmRegister_AssistedFactory> create(
			WorkerFcmRegister_Factory delegateFactory) {
		return InstanceFactory.create(new WorkerFcmRegister_AssistedFactory_Impl(delegateFactory));
	}
}
