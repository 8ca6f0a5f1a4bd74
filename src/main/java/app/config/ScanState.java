/*
 * Mutable holder of two scan flags and a retry counter.
 */
package app.config;

public class ScanState {
    public boolean isActive;
    public boolean isDone;
    public int retryCount;
}
