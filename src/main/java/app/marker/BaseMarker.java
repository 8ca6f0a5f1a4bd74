/*
 * Empty class that implements Marker and adds no fields or methods.
 */
package app.marker;

public class BaseMarker implements Marker{}
