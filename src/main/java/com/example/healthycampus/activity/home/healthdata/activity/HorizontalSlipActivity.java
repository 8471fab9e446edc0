/*
 * Shows ten health-history categories as a horizontal strip of titles above a ViewPager of ten
 * fragments, and keeps the highlighted title and the visible page in step. The title list built in
 * initData feeds both the strip adapter and the pager adapter, so its order fixes which fragment
 * sits at each index. Tapping a title moves the pager, and swiping the pager re-flags the titles
 * and scrolls the strip to the matching one. Each path clears the old "chick" flag and sets the
 * new one before calling notifyDataSetChanged. The "blood" extra picks the first page shown.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.fragment.BloodHeartFragment;
import com.example.healthycampus.activity.home.healthdata.fragment.BloodOxyFragment;
import com.example.healthycampus.activity.home.healthdata.fragment.BloodSugarFragment;
import com.example.healthycampus.activity.home.healthdata.fragment.BodyTemperatureFragment;
import com.example.healthycampus.activity.home.healthdata.fragment.EatFoodFragment;
import com.example.healthycampus.activity.home.healthdata.fragment.MoveFragment;
import com.example.healthycampus.activity.home.healthdata.fragment.MphyFragment;
import com.example.healthycampus.activity.home.healthdata.fragment.SleepFragment;
import com.example.healthycampus.activity.home.healthdata.fragment.VisionFragment;
import com.example.healthycampus.activity.home.healthdata.fragment.WeightFragment;
import com.example.healthycampus.adapter.HoriSlipAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.HoriTitleBean;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.http.BaseUrl;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

// 历史数据
@EActivity(R.layout.activity_horizontal_slip)
public class HorizontalSlipActivity extends BaseActivity implements BaseOnItemClick {

    @ViewById(R.id.ry_horizontal)
    RecyclerView ry_horizontal;   //滑动图标
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;

    @ViewById(R.id.viewpager)
    ViewPager viewPager;    // viewPage

    /**
     * Exactly one entry carries the "chick" flag at a time; the selection loops find that entry to
     * clear it, so they depend on this holding.
     */
    private List<HoriTitleBean> horiTitleBeans;
    private HoriSlipAdapter adapter;

    /**
     * Index of the page to open first, 0 when the extra is absent. Values other than 0 are read
     * through horiTitleBeans.get(blood) in initPager, so they must lie in 0–9.
     */
    @Extra("blood")
    int blood;

    @AfterViews
    void onCreaterView() {
        // initView runs first so the strip already has its horizontal layout manager when initData
        // attaches the adapter.
        initView();
        initData();
    }

    private void initView() {
        setTitleText("历史数据");
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setVisibility(View.GONE);

        // 默认初始化
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(OrientationHelper.HORIZONTAL);
        ry_horizontal.setLayoutManager(ms);

        // Posts these two refresh codes on the default EventBus as soon as the screen opens; any
        // registered subscribers react to them.
        EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
        EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));
    }

    private void initData() {
        // 数据初始化
        horiTitleBeans = new ArrayList<>();
        // Only the first title starts flagged, matching page 0. Index order here must match the
        // fragment chosen per index in MyFragmentAdapter.
        horiTitleBeans.add(new HoriTitleBean("运动", true));
        horiTitleBeans.add(new HoriTitleBean("饮食", false));
        horiTitleBeans.add(new HoriTitleBean("血压/心率", false));
        horiTitleBeans.add(new HoriTitleBean("血糖", false));
        horiTitleBeans.add(new HoriTitleBean("体温", false));
        horiTitleBeans.add(new HoriTitleBean("血氧", false));
        horiTitleBeans.add(new HoriTitleBean("BMI", false));
        horiTitleBeans.add(new HoriTitleBean("睡眠", false));
        horiTitleBeans.add(new HoriTitleBean("体质运动", false));
        horiTitleBeans.add(new HoriTitleBean("视力", false));

        adapter = new HoriSlipAdapter(this, horiTitleBeans, 1);
        adapter.setBaseOnItemClick(this::onItemClick);
        ry_horizontal.setAdapter(adapter);
        // Must come after the adapter is created, because initPager calls
        // adapter.notifyDataSetChanged.
        initPager();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Finds the flagged title j and, if it is not the new page i, moves the flag to i;
                // if i is already flagged nothing changes. Example: flag on 0, swipe to page 3, so
                // entry 0 is cleared and entry 3 is set.
                for (int j = 0; j < horiTitleBeans.size(); j++) {
                    if (horiTitleBeans.get(j).isChick()) {
                        if (i != j) {
                            horiTitleBeans.get(j).setChick(false);
                            horiTitleBeans.get(i).setChick(true);
                        }
                    }
                }
                smoothMoveToPosition(ry_horizontal, i);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void initPager() {
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myFragmentAdapter);
        // Same flag pass as the page listener, with blood as the target; with blood 0 the flag
        // already sits on entry 0.
        viewPager.setCurrentItem(blood);
        for (int j = 0; j < horiTitleBeans.size(); j++) {
            if (horiTitleBeans.get(j).isChick()) {
                if (blood != j) {
                    horiTitleBeans.get(j).setChick(false);
                    horiTitleBeans.get(blood).setChick(true);
                }
            }
        }
        smoothMoveToPosition(ry_horizontal, blood);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // setCurrentItem below fires onPageSelected when the page actually changes; that repeats
        // this flag pass harmlessly and also scrolls the strip to the tapped title.
        for (int j = 0; j < horiTitleBeans.size(); j++) {
            if (horiTitleBeans.get(j).isChick()) {
                if (position != j) {
                    horiTitleBeans.get(j).setChick(false);
                    horiTitleBeans.get(position).setChick(true);
                }
            }
        }
        viewPager.setCurrentItem(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Target index remembered when it lies past the last visible title, so the follow-up scroll
     * can finish the move.
     */
    private int mToPosition;
    /**
     * Set when a follow-up alignment is pending after a smoothScrollToPosition.
     */
    private boolean mShouldScroll;
    /**
     * Keeps the strip to a single scroll listener, although this method runs on every selection.
     */
    private boolean mScrollListenerAdded;

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {

        // Layout positions of the first and last attached children, which is the visible range of
        // titles.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {//第一种可能：跳转位置在第一个可见位置之前
            // The target lies left of the visible range; smoothScrollToPosition only brings it
            // just into view.
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {//第二种可能：跳转位置在第一个可见项之后，且在最后一个可见项之前。
            // Here the target is visible. Scrolling by its child's left offset puts it at the
            // strip's left edge. Example: first visible 2 and target 4 give child index 2, and the
            // strip scrolls by that child's getLeft() pixels.
            int movePosition = position - firstItem;//smoothScrollBy带的是相对当前位置的偏移量
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getLeft();
                mRecyclerView.smoothScrollBy(top, 0);
            }
        } else {//第三种可能：跳转位置在最后可见项之后。
            // smoothScrollToPosition alone leaves the title at the right edge; the remembered
            // target and the flag let the listener call back in once scrolling changes state, and
            // the target then falls in the visible-branch case and is left-aligned.
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }

        // The first call registers the one listener; it clears mShouldScroll and does the
        // follow-up move.
        if (!mScrollListenerAdded) {
            mScrollListenerAdded = true;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The flag is cleared before the call so the re-entry does not repeat itself.
                    // It is set again only if the target is still beyond the last visible item.
                    if (mShouldScroll) {
                        mShouldScroll = false;
                        smoothMoveToPosition(recyclerView, mToPosition);
                    }
                }
            });
        }
    }

    /**
     * Builds one fragment per title up front and hands these same instances to the pager, which
     * hides pages rather than destroying them.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;
        private FragmentManager manager;

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
            this.manager = fm;
            fragments = new ArrayList<>();
            fragments.clear();
            // Index i maps to a fixed fragment class and receives the title at i. Titles past
            // index 9 get no fragment.
            for (int i = 0; i < horiTitleBeans.size(); i++) {
                if (i == 0) {
                    fragments.add(MoveFragment.newInstance(horiTitleBeans.get(i).getTitle()));
                } else if (i == 1) {
                    fragments.add(EatFoodFragment.newInstance(horiTitleBeans.get(i).getTitle()));
                } else if (i == 2) {
                    fragments.add(BloodHeartFragment.newInstance(horiTitleBeans.get(i).getTitle()));
                } else if (i == 3) {
                    fragments.add(BloodSugarFragment.newInstance(horiTitleBeans.get(i).getTitle()));
                } else if (i == 4) {
                    fragments.add(BodyTemperatureFragment.newInstance(horiTitleBeans.get(i).getTitle()));
                } else if (i == 5) {
                    fragments.add(BloodOxyFragment.newInstance(horiTitleBeans.get(i).getTitle()));
                } else if (i == 6) {
                    fragments.add(WeightFragment.newInstance(horiTitleBeans.get(i).getTitle()));
                } else if (i == 7) {
                    fragments.add(SleepFragment.newInstance(horiTitleBeans.get(i).getTitle()));
                } else if (i == 8) {
                    fragments.add(MphyFragment.newInstance(horiTitleBeans.get(i).getTitle()));
                } else if (i == 9) {
                    fragments.add(VisionFragment.newInstance(horiTitleBeans.get(i).getTitle()));
                }
            }
        }

        /**
         * Returns the prebuilt fragment for the position, cast to its known class. Anything beyond
         * 9 yields null.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                MoveFragment moveFragment = (MoveFragment) fragments.get(position);
                return moveFragment;
            } else if (position == 1) {
                EatFoodFragment eatFoodFragment = (EatFoodFragment) fragments.get(position);
                return eatFoodFragment;
            } else if (position == 2) {
                BloodHeartFragment bloodHeartFragment = (BloodHeartFragment) fragments.get(position);
                return bloodHeartFragment;
            } else if (position == 3) {
                BloodSugarFragment bloodSugarFragment = (BloodSugarFragment) fragments.get(position);
                return bloodSugarFragment;
            } else if (position == 4) {
                BodyTemperatureFragment bodyTemperatureFragment = (BodyTemperatureFragment) fragments.get(position);
                return bodyTemperatureFragment;
            } else if (position == 5) {
                BloodOxyFragment bloodOxyFragment = (BloodOxyFragment) fragments.get(position);
                return bloodOxyFragment;
            } else if (position == 6) {
                WeightFragment weightFragment = (WeightFragment) fragments.get(position);
                return weightFragment;
            } else if (position == 7) {
                SleepFragment sleepFragment = (SleepFragment) fragments.get(position);
                return sleepFragment;
            } else if (position == 8) {
                MphyFragment mphyFragment = (MphyFragment) fragments.get(position);
                return mphyFragment;
            } else if (position == 9) {
                VisionFragment visionFragment = (VisionFragment) fragments.get(position);
                return visionFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            // The page count follows the title list, so both lists must have the same length.
            return horiTitleBeans.size();
        }

        @NonNull
        @Override
        public Fragment instantiateItem(@NonNull ViewGroup container, final int position) {
            // super.instantiateItem reattaches an existing fragment or adds the one from getItem.
            // The fragment is then shown again because destroyItem left it hidden.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            manager.beginTransaction()
                    .show(fragment)
                    .commit();
            return fragment;
        }

        // 只隐藏不销毁，保留页面状态
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // super.destroyItem is not called, so every page visited stays added with its view;
            // instantiateItem undoes the hide when the page comes back.
            Fragment fragment = (Fragment) object;
            manager.beginTransaction()
                    .hide(fragment)
                    .commit();
        }
    }
}
