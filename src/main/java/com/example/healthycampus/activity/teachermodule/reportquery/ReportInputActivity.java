/*
 * Score-entry screen with a horizontal strip of item titles above a pager holding one entry page
 * per item. Tapping a title moves the pager; swiping the pager moves the title highlight. Both
 * paths mark the item with the chick flag and scroll the strip so the title shows. Items come from
 * posting id and grade to the other-item endpoint; an item whose name contains "BMI" gets a
 * BMIReportFragment, and every other item gets an EntryReportFragment. The right title button
 * opens ReportDetailsActivity_ with the same id, grade and title, and onDestroy clears the
 * "HYWLDATA" preferences file. The item list is shared by the title adapter, the pager adapter and
 * both listeners.
 */
package com.example.healthycampus.activity.teachermodule.reportquery;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.example.healthycampus.activity.teachermodule.teachfragment.BMIReportFragment;
import com.example.healthycampus.activity.teachermodule.teachfragment.EntryReportFragment;
import com.example.healthycampus.adapter.ReportInputTitleAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.SubProjectsBean;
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

@EActivity(R.layout.activity_report_input)
public class ReportInputActivity extends BaseActivity implements BaseOnItemClick {

    @ViewById(R.id.ry_horizontal)
    RecyclerView ry_horizontal;
    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Right-hand title button that opens the score report.
     */
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;

    @Extra("id")
    String id;
    @Extra("grade")
    String grade;
    @Extra("title")
    String title;

    private ReportInputTitleAdapter adapter;
    /**
     * Replaced by the reply's list; the item whose chick flag is true is the highlighted title.
     */
    private List<SubProjectsBean> horiTitleBeans;

    /**
     * Sets up the title strip and page listener before the request, so the reply only needs to
     * attach adapters.
     */
    @AfterViews
    void oCreterView() {
        setTitleText("成绩录入");
        tx_title_rightji.setText("查看报告");
        setLeft(0, R.mipmap.back);

        horiTitleBeans = new ArrayList<>();
        //设置横向的分项标题列表
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_horizontal.setLayoutManager(linearLayoutManager1);

        // The page listener is added before any pages exist; it reads horiTitleBeans and adapter
        // only when a page is selected.
        setPager(viewPager);
        getSubProject();
        tx_title_rightji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 * 携带参数跳转查看成绩页面
                 * */
                Bundle bundle = new Bundle();
                // Same three keys that ReportDetailsActivity_ reads, so the report opens for the
                // same id, grade and title.
                bundle.putString("id", id);
                bundle.putString("grade", grade);
                bundle.putString("title", title);
                Log.d("title",title);
                jumpNewActivity(ReportDetailsActivity_.class, bundle);
            }
        });
    }

    /*
     *   获取所有分项
     * */
    private void getSubProject() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("grade", grade);

        // A different endpoint from the report screen's score-item request, with the same id and
        // grade parameters.
        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUEITEM_SELECTOTHERPAGE, map, new GsonResponseHandler<BaseListData<SubProjectsBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<SubProjectsBean> data) {
                // Success needs HTTP 200 and message code 906; other codes are shown through
                // ErrorCode.show.
                if (statusCode == 200 && data.getMessageCode() == 906) {
                    if (data.getData().size() == 0) {
                        tip("该年级暂时无体测项目！");
                        return;
                    }
                    horiTitleBeans.clear();
                    horiTitleBeans = data.getData();
                    // Index 0 exists after the empty check; highlighting it matches the pager,
                    // which starts on page 0.
                    horiTitleBeans.get(0).setChick(true);

                    /*
                     *  设置横向适配器
                     * */
                    adapter = new ReportInputTitleAdapter(ReportInputActivity.this, horiTitleBeans);
                    adapter.setBaseOnItemClick(ReportInputActivity.this);
                    ry_horizontal.setAdapter(adapter);

                    adapter.notifyDataSetChanged();

                    for (int i = 0; i < horiTitleBeans.size(); i++) {
                        // id must parse as a decimal integer, or Integer.valueOf throws
                        // NumberFormatException; ids are set before the pager is built, so every
                        // fragment receives beans with the id filled in.
                        horiTitleBeans.get(i).setId(Integer.valueOf(id));
                    }

                    if (horiTitleBeans != null && horiTitleBeans.size() != 0) {
                        MyStatePager pager = new MyStatePager(getSupportFragmentManager());
                        viewPager.setAdapter(pager);

                    }
                } else {
                    tip(ErrorCode.show(data.getMessageCode()));
                }
            }
        });

    }

    /*
     *  横向选择的点击事件
     * */
    @Override
    public void onItemClick(View v, int position) {
        // Clears the previously highlighted item and highlights the tapped one; with item 0
        // highlighted, tapping 3 clears 0 and marks 3, and tapping the highlighted item changes
        // nothing.
        for (int i = 0; i < horiTitleBeans.size(); i++) {
            if (horiTitleBeans.get(i).isChick() == true && position != i) {
                horiTitleBeans.get(i).setChick(false);
                horiTitleBeans.get(position).setChick(true);
            }
        }

        //将选中的标题滚动到可见位置
        smoothMoveToPosition(ry_horizontal, position);

        // Changing the page also fires onPageSelected, which repeats the highlight and scroll
        // steps.
        viewPager.setCurrentItem(position);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every entry in the "HYWLDATA" preferences file; commit writes synchronously
        // before returning.
        SharedPreferences sharedPreferences = getSharedPreferences("HYWLDATA", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }

    /**
     * State for a scroll that must finish in a second pass: the flag, the target position, and the
     * listener that runs it.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int mToPosition) {
        // Adapter positions of the first and last attached children, which is the visible range of
        // the strip.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // If the target is before the visible range, smoothScrollToPosition brings it in. If it is
        // inside the range, the strip scrolls by the target's left offset so the target lands at
        // the start. If it is past the range, the strip scrolls until the target shows and the
        // target is recorded for the listener to run this method again, which then takes the
        // middle branch.
        if (mToPosition < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(mToPosition);
        } else if (mToPosition <= lastItem) {
            // 第二种可能:跳转位置在第一个可见项之后，且在最后一个可见项之前

            int movePosition = mToPosition - firstItem;
            // Converts the adapter position to a child index; for example, first visible 2 and
            // target 5 give child 3.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getLeft();
                // smoothScrollBy 为滑动到下一个要跳转的位置
                mRecyclerView.smoothScrollBy(top, 0);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(mToPosition);
            // 记录需要滚动的位置
            this.mToPosition = mToPosition;
            // 标记需要进行滚动
            mShouldScroll = true;
        }

        // A single listener is added on the first call. It clears mShouldScroll when it sees it
        // set, so a pending scroll is replayed only once.
        if (mScrollListener == null) {
        // Created once and added to the RecyclerView from the first call; later calls reuse it.
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll) {
                    mShouldScroll = false;
                    // Uses the stored target field, because the parameter of the same name shadows
                    // it.
                    smoothMoveToPosition(mRecyclerView, ReportInputActivity.this.mToPosition);
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
        }

    }

    /*
     *   滑动界面的变化
     * */
    private void setPager(ViewPager pager) {
        // Only onPageSelected does work; the other two callbacks are left empty.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //这个方法会在屏幕滚动过程中不断被调用
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("TTT", "当前位置：：" + position);
                // Same highlight swap as onItemClick, driven by the page that was swiped to.
                for (int i = 0; i < horiTitleBeans.size(); i++) {
                    if (horiTitleBeans.get(i).isChick() == true && position != i) {
                        horiTitleBeans.get(i).setChick(false);
                        horiTitleBeans.get(position).setChick(true);
                    }
                }

                //将选中的标题滚动到可见位置
                smoothMoveToPosition(ry_horizontal, position);

                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds all page fragments in the constructor, choosing the fragment type by whether the item
     * name contains "BMI", and passes each one its bean and the grade.
     */
    class MyStatePager extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();

        public MyStatePager(@NonNull FragmentManager fm) {
            super(fm);
            for (int i = 0; i < horiTitleBeans.size(); i++) {
                if (horiTitleBeans.get(i).getPhysiqueItem().contains("BMI")) {
                    fragmentList.add(BMIReportFragment.newInstance(horiTitleBeans.get(i), grade));
                } else {
                    fragmentList.add(EntryReportFragment.newInstance(horiTitleBeans.get(i), grade));
                }
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Repeats the constructor's test, so each cast matches the type stored at that
            // position.
            if (horiTitleBeans.get(position).getPhysiqueItem().contains("BMI")) {
                return (BMIReportFragment) fragmentList.get(position);
            } else {
                return (EntryReportFragment) fragmentList.get(position);
            }
        }

        @Override
        public int getCount() {
            // Equals the fragment count, because both are taken from the same list, which is not
            // replaced once the pager is built.
            return horiTitleBeans.size();
        }

    }

}
