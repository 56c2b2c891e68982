/*
 * Declares the single hook through which an ActMain instance receives its injected members.
 */
package app.thenote.ui;

public interface ActMain_GeneratedInjector {
  void injectActMain(ActMain actMain);
}
