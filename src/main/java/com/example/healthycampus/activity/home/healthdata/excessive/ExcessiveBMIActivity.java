/*
 * Shows BMI health advice for the value passed in the "status" extra. onCreaterView runs after the
 * views are bound. It sets the title, back button and list layout, turns off refresh and load
 * more, picks a status image and then posts a request. The response fills the measurement texts
 * and then shows either the advice list or an empty or error state in the MultipleLayout. The
 * confirm button opens HorizontalSlipActivity_ with a fixed bundle.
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

@EActivity(R.layout.activity_excessive_bmi)
public class ExcessiveBMIActivity extends BaseActivity {
    @ViewById(R.id.bt_confirm)
    Button bt_confirm;
    @ViewById(R.id.tv_state)
    TextView tv_state;
    @ViewById(R.id.iv_state)
    ImageView iv_state;
    @ViewById(R.id.ry_state)
    RecyclerView ry_state;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_number)
    TextView tv_number;
    @ViewById(R.id.tv_number1)
    TextView tv_number1;
    @ViewById(R.id.tv_number2)
    TextView tv_number2;
    /**
     * Read from the launching intent before onCreaterView runs. It must be non-null, since
     * setImageState calls equals on it.
     */
    @Extra("status")
    String status;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)
    MultipleLayout empty;
    /**
     * Backing list for the advice adapter; it is cleared and refilled on each successful response
     * with advice.
     */
    private List<HealthAdviceBean> beanList;
    private HealthAdviceAdapter adviceAdapter;
    @AfterViews
    void onCreaterView(){
        setTitleText("BMI健康建议");
        setLeft(0,R.mipmap.back);
        beanList=new ArrayList<>();
        ry_state.setLayoutManager(new LinearLayoutManager(this));
        setHeader(refreshLayout);
        // With refresh and load more both off, getBMIDate sends its request once per onCreaterView
        // call.
        refreshLayout.setEnableRefresh(false);
        //禁止加载更多
        refreshLayout.setEnableLoadMore(false);
        setImageState(status);
        getBMIDate();
    }
    /**
     * "1" shows state1, and "2" or "4" show state5. Any other value, such as "3", falls through to
     * state2.
     */
    private void setImageState(String status) {
        if (status.equals("1")){
            iv_state.setImageResource(R.mipmap.state1);
        }else if (status.equals("2")||status.equals("4")){
            iv_state.setImageResource(R.mipmap.state5);
        }else {
            iv_state.setImageResource(R.mipmap.state2);
        }
    }

    /**
     * Only bt_confirm is bound to this method, and the id check ignores any other view. The bundle
     * carries "blood" = 6 to HorizontalSlipActivity_.
     */
    @Click(R.id.bt_confirm)
    void clickAction(View view){
        if (view.getId()==R.id.bt_confirm){
            Bundle bundle=new Bundle();
            bundle.putInt("blood",6);
            jumpNewActivity(HorizontalSlipActivity_.class,bundle);
        }
    }
    /**
     * Sends status as healthStatus, with type "19" and the userId inherited from BaseActivity. The
     * handler updates the screen from its callbacks.
     */
    private void getBMIDate() {
        Map<String, String> params = new HashMap<>();
        params.put("healthStatus", status);
        params.put("type", "19");
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.HEALTHADVISE_SELECTADVISE, params, new GsonResponseHandler<BaseObjectData<HealthAdvice>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                getNetWork(empty, BaseUrl.ERROR);
            }
            @Override
            public void onSuccess(int statusCode, BaseObjectData<HealthAdvice> response) {
                // Both HTTP 200 and message code 906 are required; any other combination shows the
                // error state.
                if (statusCode==200&&response.getMessageCode()==906){
                    tv_time.setText(response.getData().getMeasureTime());
                    // Height and weight get unit suffixes, while the BMI text is shown as
                    // received.
                    tv_number.setText(response.getData().getHeight() + "cm");
                    tv_number1.setText(response.getData().getWeight()+ "kg");
                    tv_number2.setText(response.getData().getBmi());
                    tv_state.setText(response.getData().getStatusName());
                    // An empty advice list shows the empty state and leaves beanList and the
                    // adapter untouched.
                    if (response.getData().getAdvise().size()==0){//没有数据
                        getNetWork(empty, BaseUrl.EMPTY);
                    }else {//有数据
                        getNetWork(empty, BaseUrl.CONTENT);
                        // Clearing first makes a repeated response replace the list rather than
                        // add to it. A new adapter is set on every success with advice.
                        beanList.clear();
                        beanList.addAll(response.getData().getAdvise());
                        adviceAdapter=new HealthAdviceAdapter(ExcessiveBMIActivity.this,beanList);
                        ry_state.setAdapter(adviceAdapter);
                        adviceAdapter.notifyDataSetChanged();
                    }
                }else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }
}
