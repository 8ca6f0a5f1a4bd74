// Stand-in for Pes8 material-color-picker-dialog ColorPicker: a dialog with a colour swatch, red/green/blue sliders and a select button that hands the colour to its callback.
package com.pes.androidmaterialcolorpickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPicker extends Dialog implements SeekBar.OnSeekBarChangeListener {

    private int red, green, blue;
    private ColorPickerCallback callback;
    private View swatch;

    public ColorPicker(Activity activity, int red, int green, int blue) {
        super(activity);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void setCallback(ColorPickerCallback listener) {
        callback = listener;
    }

    public int getColor() {
        return Color.rgb(red, green, blue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library's dialog also has a hex code field and shows each channel's value; here
        // there is only the swatch, three sliders and the button.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(getContext());
        swatch.setBackgroundColor(getColor());
        layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
        for (int value : new int[]{red, green, blue}) {
            SeekBar bar = new SeekBar(getContext());
            bar.setMax(255);
            bar.setProgress(value);
            bar.setTag(layout.getChildCount());
            bar.setOnSeekBarChangeListener(this);
            layout.addView(bar);
        }
        Button select = new Button(getContext());
        select.setText(android.R.string.ok);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onColorChosen(getColor());
            }
        });
        layout.addView(select);
        setContentView(layout);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int index = (Integer) seekBar.getTag();
        if (index == 1) red = progress;
        else if (index == 2) green = progress;
        else blue = progress;
        swatch.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
