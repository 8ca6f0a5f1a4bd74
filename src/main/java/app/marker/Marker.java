/*
 * Empty interface with no methods, implemented by BaseMarker.
 */
package app.marker;

public interface Marker{}
