/*
 * Single-method callback through which a ScanState result is delivered.
 */
package app.config;

public interface ResultCallback {
    void onResult(ScanState state);
}
