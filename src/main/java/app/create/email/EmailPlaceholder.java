/*
 * Declares an empty public class with no fields or methods.
 */
package app.create.email;

public class EmailPlaceholder {
}
