/*
 * Empty class with no members; it carries no state or behavior.
 */
package app.result;

public class ResultStub {
}
