// Stand-in for MPAndroidChart (com.github.mikephil.charting): ready-made colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** The platform's holo blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(0x33, 0xB5, 0xE5);
    }
}
