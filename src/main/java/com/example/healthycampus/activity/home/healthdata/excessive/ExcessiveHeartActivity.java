/*
 * Shows one health reading together with a list of advice. The status extra chooses a status image
 * and is sent as healthStatus in a query for the user's latest values. The reply fills the measure
 * time, the systolic and diastolic pressure, the heart rate, the status name and a RecyclerView of
 * advice. Views and status are injected before onCreaterView runs, and onCreaterView sets up the
 * screen and starts the request. The MultipleLayout named empty switches between error, empty and
 * content states according to the outcome, and the confirm button opens HorizontalSlipActivity_.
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

@EActivity(R.layout.activity_excessive_heart)
public class ExcessiveHeartActivity extends BaseActivity {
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
    @ViewById(R.id.tv_number1)
    TextView tv_number1;
    @ViewById(R.id.tv_number2)
    TextView tv_number2;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)
    MultipleLayout empty;

    /**
     * Backing list shared with the adapter; it is cleared and refilled on each successful response
     * instead of being replaced.
     */
    private List<HealthAdviceBean> beanList;
    private HealthAdviceAdapter adviceAdapter;
    /**
     * Filled from the "status" extra; the same value picks the image and is sent to the server as
     * healthStatus.
     */
    @Extra("status")
    String status;

    @AfterViews
    void onCreaterView() {
        setTitleText("血压健康建议");
        setLeft(0, R.mipmap.back);
        // The list has to exist before the request callback in getHeartDate clears and fills it.
        beanList = new ArrayList<>();
        ry_state.setLayoutManager(new LinearLayoutManager(this));

        setHeader(refreshLayout);
        // Pull-to-refresh and load-more are both off, so the request started below is this
        // screen's only load.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // setImageState calls equals on status, so status must be non-null by this point.
        setImageState(status);
        getHeartDate();
    }

    //设置图片
    private void setImageState(String status) {
        // Example: "2" shows state2 and "3" shows state3; any other value, such as "1", falls back
        // to state1.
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
            // The "blood" value 2 goes to the same target activity that the oxygen screen opens
            // with 5.
            bundle.putInt("blood",2);
            jumpNewActivity(HorizontalSlipActivity_.class,bundle);
        }
    }

    //列表数据请求
    private void getHeartDate() {

        Map<String, String> params = new HashMap<>();
        // The inherited userId is sent with the status; type "14" is fixed for this screen, while
        // the oxygen screen sends "17" to the same endpoint.
        params.put("healthStatus", status);
        params.put("type", "14");
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.HEALTHADVISE_SELECTADVISE, params, new GsonResponseHandler<BaseObjectData<HealthAdvice>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure leaves every reading field as it was and puts the
                // MultipleLayout in its error state.
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<HealthAdvice> response) {
                // Both HTTP 200 and message code 906 are required; any other reply shows the error
                // state and leaves the readings untouched.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tv_time.setText(response.getData().getMeasureTime());
                    // Units are appended to the raw values, so a systolic value of 120 displays as
                    // "120mmHg".
                    tv_number.setText(response.getData().getSystolicPressure() + "mmHg");
                    tv_number1.setText(response.getData().getDiastolicPressure() + "mmHg");
                    tv_number2.setText(response.getData().getHeartRate() + "bpm");
                    tv_state.setText(response.getData().getStatusName());

                    // An empty advice list shows the empty state, although the reading fields
                    // above have already been filled.
                    if (response.getData().getAdvise().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        beanList.clear();
                        beanList.addAll(response.getData().getAdvise());
                        // A new adapter is built for each response over the same beanList, and
                        // notifyDataSetChanged makes sure the refilled list is drawn.
                        adviceAdapter = new HealthAdviceAdapter(ExcessiveHeartActivity.this, beanList);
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
