// Stand-in for XPopup (com.lxj.xpopup): a popup is a view shown in a Dialog. On the first show()
// onCreate() is called; dismiss() closes the Dialog. With an anchor view (atView) the window is
// placed beside that view.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Called once, before the popup is first shown. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!popupInfo.hasShadowBg) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (popupInfo.atView != null) {
                placeBeside(window);
            }
        }
        dialog.show();
        return this;
    }

    private void placeBeside(Window window) {
        View atView = popupInfo.atView;
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        int x = location[0];
        if (popupInfo.isCenterHorizontal) {
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            x += (atView.getWidth() - getMeasuredWidth()) / 2;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.TOP | Gravity.START;
        attributes.x = x + popupInfo.offsetX;
        attributes.y = location[1] + atView.getHeight() + popupInfo.offsetY;
        window.setAttributes(attributes);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
