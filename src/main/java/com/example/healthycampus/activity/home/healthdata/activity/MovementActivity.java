/*
 * Records an exercise session. The user enters a duration, a time and an exercise type, and the
 * values are posted to the motion-insert endpoint. Setup shows the user, the current time and the
 * module name, fetches the history record count and registers on EventBus until onDestroy. The
 * numeric type starts as typeModule and is replaced by a choice returned from
 * MovementTypeActivity_ under request code 1000. A successful save opens the history screen and
 * posts refresh events, one of which reloads this screen's count.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.healthycampus.R;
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

@EActivity(R.layout.activity_movement)
public class MovementActivity extends BaseActivity {

    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.ed_time)
    EditText ed_time;
    @ViewById(R.id.tv_type)
    TextView tv_type;
    @ViewById(R.id.bt_save)
    Button bt_save;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_count)
    TextView tv_count;
    @ViewById(R.id.iv_touxiang)
    ImageView iv_touxiang;

    /**
     * Shown only as the initial type label; the request sends the numeric type instead.
     */
    @Extra("moduleName")
    String moduleName;

    @Extra("typeModule")
    int typeModule;

    /**
     * Numeric exercise type sent in the request; it is seeded from typeModule and overwritten by a
     * picked type.
     */
    private int type;



    @AfterViews
    void onCreaterView(){
        initView();

    }

    private void initView() {
        setTitleText("运动");
        setLeft(0,R.mipmap.back);
        tx_title_rightji.setText("历史记录");
        tv_name.setText(userName);
        tv_time.setText(TimeUtil.getTimeString("yyyy-MM-dd HH:mm"));
        tv_type.setText(moduleName);

        // Starts equal to typeModule, so saving without picking a type sends that value.
        type = Integer.valueOf(typeModule);

        getBloodHear();
        GlideRounded.setHeadPhoto(this,preferences,iv_touxiang);

        // Registered after the count request has started, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Click({R.id.tx_title_rightji,R.id.bt_save,R.id.tv_time,R.id.tv_type})
    void clickAction(View view){
        switch (view.getId()){
            case R.id.tx_title_rightji: //历史记录
                Bundle bundle = new Bundle();
                bundle.putInt("blood",0);
                jumpNewActivity(HorizontalSlipActivity_.class, bundle);
                break;
            case R.id.bt_save: //保存
                // Nothing is posted unless all three checks pass.
                if (isCheckEmpty())saveData();
                break;
            case R.id.tv_time:
                // The time and the type can only be changed when typeModule is 0, which is its
                // value when no extra is passed.
                if (typeModule ==0)
                    PickTimeUtil.initTimePicker1(this,tv_time);
                break;
            case R.id.tv_type:
                if (typeModule ==0)
                    jumpNewActivityForResult(MovementTypeActivity_.class,1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves both the label and type unchanged.
        if (requestCode ==1000&&resultCode==RESULT_OK&&data!=null){
            String mType = data.getStringExtra("typeMove");
            // Falls back to 1 when the result has no "type" extra, while the label still comes
            // from "typeMove".
            type = data.getIntExtra("type",1);

            tv_type.setText(mType);
        }
    }

    private boolean isCheckEmpty() {
        // Checked in order: duration, then time, then type. The first empty one shows its tip and
        // stops the save. The duration is not checked to be numeric here.
        if (ed_time.getText().toString().isEmpty()){
            tip("请输入时长");
            return false;
        }else if (tv_time.getText().toString().isEmpty()){
            tip("请选择运动时间");
            return false;
        }else if (tv_type.getText().toString().isEmpty()){
            tip("请选择运动类型");
            return false;
        }
        return true;
    }

    private void saveData() {
        Map map = new HashMap();
        map.put("duration",ed_time.getText().toString());
        map.put("measureTime",tv_time.getText().toString());
        // Sent as text, so type 3 becomes "3".
        map.put("type",""+type);
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MOTION_INSERT,map,bt_save,new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                // Both HTTP 200 and message code 906 are required; anything else shows the message
                // for the returned code.
                if (statusCode ==200&&response.getMessageCode()==906){
                    tip("本次运动记录保存成功！");
                    Bundle bundle = new Bundle();
                    bundle.putInt("blood",0);
                    jumpNewActivity(HorizontalSlipActivity_.class, bundle);

                    // Delivered back to this activity's onEvent, which refreshes the record count.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.MOVEMENTACTIVITY));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.MEALPLANFRAGMENT));

                }else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });

    }

    private void getBloodHear() {
        Map<String,String> maps = new HashMap<>();
        maps.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MOTION_SELECTTOPONE, maps, new GsonResponseHandler<BaseListData<TopBean<BloodHearBean>>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TopBean<BloodHearBean>> response) {
                if (statusCode == 200 && response.getMessageCode() == 906){
                    // Reads the count from the first element of the data list: 0 shows 暂无记录, and 2
                    // shows 2条记录.
                    tv_count.setText(response.getData().get(0).getCount()==0?"暂无记录":response.getData().get(0).getCount()+"条记录");

                }else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only MOVEMENTACTIVITY triggers a reload here.
        if (event.getMessage().equals(BaseUrl.MOVEMENTACTIVITY)){
            getBloodHear();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
