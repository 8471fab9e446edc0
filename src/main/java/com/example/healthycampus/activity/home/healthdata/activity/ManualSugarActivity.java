/*
 * Records fasting and/or non-fasting blood sugar entered by hand. It also shows the user's name,
 * avatar, record count and latest record time. onCreaterView fills the header and default time,
 * loads the latest-record summary with getData, and registers for EventBus; onDestroy unregisters.
 * On save, at least one field must be filled. A status is derived by checking the fasting value
 * first and then the non-fasting value, and the data is posted to the server. A successful save
 * posts BLOODSUGARACTIVITY, which this activity also receives, so getData reloads the summary and
 * clears the inputs.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveSugarActivity_;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.BloodHearBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.TopBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.GlideRounded;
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
import org.greenrobot.eventbus.Subscribe;

/**
 * 血糖手工录入
 */
@EActivity(R.layout.activity_manual_sugar)
public class ManualSugarActivity extends BaseActivity {
    /**
     * The right title text is relabelled and opens the history screen.
     */
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
   @ViewById(R.id.ed_sugar)
    EditText ed_sugar;
    @ViewById(R.id.ed_type)
    EditText ed_type;
    @ViewById(R.id.tv_pickTime)
    TextView tv_pickTime;
    @ViewById(R.id.bt_save)
    Button bt_save;
    @ViewById(R.id.tv_count)
    TextView tv_count;
    @ViewById(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    /**
     * When this is 0, tapping the time opens a picker. Otherwise the default current time is kept.
     */
    @Extra("typeModule")
    int typeModule;
    /**
     * This defaults to "1" and is reassigned on each valid save before saveData reads it.
     */
    private String status="1";
    @AfterViews
    void onCreaterView(){
        initView();
        tv_name.setText(userName);
        tv_pickTime.setText(TimeUtil.getTimeString("yyyy-MM-dd HH:mm"));
        GlideRounded.setHeadPhoto(this,preferences,iv_touxiang);
        getData();
        // Registration happens only after the views are bound and the first getData call is sent.
        // It pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

    }

    private void initView() {
        setTitleText("血糖");
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setText("历史记录");

    }

    @Click({R.id.tv_pickTime, R.id.ed_sugar, R.id.bt_save, R.id.tx_title_rightji})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.tx_title_rightji:
                Bundle bundle = new Bundle();
                // The history screen is opened with blood set to 3.
                bundle.putInt("blood",3);
                jumpNewActivity(HorizontalSlipActivity_.class,bundle);
                break;
            case R.id.tv_pickTime:
                if(typeModule==0){
                    PickTimeUtil.initTimePicker1(this,tv_pickTime);
                }
                break;
            case R.id.bt_save:
                if(isCheckEmpty()){
                    try {
                    // The fasting value is tested first and decides the status unless it lies in
                    // 4.4–6.1. Only in that case does the non-fasting value decide, with 4.4–7.8
                    // counting as normal. For example, fasting 3.0 gives "3" and fasting 7.0 gives
                    // "2". Fasting 5.0 with non-fasting 9.0 gives "2", and fasting 5.0 with
                    // non-fasting 6.0 gives "1". An empty field skips its own checks.
                    if(!ed_type.getText().toString().isEmpty()&&Float.valueOf(ed_type.getText().toString())<3.9F) {
                        status = "3";
                    }else if(!ed_type.getText().toString().isEmpty()&&Float.valueOf(ed_type.getText().toString())>19.05F){
                        status="2";
                    }else if(!ed_type.getText().toString().isEmpty()&&Float.valueOf(ed_type.getText().toString())>6.1F){//空腹大于6.1
                        status="2";
                    }else if(!ed_type.getText().toString().isEmpty()&&Float.valueOf(ed_type.getText().toString())<4.4F){
                        status="3";
                    }else if(!ed_sugar.getText().toString().isEmpty()&&Float.valueOf(ed_sugar.getText().toString())<3.9F) {
                        status = "3";
                    }else if(!ed_sugar.getText().toString().isEmpty()&&Float.valueOf(ed_sugar.getText().toString())>19.05F){
                        status="2";
                    }else if(!ed_sugar.getText().toString().isEmpty()&&Float.valueOf(ed_sugar.getText().toString())>7.8F){  //非空腹大于7.8
                        status="2";
                    }else if(!ed_sugar.getText().toString().isEmpty()&&Float.valueOf(ed_sugar.getText().toString())<4.4F){
                        status="3";
                    }else {
                        status = "1";
                    }
                    saveData();
                    } catch (NumberFormatException e) {
                        tip("请填写正确的血糖");
                    }
                }
                break;



        }
    }


    /**
     * This passes when at least one of the two fields has text. Whether the text is numeric is
     * checked only in clickAction.
     */
    private boolean isCheckEmpty() {
        if (ed_sugar.getText().toString().isEmpty()&&ed_type.getText().toString().isEmpty()) {
            tip("请填写的血糖");
            return false;
        }
        return true;

    }


    //保存日常血糖
    private void saveData() {
        Map<String,String> map=new HashMap<>();
        // Both fields are sent as raw text, so an empty one goes as "".
        map.put("fasting",ed_type.getText().toString());//用户血糖空腹血糖
        map.put("nonFasting",ed_sugar.getText().toString());//用户非空腹血糖
        map.put("measureTime",tv_pickTime.getText().toString());//录入时间
        map.put("status",status);//状态码
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.BLOODSUGAR_INSERT, map,bt_save,new GsonResponseHandler<BaseData>(){
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }
            @Override
            public void onSuccess(int statusCode,  BaseData result) {
                // On HTTP 200 the activity stays open. Any other status shows the generic error.
                if(statusCode==200) {
                    // This event also reaches this activity's own onEvent, which calls getData
                    // again to refresh the count and time.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.BLOODSUGARACTIVITY));
                    Bundle bundle = new Bundle();
                    //1 正常,  2异常,3过低
                    bundle.putString("status", status);
                    jumpNewActivity(ExcessiveSugarActivity_.class, bundle);
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.MEALPLANFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));
                }else{
                    tip(ErrorCode.showErrir());
                }
            }
        });

    }


    //请求血糖的历史记录
    private void getData() {
        Map<String,String> map=new HashMap<>();
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.BLOODSUGAR_SELECTTOPONE, map,new GsonResponseHandler<BaseListData<TopBean<BloodHearBean>>>(){
            @Override
            public void onSuccess(int statusCode, BaseListData<TopBean<BloodHearBean>> result) {
                // Success needs both HTTP 200 and messageCode 906. Other message codes are turned
                // into a tip by ErrorCode.show.
                if(statusCode== 200 && result.getMessageCode()==906) {
//                        录入记录
                        tv_count.setText(result.getData().get(0).getCount()== 0?"暂无记录":result.getData().get(0).getCount() + "条记录");
                        // An empty list leaves tv_time and both inputs as they were.
                        if(result.getData().get(0).getList().size()==0){
                            return;
                        }else {
//                        时间记录
                            BloodHearBean bloodPressureBean = result.getData().get(0).getList().get(0);
                            tv_time.setText("最近一次记录时间："+bloodPressureBean.getMeasureTime());
                            // Both inputs are cleared whenever a record list comes back, so after
                            // a save the form is ready for the next entry.
                            ed_type.setText("");
                            ed_sugar.setText("");

                        }

                }else{
                    tip(ErrorCode.show(result.getMessageCode()));
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }
        });

    }

    //监听状态 发送改变
    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only the BLOODSUGARACTIVITY message triggers a reload; every other message is ignored
        // here.
        if (event.getMessage().equals(BaseUrl.BLOODSUGARACTIVITY)){
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
