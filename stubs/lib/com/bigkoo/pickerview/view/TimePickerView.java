// Stand-in for Android-PickerView (com.bigkoo.pickerview): the platform DatePicker (when year,
// month or day is shown) and TimePicker (when hour or minute is shown), kept within the range;
// submit hands the chosen Date to the app's listener.
package com.bigkoo.pickerview.view;

import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final Calendar date;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(PickerOptions options) {
        super(options);
        date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        boolean[] type = options.type;
        // In this stub any date flag shows year, month and day together, hour or minute shows
        // both, and type[5] goes unread, so seconds can't be chosen; the library shows only the
        // flagged fields, each on its own wheel.
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            if (options.startDate != null) {
                datePicker.setMinDate(options.startDate.getTimeInMillis());
            }
            if (options.endDate != null) {
                datePicker.setMaxDate(options.endDate.getTimeInMillis());
            }
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            addPickerContent(datePicker);
        }
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
            addPickerContent(timePicker);
        }
    }

    @Override
    protected void onSubmit() {
        Calendar chosen = (Calendar) date.clone();
        if (datePicker != null) {
            chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            chosen.set(Calendar.MINUTE, timePicker.getMinute());
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(chosen.getTime(), null);
        }
    }
}
