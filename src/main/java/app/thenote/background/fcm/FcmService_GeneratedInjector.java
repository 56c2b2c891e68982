/*
 * Declares the single method through which an FcmService receives its injected fields.
 */
package app.thenote.background.fcm;

public interface FcmService_GeneratedInjector {
	void injectFcmService(FcmService fcmService);
}
