/*
 * Declares the single method through which a BcReferrer receives its injected fields.
 */
package app.thenote.background;

public interface BcReferrer_GeneratedInjector {
	void injectBcReferrer(BcReferrer bcReferrer);
}
