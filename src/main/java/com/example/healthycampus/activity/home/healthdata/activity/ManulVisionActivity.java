/*
 * Records a manual vision measurement. The user enters left and right eye acuity, picks a
 * colour-vision result from a three-item picker and sets a measure time, and the form is posted to
 * the vision-insert endpoint. After the views are bound, setup loads the head photo, stamps the
 * current time, fetches the history record count and registers on EventBus, which onDestroy
 * undoes. A successful save posts a VISIONACTIVITY event that this same activity receives, so the
 * count reloads and both eye inputs are emptied. A finger-down away from a focused input can hide
 * the soft keyboard.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveVisionActivity_;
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
import com.example.healthycampus.until.SystemUtils;
import com.example.healthycampus.until.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_manul_vision)
public class ManulVisionActivity extends BaseActivity {

    /**
     * Stays 0 when the launching intent has no "typeModule" extra, and only 0 lets the user change
     * the measure time.
     */
    @Extra("typeModule")
    int typeModule;

    private OptionsPickerView pvsType;
    /**
     * Holds the three picker labels; initOpinst fills it and the picker's first selection index
     * reads from it.
     */
    private List<String> colorVision;
    /**
     * Sent as "status": "1" when both eyes read at least 5.0, "2" otherwise; it is recomputed on
     * every save tap.
     */
    private String status = "1";

    @ViewById(R.id.ed_ssy)
    EditText ed_ssy;
    @ViewById(R.id.ed_szy)
    EditText ed_szy;
    @ViewById(R.id.ed_xl)
    TextView ed_xl;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.bt_save)
    Button bt_save;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_count)
    TextView tv_count;
    @ViewById(R.id.iv)
    ImageView iv;



    @AfterViews
    void onCreaterView() {
        initView();
        initOpinst();
        GlideRounded.setHeadPhoto(this, preferences, iv);
        tv_time.setText(TimeUtil.getTimeString("yyyy-MM-dd HH:mm"));//初始化测量时间

        // The count request is asynchronous, and its reply also clears both eye inputs.
        getBloodHear(); //获取历史记录数量

        // Paired with the unregister in onDestroy so a destroyed screen stops receiving refresh
        // events.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        setTitleText("视力");
        tv_name.setText(userName);
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setText("历史记录");
        setLeft(0, R.mipmap.back);

        colorVision = new ArrayList<>();

    }

    @Click({R.id.tx_title_rightji,R.id.bt_save,R.id.ed_xl,R.id.tv_time})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.tx_title_rightji: //历史数据
                Bundle bundle = new Bundle();
                // Opens the history screen with "blood" set to 9; MovementActivity opens the same
                // screen with 0.
                bundle.putInt("blood",9);
                jumpNewActivity(HorizontalSlipActivity_.class, bundle);
                break;
            case R.id.bt_save: //保存数据
                if (isCheckEmpty()) {
                    status = "1";
                    // Parsing cannot throw here because isCheckEmpty already required both texts
                    // to parse into 0–5.2. Example: left 4.8 and right 5.1 give status "2", while
                    // 5.0 and 5.2 keep "1".
                    if (Float.valueOf(ed_ssy.getText().toString()) <5.0f|| Float.valueOf(ed_szy.getText().toString()) <5.0f){
                        status = "2";
                    }
                    saveData();
                }
                break;
            case R.id.ed_xl:  //选择色觉
                pvsType.show();
                break;
            case R.id.tv_time: //选择时间
                // With the default typeModule of 0 the time picker opens; any other value leaves
                // the time fixed at when the screen was set up.
                if (typeModule == 0)
                    PickTimeUtil.initTimePicker1(this, tv_time);
                break;

        }
    }

    private void initOpinst() {

        colorVision.add("正常");
        colorVision.add("色盲");
        colorVision.add("色弱");

        //色觉状态
        pvsType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index into colorVision, so 0 shows 正常, 1 shows 色盲 and 2
                // shows 色弱.
                ed_xl.setText(colorVision.get(options1));
            }
        }).build();
        pvsType.setSelectOptions(0);
        pvsType.setPicker(colorVision);

    }



    //是否为空
    private boolean isCheckEmpty() {
        // Checks run in order and stop at the first failure with one tip: an empty field, then the
        // left range, then the right range. Bounds are inclusive, so 0 and 5.2 pass and 5.3 fails.
        // The colour-vision text is not checked and is sent as displayed.
        if (ed_ssy.getText().toString().isEmpty() || ed_szy.getText().toString().isEmpty()) {
            tip("请完善信息！");
            return false;
        }else if (parseEye(ed_ssy.getText().toString())>5.2f||parseEye(ed_ssy.getText().toString())<0){
            tip("请输入左眼视力为0-5.2的数值");
            return false;
        }else if (parseEye(ed_szy.getText().toString())>5.2f||parseEye(ed_szy.getText().toString())<0){
            tip("请输入右眼视力为0-5.2的数值");
            return false;
        }

        return true;
    }

    //非数字输入按超出范围处理
    private float parseEye(String text) {
        // Unparsable text such as "abc" returns -1, which the caller's below-zero check rejects
        // like any other out-of-range value.
        try {
            return Float.valueOf(text);
        } catch (NumberFormatException e) {
            return -1f;
        }
    }


    //保存数据
    private void saveData() {
        // Values are read from the inputs at tap time; the eye and colour texts are trimmed, but
        // the time text is sent as shown.
        Map<String, String> maps = new HashMap<>();
        maps.put("leftEye", ed_ssy.getText().toString().trim());
        maps.put("rightEye", ed_szy.getText().toString().trim());
        maps.put("colorDiscrimination", ed_xl.getText().toString().trim());
        maps.put("measureTime", tv_time.getText().toString());
        maps.put("status", status);
        maps.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.VISION_INSERT, maps, bt_save, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                // Success here checks only the HTTP status, while getBloodHear also requires
                // message code 906.
                if (statusCode == 200) {
                    // This event comes back to onEvent here and re-runs getBloodHear, which
                    // reloads the count and empties both eye inputs.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.VISIONACTIVITY));
                    Bundle bundle = new Bundle();
                    bundle.putString("status", status);
                    // The next screen receives the same status value that clickAction computed for
                    // this save.
                    jumpNewActivity(ExcessiveVisionActivity_.class, bundle);
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.MEALPLANFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    private void getBloodHear() {
        Map<String,String> maps = new HashMap<>();
        maps.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.VISION_SELECTTOPONE, maps, new GsonResponseHandler<BaseListData<TopBean<BloodHearBean>>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TopBean<BloodHearBean>> response) {
                // Only the first element of the data list supplies the count: 0 shows 暂无记录, and 4
                // shows 4条记录.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tv_count.setText(response.getData().get(0).getCount() == 0 ? "暂无记录" : response.getData().get(0).getCount() + "条记录");
                    // Because each successful save triggers this reload, clearing here also resets
                    // the form after saving.
                    ed_ssy.setText("");
                    ed_szy.setText("");
                }else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Reacts only to VISIONACTIVITY; the other messages that saveData posts go to other
        // subscribers.
        if (event.getMessage().equals(BaseUrl.VISIONACTIVITY)) {
            getBloodHear();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down the focused view is checked first, so the keyboard can be hidden
        // before the touch is delivered normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            // When isShouldHideInput returns true for the focused view and this event, the soft
            // keyboard is hidden from that view's window.
            if (SystemUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
