/*
 * Empty class with no members, state or behaviour.
 */
package app.scan.ui;

public class ScanModule {
}
