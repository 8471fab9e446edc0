/*
 * Shows body-temperature health advice for one measured state. After binding, onCreaterView sets
 * the title and list, chooses a state icon from the status extra and posts an advice query. An
 * accepted response fills the time, the temperature with a ℃ suffix, the state name and the advice
 * list. A failed or rejected response puts the empty holder in its error state.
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

/**
 * 体温建议界面
 */
@EActivity(R.layout.activity_excessive_temperature)
public class ExcessiveTemperatureActivity extends BaseActivity {

    /**
     * Bound once the layout is set; null before that.
     */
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
     * Status code from the launching intent; it is used for both the icon and the request.
     */
    @Extra("status")
    String status;

    private HealthAdviceAdapter adviceAdapter;
    /**
     * Cleared and refilled from each accepted response before being handed to a new adapter.
     */
    private List<HealthAdviceBean> beanList;

    @AfterViews
    void onCreaterView() {
        setTitleText("体温健康建议");
        setLeft(0, R.mipmap.back);

        beanList = new ArrayList<>();

        // The RecyclerView draws nothing without a layout manager.
        ry_state.setLayoutManager(new LinearLayoutManager(this));

        // Calls equals on status, so the extra must be present.
        setImageState(status);
        getTemperatureDate();
    }

    /**
     * Example: "3" gives state3, "2" gives state2, and anything else gives state1.
     */
    private void setImageState(String states) {
        if (states.equals("2")) {
            iv_state.setImageResource(R.mipmap.state2);
        } else if (states.equals("3")) {
            iv_state.setImageResource(R.mipmap.state3);
        } else {
            iv_state.setImageResource(R.mipmap.state1);
        }
    }

    @Click(R.id.bt_confirm)
    void clickAction(View view){
        // Opens the horizontal slip screen with the int extra blood set to 4.
        if (view.getId()==R.id.bt_confirm){
            Bundle bundle=new Bundle();
            bundle.putInt("blood",4);
            jumpNewActivity(HorizontalSlipActivity_.class,bundle);
        }
    }

    /**
     * Posts healthStatus, a fixed type of "16" and the user id as JSON; each outcome ends in an
     * error, empty or content state.
     */
    private void getTemperatureDate() {
        String url = BaseUrl.HEALTHADVISE_SELECTADVISE;
        Map<String, String> map = new HashMap<>();
        map.put("healthStatus", status);
        map.put("type", "16");
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(url, map, new GsonResponseHandler<BaseObjectData<HealthAdvice>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<HealthAdvice> object) {
                // Accepted only when the HTTP code is 200 and the message code is 906.
                if (statusCode == 200 && object.getMessageCode() == 906) {
                    tv_time.setText(object.getData().getMeasureTime());
                    // A reading such as 37.2 is shown as 37.2℃; the value is concatenated as
                    // returned.
                    tv_number.setText(object.getData().getTemperature() + "℃");
                    tv_state.setText(object.getData().getStatusName());
                    // With no advice, the readings stay shown and only the list area switches to
                    // the empty state.
                    if (object.getData().getAdvise().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        beanList.clear();
                        beanList.addAll(object.getData().getAdvise());
                        // A new adapter is built on each response over the same refilled list.
                        adviceAdapter=new HealthAdviceAdapter(ExcessiveTemperatureActivity.this,beanList);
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
