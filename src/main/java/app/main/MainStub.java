/*
 * Empty class with no members; it carries no state or behavior.
 */
package app.main;

public class MainStub {
}
