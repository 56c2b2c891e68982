/*
 * Satisfies the assisted factory by passing each create call's Context and WorkerParameters to
 * WorkerInstallCampaign_Factory, which adds AppSharedPref and AppApi.
 */
package app.thenote.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkerInstallCampaign_AssistedFactory_Impl implements
		WorkerInstallCampaign_AssistedFactory {
	private final WorkerInstallCampaign_Factory delegateFactory;

	WorkerInstallCampaign_AssistedFactory_Impl(WorkerInstallCampaign_Factory delegateFactory) {
		this.delegateFactory = delegateFactory;
	}

	@Override
	public WorkerInstallCampaign create(Context context, WorkerParameters parameters) {
		// Creates a new worker on every call. Nothing is cached here.
		return delegateFactory.get(context, parameters);
	}

	/**
	 * Wraps one new instance in a Provider that returns that same object on every get.
	 */
	public static Provider<WorkerInstallCampaign_AssistedFactory> create(
			WorkerInstallCampaign_Factory delegateFactory) {
		return InstanceFactory.create(new WorkerInstallCampaign_AssistedFactory_Impl(delegateFactory));
	}
}
