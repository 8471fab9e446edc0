/*
 * Shows diet advice for an intake value passed as the "status" extra. onCreaterView parses the
 * value as a number and classifies it as low, high or normal. It shows that label and the value
 * with a kcal suffix, chooses an image from the resulting type and requests advice for that type.
 * The response sets the measure time and then either fills the advice list or shows an empty or
 * error state. The confirm button opens HorizontalSlipActivity_.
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

@EActivity(R.layout.activity_excessive_food)
public class ExcessiveEatFoodActivity extends BaseActivity {
    @ViewById(R.id.bt_confirm)
    Button bt_confirm;
    @ViewById(R.id.tv_state)
    TextView tv_state;
    @ViewById(R.id.tv_number)
    TextView tv_number;
    @ViewById(R.id.iv_state)
    ImageView iv_state;
    @ViewById(R.id.ry_state)
    RecyclerView ry_state;
    /**
     * Expected to be a numeric string. Null or non-numeric text makes Float.valueOf throw in
     * onCreaterView.
     */
    @Extra("status")
    String status;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)
    MultipleLayout empty;
    private List<HealthAdviceBean> beanList;
    private HealthAdviceAdapter adviceAdapter;
    /**
     * Class derived from status in onCreaterView: 3 for low, 2 for high, 1 for normal. It drives
     * both the image and the request.
     */
    private int type;
    @AfterViews
    void onCreaterView(){
        setTitleText("饮食健康建议");
        setLeft(0,R.mipmap.back);
        beanList=new ArrayList<>();
        ry_state.setLayoutManager(new LinearLayoutManager(this));
        setHeader(refreshLayout);
        refreshLayout.setEnableRefresh(false);
        //禁止加载更多
        refreshLayout.setEnableLoadMore(false);
        // Values from 1980 to 2080 inclusive count as normal. For example, "1950" gives low and
        // type 3, "2100" gives high and type 2, and "2000" gives normal and type 1.
        if (Float.valueOf(status)<1980){
            tv_state.setText("偏低");
            type=3;
        }else if (Float.valueOf(status)>2080){
            tv_state.setText("偏高");
            type=2;
        }else {
            tv_state.setText("正常");
            type=1;
        }
        // The raw extra text is shown, not the parsed float, so "2000" displays as 2000kcal.
        tv_number.setText(status+"kcal");
        setImageState(type+"");
        getFoodDate();
    }
    /**
     * "2" maps to state2 and "3" to state3; "1" or any other value shows state1.
     */
    private void setImageState(String status) {
        if (status.equals("2")){
           iv_state.setImageResource(R.mipmap.state2);
        }else if (status.equals("3")){
            iv_state.setImageResource(R.mipmap.state3);
        }else {
            iv_state.setImageResource(R.mipmap.state1);
        }
    }
    /**
     * The bundle carries "blood" = 1 to HorizontalSlipActivity_; clicks from other views are
     * ignored.
     */
    @Click(R.id.bt_confirm)
    void clickAction(View view){
        if (view.getId()==R.id.bt_confirm){
            Bundle bundle=new Bundle();
            bundle.putInt("blood",1);
            jumpNewActivity(HorizontalSlipActivity_.class,bundle);
        }
    }
    /**
     * Sends the derived type, not the raw intake, as healthStatus, together with type "13" and the
     * userId from BaseActivity.
     */
    private void getFoodDate() {
        Map<String, String> params = new HashMap<>();
        params.put("healthStatus", type+"");
        params.put("type", "13");
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.HEALTHADVISE_SELECTADVISE, params, new GsonResponseHandler<BaseObjectData<HealthAdvice>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                getNetWork(empty, BaseUrl.ERROR);
            }
            @Override
            public void onSuccess(int statusCode, BaseObjectData<HealthAdvice> response) {
                if (statusCode==200&&response.getMessageCode()==906){
                    // The list is cleared before the size check, so an empty response also empties
                    // beanList. The adapter is replaced only when advice is present.
                    beanList.clear();
                    tv_time.setText(response.getData().getMeasureTime());
                    if (response.getData().getAdvise().size()==0){//没有数据
                        getNetWork(empty, BaseUrl.EMPTY);
                    }else {//有数据
                        getNetWork(empty, BaseUrl.CONTENT);
                        beanList.addAll(response.getData().getAdvise());
                        adviceAdapter=new HealthAdviceAdapter(ExcessiveEatFoodActivity.this,beanList);
                        ry_state.setAdapter(adviceAdapter);
                        adviceAdapter.notifyDataSetChanged();
                    }
                }else {
                    // A non-200 status or a message code other than 906 shows the error state, as
                    // a network failure does.
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }
}
