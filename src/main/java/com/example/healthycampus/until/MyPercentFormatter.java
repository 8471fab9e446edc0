package com.example.healthycampus.until;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Pie slice labels as percentages with one decimal, e.g. 37.5 gives "37.5%".
 */
public class MyPercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + "%";
    }
}
