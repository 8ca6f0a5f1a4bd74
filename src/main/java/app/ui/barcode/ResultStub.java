/*
 * Declares an empty class with no fields or methods.
 */
package app.ui.barcode;

public class ResultStub {
}
