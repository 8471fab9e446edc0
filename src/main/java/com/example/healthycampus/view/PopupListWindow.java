/*
 * Shows a list of beans through ScaleTypeAdapter in a popup and dims the hosting activity while it
 * is open. Each init variant inflates a layout, builds a new inner PopupWindow, shows it at once
 * and sets the activity window's alpha to half. A dismiss listener then restores full alpha. The
 * first init handles selection itself, while the others pass clicks to the caller, who can close
 * the popup with hidPopu. showPopupWindow toggles this object's own window instead.
 */
package com.example.healthycampus.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.ScaleTypeAdapter;
import com.example.healthycampus.bean.ScaleTypeBean;
import com.example.healthycampus.bean.SchoolNameBean;
import com.example.healthycampus.until.SystemUtils;

import java.util.List;

public class PopupListWindow extends PopupWindow {

    private Context context;
    /**
     * Holds ScaleTypeBean or SchoolNameBean items, taken from a raw List.
     */
    private List<Object> beanList ;
    private ListView listView;
    /**
     * A new inner window is made by each init call, and hidPopu acts on the most recent one.
     */
    private PopupWindow popupWindow;

    public PopupListWindow(Context context, List beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    /**
     * A types value of 1 picks the blue background and any other value picks the black one. llLine
     * may be null.
     */
    public void init(int types, TextView textView, Activity activity, LinearLayout llLine) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View mPopup_view = mLayoutInflater.inflate(R.layout.layout_scale_type, null);
        setContentView(mPopup_view);
        LinearLayout llBg = mPopup_view.findViewById(R.id.ll_bg);
        listView = mPopup_view.findViewById(R.id.ry_scale);

        if (types == 1) {
            llBg.setBackgroundResource(R.drawable.car_bg_blue);
        } else {
            llBg.setBackgroundResource(R.drawable.car_big_top_black);
        }
        listView.setAdapter(new ScaleTypeAdapter(context, beanList));
        popupWindow = new PopupWindow(mPopup_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.path_popwindow_anim_enterorout_window);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(llBg, Gravity.BOTTOM, 0, 0);
        bgAlpha(0.5f, activity);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items of any other type leave the text unchanged. Picking position 0 hides
                // llLine and picking any later row shows it.
                if (beanList.get(position) instanceof ScaleTypeBean) {
                    ScaleTypeBean bean = (ScaleTypeBean) beanList.get(position);
                    textView.setText(bean.getName());
                } else if (beanList.get(position) instanceof SchoolNameBean) {
                    SchoolNameBean bean = (SchoolNameBean) beanList.get(position);
                    textView.setText(bean.getSchoolName());
                }
                if (null != llLine) {
                    if (position == 0) {
                        llLine.setVisibility(View.GONE);
                    } else {
                        llLine.setVisibility(View.VISIBLE);
                    }
                }
                bgAlpha(1f, activity);
                hidPopu(activity);


            }
        });
        popupWindow.setOnDismissListener(new OnDismissListener() {

            public void onDismiss() {
                bgAlpha(1f, activity);
            }
        });
    }

    /**
     * The popup wraps its content and sits at the top-right of textView's window, 10 px in from
     * the right edge and 75 dp down, with the dp value converted to pixels for the device.
     */
    public void init(Activity activity, AdapterView.OnItemClickListener onItemClickListener, TextView textView) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        View mPopup_view = mLayoutInflater.inflate(R.layout.layout_scale_type, null);
        listView = mPopup_view.findViewById(R.id.ry_scale);
        listView.setAdapter(new ScaleTypeAdapter(context, beanList));
        popupWindow = new PopupWindow(mPopup_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(mPopup_view);
        popupWindow.setAnimationStyle(R.style.path_popwindow_anim_enterorout_window);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside touchability so that taps outside the
        // popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(textView, Gravity.RIGHT | Gravity.TOP, 10, SystemUtils.dp2px(activity, 75));
        bgAlpha(0.5f, activity);
        listView.setOnItemClickListener(onItemClickListener);
        popupWindow.setOnDismissListener(new OnDismissListener() {

            public void onDismiss() {

                bgAlpha(1f, activity);
            }
        });
    }

    /**
     * Does nothing if no init has run yet or if the popup is already hidden.
     */
    public void hidPopu(Activity activity) {
        if (popupWindow != null && popupWindow.isShowing()) {
            bgAlpha(1f, activity);
            popupWindow.dismiss();
        }
    }

    /**
     * Changes the opacity of the whole activity window: 0.5 makes it half transparent behind the
     * popup and 1 restores it. FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    public void bgAlpha(float alpha, Activity activity) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

    }

    public void showPopupWindow(View tv_anchor_item) {
        if (!isShowing()) {
            // The x offset is half the anchor's layout width, so 200 px gives 100, while
            // MATCH_PARENT (-1) gives 0 through integer division.
            showAsDropDown(tv_anchor_item, tv_anchor_item.getLayoutParams().width / 2, 5);
        } else {
            dismiss();
        }
    }

    public void initBottom(Activity activity, AdapterView.OnItemClickListener onItemClickListener, View llLine) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        View mPopup_view = mLayoutInflater.inflate(R.layout.layout_scale_bottom, null);
        listView = mPopup_view.findViewById(R.id.ry_scale);
        listView.setAdapter(new ScaleTypeAdapter(context, beanList));
        // This variant fills the width, has a fixed height of 300 px and is shown at the bottom of
        // llLine's window.
        popupWindow = new PopupWindow(mPopup_view, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
        popupWindow.setContentView(mPopup_view);
        popupWindow.setAnimationStyle(R.style.path_popwindow_anim_enterorout_window);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(llLine, Gravity.BOTTOM, 0, 0);
        bgAlpha(0.5f, activity);
        listView.setOnItemClickListener(onItemClickListener);
        popupWindow.setOnDismissListener(new OnDismissListener() {

            public void onDismiss() {

                bgAlpha(1f, activity);
            }
        });
    }
}
