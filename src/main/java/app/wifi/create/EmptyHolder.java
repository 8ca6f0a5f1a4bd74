/*
 * Declares an empty public class with no fields or methods.
 */
package app.wifi.create;

public class EmptyHolder {
}
