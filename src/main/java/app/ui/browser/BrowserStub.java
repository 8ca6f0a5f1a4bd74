/*
 * Declares an empty class with no fields or methods.
 */
package app.ui.browser;

public class BrowserStub {
}
