/*
 * Records one hand-entered blood oxygen percentage. onCreaterView hides the right title action and
 * fills the measure time with the current time. On save, isCheckEmpty checks that the value is a
 * number from 50 to 100, clickAction derives a status from it, and saveData posts the value, time,
 * status and userId as JSON. On HTTP 200, refresh events are posted over EventBus, the result
 * screen opens with the status, and this activity finishes.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveOxygenActivity_;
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

/**
 * 血氧手工录入
 */
@EActivity(R.layout.activity_manual_oxygen)
public class ManualOxygenActivity extends BaseActivity {
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.ed_type)
    EditText ed_type;
    @ViewById(R.id.tv_pickTime)
    TextView tv_pickTime;
    @ViewById(R.id.bt_save)
    Button bt_save;
    /**
     * When this is 0, tapping the time opens a picker. Any other value leaves the default current
     * time fixed.
     */
    @Extra("typeModule")
    int typeModule;
    /**
     * This defaults to "1" and is reassigned before each saveData call. The success callback reads
     * it again to pass to the result screen.
     */
    private String status="1";
    @AfterViews
    void onCreaterView(){
        initView();
        // The default measure time is "now" in the "yyyy-MM-dd HH:mm" format, and saveData sends
        // it as measureTime unless the picker changes it.
        tv_pickTime.setText(TimeUtil.getTimeString("yyyy-MM-dd HH:mm"));
    }

    private void initView() {
        setTitleText("手工录入");
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setVisibility(View.GONE);

    }

    @Click({R.id.tv_pickTime, R.id.ed_sugar, R.id.bt_save})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_pickTime:
                // A non-zero typeModule makes this tap do nothing.
                if(typeModule==0){
                    PickTimeUtil.initTimePicker1(this,tv_pickTime);
                }
                break;
            case R.id.bt_save:
                // Saving stops here, with a tip already shown, if the input is empty, not a
                // number, or out of range.
                if(isCheckEmpty()){
                    // isCheckEmpty has already limited the value to 50–100. Any reading under 95
                    // is marked "3", otherwise "1". For example, 93 gives "3", while 97 gives "1".
                    if( Float.valueOf(ed_type.getText().toString())<90){
                        status="3";
                    }else if(Float.valueOf(ed_type.getText().toString())<95){
                        status="3";
                    }else{
                        status="1";
                    }
                    // Called only after status is set, because the request map reads it.
                    saveData();
                }
                break;



        }
    }


    /**
     * Returns false and shows a tip in three cases: an empty field, text Float cannot parse, or a
     * value outside 50–100. For example, "101" and "abc" are rejected, while "50" and "100" pass
     * because both bounds are inclusive.
     */
    private boolean isCheckEmpty() {
        if (TextUtils.isEmpty(ed_type.getText().toString())) {
            tip("请填写的相关信息");
            return false;
        }
        try {
            if(Float.valueOf(ed_type.getText().toString())>100||Float.valueOf(ed_type.getText().toString())<50){
                tip("请填写血氧的百分比为50-100的数字");
                return false;
            }
        } catch (NumberFormatException e) {
            tip("请填写血氧的百分比为50-100的数字");
            return false;
        }

        return true;

    }


    //保存血氧
    private void saveData() {
        Map<String,String> map=new HashMap<>();
        // The trimmed text is sent. pulseRate goes as an empty string because this screen collects
        // only oxygen.
        map.put("bloodOxygen",ed_type.getText().toString().trim());
        map.put("pulseRate","");
        map.put("measureTime",tv_pickTime.getText().toString().trim());//录入时间
        map.put("status",status);
        // userId is not declared in this class and comes from the superclass.
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.BLOODOXYGEN_INSERT, map,bt_save,new GsonResponseHandler<BaseData>(){
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }
            @Override
            public void onSuccess(int statusCode, BaseData result) {
                // Only HTTP 200 counts as saved. Any other status reaching onSuccess shows the
                // generic error, and the form stays open.
                if(statusCode==200) {
                    // These are string-keyed EventBus messages telling other screens listening for
                    // those keys to reload.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.BLOODOXYGENACTIVITY));
                    Bundle bundle = new Bundle();
                    //1 正常,  2异常,3过低
                    bundle.putString("status", status);
                    // The result screen gets the status chosen at save time. finish() then removes
                    // this form, so going back skips it.
                    jumpNewActivity(ExcessiveOxygenActivity_.class, bundle);
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.MEALPLANFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));
                    finish();
                }else{
                    tip(ErrorCode.showErrir());
                }
            }
        });
    }

}
