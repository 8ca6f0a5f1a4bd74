/*
 * Declares an empty class with no fields or methods.
 */
package app.create.text;

public class CreateTextStub {
}
