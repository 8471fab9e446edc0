/*
 * Lets a user enter height and weight, computes BMI from them and posts the reading to the server.
 * clickAction opens the time picker when typeModule is 0, or runs isCheckEmpty and then saveData
 * on save. saveData derives BMI and status and sends height, weight, BMI to one decimal, time and
 * status as JSON. On a 906 reply it notifies the EventBus subscribers, opens the BMI result screen
 * with status and closes itself.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveBMIActivity_;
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
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 身高体重手工录入: ed_sugar is the height in cm, ed_type the weight in kg.
 */
@EActivity(R.layout.activity_manul_bmi)
public class ManulBMIActivity extends BaseActivity {
    /**
     * ManulBMIActivity's view fields are bound by its generated subclass after setContentView, so
     * they are null before onCreaterView.
     */
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.ed_type)
    EditText ed_type;
    @ViewById(R.id.tv_pickTime)
    TextView tv_pickTime;
    @ViewById(R.id.bt_save)
    Button bt_save;
    @ViewById(R.id.ed_sugar)
    EditText ed_sugar;
    /**
     * Read from the "typeModule" extra; it is 0 when absent, which is the only value that allows
     * picking the time.
     */
    @Extra("typeModule")
    int typeModule;
    /**
     * Sent with the save and passed to the result screen: "1" normal, "2" overweight, "3" thin,
     * "4" obese.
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

    @Click({R.id.tv_pickTime, R.id.ed_sugar, R.id.bt_save})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_pickTime:
                // With any other typeModule, the time stays at the moment the screen opened.
                if(typeModule==0){
                    PickTimeUtil.initTimePicker1(this,tv_pickTime);
                }
                break;
            case R.id.bt_save:
                if(isCheckEmpty()){
                    saveData();
                }
                break;
        }
    }

    private boolean isCheckEmpty() {
        // Either field being blank stops the save with one shared message.
        if (TextUtils.isEmpty(ed_sugar.getText().toString())||TextUtils.isEmpty(ed_type.getText().toString())) {
            tip("请填写身高和体重");
            return false;
        }
        try {
        // Bounds are inclusive because the tests are strict: 45 cm or 301 kg is rejected, 50 cm
        // and 300 kg pass. The 50 cm minimum also keeps the later division by height squared away
        // from zero.
        if(Float.valueOf(ed_sugar.getText().toString())>250||Float.valueOf(ed_sugar.getText().toString())<50){
            tip("请填写身高为50-250的数字");
            return false;
        }
        if(Float.valueOf(ed_type.getText().toString())>300||Float.valueOf(ed_type.getText().toString())<10){
            tip("请填写体重为10-300的数字");
            return false;
        }
        } catch (NumberFormatException e) {
            // Text in either field that Float.valueOf cannot parse ends here with the fill-in
            // message.
            tip("请填写身高和体重");
            return false;
        }
        return true;
    }

    //保存身高体重
    private void saveData() {
        // Converts centimetres to metres, so 170 becomes 1.7. Both texts already passed
        // isCheckEmpty, so these parses cannot throw.
        float height = Float.valueOf(ed_sugar.getText().toString()) / 100;
        // Example: 65 kg / (1.7 × 1.7 = 2.89) is about 22.49, which gives status "1" and bmi
        // "22.5".
        float bmi = Float.valueOf(ed_type.getText().toString()) / (height * height);
        // BMI below 18.5 is thin, from 24 overweight, from 28 obese.
        if(bmi<18.5F){
            status="3";
        }else if(bmi>=28F){
            // The 28 test comes before 24, so 160 cm and 80 kg (BMI 31.25) gives "4", not "2". 180
            // cm and 90 kg (27.78) gives "2", and 175 cm and 50 kg (16.33) gives "3".
            status="4";
        }else if(bmi>=24F){
            status="2";
        }else{
            status="1";
        }
        Map<String,String> map=new HashMap<>();
        map.put("height",ed_sugar.getText().toString().trim());
        map.put("weight",ed_type.getText().toString().trim());
        // Locale.US forces a dot as the decimal separator on any device; only the sent value is
        // rounded, while status uses the full float.
        map.put("bmi",String.format(Locale.US, "%.1f", bmi));
        map.put("measureTime",tv_pickTime.getText().toString().trim());
        map.put("status",status);
        // userId is inherited, not set in this class.
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.BMI_INSERT, map,bt_save,new GsonResponseHandler<BaseData>(){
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
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEIGHTWEIGHTACTIVITY));
                    Bundle bundle = new Bundle();
                    bundle.putString("status", status);
                    jumpNewActivity(ExcessiveBMIActivity_.class, bundle);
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
