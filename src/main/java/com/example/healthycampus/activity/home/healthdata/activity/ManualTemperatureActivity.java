/*
 * Lets a user type a body temperature, checks it, grades it and posts it to the server.
 * clickAction either opens the time picker or, once isCheckEmpty accepts the entry, sets status
 * and calls saveData. saveData sends the form as JSON. On a 906 reply it notifies the EventBus
 * subscribers, opens the result screen with status and closes itself. The status field carries the
 * grade from the click handler into the response callback.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveTemperatureActivity_;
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
 * 体温手工录入
 */
@EActivity(R.layout.activity_manual_temperature)
public class ManualTemperatureActivity extends BaseActivity {
    /**
     * ManualTemperatureActivity_ fills these view fields in onViewChanged, so they are null until
     * its setContentView runs and onCreaterView is the first place they can be used.
     */
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.ed_type)
    EditText ed_type;
    @ViewById(R.id.tv_pickTime)
    TextView tv_pickTime;
    @ViewById(R.id.bt_save)
    Button bt_save;
    /**
     * Read from the "typeModule" extra; it is 0 when the extra is absent, and that value enables
     * the time picker.
     */
    @Extra("typeModule")
    int typeModule;
    /**
     * Sent with the save and passed to the result screen: "1" normal, "2" high, "3" low.
     */
    private String status="1";
    @AfterViews
    void onCreaterView(){
        initView();
        // Sets the measure time to the current minute; saveData sends this text as measureTime.
        tv_pickTime.setText(TimeUtil.getTimeString("yyyy-MM-dd HH:mm"));
    }

    private void initView() {
        setTitleText("手工录入");
        setLeft(0, R.mipmap.back);
        // Hides the right title action, which clickAction does not handle here.
        tx_title_rightji.setVisibility(View.GONE);
    }

    @Click({R.id.tv_pickTime, R.id.bt_save})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_pickTime:
                // As on the other entry screens, the time can be picked only when typeModule is 0.
                if(typeModule==0){
                    PickTimeUtil.initTimePicker1(this,tv_pickTime);
                }
                break;
            case R.id.bt_save:
                if(isCheckEmpty()){
                    // Above 37.3 is high, below 36.0 is low.
                    status="1";
                    // isCheckEmpty already parsed this text, so Float.valueOf cannot throw here.
                    // Example: 38.5 gives "2", 35.8 gives "3", and exactly 37.3 or 36.0 stays "1"
                    // because both tests are strict.
                    if(Float.valueOf(ed_type.getText().toString())>37.3F){
                        status="2";
                    }else if(Float.valueOf(ed_type.getText().toString())<36.0F){
                        status="3";
                    }
                    saveData();
                }
                break;
        }
    }

    private boolean isCheckEmpty() {
        // A blank field gets its own message before any parsing is tried.
        if (TextUtils.isEmpty(ed_type.getText().toString())) {
            tip("请填写体温");
            return false;
        }
        // Accepts 34 to 43 inclusive.
        try {
        if(Float.valueOf(ed_type.getText().toString())>43||Float.valueOf(ed_type.getText().toString())<34){
            tip("请填写体温为34-43的数字");
            return false;
        }
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "abc", makes Float.valueOf throw and gets the
            // same range message.
            tip("请填写体温为34-43的数字");
            return false;
        }
        return true;
    }

    //保存体温
    private void saveData() {
        Map<String,String> map=new HashMap<>();
        // The value is trimmed here, while validation parsed the untrimmed text; Float.valueOf
        // itself ignores surrounding whitespace, so both see the same number.
        map.put("temperature",ed_type.getText().toString().trim());
        // pulseRate is sent empty because this screen collects only the temperature.
        map.put("pulseRate","");
        map.put("measureTime",tv_pickTime.getText().toString().trim());
        map.put("status",status);
        // userId is inherited, not set in this class.
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.BODYTEMPERATURE_INSERT, map,bt_save,new GsonResponseHandler<BaseData>(){
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Any transport failure shows the generic text from ErrorCode, and the screen
                // stays open.
                tip(ErrorCode.showErrir());
            }
            @Override
            public void onSuccess(int statusCode, BaseData result) {
                // Only HTTP 200 with messageCode 906 counts as saved; any other reply shows
                // result.getData() as the message.
                if(statusCode==200&&result.getMessageCode()==906) {
                    // Subscribers matching each posted key are notified before finish() closes
                    // this screen.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.BODYTEMPERATUREACTIVITY));
                    Bundle bundle = new Bundle();
                    // status is read when the callback runs and holds the grade set by the click
                    // that started this save.
                    bundle.putString("status", status);
                    jumpNewActivity(ExcessiveTemperatureActivity_.class, bundle);
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.MEALPLANFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));
                    finish();
                }else{
                    tip(result.getData());
                }
            }
        });
    }

}
