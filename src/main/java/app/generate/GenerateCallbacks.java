/*
 * Five callbacks with no arguments or results, each returning void.
 */
package app.generate;

public interface GenerateCallbacks {
    void generate();

    void addToHistory();

    void shareQr();

    void showColorPicker();

    void saveQr();
}
