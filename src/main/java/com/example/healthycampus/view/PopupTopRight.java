/*
 * Shows a ScaleTypeAdapter list in a wrap-content popup near the top-left of the screen, just
 * below a given layout, and dims the activity until the popup is dismissed. init must run first,
 * because it creates the inner popupWindow that hidPopu and showPopupTopWindow use, and it already
 * shows the popup once.
 */
package com.example.healthycampus.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.ScaleTypeAdapter;
import com.example.healthycampus.until.ScreenUtil;

import java.util.List;

public class PopupTopRight extends PopupWindow {

    private Context context;
    private List<Object> beanList ;
    private ListView listView;
    private PopupWindow popupWindow;

    public PopupTopRight(Context context, List beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    public void init(Activity activity, AdapterView.OnItemClickListener onItemClickListener, LinearLayout llLine) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        View mPopup_view = mLayoutInflater.inflate(R.layout.layout_scale_bottom, null);
        setContentView(mPopup_view);

        // The screen height is only logged and plays no part in placement.
        int height = ScreenUtil.getScreenHeight(llLine.getContext());
        Log.d("viewLocation::",""+height);
        listView = mPopup_view.findViewById(R.id.ry_scale);
        listView.setAdapter(new ScaleTypeAdapter(context, beanList));
        popupWindow = new PopupWindow(mPopup_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.path_popwindow_anim_enterorout_window);
        popupWindow.setOutsideTouchable(true);
        // The y offset is llLine's bottom edge within its parent, so the popup's top lines up with
        // that edge when the parent starts at the top of the window.
        popupWindow.showAtLocation(llLine, Gravity.LEFT | Gravity.TOP, 0, llLine.getBottom());
        bgAlpha(0.5f, activity);
        listView.setOnItemClickListener(onItemClickListener);
        popupWindow.setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                bgAlpha(1f, activity);
            }
        });
    }

    /**
     * Requires init to have run, because popupWindow is read directly here.
     */
    public void hidPopu(Activity activity) {
        if (popupWindow.isShowing()) {
            bgAlpha(1f, activity);
            popupWindow.dismiss();
        }
    }

    /**
     * Changes the whole activity window's alpha: 0.5 while the popup shows and 1 once it is
     * hidden.
     */
    public void bgAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public void showPopupTopWindow(View view) {
        // A null window token means the anchor is not attached to a window yet, and a popup cannot
        // be shown without a token, so showing is put off until the anchor is attached.
        if (view.getWindowToken() != null) {
            popupWindow.showAsDropDown(view, 0, 0);
        } else {
            // wait until the anchor is attached before showing
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The listener removes itself after the first show, so later reattachments do
                    // not show the popup again.
                    if (v.getWindowToken() != null) {
                        popupWindow.showAsDropDown(v, 0, 0);
                        v.removeOnAttachStateChangeListener(this);
                    }
                }
                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

}
