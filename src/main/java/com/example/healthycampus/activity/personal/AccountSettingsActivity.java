/*
 * Account settings screen that shows the stored user name, a password action label, the cache size
 * and the installed version, and asks the server for the latest version. onCreaterView fills the
 * labels and fires the version request, whose reply sets the point indicator and promptContent
 * that the version row later displays. Clearing the cache shows a progress popup, runs the clean
 * after 2000 ms on mHandler, then posts message 1 to handler, which closes the popup and refreshes
 * the size label; onDestroy cancels both pending items. Other members offer an update popup
 * against oldVersion, build a download dialog and launch installation of a stored APK.
 */
package com.example.healthycampus.activity.personal;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseCustomClick;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.VersionBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.CheckPermissionUtils;
import com.example.healthycampus.until.DataCleanManager;
import com.example.healthycampus.view.CustomPopup;
import com.lxj.xpopup.XPopup;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 账号设置
 */
@EActivity(R.layout.activity_account_settings)
public class AccountSettingsActivity extends BaseActivity implements BaseCustomClick {


    @ViewById(R.id.ll_per)
    LinearLayout ll_per;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_modify)
    TextView tv_modify;
    @ViewById(R.id.tv_clear_cache)
    TextView tv_clear_cache;//清除缓存
    @ViewById(R.id.iv_point)
    ImageView iv_point;
    @ViewById(R.id.tv_version)
    TextView tv_version;//版本
    /**
     * Download dialog and its progress views, all created together by showPopu.
     */
    AlertDialog prodiess;
    private ProgressBar circleProgress;
    private TextView tv_progress;
    /**
     * Stays empty until a successful version reply, which keeps the version row tap from opening a
     * popup before the check finishes.
     */
    private String promptContent = "";
    /**
     * Shown as the cache size when measuring the cache directory throws.
     */
    private String longSize = "0";
    private Handler mHandler = new Handler();
    /**
     * Message 1 marks the end of a cache clean: it closes the progress popup if still shown and
     * recomputes the formatted size of getCacheDir(); other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                    try {
                        String longSizes = DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(getCacheDir()));
                        tv_clear_cache.setText(longSizes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * downUrl and apkName are set by isCheckVision when the server version is newer; installAPK
     * reads apkName to locate the file.
     */
    private String downUrl = "";
    /**
     * Holds the pending cache-clean task so a repeated tap or onDestroy can cancel it.
     */
    private Runnable runnable;
    private String apkName;

    @AfterViews
    void onCreaterView() {
        setTitleText("账号设置");
        setLeft(0, R.mipmap.back);
        // The name comes from preferences, empty if absent; the point indicator stays hidden until
        // the version reply reports a newer version.
        tv_name.setText(preferences.getString("name", ""));
        iv_point.setVisibility(View.INVISIBLE);
        // checkVersion must fill tv_version first, because the reply handler of getUpDataVersion
        // parses the installed version back out of that label.
        checkVersion();
        getUpDataVersion();
        try {
            Log.d("HHHH", getCacheDir().getAbsolutePath());
            longSize = DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(getCacheDir()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_clear_cache.setText(longSize);
        // An empty or missing stored password offers setting one, otherwise changing it; the click
        // handler applies the same test to pick the target screen.
        if (preferences.getString("password", "").isEmpty()) {
            tv_modify.setText("设置密码");
        } else {
            tv_modify.setText("修改密码");
        }


    }

    @Click({R.id.tv_replace, R.id.bt_exit, R.id.tv_modify, R.id.tv_clear_cache, R.id.tv_clear_cache, R.id.ll_version_update})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.bt_exit:
                // Logging out wipes every preference entry, including name and password, before
                // opening the login screen.
                preferences.edit().clear().apply();
                jumpNewActivity(LoginActivity_.class);
                break;
            case R.id.tv_modify:
                if (preferences.getString("password", "").isEmpty()) {
                    //没有设置密码的重新设置
                    Bundle bundle = new Bundle();
                    bundle.putInt("classType", 2);
                    jumpNewActivity(ForgetActivity_.class, bundle);
                } else {
                    jumpNewActivity(ModifyActivity_.class);
                }
                break;
            case R.id.tv_replace:
                //更换手机号码
                jumpNewActivity(ReplacePhoneActivity_.class);
                break;
            case R.id.tv_clear_cache:
                // If CheckPermissionUtils reports any missing permission, they are requested with
                // code 100 and no clean starts on this tap.
                if (CheckPermissionUtils.checkPermission(this).length != 0) {
                    ActivityCompat.requestPermissions(this, CheckPermissionUtils.checkPermission(this), 100);
                } else {
                    // Cancelling the earlier task first means repeated taps within two seconds run
                    // only one clean, timed from the last tap.
                    if (runnable != null) {
                        mHandler.removeCallbacks(runnable);
                    }
                    showPopuWindow(2);
                    // The clean runs through mHandler after 2000 ms, then hands off to handler
                    // through message 1 to close the popup and refresh the size.
                    mHandler.postDelayed(runnable = new Runnable() {
                        @Override
                        public void run() {
                            DataCleanManager.cleanInternalCache(AccountSettingsActivity.this);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    }, 2000);
                }
                break;
            case R.id.ll_version_update:
                // Before the version reply arrives, or if it failed, promptContent is empty and
                // the tap does nothing.
                if (!promptContent.isEmpty()) {
                    showPopuWindow(1);
                }
                break;
        }
    }

    /**
     * 显示当前版本
     */
    private void checkVersion() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        int versionCode = info.versionCode;
        // The label is the six-character prefix 当前版本：V followed by versionName; getUpDataVersion
        // relies on that exact prefix length.
        tv_version.setText("当前版本：V" + version);
    }

    /**
     * 获取apk更新版本
     */
    private void getUpDataVersion() {
        OkHttpUtils.getInstance().get(BaseUrl.APP_ANDROIDVERSION, null, new GsonResponseHandler<BaseObjectData<VersionBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<VersionBean> response) {
                // Only HTTP 200 with message code 906 is treated as a valid reply; anything else
                // shows the error text mapped from the message code.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    newVersion = response.getData().getVersion();
                    // Versions are folded into one integer as major*100 + minor*10 + patch, e.g.
                    // "1.2.3" gives 123; the string needs at least three dot-separated integer
                    // parts or parsing throws.
                    int newVersions = Integer.valueOf(newVersion.split("\\.")[0]) * 100 + Integer.valueOf(newVersion.split("\\.")[1]) * 10
                            + Integer.valueOf(newVersion.split("\\.")[2]);

                    // substring(6) drops the six-character prefix written by checkVersion, e.g.
                    // label 当前版本：V1.2.3 leaves 1.2.3, which folds to 123.
                    String format = tv_version.getText().toString().substring(6);
                    int oldVersion = Integer.valueOf(format.split("\\.")[0]) * 100 + Integer.valueOf(format.split("\\.")[1]) * 10
                            + Integer.valueOf(format.split("\\.")[2]);

                    // Equal or lower server versions both hide the indicator and report being
                    // current; only a higher server version shows the indicator and the update
                    // message.
                    if (newVersions == oldVersion) {
                        //当前就是最新的版本，
                        iv_point.setVisibility(View.GONE);
                        promptContent = "当前是最新版本";
                    } else if (newVersions > oldVersion) {
                        //不是最新版本
                        iv_point.setVisibility(View.VISIBLE);
                        promptContent = "当前APP不是最新版本，请在相关市场下载最新版本的！";
                    } else if (newVersions < oldVersion) {
                        //当前版本是最新版本
                        iv_point.setVisibility(View.GONE);
                        promptContent = "当前是最新版本";
                    }
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }

            }
        });

    }

    private PopupWindow popupWindow;

    /**
     * value 1 shows promptContent without a progress bar and closes on outside touch; any other
     * value shows the cleaning text with a progress bar and ignores outside touches, so only
     * message 1 closes it.
     */
    public void showPopuWindow(int value) {
        //设置contentView
        View contentView = LinearLayout.inflate(this, R.layout.updata_version, null);
        TextView tv_cont = contentView.findViewById(R.id.tv_content);
        ProgressBar progress_now = contentView.findViewById(R.id.progress_clear);//进度条
        if (value == 1) {
            tv_cont.setText(promptContent);
            progress_now.setVisibility(View.GONE);
        } else {
            tv_cont.setText("正在清理缓存");
            progress_now.setVisibility(View.VISIBLE);
        }
        // The older popup is dismissed before dimming because its dismiss listener resets alpha to
        // 1; dismissing it after bgAlpha(0.5f) would undo the dim.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(contentView);

        // 设置外部可点击
        if (value == 1) {
            popupWindow.setOutsideTouchable(true);
        } else {
            popupWindow.setOutsideTouchable(false);
        }

        //设置popuWindow的背景为透明，产生蒙版效果
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        bgAlpha(0.5f, this);//0.0-1.0
        //在居中显示
        popupWindow.showAtLocation(ll_per, Gravity.CENTER, 0, 0);
        // Restores full opacity whenever this popup closes, whether by outside touch, by message 1
        // or by a newer popup replacing it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f, AccountSettingsActivity.this);
            }
        });
    }

    /**
     * 设置添加屏幕背景透明度
     *
     * @param bgAlpha
     */
    private void bgAlpha(float bgAlpha, Activity activity) {
        // Changes the alpha of the whole window and sets FLAG_DIM_BEHIND; passing 1f restores
        // opacity but leaves the flag set.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 1 and the pending clean stops them from touching views or the popup
        // after the activity is destroyed.
        if (handler != null) {
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
        }
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    private void showPopu() {
        // Builds and shows a dialog from item_down_file, keeping its progress bar and text in
        // fields so a download can update them.
        prodiess = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.item_down_file, null);
        circleProgress = view.findViewById(R.id.progress);
        tv_progress = view.findViewById(R.id.tv_progress);
        prodiess.setView(view);
        prodiess.show();

    }//下载文件弹窗

    private void installAPK() {
        // The APK is looked up in the HYWL folder at the external storage root, under the name
        // held in apkName.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HYWL/" + apkName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 a plain file URI cannot be handed to another app, so a FileProvider content
        // URI with a read grant is used instead.
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            Uri apkUri = FileProvider.getUriForFile(this, "com.example.healthycampus" + ".fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    private String newVersion;
    private String oldVersion;

    /**
     * 是否需要更新版本
     */
    private void isCheckVision() {
        OkHttpUtils.getInstance().get(BaseUrl.APP_ANDROIDVERSION, null, new GsonResponseHandler<BaseObjectData<VersionBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<VersionBean> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    newVersion = response.getData().getVersion();//最新版本
                    int newVersions = Integer.valueOf(newVersion.split("\\.")[0]) * 100 + Integer.valueOf(newVersion.split("\\.")[1]) * 10
                            + Integer.valueOf(newVersion.split("\\.")[2]);
                    // Compares against the oldVersion field rather than the label, so that field
                    // must hold a three-part version string before this reply arrives.
                    int oldVersion = Integer.valueOf(AccountSettingsActivity.this.oldVersion.split("\\.")[0]) * 100 + Integer.valueOf(AccountSettingsActivity.this.oldVersion.split("\\.")[1]) * 10
                            + Integer.valueOf(AccountSettingsActivity.this.oldVersion.split("\\.")[2]);
                    // A server version no higher than the installed one ends here without a
                    // prompt; a newer one stores the APK name and download URL and opens a
                    // CustomPopup listing changes, whose click goes to onItemCustomClick.
                    if (newVersions <= oldVersion) {
                        //当前就是最新的版本，
                        return;
                    } else {
                        apkName = "app-release.apk";
                        downUrl = response.getData().getDownloadUrl();
                        Log.d("app-release::", downUrl);
                        ((CustomPopup) new XPopup.Builder(getApplicationContext())
                                .asCustom(new CustomPopup(getApplicationContext(), AccountSettingsActivity.this,
                                        "1,增加健康计划详情功能\n" +
                                                "2,修复部分bug\n" +
                                                "3,优化界面"))
                                .show()).setBaseCustomClick(AccountSettingsActivity.this::onItemCustomClick);
                    }
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }

            }
        });
    }

    /**
     * Click callback registered with the update popup; it performs no action.
     */
    @Override
    public void onItemCustomClick(View v) {
    }
}
