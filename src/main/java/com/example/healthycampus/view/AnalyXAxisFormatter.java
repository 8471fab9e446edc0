package com.example.healthycampus.view;

import com.example.healthycampus.bean.PercentBean;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Category axis of the sub-item bar chart: the item at index i sits at x = i * 10 and is labelled
 * with its name; other positions get no label.
 */
public class AnalyXAxisFormatter extends ValueFormatter {
    private final List<PercentBean> list;

    public AnalyXAxisFormatter(List<PercentBean> list) {
        this.list = list;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value / 10);
        if (index * 10 == Math.round(value) && index >= 0 && index < list.size()) {
            return list.get(index).getName();
        }
        return "";
    }
}
