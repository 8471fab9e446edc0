package com.example.healthycampus.until;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Time pickers of the manual entry screens. Times can be picked from 1 January 2020 up to now.
 */
public class PickTimeUtil {

    /**
     * Picks a date and time and writes it into textView as yyyy-MM-dd HH:mm.
     */
    public static void initTimePicker1(Context context, final TextView textView) {
        TimePickerView pvTime = builder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(TimeUtil.getTime(date, "yyyy-MM-dd HH:mm"));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .build();
        pvTime.show();
    }

    /**
     * Picks a date (year, month, day) and hands it to listener.
     */
    public static void initTimePicker2(Context context, TimePickerView pvTime, OnTimeSelectListener listener) {
        pvTime = builder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    private static TimePickerBuilder builder(Context context, OnTimeSelectListener listener) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar now = Calendar.getInstance();
        return new TimePickerBuilder(context, listener)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setDate(now)
                .setRangDate(startDate, now)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false);
    }
}
