/*
 * Class with no members; the module providers only store it.
 */
package app.di.module;

public class ApplicationModule {
}
