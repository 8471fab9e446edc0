// Stand-in for Android-PickerView (com.bigkoo.pickerview): a picker shown in a Dialog, a bar with
// cancel, title and submit over the picker's own views. Submit hands the choice to the app's
// listener and dismisses; cancel only dismisses.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public class BasePickerView {

    protected final Context context;
    protected final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout contentContainer;
    private OnDismissListener onDismissListener;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;

        FrameLayout rootView = new FrameLayout(context);
        if (options.backgroundId != 0) {
            rootView.setBackgroundColor(context.getColor(options.backgroundId));
        }
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText(options.cancelText);
        cancel.setTextColor(options.cancelColor);
        cancel.setBackgroundColor(Color.TRANSPARENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setText(options.submitText);
        submit.setTextColor(options.submitColor);
        submit.setBackgroundColor(Color.TRANSPARENT);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        contentContainer.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
    }

    /** Adds the picker's own views under the bar. */
    protected void addPickerContent(View view) {
        contentContainer.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Hands the current choice to the app's listener; called by the submit button. */
    protected void onSubmit() {
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * This stub always has a Dialog to return, while the library creates one only when built with
     * isDialog(true) and returns null otherwise.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /** The panel holding the bar and the pickers; it sits in a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }
}
