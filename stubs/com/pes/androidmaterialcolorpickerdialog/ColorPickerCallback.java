// Stand-in for Pes8 material-color-picker-dialog ColorPickerCallback: receives the colour picked in ColorPicker.
package com.pes.androidmaterialcolorpickerdialog;

public interface ColorPickerCallback {
    void onColorChosen(int color);
}
