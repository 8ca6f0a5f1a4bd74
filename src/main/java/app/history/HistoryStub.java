/*
 * Empty class with no members; it carries no state or behavior.
 */
package app.history;

public class HistoryStub {
}
