/*
 * Declares an empty class with no fields or methods.
 */
package app.create.url;

public class CreateUrlStub {
}
