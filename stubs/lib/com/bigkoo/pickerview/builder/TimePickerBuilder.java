// Stand-in for Android-PickerView (com.bigkoo.pickerview): collects the settings of a date/time
// picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final PickerOptions options = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder setCancelText(String text) {
        options.cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        options.submitText = text;
        return this;
    }

    /** Title text size in sp. */
    public TimePickerBuilder setTitleSize(int size) {
        options.titleSize = size;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    /** The platform date and time pickers wrap on their own, so this is kept for the call only. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        options.titleColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    /** The date shown first; without it, now. */
    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /** Which of year, month, day, hour, minute, second are shown. */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    /** The platform pickers label their own fields, so this is kept for the call only. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
        return this;
    }

    /** Colour resource of the mask around the picker. */
    public TimePickerBuilder setBackgroundId(int backgroundId) {
        options.backgroundId = backgroundId;
        return this;
    }

    /** The platform pickers label their own fields, so this is kept for the call only. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    /** This stand-in always shows its pickers in a Dialog, so this is kept for the call only. */
    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
