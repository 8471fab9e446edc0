/*
 * Blood pressure and heart rate entry form. On save it validates the three numeric fields and
 * derives a status from systolic and then diastolic thresholds. It posts everything as JSON. On
 * HTTP 200 it broadcasts refresh events, opens the result screen with the status and closes
 * itself.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveHeartActivity_;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.PickTimeUtil;
import com.example.healthycampus.until.TimeUtil;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

// 手工录入
@EActivity(R.layout.activity_manual_entry)
public class ManualEntryActivity extends BaseActivity {
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;

    @ViewById(R.id.ed_ssy)
    EditText ed_ssy;//高压

    @ViewById(R.id.ed_szy)
    EditText ed_szy;//低压

    @ViewById(R.id.ed_xl)
    EditText ed_xl;//心率

    @ViewById(R.id.tv_time)
    TextView tv_time;//测量时间

    @ViewById(R.id.bt_save)
    Button bt_save;
    @Extra("typeModule")
    int  typeModule;

    /**
     * Stays "1" when no threshold is crossed; "2" marks a high reading and "3" a low one, as the
     * save branch sets them.
     */
    private String status = "1";

    @AfterViews
    void onCreaterView() {
        initView();
        tv_time.setText(TimeUtil.getTimeString("yyyy-MM-dd HH:mm"));
        // Resets the status each time the views are set up.
        status = "1";
    }

    private void initView() {
        setTitleText("手工录入");
        setLeft(0, R.mipmap.back);
    }

    @Click({R.id.tx_title_rightji,R.id.bt_save,R.id.tv_time})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                //录入数据判断
                if (isCheckEmpty()){
                    // isCheckEmpty has already proven all three fields parse as floats. Systolic
                    // is tested first, and diastolic only when systolic is within 90–140. Example:
                    // 150/50 gives "2" and 120/55 gives "3"; the bounds 140, 90 and 60 themselves
                    // stay "1".
                    status = "1";
                    Float systolic = Float.valueOf(ed_ssy.getText().toString());
                    if (systolic>140){
                        status = "2";//收缩压大于140
                    }else if(systolic<90){
                        status = "3";//收缩压小于90
                    }else if (Float.valueOf(ed_szy.getText().toString())>90){
                        status = "2";//舒张压力大于90
                    }else if (Float.valueOf(ed_szy.getText().toString())<60){
                        status = "3";//舒张压小于60
                    }
                    saveData();
                }
                break;
            case R.id.tv_time:
                // The picker opens only when typeModule is 0; otherwise tapping the time does
                // nothing.
                if(typeModule == 0 ){
                    PickTimeUtil.initTimePicker1(this,tv_time);
                }
                break;
        }
    }

    private boolean isCheckEmpty() {

        // Blank fields are rejected first. Text that still fails to parse throws
        // NumberFormatException and gets the same tip.
        if (ed_ssy.getText().toString().isEmpty()||ed_szy.getText().toString().isEmpty()|| ed_xl.getText().toString().isEmpty()) {
            tip("请完善信息！");
            return false;
        }
        try {
        // The ranges are inclusive: pressures 0–300 and heart rate 0–100, so 100 bpm passes and
        // 101 is rejected.
        if (Float.valueOf(ed_szy.getText().toString()) < 0 || Float.valueOf(ed_szy.getText().toString()) > 300) {
            tip("请输入的舒张压的范围在0-300");
            return false;
        }
        if (Float.valueOf(ed_ssy.getText().toString()) < 0 || Float.valueOf(ed_ssy.getText().toString()) > 300) {
            tip("请输入的收缩压的范围在0-300");
            return false;
        }
        if (Float.valueOf(ed_xl.getText().toString()) < 0 || Float.valueOf(ed_xl.getText().toString()) > 100) {
            tip("请输入的心率的范围在0-100 bpm");
            return false;
        }
        } catch (NumberFormatException e) {
            tip("请完善信息！");
            return false;
        }
        return true;
    }
    private void saveData(){
        Map<String,String> map=new HashMap<>();
        // Values are sent as the typed strings, not the parsed numbers. measureTime is the label
        // text, in yyyy-MM-dd HH:mm unless the picker changed it.
        map.put("diastolicPressure", ed_szy.getText().toString());
        map.put("heartRate",ed_xl.getText().toString());
        map.put("measureTime",tv_time.getText().toString());
        map.put("systolicPressure",ed_ssy.getText().toString());
        map.put("status",status);
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.BLOODPRESSURE_INSERT, map,bt_save,new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int sCode, String sMsg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int sCode, BaseData response) {
                // Only code 200 counts as saved; any other code shows the message mapped from the
                // response's messageCode.
                if (sCode == 200) {
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.BLOODHEARTACTIVITY));
                    Bundle b=new Bundle();
                    b.putString("status",status);
                    jumpNewActivity(ExcessiveHeartActivity_.class,b);
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.MEALPLANFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));
                    // Finishing after opening the result screen means Back does not return to the
                    // filled-in form.
                    finish();
                }else{
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        } );
    }
}
