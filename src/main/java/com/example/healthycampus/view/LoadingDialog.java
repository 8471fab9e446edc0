/*
 * Builds a centered loading dialog from a style and a layout and keeps the newest one in a static
 * field. createDialog must run first, because the focus callback and setMessage find their views
 * through that static instance rather than through this. When focus changes, the image's frame
 * animation is started if it is not already running.
 */
package com.example.healthycampus.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.healthycampus.R;

public class LoadingDialog extends Dialog {
    Context context=null;
    /**
     * Shared by all instances and replaced on each createDialog call, so onWindowFocusChanged and
     * setMessage always act on the most recently created dialog.
     */
    private static LoadingDialog customProgressDialog=null;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
         createDialog(context);
    }

    public static LoadingDialog createDialog(Context context){
        customProgressDialog=new LoadingDialog(context, R.style.LoadingDialog);

        customProgressDialog.setContentView(R.layout.loadingdialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return customProgressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (customProgressDialog == null) {
            return;
        }
        ImageView imageView = customProgressDialog.findViewById(R.id.loadingImageView);
        // The loading image in the layout must have an AnimationDrawable background, or this cast
        // throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    public LoadingDialog setMessage(String string) {
        TextView tvmsg = customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        if (tvmsg != null) {
            tvmsg.setText(string);
        }

        return customProgressDialog;
    }
}
