/*
 * Form screen for entering physique test results. Once the views are bound it loads the head
 * photo, shows the user's name and the current time, and asks the server for the record count,
 * filling tv_count when the reply arrives. Saving checks that three fields are filled, then posts
 * all twelve entries with the time and userId as a JSON map. On a successful reply it opens
 * ExcessivePhysicalActivity_ and posts four EventBus messages. The title's right-hand text opens
 * HorizontalSlipActivity_.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessivePhysicalActivity_;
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

@EActivity(R.layout.activity_mphysical)
public class MphysicalActivity extends BaseActivity {

    /**
     * Read from the launching intent under "typeModule"; only the default of 0 lets the user
     * change the time.
     */
    @Extra("typeModule")
    int typeModule;

    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_count)
    TextView tv_count;
    @ViewById(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @ViewById(R.id.ed_1)
    EditText ed_1;
    @ViewById(R.id.ed_2)
    EditText ed_2;
    @ViewById(R.id.ed_3)
    EditText ed_3;
    @ViewById(R.id.ed_4)
    EditText ed_4;
    @ViewById(R.id.ed_5)
    EditText ed_5;
    @ViewById(R.id.ed_6)
    EditText ed_6;
    @ViewById(R.id.ed_7)
    EditText ed_7;
    @ViewById(R.id.ed_8)
    EditText ed_8;
    @ViewById(R.id.ed_9)
    EditText ed_9;
    @ViewById(R.id.ed_10)
    EditText ed_10;
    @ViewById(R.id.ed_11)
    EditText ed_11;
    @ViewById(R.id.ed_12)
    EditText ed_12;
    @ViewById(R.id.bt_save)
    Button bt_save;

    @AfterViews
    void onCreaterView() {
        initView();
        GlideRounded.setHeadPhoto(this, preferences, iv_touxiang);
    }

    private void initView() {
        setTitleText("体质运动");
        // The request is asynchronous, so tv_count is filled later in its callback and not before
        // the next line runs.
        getData();
        tv_name.setText(userName);
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setText("历史记录");
        // Sets the measure time to now in yyyy-MM-dd HH:mm form; saveData sends whatever this view
        // shows.
        tv_time.setText(TimeUtil.getTimeString("yyyy-MM-dd HH:mm"));
    }

    @Click({R.id.tx_title_rightji, R.id.bt_save, R.id.tv_time})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // When typeModule is non-zero the tap is ignored and the displayed time stays
                // fixed.
                if (typeModule == 0)
                    PickTimeUtil.initTimePicker1(this, tv_time);
                break;
            case R.id.bt_save:
                if (isCheckEmpty())
                    saveData();
                break;
            case R.id.tx_title_rightji:
                Bundle bundle = new Bundle();
                // The value 8 is passed under "blood" for HorizontalSlipActivity_ to read.
                bundle.putInt("blood", 8);
                jumpNewActivity(HorizontalSlipActivity_.class, bundle);
                break;
        }
    }

    private boolean isCheckEmpty() {
        // Only ed_1, ed_2 and ed_12 are required, which saveData sends as weight, height and
        // vitalCapacity; the other nine fields may be left empty.
        if (ed_1.getText().toString().isEmpty() || ed_2.getText().toString().isEmpty() || ed_12.getText().toString().isEmpty()) {
            tip("请完善信息！");
            return false;
        }
        return true;
    }


    /**
     * 录入
     */
    private void saveData() {
        Map<String, String> map = new HashMap<>();
        // Blank optional fields are sent as empty strings rather than left out of the map.
        map.put("weight", ed_1.getText().toString().trim());
        map.put("height", ed_2.getText().toString().trim());
        map.put("fiftyRun", ed_3.getText().toString().trim());
        map.put("fiftyRunEight", ed_4.getText().toString().trim());
        map.put("sittingCrook", ed_5.getText().toString().trim());
        map.put("oneMinuteRopeSkipping", ed_6.getText().toString().trim());
        map.put("oneMinuteSitUp", ed_7.getText().toString().trim());
        map.put("longJump", ed_8.getText().toString().trim());
        map.put("pullUps", ed_9.getText().toString().trim());
        map.put("eightHundredRun", ed_10.getText().toString().trim());
        map.put("oneThousandRun", ed_11.getText().toString().trim());
        map.put("vitalCapacity", ed_12.getText().toString().trim());
        map.put("measureTime", tv_time.getText().toString().trim());
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUE_INSERT, map, bt_save, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int code, String message) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int code, BaseData data) {
                // Success needs both HTTP 200 and messageCode 906. Anything else, including a 200
                // reply with another messageCode, shows the generic error tip.
                if (code == 200 && data.getMessageCode() == 906) {
                    jumpNewActivity(ExcessivePhysicalActivity_.class);
                    // Each event carries a key from BaseUrl so the matching subscribers can
                    // refresh after the new entry is saved.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.MEALPLANFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));
                } else {
                    tip(ErrorCode.showErrir());
                }

            }
        });
    }

    /**
     * 获取数据 数据统计
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUE_SELECTTOPONE, map,
                new GsonResponseHandler<BaseListData<TopBean<BloodHearBean>>>() {
                    @Override
                    public void onFailure(int code, String message) {
                        tip(ErrorCode.showErrir());
                    }

                    @Override
                    public void onSuccess(int code, BaseListData<TopBean<BloodHearBean>> data) {
                        if (code == 200 && data.getMessageCode() == 906) {
                            // Reads the count from the first list element. For example, a count of
                            // 5 shows "5" followed by the record suffix, while 0 shows the
                            // no-record text instead.
                            tv_count.setText(data.getData().get(0).getCount() == 0 ? "暂无记录" : data.getData().get(0).getCount() + "条记录");
                        } else {
                            // Unlike saveData, this branch shows a message chosen by the server's
                            // messageCode.
                            tip(ErrorCode.show(data.getMessageCode()));
                        }

                    }
                });
    }
}
