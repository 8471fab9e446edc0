/*
 * Shows a diet-detail list: the title is set with the right-hand title text hidden, then a
 * vertical RecyclerView with divider lines is filled through DietdHabitDetailAdapter.
 * onCreaterView runs initView before initData, so the layout manager and divider are in place
 * before the adapter is set.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.DietdHabitDetailAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.bean.DietDeatilBean;
import com.example.healthycampus.until.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 饮食详情
 */
@EActivity(R.layout.activity_diet_habit_detail)
public class DietHabitDetailActivity extends BaseActivity {
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.ry_detail)
    RecyclerView ry_detail;
    private DietdHabitDetailAdapter adapter;
    private List<DietDeatilBean> beanList;

    @AfterViews
    void onCreaterView() {
        initView();
        initData();
    }

    private void initView() {
        setTitleText("饮食详情");
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setVisibility(View.GONE);
        ry_detail.setLayoutManager(new LinearLayoutManager(this));
        ry_detail.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, R.color.view_line));
    }
    /**
     * The list always holds eleven beans made with the no-argument constructor, so each row shows
     * whatever defaults DietDeatilBean has; nothing here loads real records.
     */
    private void initData(){
        beanList=new ArrayList<>();
        beanList.add(new DietDeatilBean());
        beanList.add(new DietDeatilBean());
        beanList.add(new DietDeatilBean());
        beanList.add(new DietDeatilBean());
        beanList.add(new DietDeatilBean());
        beanList.add(new DietDeatilBean());
        beanList.add(new DietDeatilBean());
        beanList.add(new DietDeatilBean());
        beanList.add(new DietDeatilBean());
        beanList.add(new DietDeatilBean());
        beanList.add(new DietDeatilBean());
        adapter=new DietdHabitDetailAdapter(this,beanList);
        ry_detail.setAdapter(adapter);
    }
}
