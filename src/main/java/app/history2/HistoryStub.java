package app.history2;

/**
 * Empty class that declares no fields or methods.
 */
public class HistoryStub {
}
