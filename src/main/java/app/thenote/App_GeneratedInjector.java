package app.thenote;

/**
 * A generated injector to be used to perform injection on Hilt basic Android classes.
 */
public interface App_GeneratedInjector {
  /**
   * Called once on the application instance so its injected fields are populated before they are
   * read.
   */
  void injectApp(App app);
}
