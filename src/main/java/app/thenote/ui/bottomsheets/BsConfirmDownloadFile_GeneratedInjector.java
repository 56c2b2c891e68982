/*
 * Declares the hook a component calls to fill a BsConfirmDownloadFile's injected fields.
 */
package app.thenote.ui.bottomsheets;

public interface BsConfirmDownloadFile_GeneratedInjector {
  void injectBsConfirmDownloadFile(BsConfirmDownloadFile bsConfirmDownloadFile);
}
