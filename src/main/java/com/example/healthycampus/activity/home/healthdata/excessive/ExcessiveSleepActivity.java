/*
 * Shows sleep advice for the sleep status passed in the "status" extra. After the views are bound,
 * onCreaterView sets the title, turns off refresh, picks the status icon from the extra at once,
 * then posts the advice request. A success with message code 906 fills the time, duration and
 * status name, and then either the advice list or the empty state. The confirm button opens
 * another screen with a fixed Bundle value.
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

@EActivity(R.layout.activity_excessive_sleep)
public class ExcessiveSleepActivity extends BaseActivity {
    /**
     * 睡眠状态
     */
    @Extra("status")
    String status;
    /**
     * 时长
     */
    @ViewById(R.id.tv_number)
    TextView tv_number;
    /**
     * 测量时间
     */
    @ViewById(R.id.tv_time)
    TextView tv_time;
    /**
     * 睡眠等级
     */
    @ViewById(R.id.tv_state)
    TextView tv_state;
    /**
     * 状态icono
     */

    @ViewById(R.id.iv_state)
    ImageView iv_state;
    /**
     * List
     */
    @ViewById(R.id.ry_state)
    RecyclerView ry_state;


    @ViewById(R.id.bt_confirm)
    Button bt_confirm;
    /**
     * Reused list: each successful response clears it before adding, so entries from an earlier
     * response never remain.
     */
    private List<HealthAdviceBean> beanList;
    private HealthAdviceAdapter adviceAdapter;
    //下拉刷新
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //空布局
    @ViewById(R.id.empty)
    MultipleLayout empty;


    @AfterViews
    void onCreaterView() {
        setTitleText("睡眠健康建议");
        setLeft(0, R.mipmap.back);
        beanList = new ArrayList<>();
        ry_state.setLayoutManager(new LinearLayoutManager(this));
        setHeader(refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The icon comes from the extra, not the response, so it is set before the request. status
        // must be non-null here, since setImageState calls equals on it.
        setImageState(status);
        getSleepDate();
    }

    /**
     * 状态图片
     *
     * @param status
     */
    private void
    setImageState(String status) {
        // Only "2" and "3" get their own icons. Every other value, for example "1", falls through
        // to state1.
        if (status.equals("2")) {
            iv_state.setImageResource(R.mipmap.state2);
        } else if (status.equals("3")) {
            iv_state.setImageResource(R.mipmap.state3);
        } else {
            iv_state.setImageResource(R.mipmap.state1);
        }
    }

    @Click(R.id.bt_confirm)
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                Bundle bundle = new Bundle();
                // The Bundle carries only the fixed int 7 under "blood", whatever status or
                // response this screen shows.
                bundle.putInt("blood", 7);
                jumpNewActivity(HorizontalSlipActivity_.class, bundle);
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getSleepDate() {
        Map<String, String> params = new HashMap<>();
        // The status extra is sent unchanged as healthStatus, along with the fixed type "18" and
        // the inherited userId.
        params.put("healthStatus", status);
        params.put("type", "18");
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.HEALTHADVISE_SELECTADVISE, params, new GsonResponseHandler<BaseObjectData<HealthAdvice>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<HealthAdvice> response) {
                // HTTP 200 and message code 906 are both required. Anything else shows the error
                // state, as onFailure does.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tv_time.setText(response.getData().getMeasureTime());
                    // Duration and status name go to setText as returned, with no suffix added.
                    tv_number.setText(response.getData().getDuration());
                    tv_state.setText(response.getData().getStatusName());
                    // An empty advice list still leaves the header fields filled, and only the
                    // list area switches to the empty state.
                    if (response.getData().getAdvise().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        beanList.clear();
                        beanList.addAll(response.getData().getAdvise());
                        // A fresh adapter is attached on every success, and each one wraps the
                        // same beanList.
                        adviceAdapter = new HealthAdviceAdapter(ExcessiveSleepActivity.this, beanList);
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
