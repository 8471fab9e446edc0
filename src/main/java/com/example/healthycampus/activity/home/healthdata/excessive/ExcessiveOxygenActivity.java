/*
 * Shows the latest reading of one value, displayed as a percentage, together with its advice list.
 * The status extra picks one of three images and is sent as healthStatus in a query to the same
 * advice endpoint as the blood-pressure screen, but with type "17". A successful reply fills the
 * time, the percentage value, the status name and a RecyclerView of advice. Views and status are
 * injected before onCreaterView, which configures the screen and sends the single request. The
 * MultipleLayout named empty shows the error, empty or content state, and the confirm button opens
 * HorizontalSlipActivity_.
 */
package com.example.healthycampus.activity.home.healthdata.excessive;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.HorizontalSlipActivity_;
import com.example.healthycampus.adapter.HealthAdviceAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.HealthAdvice;
import com.example.healthycampus.bean.HealthAdviceBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_excessive_oxygen)
public class ExcessiveOxygenActivity extends BaseActivity {
    @ViewById(R.id.tv_state)
    TextView tv_state;
    @ViewById(R.id.iv_state)
    ImageView iv_state;
    @ViewById(R.id.ry_state)
    RecyclerView ry_state;
    @ViewById(R.id.bt_confirm)
    Button bt_confirm;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_number)
    TextView tv_number;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)
    MultipleLayout empty;
    /**
     * Adapter-backed list that is cleared and refilled on success, so the adapter never sees a
     * different list object.
     */
    private List<HealthAdviceBean> beanList;
    private HealthAdviceAdapter adviceAdapter;
    /**
     * Injected from the "status" extra and used both for the image and as the healthStatus
     * parameter.
     */
    @Extra("status")
    String status;

    @AfterViews
    void onCreaterView() {
        setTitleText("血氧健康建议");
        setLeft(0, R.mipmap.back);
        // Must be created before the request below, whose callback writes into it.
        beanList = new ArrayList<>();
        ry_state.setLayoutManager(new LinearLayoutManager(this));

        setHeader(refreshLayout);
        refreshLayout.setEnableRefresh(false);
        // Refresh and load-more are both disabled, so this screen loads its data once.
        refreshLayout.setEnableLoadMore(false);
        // status must be non-null here, because setImageState calls equals on it.
        setImageState(status);
        getOxygenDate();
    }

    //设置图片
    private void setImageState(String status) {
        // Example: "3" selects state3, while an unlisted value such as "0" falls through to
        // state1.
        if (status.equals("2")) {
            iv_state.setImageResource(R.mipmap.state2);
        } else if (status.equals("3")) {
            iv_state.setImageResource(R.mipmap.state3);
        } else {
            iv_state.setImageResource(R.mipmap.state1);
        }
    }

    @Click({R.id.bt_confirm})
    void clickAction(View v) {
        if (v.getId() == R.id.bt_confirm) {
            Bundle bundle = new Bundle();
            // The value 5 under "blood" goes to the same target activity that the heart screen
            // opens with 2.
            bundle.putInt("blood",5);
            jumpNewActivity(HorizontalSlipActivity_.class,bundle);
        }
    }

    //列表数据请求
    private void getOxygenDate() {
        Map<String, String> params = new HashMap<>();
        params.put("healthStatus", status);
        // The fixed type "17" together with the inherited userId and the status identifies what is
        // fetched.
        params.put("type", "17");
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.HEALTHADVISE_SELECTADVISE, params, new GsonResponseHandler<BaseObjectData<HealthAdvice>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a transport failure the reading fields stay as they were and only the error
                // state is shown.
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<HealthAdvice> response) {
                // Requires HTTP 200 and message code 906 together; otherwise the error state is
                // shown and nothing is filled.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tv_time.setText(response.getData().getMeasureTime());
                    // A percent sign is appended, so a value of 98 displays as "98%".
                    tv_number.setText(response.getData().getBloodOxygen() + "%");
                    tv_state.setText(response.getData().getStatusName());

                    // No advice means the empty state, shown even though the time, value and
                    // status name are already set.
                    if (response.getData().getAdvise().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        beanList.clear();
                        beanList.addAll(response.getData().getAdvise());
                        // A fresh adapter is attached on every successful reply, always over the
                        // same beanList.
                        adviceAdapter = new HealthAdviceAdapter(ExcessiveOxygenActivity.this, beanList);
                        ry_state.setAdapter(adviceAdapter);
                        adviceAdapter.notifyDataSetChanged();
                    }

                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }


}
