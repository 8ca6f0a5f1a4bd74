/*
 * Interface with no methods; the clear listener casts it to HistoryFragment.ClearCallback.
 */
package app.util;

public interface HistoryHost {

}
