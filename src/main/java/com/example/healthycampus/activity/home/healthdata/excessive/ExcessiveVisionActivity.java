/*
 * Screen that shows one vision measurement and a list of health advice for the health status
 * passed in as the "status" extra. After views are bound, onCreaterView sets the title and back
 * icon, turns off refresh and load-more, picks the state icon from status and posts status, a
 * fixed type and the inherited userId to the advice endpoint. The response fills the time, both
 * eye readings, colour discrimination and status name, and switches the empty layout between
 * error, empty and content. The advice items feed the RecyclerView, and the confirm button opens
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

@EActivity(R.layout.activity_excessive_vision)
public class ExcessiveVisionActivity extends BaseActivity{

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
     * Filled from the intent before onCreaterView runs; used both for the state icon and as the
     * healthStatus request parameter.
     */
    @Extra("status")
    String status;

    /**
     * Recreated on every successful load, each time over the same beanList.
     */
    private HealthAdviceAdapter adviceAdapter;
    /**
     * Created once in onCreaterView; getVisionDate clears and refills it rather than replacing it.
     */
    private List<HealthAdviceBean> beanList;

    @AfterViews
    void onCreaterView(){
        setTitleText("视力健康建议");
        setLeft(0, R.mipmap.back);
        setHeader(refreshLayout);
        // Both gestures are off, so the advice request is not retriggered by pulling the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        beanList = new ArrayList<>();
        // The layout manager is set before any adapter so the list can lay out as soon as the
        // response arrives.
        ry_state.setLayoutManager(new LinearLayoutManager(this));
        // Must run after views are bound, since it writes iv_state.
        setImageState(status);
        getVisionDate();
    }
    private void setImageState(String status) {
        // "2" shows state2 and "3" shows state3; any other value, such as "1", falls back to
        // state1. The match is on the exact string, so "02" also gives state1.
        if(status.equals("2")){
            iv_state.setImageResource(R.mipmap.state2);
        }else if(status.equals("3")){
            iv_state.setImageResource(R.mipmap.state3);
        }else{
            iv_state.setImageResource(R.mipmap.state1);
        }
    }
    @Click(R.id.bt_confirm)
    void clickAction(View view){
        // Acts only when the clicked view is the confirm button and ignores any other view passed
        // in.
        if(view.getId() == R.id.bt_confirm){
            Bundle bundle = new Bundle();
            // The int under "blood" is handed to HorizontalSlipActivity_ through jumpNewActivity.
            bundle.putInt("blood",9);
            jumpNewActivity(HorizontalSlipActivity_.class,bundle);
        }
    }
    private void getVisionDate(){
        Map<String,String> params = new HashMap<>();
        params.put("healthStatus",status);
        // type is fixed at "20" for this screen; healthStatus and userId vary per call.
        params.put("type","20");
        params.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.HEALTHADVISE_SELECTADVISE, params, new GsonResponseHandler<BaseObjectData<HealthAdvice>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure shows the error state of the empty layout; the text fields
                // keep their previous values.
                getNetWork(empty,BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<HealthAdvice> response) {
                // Fields are filled only when the HTTP code is 200 and the body's message code
                // equals 906; any other pair, such as 200 with 905, shows the error state.
                if(statusCode == 200&& response.getMessageCode() == 906){
                    tv_time.setText(response.getData().getMeasureTime());
                    tv_number.setText(response.getData().getLeftEye());
                    tv_number1.setText(response.getData().getRightEye());
                    tv_number2.setText(response.getData().getColorDiscrimination());
                    tv_state.setText(response.getData().getStatusName());
                    // The text fields are set before this check, so a response with no advice
                    // still shows the measurement while the empty layout displays its empty state.
                    if(response.getData().getAdvise().size() == 0){
                        getNetWork(empty,BaseUrl.EMPTY);
                    }else{
                        getNetWork(empty,BaseUrl.CONTENT);
                        // Clearing before addAll keeps advice from an earlier response out of the
                        // list.
                        beanList.clear();
                        beanList.addAll(response.getData().getAdvise());
                        adviceAdapter = new HealthAdviceAdapter(ExcessiveVisionActivity.this,beanList);
                        ry_state.setAdapter(adviceAdapter);
                        adviceAdapter.notifyDataSetChanged();
                    }
                }else{
                    getNetWork(empty,BaseUrl.ERROR);
                }

            }
        });
    }
}
