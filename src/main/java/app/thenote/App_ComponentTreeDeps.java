/*
 * An empty final class in app.thenote with no fields, methods or behaviour.
 */
package app.thenote;

public final class App_ComponentTreeDeps {
}
