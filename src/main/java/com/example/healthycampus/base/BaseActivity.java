/*
 * Base activity that other screens extend to share login data, title-bar wiring, loading and
 * prompt dialogs, toasts and list setup. onCreate registers the activity with ActivityStack, reads
 * the user fields from the "HYWL" preferences and creates the loading dialog, so the helpers that
 * use context, activity or dialog should be called after super.onCreate has run. The title helpers
 * look up fixed view ids in the subclass layout, and when no listener is given they fall back to
 * listeners that finish the activity. The real-name and call-phone dialogs are built once, cached
 * in fields and re-armed on each call, and onDestroy dismisses any dialog still showing.
 */
package com.example.healthycampus.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.MainActivity;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.personal.LoginActivity;
import com.example.healthycampus.activity.personal.UserinfoActivity_;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.until.ActivityStack;
import com.example.healthycampus.until.NetUtil;
import com.example.healthycampus.until.RecyclerViewDivider;
import com.example.healthycampus.until.RecyclerViewSpacesItemDecoration;
import com.example.healthycampus.until.StatusBarUtil;
import com.example.healthycampus.until.ToastUtil;
import com.example.healthycampus.view.LoadingDialog;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class BaseActivity extends AppCompatActivity {

    /**
     * The user fields below are overwritten in onCreate from preferences; a missing key gives an
     * empty string, so userType is never null afterwards and authStatus loses its initial "0".
     */
    public String userName = "";
    public String userId = "";
    public String userType;
    public String idCard = "";
    /**
     * Paging values shared with subclasses; this class only initialises them.
     */
    public String pageSize = "20";
    private Context context;
    private Activity activity;
    public SharedPreferences preferences;
    public ClassicsHeader mClassicsHeader;                                  //下拉刷新头
    public Drawable mDrawableProgress;
    public String verifyStatus = "";
    public String schoolId = "";
    public LoadingDialog dialog;
    public int pageNum = 1;
    public boolean isLoadMore = false;
    /**
     * Prompt dialogs and their inflated views are created on first show and reused on later calls.
     */
    private AlertDialog alertRealName = null;
    private AlertDialog alertCallPhone = null;
    private View view;
    private View viewCallPhone;
    private TextView tv_refuse;
    private TextView tv_agree;
    private TextView tv_phone;
    private TextView tv_cancel;
    private TextView tv_call;
    public String authStatus = "0";    //审核状态

    /**
     * Bound to the main looper so tip can be called from a background thread and still show its
     * toast on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        activity = this;

        // MainActivity and LoginActivity keep their own status bar; every other subclass gets
        // StatusBarUtil's mode with the white colour resource.
        if (!(this instanceof MainActivity) && !(this instanceof LoginActivity)) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        }
        context = this;

        // Keys must match exactly the ones written to this private preferences file elsewhere, or
        // the field stays empty.
        preferences = getSharedPreferences("HYWL", MODE_PRIVATE);
        userName = preferences.getString("username", "");
        userId = preferences.getString("userId", "");
        userType = preferences.getString("userType", "");
        idCard = preferences.getString("idCard", "");
        verifyStatus = preferences.getString("verifyStatus", "");
        schoolId = preferences.getString("schooolId", "");
        authStatus = preferences.getString("authStatus", "");

        // One dialog per activity; showLoading and hidLoading only toggle this instance, and
        // before it exists both do nothing.
        dialog = LoadingDialog.createDialog(context);
    }

    /**
     * Skips the call when the dialog is already visible, so repeated calls while a request runs
     * show it once.
     */
    protected void showLoading() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses only when visible, so it can be called after every request without checking state
     * first.
     */
    protected void hidLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * 跳转页面
     *
     * @param goActivity
     */
    public void jumpNewActivity(Class goActivity, Bundle... bundles) {
        Intent intent = new Intent();
        intent.setClass(context, goActivity);
        // REORDER_TO_FRONT brings an existing instance of the target in this task to the front
        // instead of starting a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // A bundle is attached only when exactly one is passed; with none or several the intent
        // carries no extras.
        if (bundles != null && bundles.length == 1) {
            intent.putExtras(bundles[0]);
        }
        startActivity(intent);
    }


    /**
     * The result comes back to onActivityResult with the given request code; the reorder flag and
     * single-bundle rule are the same as in jumpNewActivity.
     */
    public void jumpNewActivityForResult(Class goActivity, int request, Bundle... bundles) {
        Intent intent = new Intent();
        intent.setClass(context, goActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (bundles != null && bundles.length == 1) {
            intent.putExtras(bundles[0]);
        }
        startActivityForResult(intent, request);
    }


    protected void setTitleText(int strId) {
        // Layouts without tx_title_center are skipped silently.
        TextView txViewTitle = findViewById(R.id.tx_title_center);
        if (txViewTitle != null) {
            txViewTitle.setText(strId);
        }
    }

    protected void setTitleText(String strId) {
        TextView txViewTitle = findViewById(R.id.tx_title_center);
        if (txViewTitle != null) {
            txViewTitle.setText(strId);
        }
    }

    /**
     * 设置标题栏右端按钮文字图标
     *
     * @param strId
     * @param drawableResId
     * @param onClickListener
     */
    protected void setRight(int strId, int drawableResId, View.OnClickListener... onClickListener) {
        // strId 0 hides the text; otherwise it is shown and gets the single passed listener, or a
        // default that finishes the activity when none or more than one is passed.
        TextView txViewTitleRight = findViewById(R.id.tx_title_right);
        if (txViewTitleRight != null) {
            if (strId == 0) {
                txViewTitleRight.setVisibility(View.GONE);
            } else {
                txViewTitleRight.setVisibility(View.VISIBLE);
                txViewTitleRight.setText(strId);
                if (onClickListener != null && onClickListener.length == 1) {
                    txViewTitleRight.setOnClickListener(onClickListener[0]);
                } else {
                    txViewTitleRight.setOnClickListener(new OnTitleClickDefaultListener());
                }
            }
        }
        // The icon is controlled through its container: drawableResId 0 hides layout_right,
        // otherwise the icon is set and the same listener rule is applied to the container, so a
        // tap anywhere on it counts.
        ImageView imvTitleRight = (ImageView) findViewById(R.id.imv_title_right);
        RelativeLayout layout_right = findViewById(R.id.layout_right);
        if (imvTitleRight != null) {
            if (drawableResId == 0) {
                layout_right.setVisibility(View.GONE);
            } else {
                layout_right.setVisibility(View.VISIBLE);
                imvTitleRight.setImageResource(drawableResId);
                if (onClickListener != null && onClickListener.length == 1) {
                    layout_right.setOnClickListener(onClickListener[0]);
                } else {
                    layout_right.setOnClickListener(new OnTitleClickDefaultListener());
                }
            }
        }
    }

    /**
     * 设置标题栏左端按钮文字图标
     *
     * @param strId
     * @param drawableResId
     * @param onClickListener
     */
    protected void setLeft(int strId, int drawableResId, View.OnClickListener... onClickListener) {
        TextView txViewTitleRight = findViewById(R.id.tx_title_left);
        if (txViewTitleRight != null) {
            if (strId == 0) {
                txViewTitleRight.setVisibility(View.GONE);
            } else {
                txViewTitleRight.setVisibility(View.VISIBLE);
                txViewTitleRight.setText(strId);
                if (onClickListener != null && onClickListener.length == 1) {
                    txViewTitleRight.setOnClickListener(onClickListener[0]);
                } else {
                    txViewTitleRight.setOnClickListener(new OnTitleClickDefaultListener());
                }
            }
        }
        ImageView imvTitleRight = (ImageView) findViewById(R.id.imv_title_left);
        RelativeLayout layout_right = findViewById(R.id.layout_left);
        if (imvTitleRight != null) {
            if (drawableResId == 0) {
                layout_right.setVisibility(View.GONE);
            } else {
                layout_right.setVisibility(View.VISIBLE);
                imvTitleRight.setImageResource(drawableResId);
                if (onClickListener != null && onClickListener.length == 1) {
                    // Unlike setRight, the listener goes on the icon itself rather than
                    // layout_left, and the default is OnRightClickDefaultListener, which behaves
                    // the same as OnTitleClickDefaultListener.
                    imvTitleRight.setOnClickListener(onClickListener[0]);
                } else {
                    imvTitleRight.setOnClickListener(new OnRightClickDefaultListener());
                }
            }
        }
    }


    /**
     * Default title-bar action: closes this activity and plays the platform slide animations for
     * the exit.
     */
    public class OnTitleClickDefaultListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();  //这里是实现默认关闭本窗口
            // overridePendingTransition has to follow finish directly to apply to this exit.
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    public class OnRightClickDefaultListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();  //这里是实现默认关闭本窗口
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }


    public void tip(final int resourceId) {
        // Posting defers the toast to the main thread, where ToastUtil shows it with a duration
        // value of 3000.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(activity, resourceId, 3000);
            }
        });
    }

    public void tip(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(activity, msg, 3000);
            }
        });
    }

    /**
     * 跳转Activity
     *
     * @param context context
     * @param cla     activity class
     */
    public void startActivity(Context context, Class<?> cla) {
        // Passing null means no extras; the overload below skips putExtras in that case.
        startActivity(context, cla, null);
    }

    /**
     * 跳转Activity, 可以携带Bundle对象
     *
     * @param context context
     * @param cls     activity class
     * @param bundle  Bundle对象
     */
    public void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The given context starts the activity with no flags added, so it should be an Activity;
        // a non-Activity context would need FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }

    /**
     * 短提示
     */
    public void toast(String s) {
        // Shows immediately on the calling thread, unlike tip, so call it from the UI thread.
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置下拉刷新头部
     *
     * @param refresh
     */
    public void setHeader(SmartRefreshLayout refresh) {
        Random random = new Random();
        // Backdates the header's last-update time by a random 0 to 604799999 ms, just under seven
        // days; an offset of 86400000, for example, shows the time one day earlier.
        int nextInt = random.nextInt(604800000);
        // The cast requires the refresh layout's header to be a ClassicsHeader; any other header
        // throws ClassCastException.
        mClassicsHeader = (ClassicsHeader) refresh.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - nextInt));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 yyyy-MM-dd HH:mm", Locale.CHINA));
        // Keeps the progress drawable for subclasses, unwrapping the first layer when it is a
        // LayerDrawable.
        mDrawableProgress = ((ImageView) mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS)).getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
    }

    public void getNetWork(MultipleLayout multipleLayout, int i) {
        // A result of 1 from NetUtil is treated as offline and overrides whatever state was
        // requested.
        if (NetUtil.getNetWorkStart(this) == 1) {
            multipleLayout.showNoNetwork();
        } else {
            // Maps BaseUrl state codes to layout views; any other code leaves the layout as it is.
            switch (i) {
                case BaseUrl.ERROR:
                    multipleLayout.showError();
                    break;
                case BaseUrl.EMPTY:
                    multipleLayout.showEmpty();
                    break;
                case BaseUrl.LOADING:
                    multipleLayout.showLoading();
                    break;
                case BaseUrl.CONTENT:
                    multipleLayout.showContent();
                    break;
                case BaseUrl.PERMISSIONS:
                    multipleLayout.showPermissions();
                    break;
                default:
                    break;
            }
        }
    }

    public void getNetWork(MultipleLayout multipleLayout, boolean isShowLoad) {
        // Shows the loading view only when isShowLoad is false; true leaves the layout unchanged.
        if (!isShowLoad) {
            multipleLayout.showLoading();
        }
    }

    /**
     * 设置RC间距
     *
     * @param ry_new_points
     */
    public void setIntegerHashMap(RecyclerView ry_new_points) {
        // Values are read by key in RecyclerViewSpacesItemDecoration; each call adds another
        // decoration, and RecyclerView sums offsets, so calling twice on one list doubles the
        // spacing.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("top_decoration", 8);
        hashMap.put("bottom_decoration", 25);
        hashMap.put("left_decoration", 10);
        hashMap.put("right_decoration", 8);
        ry_new_points.addItemDecoration(new RecyclerViewSpacesItemDecoration(hashMap));
    }

    /**
     * RC设置
     *
     * @param ry_new_points
     */
    public void setRy(RecyclerView ry_new_points) {
        // Vertical list with a divider of size 1 in the view_line colour; repeated calls stack
        // dividers the same way.
        ry_new_points.setLayoutManager(new LinearLayoutManager(this));
        ry_new_points.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, R.color.view_line));
    }


    /**
     * 跳转实名认证弹窗
     */
    public void showRealName() {
        // Builds the dialog and inflates its view only the first time; later calls reuse both.
        if (alertRealName == null) {
            alertRealName = new AlertDialog.Builder(context).create();
            view = LayoutInflater.from(context).inflate(R.layout.activity_real_name,
                    null,false);
            tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);
            tv_agree = (TextView) view.findViewById(R.id.tv_agree);
        }
        // Listeners are set again on every call; refuse dismisses only while the dialog is
        // showing.
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertRealName != null && alertRealName.isShowing()) {
                    alertRealName.dismiss();
                }
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user info screen with the reorder flag, then closes the prompt.
                jumpNewActivity(UserinfoActivity_.class);
                alertRealName.dismiss();
            }
        });
        // The cached view is set again before each show.
        alertRealName.setView(view);
        alertRealName.show();
    }


    /**
     * 拨打电话
     */
    public void showCallPhone(final String phone) {
        if (alertCallPhone == null) {
            alertCallPhone = new AlertDialog.Builder(context).create();
            viewCallPhone = LayoutInflater.from(context).inflate(R.layout.item_call_phone,
                    null,false);
            tv_phone = (TextView) viewCallPhone.findViewById(R.id.tv_phone);
            tv_cancel = (TextView) viewCallPhone.findViewById(R.id.tv_cancel);
            tv_call = (TextView) viewCallPhone.findViewById(R.id.tv_call);
        }
        // The number and call listener are refreshed on every call because the listener captures
        // this call's phone.
        tv_phone.setText(phone);
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertCallPhone != null && alertCallPhone.isShowing()) {
                    alertCallPhone.dismiss();
                }
                callPhone(phone);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertCallPhone.dismiss();
            }
        });
        alertCallPhone.setView(viewCallPhone);
        alertCallPhone.show();
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user; phone 12345 becomes tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismisses every visible dialog before super.onDestroy; a dialog left showing on a
        // destroyed activity leaks its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (alertRealName != null && alertRealName.isShowing()) {
            alertRealName.dismiss();
        }
        if (alertCallPhone != null && alertCallPhone.isShowing()) {
            alertCallPhone.dismiss();
        }
        super.onDestroy();
    }
}
