/*
 * Shows blood-sugar health advice for one measured state. Once the views are bound, onCreaterView
 * sets the title, prepares the list, picks a state icon from the status extra and posts an advice
 * query. A successful response fills the measure time, the fasting and non-fasting readings with
 * their rows, the state name and the advice list. Other responses switch the empty holder to an
 * error view instead. beanList is created in setup and refilled from each accepted response.
 */
package com.example.healthycampus.activity.home.healthdata.excessive;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 血糖建议界面
 */
@EActivity(R.layout.activity_excessive_sugar)
public class ExcessiveSugarActivity extends BaseActivity {

    /**
     * Bound by view id once the layout is set; every field of this kind is null before then.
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
     * Health status code taken from the launching intent; it is sent to the server and also
     * chooses the state icon.
     */
    @Extra("status")
    String status;
    @ViewById(R.id.tv_number1)
    TextView tv_number1;
    @ViewById(R.id.ll_1)
    LinearLayout ll_1;
    @ViewById(R.id.ll_2)
    LinearLayout ll_2;

    /**
     * Replaced by a new adapter on each response that carries advice.
     */
    private HealthAdviceAdapter adviceAdapter;
    /**
     * Backing list for the adapter, cleared and then refilled with each response's advice.
     */
    private List<HealthAdviceBean> beanList;

    @AfterViews
    void onCreaterView() {
        setTitleText("血糖健康建议");
        setLeft(0, R.mipmap.back);

        beanList = new ArrayList<>();

        // The list needs a layout manager, or nothing is drawn once the adapter is set.
        ry_state.setLayoutManager(new LinearLayoutManager(this));
        setHeader(refreshLayout);
        // Refresh and load-more are both turned off, so the query below runs only from this setup.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        // status must be non-null here, because setImageState calls equals on it.
        setImageState(status);

        getSugarate();
    }

    /**
     * Example: "2" gives state2, "3" gives state3, and any other value such as "1" falls back to
     * state1.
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
        // Opens the horizontal slip screen with the int extra blood set to 3.
        if (view.getId()==R.id.bt_confirm){
            Bundle bundle=new Bundle();
            bundle.putInt("blood",3);
            jumpNewActivity(HorizontalSlipActivity_.class,bundle);
        }
    }


    /**
     * Posts healthStatus, a fixed type of "15" and the user id as JSON. Each callback path ends by
     * setting the empty holder to error, empty or content.
     */
    private void getSugarate() {
        String url = BaseUrl.HEALTHADVISE_SELECTADVISE;
        Map<String, String> map = new HashMap<>();
        map.put("healthStatus", status);
        map.put("type", "15");
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(url, map, new GsonResponseHandler<BaseObjectData<HealthAdvice>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<HealthAdvice> object) {
                // Both HTTP 200 and message code 906 are required; any other pair is shown as an
                // error.
                if (statusCode == 200 && object.getMessageCode() == 906) {
                    tv_time.setText(object.getData().getMeasureTime());
                    // A null or empty fasting value hides its row; otherwise a value such as "5.6"
                    // is shown as 5.6mmol/L.
                    if (object.getData().getFasting() == null || object.getData().getFasting().isEmpty()) {
                        ll_1.setVisibility(View.GONE);
                    } else {
                        ll_1.setVisibility(View.VISIBLE);
                        tv_number.setText(object.getData().getFasting() + "mmol/L");
                    }
                    if (object.getData().getNonFasting() == null || object.getData().getNonFasting().isEmpty()) {
                        ll_2.setVisibility(View.GONE);
                    } else {
                        ll_2.setVisibility(View.VISIBLE);
                        tv_number1.setText(object.getData().getNonFasting() + "mmol/L");
                    }
                    tv_state.setText(object.getData().getStatusName());
                    // An empty advice list shows the empty state, while the readings filled in
                    // above stay visible.
                    if (object.getData().getAdvise().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        beanList.clear();
                        beanList.addAll(object.getData().getAdvise());
                        // A fresh adapter over the same list is set each time, so the
                        // notifyDataSetChanged call after it only redraws.
                        adviceAdapter=new HealthAdviceAdapter(ExcessiveSugarActivity.this,beanList);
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
