/*
 * Shows a report of scores split by test item for the given id and grade. Once the views are
 * bound, oCreterView posts id and grade to the score-item endpoint. A successful non-empty reply
 * replaces the item list. initTab then labels each item by its physique item id and builds one tab
 * and one ReportDetailsFragment page per item. The list field is shared with the inner
 * MyStatePager, which reads it in its constructor and in getCount, so the pager must be built only
 * after the list holds the reply's items.
 */
package com.example.healthycampus.activity.teachermodule.reportquery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.teachermodule.teachfragment.ReportDetailsFragment;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.SubProjectsBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_report_details)
public class ReportDetailsActivity extends BaseActivity {
    /**
     * Filled from the launching intent's "id" extra; sent in the request and handed to every page
     * fragment.
     */
    @Extra("id")
    String id;
    @Extra("grade")
    String grade;
    @ViewById(R.id.tab_cover)
    TabLayout tab_cover;
    @ViewById(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Holds the reply's items once loaded; the pager adapter and its page titles both read this
     * field directly.
     */
    private List<SubProjectsBean> list;
    @Extra("title")
    String title;

    /**
     * Runs after the tab and pager views are bound; the list starts empty so nothing is shown
     * until the request succeeds.
     */
    @AfterViews
    void oCreterView() {
        setTitleText(title);
        setLeft(0, R.mipmap.back);
        list = new ArrayList<>();

        getSubProject();

    }

    /*
     *   获取所有分项
     * */
    private void getSubProject() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("grade", grade);

        // Both callbacks only report or build UI; a failed request leaves the screen with no tabs
        // or pages.
        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUEITEM_SELECTSCOREITEMPAGE, map, new GsonResponseHandler<BaseListData<SubProjectsBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<SubProjectsBean> data) {
                // Success needs both HTTP 200 and message code 906; any other message code is
                // turned into a message by ErrorCode.show.
                if (statusCode == 200 && data.getMessageCode() == 906) {
                    // An empty reply shows a notice and returns before initTab, so no tabs or
                    // pager adapter are created.
                    if (data.getData().size() == 0) {
                        tip("该年级暂时无体测项目！");
                        return;
                    }
                    list.clear();
                    // The field now points at the reply's own list, so the beans labelled in
                    // initTab are the same objects passed to the fragments.
                    list = data.getData();
                    initTab();
                } else {
                    tip(ErrorCode.show(data.getMessageCode()));
                }
            }
        });

    }

    /**
     * Assigns display titles by physique item id, from 0 (total score) up to 10; a bean with any
     * other id keeps whatever subTitle it already carries.
     */
    private void initTab() {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPhysiqueItemId() == 0) {
                    list.get(i).setSubTitle("总分");
                    list.get(i).setSubTitleState("总分");
                } else if (list.get(i).getPhysiqueItemId() == 1) {
                    list.get(i).setSubTitle("体重指数（BMI）");
                    list.get(i).setSubTitleState("BMI");
                } else if (list.get(i).getPhysiqueItemId() == 2) {
                    list.get(i).setSubTitle("肺活量(毫升)");
                    list.get(i).setSubTitleState("肺活量");
                } else if (list.get(i).getPhysiqueItemId() == 3) {
                    list.get(i).setSubTitle("50米跑(秒)");
                    list.get(i).setSubTitleState("50米跑");
                } else if (list.get(i).getPhysiqueItemId() == 4) {
                    list.get(i).setSubTitle("坐位体前屈(厘米)");
                    list.get(i).setSubTitleState("坐位体前屈");
                } else if (list.get(i).getPhysiqueItemId() == 5) {
                    list.get(i).setSubTitle("1分钟跳绳(次)");
                    list.get(i).setSubTitleState("1分钟跳绳");
                } else if (list.get(i).getPhysiqueItemId() == 6) {
                    list.get(i).setSubTitle("1分钟仰卧起坐(次)");
                    list.get(i).setSubTitleState("1分钟仰卧起坐");
                } else if (list.get(i).getPhysiqueItemId() == 7) {
                    list.get(i).setSubTitle("50米×8往返跑(秒)");
                    list.get(i).setSubTitleState("50米×8往返跑");
                } else if (list.get(i).getPhysiqueItemId() == 8) {
                    list.get(i).setSubTitle("立定跳远(厘米)");
                    list.get(i).setSubTitleState("立定跳远");
                } else if (list.get(i).getPhysiqueItemId() == 9) {
                    list.get(i).setSubTitle("男引体/女仰卧(次)");
                    list.get(i).setSubTitleState("男引体/女仰卧");
                } else if (list.get(i).getPhysiqueItemId() == 10) {
                    list.get(i).setSubTitle("男1000/女800(秒)");
                    list.get(i).setSubTitleState("男1000/女800");
                }
                // One tab per item, in the reply's order, showing the title just assigned.
                tab_cover.addTab(tab_cover.newTab()
                        .setText(list.get(i).getSubTitle()));
            }
            // Built after the loop so every fragment receives a bean whose titles are already set.
            MyStatePager pager = new MyStatePager(getSupportFragmentManager());
            viewPager.setAdapter(pager);

            // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, which returns
            // the same subTitle values, and keeps tab and page selection in step.
            tab_cover.setupWithViewPager(viewPager);
            // Index 0 exists because this block only runs for a non-empty list.
            tab_cover.getTabAt(0).select();
        }

    }

    /**
     * Creates every page fragment up front, in list order, each given its item bean and the report
     * id; getItem just returns the stored instance.
     */
    class MyStatePager extends FragmentStatePagerAdapter {

        private List<Fragment> fragmentList = new ArrayList<>();

        public MyStatePager(@NonNull FragmentManager fm) {
            super(fm);
            for (int i = 0; i < list.size(); i++) {
                fragmentList.add(ReportDetailsFragment.newInstance(list.get(i), id));
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Matches the fragment count because both come from the same list, which is not
            // replaced after the adapter is built.
            return list.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (list != null && list.size() > 0) {
                // The modulo keeps the index in range; with 11 items, position 3 gives item 3 and
                // position 11 would wrap to item 0.
                SubProjectsBean data = list.get(position % list.size());
                return data.getSubTitle();
            }
            return "";
        }
    }

}
