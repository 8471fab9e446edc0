/*
 * Shows the user's plan categories as a horizontal title strip above a ViewPager, with one page
 * per category. Once the views are bound, getData posts a paged request. Its success callback
 * rebuilds horiTitleBeans as a fixed first entry plus the returned types, installs a new title
 * adapter and calls initTab, which builds the pager adapter from that same list and picks the
 * starting page. Tapping a title (onItemClick) and swiping a page (the listener from setPager)
 * both move the single selected flag in horiTitleBeans, scroll the strip with smoothMoveToPosition
 * and refresh the adapter, so the strip and the pager stay in step.
 */
package com.example.healthycampus.activity.home.healthplan;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthplan.fragment.MealPlanFragment;
import com.example.healthycampus.activity.home.healthplan.fragment.MealPlanOtherFragment;
import com.example.healthycampus.activity.home.healthplan.fragment.TodayPlanFragment;
import com.example.healthycampus.adapter.MyPlanTitleAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.HoriTitleBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_plan)
public class MyPlanActivity extends BaseActivity implements BaseOnItemClick{


    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;

    @ViewById(R.id.ry_horizontal)
    RecyclerView ry_horizontal;

    @ViewById(R.id.viewpager)
    ViewPager viewPager;

    FragmentStatePagerAdapter fragmentPagerAdapter;

    private MyPlanTitleAdapter adapter;

    private List<HoriTitleBean> horiTitleBeans;

    /**
     * Read from the intent extra "type". When it is 1, initTab opens on the page titled 膳食计划
     * instead of page 0.
     */
    @Extra("type")
    int type;//type =1 膳食计划

    @AfterViews
    void onCreaterView(){
        initView();
        initData();
        getData();
    }

    private void getData(){
        // Requests only the first page, at most 20 types, for the current userId, so types beyond
        // that never get a tab.
        Map<String,String > map=new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","20");
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.PLANTYPE_SELECTBYPAGE, map, new GsonResponseHandler<BaseListData<HoriTitleBean>>() {
            @Override
            public void onFailure(int statuesCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<HoriTitleBean> response) {
                // Only status 200 with message code 906 counts as success. Any other code is shown
                // as a tip and the current tabs stay as they were.
                if (statusCode==200 && response.getMessageCode()==906){
                    horiTitleBeans.clear();
                    // Index 0 is always the fixed to-do entry with id -1, and it starts selected.
                    // Returned types follow from index 1, so a response with 3 types gives 4 tabs.
                    horiTitleBeans.add(new HoriTitleBean("今日待办", -1,true));
                    for (int i = 0; i < response.getData().size(); i++) {
                        horiTitleBeans.add(new HoriTitleBean(response.getData().get(i).getTypeName(),response.getData().get(i).getId(), false));
                    }
                    // A new adapter is built on every successful load. initTab must come after it
                    // because initTab calls adapter.notifyDataSetChanged.
                    adapter =new MyPlanTitleAdapter(MyPlanActivity.this, horiTitleBeans);
                    adapter.setBaseOnItemClick(MyPlanActivity.this);
                    ry_horizontal.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    initTab();
                }else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });

    }

    private void initView() {

        setTitleText("我的计划");
        setLeft(0, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_horizontal.setLayoutManager(layoutManager);
        setPager(viewPager);
    }

    private void initData(){
        horiTitleBeans=new ArrayList<>();
    }

    private void initTab(){
        // With no titles there is nothing to page through, so neither adapter is touched.
        if (horiTitleBeans==null || horiTitleBeans.size()==0){
            return;
        }
        // The pager adapter reads horiTitleBeans in its constructor, so it is created only after
        // the list is filled.
        fragmentPagerAdapter=new MyPlayStatePager(getSupportFragmentManager());
        int vpager_num=0;
        for (int i = 0; i <horiTitleBeans.size() ; i++) {
            // For type 1 the selection moves from index 0 to the tab titled 膳食计划, and if several
            // titles match, the last one wins. Example: titles [to-do, A, 膳食计划] give vpager_num 2.
            if (type==1){
               if(horiTitleBeans.get(i).getTypeName().equals("膳食计划")){
                   horiTitleBeans.get(0).setChick(false);
                   horiTitleBeans.get(i).setChick(true);
                   vpager_num=i;
               }
            }
        }
        smoothMoveToPosition(ry_horizontal,vpager_num);
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setCurrentItem(vpager_num);
    }


    @Override
    public void onItemClick(View v, final int position) {
        // Finds the currently selected title and, if it is not the tapped one, moves the flag;
        // tapping the selected title changes nothing. Example: with 0 selected, tapping 3 clears 0
        // and sets 3.
        for (int i = 0; i <horiTitleBeans.size() ; i++) {
            if (horiTitleBeans.get(i).isChick()){
                if (position != i){
                    horiTitleBeans.get(i).setChick(false);
                    horiTitleBeans.get(position).setChick(true);
                }
            }
        }
        smoothMoveToPosition(ry_horizontal,position);
        // Changing the page also fires onPageSelected from setPager, which finds the flag already
        // moved and only scrolls and refreshes again.
        viewPager.setCurrentItem(position);
        adapter.notifyDataSetChanged();
    }


    /**
     * Holds one prebuilt fragment per title, keyed by that title's id. Index 0 gets
     * TodayPlanFragment, titles named 膳食计划 get MealPlanOtherFragment, and all others get
     * MealPlanFragment. getItem applies the same rule, so each cast matches the instance stored at
     * that index.
     */
    class MyPlayStatePager extends FragmentStatePagerAdapter {

        private List<BaseFragment> fragments=new ArrayList<>();

        public MyPlayStatePager(@NonNull FragmentManager fm) {
            super(fm);
            fragments.clear();
            for (int i = 0; i <horiTitleBeans.size() ; i++) {
                if (i==0){
                    fragments.add(TodayPlanFragment.newInstance(horiTitleBeans.get(i).getId()));
                }else {
                    if (horiTitleBeans.get(i).getTypeName().equals("膳食计划")){
                        fragments.add(MealPlanOtherFragment.newInstance(horiTitleBeans.get(i).getId()));
                    }else {
                        fragments.add(MealPlanFragment.newInstance(horiTitleBeans.get(i).getId()));
                    }
                }
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position==0){
               return (TodayPlanFragment)fragments.get(position);
            }
            if (horiTitleBeans.get(position).getTypeName().equals("膳食计划")){
                return (MealPlanOtherFragment)fragments.get(position);
            }else {
                return (MealPlanFragment)fragments.get(position);
            }
        }

        @Override
        public int getCount() {
            // The count comes from the live list, while fragments is fixed at construction. The
            // two must stay the same length, which holds because initTab builds a new pager
            // adapter each time the list is rebuilt.
            return horiTitleBeans.size();
        }
    }

    /**
     * Set when the target lies past the last visible item. The scroll listener then clears it and
     * calls smoothMoveToPosition once more with mToPosition.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(final RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example with visible items 2..5: position 1 scrolls back normally. Position 4 gives
        // movePosition 2 and scrolls by that child's left edge so it lands at the start. Position
        // 8 scrolls toward it and retries once the scroll state changes.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后(也包括最后一个可见项)
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                // The left edge is used because the strip's layout manager is horizontal.
                int top = mRecyclerView.getChildAt(movePosition).getLeft();
                mRecyclerView.smoothScrollBy(top, 0);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前方法,从而执行第二种情况
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }

        // Each call replaces the previously registered listener, and the flags are shared. The
        // listener clears mShouldScroll before retrying, so the retry runs only once.
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mRecyclerView, mToPosition);
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    //给pager设置滑动监听
    private void setPager(ViewPager vPager_number){
        // Keeps the title strip in step with swipes, using the same flag move as onItemClick
        // followed by a strip scroll and a refresh. The other two callbacks are left empty.
        vPager_number.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d("TTT","当前位置：："+position);
                for (int i = 0; i <horiTitleBeans.size() ; i++) {
                    if (horiTitleBeans.get(i).isChick()){
                        if (position != i){
                            horiTitleBeans.get(i).setChick(false);
                            horiTitleBeans.get(position).setChick(true);
                        }
                    }
                }
                smoothMoveToPosition(ry_horizontal,position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        });
    }

}
