/*
 * Base fragment that gives fragments the same helpers as BaseActivity: loading dialog, title bar,
 * navigation, toasts, refresh header, state layouts and list setup. onAttach stores the host as an
 * Activity and creates the dialog, and onCreate then reads the user fields from the "HYWL"
 * preferences through that host, so the host must be an Activity whose application is
 * MyApplication. Title-bar helpers search the host activity's views rather than the fragment's,
 * and their default listeners finish the host. onSaveInstanceState and onCreate together carry the
 * hidden or shown state across recreation.
 */
package com.example.healthycampus.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.MyApplication;
import com.example.healthycampus.R;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.until.NetUtil;
import com.example.healthycampus.until.RecyclerViewDivider;
import com.example.healthycampus.until.RecyclerViewSpacesTopDecoration;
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

public class BaseFragment extends Fragment {

    /**
     * Filled by updataShare during onCreate; missing keys become empty strings.
     */
    public String userName;
    public String userId = "";
    public String userType;
    public String pageSize = "20";

    /**
     * Main-looper handler so tip works from background threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected MyApplication mApplication;
    public ClassicsHeader mClassicsHeader;                                  //下拉刷新头
    public Drawable mDrawableProgress;
    /**
     * Bundle key under which onSaveInstanceState records isHidden for onCreate to read back.
     */
    protected static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    public SharedPreferences preferences;
    /**
     * Cached root view returned by onCreateView as is; while it is null the fragment has no view.
     */
    protected View mFragment;
    protected Activity context;
    public String authStatus = "0";    //审核状态
    public LoadingDialog dialog;
    public int pageNum = 1;
    public boolean isLoadMore = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the fragment is attached to a context that is not an
        // Activity.
        this.context = (Activity) context;
        mApplication = (MyApplication) this.context.getApplication();
        // Created on each attach; showLoading and hidLoading only touch this instance, and
        // onDestroyView hides it.
        dialog = LoadingDialog.createDialog(context);
    }

    protected void showLoading() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    protected void hidLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void updataShare() {
        // Runs from onCreate, after onAttach has set context; values are read once per onCreate,
        // so later preference changes are not seen until the fragment is created again.
        preferences = context.getSharedPreferences("HYWL", Context.MODE_PRIVATE);
        userName = preferences.getString("username", "");
        userId = preferences.getString("userId", "");
        userType = preferences.getString("userType", "");
        authStatus = preferences.getString("authStatus", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still sit in the parent from an earlier creation; removing it first
        // avoids the IllegalStateException for a view added to a second parent.
        if (mFragment != null) {
            context = getActivity();
            ViewGroup parent = (ViewGroup) mFragment.getParent();
            if (parent != null) {
                parent.removeView(mFragment);
            }
        }
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, applies the saved hidden flag with a hide or show transaction; without
        // it a fragment that was hidden comes back visible.
        if (savedInstanceState != null) {
            //检查fragment是否隐藏
            boolean isHidde = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            //重新显示或隐藏到重新创建后新建的fragment
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isHidde) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
        updataShare();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the loading dialog when the view is torn down so it does not stay on screen.
        hidLoading();
    }

    /**
     * 跳转页面
     *
     * @param goActivity
     */
    public void jumpNewActivity(Class goActivity, Bundle... bundles) {
        Intent intent = new Intent();
        intent.setClass(context, goActivity);
        // Same reorder flag and single-bundle rule as in BaseActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (bundles != null && bundles.length == 1) {
            intent.putExtras(bundles[0]);
        }
        startActivity(intent);
    }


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
        // Looks up the title in the host activity's layout, so the activity's content view must
        // already be set.
        TextView txViewTitle = context.findViewById(R.id.tx_title_center);
        if (txViewTitle != null) {
            txViewTitle.setText(strId);
        }
    }

    protected void setTitleText(String strId) {
        TextView txViewTitle = context.findViewById(R.id.tx_title_center);
        if (txViewTitle != null) {
            txViewTitle.setText(strId);
        }
    }


    /**
     * 设置标题栏文字和背景
     *
     * @param titleText TEXT
     * @param bg        背景
     */
    protected void setTitleText(String titleText, int bg) {
        LinearLayout llBackground = context.findViewById(R.id.ll_title_background);
        TextView txViewTitle = context.findViewById(R.id.tx_title_center);
        if (txViewTitle != null) {
            txViewTitle.setText(titleText);
        }
        // bg 0 keeps the current background; any other resource id replaces it on
        // ll_title_background.
        if (bg != 0) {
            llBackground.setBackgroundResource(bg);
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
        // strId 0 hides the text; otherwise the single passed listener is used, or the default
        // that finishes the host.
        TextView txViewTitleRight = context.findViewById(R.id.tx_title_right);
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
        ImageView imvTitleRight = (ImageView) context.findViewById(R.id.imv_title_right);
        RelativeLayout layout_right = context.findViewById(R.id.layout_right);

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
        TextView txViewTitleRight = context.findViewById(R.id.tx_title_left);
        if (txViewTitleRight != null) {
            if (strId == 0) {
                // Unlike BaseActivity, a zero strId makes the left text INVISIBLE, keeping its
                // space, while the icon container below is still set to GONE.
                txViewTitleRight.setVisibility(View.INVISIBLE);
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
        ImageView imvTitleRight = (ImageView) context.findViewById(R.id.imv_title_left);
        RelativeLayout layout_right = context.findViewById(R.id.layout_left);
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
     * Default title-bar action: finishes the host activity, not just this fragment, with the
     * platform slide animations.
     */
    public class OnTitleClickDefaultListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            context.finish();  //这里是实现默认关闭本窗口
            context.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    /**
     * Behaves the same as OnTitleClickDefaultListener.
     */
    public class OnRightClickDefaultListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            context.finish();  //这里是实现默认关闭本窗口
            context.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    public void tip(final int resourceId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Uses ToastUtil.LENGTH_SHORT rather than the activity's 3000.
                ToastUtil.show(context, resourceId, ToastUtil.LENGTH_SHORT);
            }
        });
    }

    public void tip(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(context, msg, ToastUtil.LENGTH_SHORT);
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
        // No flags are added, so the given context should be an Activity.
        context.startActivity(intent);
    }


    /**
     * 设置下拉刷新头部
     *
     * @param refresh
     */
    public void setHeader(SmartRefreshLayout refresh) {
        Random random = new Random();
        // Random backdate under seven days, as in BaseActivity; 86400000 ms would show one day
        // earlier.
        int nextInt = random.nextInt(604800000);
        mClassicsHeader = (ClassicsHeader) refresh.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - nextInt));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 yyyy-MM-dd HH:mm", Locale.CHINA));
        mDrawableProgress = ((ImageView) mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS)).getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
    }

    public void getNetWork(MultipleLayout multipleLayout, int i) {
        // A null layout is ignored.
        if (multipleLayout != null) {
            if (NetUtil.getNetWorkStart(context) == 1) {
                multipleLayout.showNoNetwork();
            } else {
                // ERROR and EMPTY have their own views; every other code, including LOADING, shows
                // the content.
                switch (i) {
                    case BaseUrl.ERROR:
                        multipleLayout.showError();
                        break;
                    case BaseUrl.EMPTY:
                        multipleLayout.showEmpty();
                        break;
                    default:
                        multipleLayout.showContent();
                }
            }
        }
    }

    public void getNetWork(MultipleLayout multipleLayout, boolean isShowLoad) {
        // Shows loading only when isShowLoad is true, the opposite of BaseActivity's overload;
        // false leaves the layout unchanged.
        if (isShowLoad) {
            multipleLayout.showLoading();
        }
    }

    /**
     * 设置RC间距
     *
     * @param ry_new_points
     */
    public void setIntegerHashMap(RecyclerView ry_new_points) {
        // Only a top offset of 15 is set, for RecyclerViewSpacesTopDecoration; the other sides are
        // zero.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("top_decoration", 15);
        hashMap.put("bottom_decoration", 0);
        hashMap.put("left_decoration", 0);
        hashMap.put("right_decoration", 0);
        ry_new_points.addItemDecoration(new RecyclerViewSpacesTopDecoration(hashMap));
    }

    /**
     * RC设置
     *
     * @param ry_new_points
     */
    public void setRy(RecyclerView ry_new_points) {
        ry_new_points.setLayoutManager(new LinearLayoutManager(context));
        ry_new_points.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, R.color.view_line));
    }

    /**
     *RC设置禁止上下滑动
     * @param ry_new_points
     */
    public void setRX(RecyclerView ry_new_points){
        // The layout manager reports that it cannot scroll vertically, so the list does not scroll
        // itself; the divider matches setRy.
        ry_new_points.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ry_new_points.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, R.color.view_line));
    }
}
