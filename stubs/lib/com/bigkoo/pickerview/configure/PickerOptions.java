// Stand-in for Android-PickerView (com.bigkoo.pickerview): the settings a builder collects and
// its picker reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String titleText = "";
    public int titleSize = 18;
    public int titleColor = Color.BLACK;
    public String submitText = "确定";
    public String cancelText = "取消";
    /**
     * Submit and cancel default to plain Color.BLUE in this stub, where the library uses its own
     * lighter blue.
     */
    public int submitColor = Color.BLUE;
    public int cancelColor = Color.BLUE;
    public int backgroundId;
    public boolean outSideCancelable = true;

    public int textColorCenter = Color.BLACK;
    public int contentTextSize = 18;
    public int option1;
    public int option2;
    public int option3;

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean[] type = {true, true, true, false, false, false};
}
