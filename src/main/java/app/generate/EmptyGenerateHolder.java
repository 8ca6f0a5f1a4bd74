/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package app.generate;

public class EmptyGenerateHolder {
}
