/*
 * Immutable pair of an int code and a String label.
 */
package app.util;

public final class KeyValue {
    public final int code;
    public final String label;

    public KeyValue(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
