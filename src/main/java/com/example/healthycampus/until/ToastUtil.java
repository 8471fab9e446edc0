package com.example.healthycampus.until;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.healthycampus.R;

public abstract class ToastUtil {
    /** * Show the view for the specified duration.  */
    public static final int LENGTH_LONG = 1;
    /** * Show the view for the specified duration.  */
    public static final int LENGTH_SHORT = 0;

    /**
     * Default Toast
     */
    private static Toast toast;

    private static int currentDuration = LENGTH_LONG;

    private static Handler handler = new Handler();
    private static Runnable run = new Runnable() {
        public void run() {
            if (toast != null)
                toast.cancel();
        }
    };

    private static void toast(Activity context, CharSequence text, int duration) {
        handler.removeCallbacks(run);
        currentDuration = duration;
        showCustomToast(context, text);
        if (duration == LENGTH_SHORT) {
            handler.postDelayed(run, 2000);
        }
    }

    /**
     * show the toast
     *
     * @param context  Context
     * @param text     text
     * @param duration LENGTH_SHORT or LENGTH_LONG
     * @throws NullPointerException if Context is null
     */
    public static void show(Activity context, CharSequence text, int duration)
            throws NullPointerException {
        if (context == null) {
            throw new NullPointerException("The ctx is null!");
        } else {
            if (duration < 0) {
                duration = 0;
            }
            toast(context, text, duration);
        }
    }

    /**
     * show the toast
     *
     * @param context  Context
     * @param resId    the resource id of the string resource to use.can not be
     *                 invalid.
     * @param duration LENGTH_SHORT or LENGTH_LONG
     * @throws NullPointerException if Context is null
     * @see #show(Activity, CharSequence, int)
     */
    public static void show(Activity context, int resId, int duration)
            throws NullPointerException {
        if (context == null) {
            throw new NullPointerException("The ctx is null!");
        } else {
            if (duration < 0) {
                duration = 0;
            }
            toast(context, context.getResources().getString(resId), duration);
        }
    }

    /**
     * @param context
     * @param text
     */
    private static void showCustomToast(Activity context, CharSequence text) {
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.custome_toast_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tvForToast);
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 150);

        }
        toast.setView(view);
        tv.setText(text);
        toast.setDuration(currentDuration == LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.show();
    }

}
