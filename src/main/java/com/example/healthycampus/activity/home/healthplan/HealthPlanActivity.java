/*
 * Shows a horizontal strip of plan categories fetched from the server above a ViewPager that holds
 * one CommonPlanFragment per category, and keeps the highlighted title and the visible page in
 * step. Setup lays out the strip and registers the page listener, then getData fills
 * horiTitleBeans, builds the HoriSlipAdapter and calls initTab to attach a MyStatePager built from
 * that same list. Taps on a title and page swipes both move the single selected flag in
 * horiTitleBeans, refresh the adapter and scroll the strip through smoothMoveToPosition. The name
 * and icon in the title bar open a popup of family members fetched from the server; picking one
 * saves it through SharedPredUtil and reloads the categories.
 */
package com.example.healthycampus.activity.home.healthplan;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthplan.fragment.CommonPlanFragment;
import com.example.healthycampus.adapter.HoriSlipAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.FramilyBean;
import com.example.healthycampus.bean.HoriTitleBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.SharedPredUtil;
import com.example.healthycampus.view.PopupListWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

//健康计划
@EActivity(R.layout.activity_health_plan)
public class HealthPlanActivity extends BaseActivity implements BaseOnItemClick {
    @ViewById(R.id.ll_buju)
    LinearLayout ll_bujua;
    @ViewById(R.id.ry_horizontal)
    RecyclerView ry_horizontal;
    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    private HoriSlipAdapter adapter;
    /**
     * Category titles shared by the strip adapter and MyStatePager: index i is both strip item i
     * and pager page i, and one entry carries the selected flag once loaded.
     */
    private List<HoriTitleBean> horiTitleBeans;
    @Extra("classType")
    int classType;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.iv_rigg)
    ImageView iv_rigg;
    /**
     * Family entries that can be switched to, rebuilt by swichAccount and read by position in the
     * popup's click handler.
     */
    private List<FramilyBean> beanList;
    private PopupListWindow popupList;

    /**
     * Runs once the views are bound. initData must come before getData so that the success
     * callback has a list to clear and fill. The icon visibility set in initView is then
     * overridden by authStatus, which hides the switch icon when it is "0".
     */
    @AfterViews
    void onCreaterView() {
        initView();
        initData();
        getData();
        if (authStatus.equals("0")){
            iv_rigg.setVisibility(View.GONE);
        }else {
            iv_rigg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the first page of up to 20 plan types. On success it rebuilds the strip adapter and
     * the pager from scratch, which is why it can run again after an account switch.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        OkHttpUtils.getInstance().postJson(BaseUrl.PLANTYPE_SELECTBYPAGE, map, new GsonResponseHandler<BaseListData<HoriTitleBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<HoriTitleBean> response) {
                if (statusCode == 200) {
                    // An empty result leaves the current titles, adapter and pager untouched.
                    if (response.getData().size() == 0) return;
                    horiTitleBeans.clear();
                    for (int i = 0; i < response.getData().size(); i++) {
                        // Only the first category starts selected, matching the pager's initial
                        // page 0; for example, three results give the flags true, false, false.
                        if (i == 0) {
                            horiTitleBeans.add(new HoriTitleBean(response.getData().get(0).getTypeName(), response.getData().get(0).getId(), true));
                        } else {
                            horiTitleBeans.add(new HoriTitleBean(response.getData().get(i).getTypeName(), response.getData().get(i).getId(), false));
                        }
                    }
                    adapter = new HoriSlipAdapter(HealthPlanActivity.this, horiTitleBeans, 2);
                    // The activity itself receives title taps, through onItemClick.
                    adapter.setBaseOnItemClick(HealthPlanActivity.this);
                    ry_horizontal.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The pager is built only after horiTitleBeans is filled, because MyStatePager
                    // creates its fragments from the list in its constructor.
                    initTab();
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    private void initView() {
        setTitleText("健康计划");
        iv_rigg.setVisibility(View.VISIBLE);
        setLeft(0, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before leaving, the account held under the "userIid", "userName" and
                // "userSwichType" preference keys is written back through SharedPredUtil, the same
                // call the popup uses to switch accounts.
                SharedPredUtil.saveSwichAconut(HealthPlanActivity.this,preferences.getString("userIid", ""),preferences.getString("userName", ""),preferences.getString("userSwichType", ""));
                finish();
            }
        });
        tx_title_rightji.setText(userName);
        iv_rigg.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_horizontal.setLayoutManager(linearLayoutManager);
        // The page listener is registered before any adapter exists; its callback reads
        // horiTitleBeans and adapter, which getData fills in later.
        setPager(viewPager);
    }

    private void initData() {
        horiTitleBeans = new ArrayList<>();
    }


    private void initTab() {
        // Without categories no pager adapter is set, so the ViewPager stays empty.
        if (horiTitleBeans == null || horiTitleBeans.size() == 0) return;
        MyStatePager myStatePager = new MyStatePager(getSupportFragmentManager());
        viewPager.setAdapter(myStatePager);
    }

    //  recyclerView item 点击
    @Override
    public void onItemClick(View view, int position) {
        // Moves the selected flag from the currently selected title to the tapped one, and tapping
        // the already selected title changes nothing. For example, with 0 selected, tapping 3 sets
        // entry 0 to false and entry 3 to true.
        for (int i = 0; i < horiTitleBeans.size(); i++) {
            if (horiTitleBeans.get(i).isChick()) {
                if (position != i) {
                    horiTitleBeans.get(i).setChick(false);
                    horiTitleBeans.get(position).setChick(true);
                }
            }
        }
        smoothMoveToPosition(ry_horizontal, position);
        // Changing the page also fires onPageSelected, which finds the flag already moved and
        // scrolls the strip again.
        viewPager.setCurrentItem(position);
        // Keeps up to three pages on each side of the current page alive.
        viewPager.setOffscreenPageLimit(3);
        adapter.notifyDataSetChanged();

    }

    /**
     * Pending target for the two-step scroll used when the target lies past the last visible strip
     * item.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Keeps the scroll listener to a single instance, even though smoothMoveToPosition runs on
     * every selection.
     */
    private boolean mScrollListenerAdded;

    /**
     * Scrolls the strip so that the item at position moves toward the left edge, choosing one of
     * three strategies by comparing position with the first and last visible children.
     */
    private void smoothMoveToPosition(final RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            // movePosition indexes the attached children: with first visible item 2 and position 5
            // it picks child 3.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                // Despite its name, top holds the child's left offset, which is the horizontal
                // distance that brings it to the strip's start.
                int top = mRecyclerView.getChildAt(movePosition).getLeft();
                mRecyclerView.smoothScrollBy(top, 0);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前方法，从而执行上面的位置判断
            mRecyclerView.smoothScrollToPosition(position);
            // Remembered so the listener can finish the move once the scroll state changes.
            mToPosition = position;
            mShouldScroll = true;
        }
        // 再这里我们判断是否是从后面的条目跳转到最后可见条目之前的情况，如果是则滚动让其移动到可见区域
        if (!mScrollListenerAdded) {
        mScrollListenerAdded = true;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared before the recursive call so that each pending move runs
                // once; if the target is still past the last visible item, that call sets the flag
                // again.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mRecyclerView, mToPosition);
                }
            }
        });
        }
    }

    private void setPager(ViewPager viewPager) {
        // Keeps the strip in step with swipes: selecting a page moves the title flag, scrolls the
        // strip and refreshes the adapter.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("TTT", "当前位置：：" + position);
                for (int i = 0; i < horiTitleBeans.size(); i++) {
                    if (horiTitleBeans.get(i).isChick()) {
                        if (position != i) {
                            horiTitleBeans.get(i).setChick(false);
                            horiTitleBeans.get(position).setChick(true);
                        }
                    }
                }
                smoothMoveToPosition(ry_horizontal, position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates every CommonPlanFragment up front, one per category id together with the "userId"
     * preference. getCount reads horiTitleBeans directly while getItem indexes the fragments list,
     * so both depend on the list keeping the size it had at construction.
     */
    class MyStatePager extends FragmentStatePagerAdapter {
        private List<CommonPlanFragment> fragments = new ArrayList<>();

        public MyStatePager(@NonNull FragmentManager fm) {
            super(fm);
            fragments.clear();
            for (int i = 0; i < horiTitleBeans.size(); i++) {
                fragments.add(CommonPlanFragment.newInstance(horiTitleBeans.get(i).getId(), preferences.getString("userId", "")));
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return horiTitleBeans.size();
        }
    }

    /**
     * Handles the my-plan entry and both title-bar switch controls; the HealthPlanActivity_
     * subclass wires these three ids to this method.
     */
    @Click({R.id.ll_myPlan, R.id.iv_rigg,R.id.tx_title_rightji})
    void clickAction(View v) {
        switch (v.getId()) {
            case R.id.ll_myPlan:
                // When authStatus is "0", the plan screen is not opened and showRealName is called
                // instead.
                if (authStatus.equals("0")){
                    showRealName();
                    return;
                }
                Bundle bundle = new Bundle();
                // MyPlanActivity_ receives type 2 in its bundle.
                bundle.putInt("type",2);
                jumpNewActivity(MyPlanActivity_.class,bundle);
                break;
            case R.id.iv_rigg:
            case R.id.tx_title_rightji:
                //切换账户
                swichAccount();
                break;
        }
    }

    //切换账户
    private void swichAccount() {
        // Fetches all family entries for the current "userId" and "userType". It keeps the entries
        // whose getUserSelf is "0", and any other entry only when its getStatus is "2". The popup
        // opens only if at least one entry is kept.
        beanList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("userId", preferences.getString("userId", ""));
        map.put("userType", preferences.getString("userType", ""));
        OkHttpUtils.getInstance().postJson(BaseUrl.FAMILY_SELECTALL, map, new GsonResponseHandler<BaseListData<FramilyBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<FramilyBean> response) {
                // Success needs both HTTP 200 and message code 906; any other response shows the
                // message for its code.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // An empty list and a list with no eligible entries produce different tips.
                    if (response.getData().size() == 0) {
                        tip("请在家庭管理添加家人！");
                    } else {
                        beanList.clear();
                        for (int i = 0; i < response.getData().size(); i++) {
                            if (response.getData().get(i).getUserSelf().equals("0")) {
                                beanList.add(response.getData().get(i));
                            } else {
                                if (response.getData().get(i).getStatus().equals("2")) {
                                    beanList.add(response.getData().get(i));
                                }
                            }
                        }
                        if (beanList.size()>0){
                            initPopu();
                        }else {
                            tip("暂无家人");
                        }

                    }
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Saves the same account preferences as the back icon in the title bar.
        SharedPredUtil.saveSwichAconut(HealthPlanActivity.this,preferences.getString("userIid", ""),preferences.getString("userName", ""),preferences.getString("userSwichType", ""));
        finish();
    }

    //    显示下拉列表
    private void initPopu() {
        popupList = new PopupListWindow(HealthPlanActivity.this, beanList);
        popupList.init(HealthPlanActivity.this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPredUtil.saveSwichAconut(HealthPlanActivity.this, beanList.get(position).getFamilyUserId(), beanList.get(position).getFamilyName(), beanList.get(position).getFamilyUserType());
                tx_title_rightji.setText(beanList.get(position).getFamilyName());
                popupList.hidPopu(HealthPlanActivity.this);
                getData();
            }
        }, tx_title_rightji);
        // The popup is anchored to the switch icon.
        popupList.showPopupWindow(iv_rigg);
    }

    /**
     * On return to this screen, the user fields are re-read from preferences so that values
     * written while the activity was stopped are shown, and the title name and the authStatus rule
     * for the icon are applied again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        userName = preferences.getString("username", "");
        userId = preferences.getString("userId", "");
        userType = preferences.getString("userType", "");
        idCard = preferences.getString("idCard", "");
        verifyStatus = preferences.getString("verifyStatus", "");
        authStatus = preferences.getString("authStatus", "");
        tx_title_rightji.setText(userName);
        if (authStatus.equals("0")){
            iv_rigg.setVisibility(View.GONE);
        }else {
            iv_rigg.setVisibility(View.VISIBLE);
        }
    }
}
