/*
 * Interface with no methods; the browser clients cast it to BrowserFragment.
 */
package app.util;

public interface BrowserHost {

}
