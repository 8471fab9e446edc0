/*
 * Lets the user log one sleep session by hand. Two date-time pickers set the start and end, and
 * once both are filled a Handler message runs compareTime. compareTime turns the gap into a
 * duration string and a status of "1", "2" or "3" and colors tv_4 to match. Saving posts the
 * duration, measure time, status and userId as JSON, then opens the result screen with the status
 * and broadcasts refresh events. On start, and whenever a SLEEPACTIVITY event arrives, getData
 * loads the latest record and count and resets the inputs. The EventBus registration made in
 * onCreaterView is undone in onDestroy.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveSleepActivity_;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_manul_sleep)
public class ManulSleepActivity extends BaseActivity {


    @ViewById(R.id.tv_1) TextView tv_1;
    @ViewById(R.id.tv_2) TextView tv_2;
    @ViewById(R.id.bt_save)
    Button bt_save;
    @ViewById(R.id.tv_3) TextView tv_3;
    /**
     * Filled from the launching Intent; only the value 0 lets tv_3 open its picker.
     */
    @Extra("typeModule") int typeModule;
    @AfterViews
    void onCreaterView(){
        initView();
        // The measure time defaults to the current moment, in the same pattern that the pickers
        // write.
        tv_3.setText(TimeUtil.getTimeString("yyyy-MM-dd HH:mm"));
        getData();
        EventBus.getDefault().register(this);
        GlideRounded.setHeadPhoto(this,preferences,iv_touxiang);
    }

    @ViewById(R.id.tv_name) TextView tv_name;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_count) TextView tv_count;
    @ViewById(R.id.tv_pickTime)
    TextView tv_pickTime;
    private TimePickerView pvTime;
    @ViewById(R.id.iv_touxiang)ImageView iv_touxiang;
    /**
     * The formatted duration sent as "duration". It stays null until compareTime has accepted a
     * pair of times.
     */
    private String time;
    /**
     * The raw difference, end minus start, from TimeUtil.data; compareTime divides it by 3600
     * before the hour checks.
     */
    private long durTime;
    /**
     * The status code sent with the record. It starts at "1" and compareTime resets it from each
     * accepted duration.
     */
    private String status="1";
    @ViewById(R.id.tv_4)
    TextView tv_4;

    private void initView() {
        setTitleText("睡眠");
        tv_name.setText(userName);
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setText("历史记录");
    }

    @Click({R.id.tx_title_rightji,R.id.tv_3,R.id.tv_1,R.id.tv_2,R.id.bt_save,R.id.tv_pickTime})
    void clickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                // The second argument is the field that gets the chosen time; the third tells the
                // Handler which field changed.
                initDateTime(this, tv_1, 1);
                break;
            case R.id.tv_2:
                initDateTime(this, tv_2, 2);
                break;
            case R.id.tv_3:
                if (typeModule == 0)
                PickTimeUtil.initTimePicker1(this, tv_3);
                break;
            case R.id.bt_save:
                if (isCheckEmpty()) {
                    saveData();
                }
                break;
            case R.id.tx_title_rightji:
                Bundle bundle=new Bundle();
                // Passes 7 under the key "blood" to the history screen.
                bundle.putInt("blood",7);
                jumpNewActivity(HorizontalSlipActivity_.class,bundle);
                break;

        }
    }

    /**
     * Only checks that both times are filled. compareTime clears one of them whenever it rejects a
     * pair, so the save depends on the last comparison having been accepted.
     */
    private boolean isCheckEmpty() {
        if (tv_1.getText().toString().isEmpty() || tv_2.getText().toString().isEmpty()) {
            tip("请选择时间！");
            return false;
        }
        return true;
    }

    private void compareTime(int integer) {
        // Both texts use the pickers' yyyy-MM-dd HH:mm pattern. The parameter names the field that
        // was just changed, so only that field is cleared on rejection.
        long time2 = Long.valueOf(TimeUtil.data(tv_2.getText().toString()));
        long time1 = Long.valueOf(TimeUtil.data(tv_1.getText().toString()));
        durTime = (time2 - time1);
        // Equal start and end times are rejected too, since they give a difference of 0.
        if (durTime <= 0) {
            tip("结束时间要大于开始时间！");
            if(integer==1) tv_1.setText(""); else
            tv_2.setText("");
            // On any rejection, time and status keep the values from the last accepted pair.
            return;
        }
        // Worked cases: 28800/3600 = 8 gives status "1"; 36000 gives 10, status "2"; 18000 gives
        // 5, status "3"; 75600 gives 21 and is rejected. Exactly 9 or exactly 6 fall to status "1"
        // because the checks are strict.
        if ((Float.valueOf(durTime)/3600)>20) {
            tip("请输入睡眠时长0-20小时之间！");
            if(integer==1) tv_1.setText(""); else
            tv_2.setText("");
            return;
        }else if((Float.valueOf(durTime)/3600)>9){
            status="2";
            tv_4.setTextColor(Color.parseColor("#f3b667"));
        }else if((Float.valueOf(durTime)/3600)<6){
            status="3";
            tv_4.setTextColor(Color.parseColor("#ff615d"));
        }else {
            status="1";
            tv_4.setTextColor(Color.parseColor("#07d2ca"));

        }
        // The same durTime becomes the display text, which is both shown and sent as "duration".
        time=TimeUtil.getStandardDate(String.valueOf(durTime));
        tv_4.setText(time);
    }


    private void saveData(){
        Map<String, String> map = new HashMap<>();
        map.put("duration", time);
        map.put("measureTime", tv_3.getText().toString());
        map.put("status", status);
        map.put("userId", userId);
        OkHttpUtils.getInstance ().postJson(BaseUrl.SLEEPING_INSERT, map, bt_save, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                // Only a 200 status counts as saved; any other code shows the generic error.
                if (statusCode == 200) {
                    // This activity subscribes to SLEEPACTIVITY itself, so its onEvent reloads the
                    // latest record and clears the start and end fields for the next entry.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.SLEEPACTIVITY));
                    Bundle bundle = new Bundle();
                    bundle.putString("status", status);
                    // The result screen receives the status that compareTime worked out.
                    jumpNewActivity(ExcessiveSleepActivity_.class, bundle);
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
     * 获取历史数据
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.SLEEPING_SELECTTOPONE, map, new GsonResponseHandler<BaseListData<TopBean<BloodHearBean>>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TopBean<BloodHearBean>> response) {
                // 906 is the message code treated as success here; any other code shows the text
                // ErrorCode.show returns for it.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // Only the first element of data is read. A count of 0 shows the no-record
                    // text; otherwise the count is shown with the record suffix.
                    tv_count.setText(response.getData().get(0).getCount() == 0 ? "暂无记录" : response.getData().get(0).getCount()+"条记录");
                    // With no stored record, the latest-time line and the inputs are left as they
                    // were.
                    if(response.getData().get(0).getList().size()==0)return;
                    BloodHearBean bloodHearBean=response.getData().get(0).getList().get(0);
                    tv_time.setText("最近一次记录时间："+bloodHearBean.getMeasureTime());
                    // Clearing both fields means a new pair must be picked before isCheckEmpty
                    // allows another save.
                    tv_1.setText("");
                    tv_2.setText("");
                    tv_3.setText( TimeUtil.getTimeString("yyyy-MM-dd HH:mm"));
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    private void initDateTime(final Context Context, final TextView view, int type) {
        // selectedDate is the current moment. It serves as both the starting position and the
        // upper limit of the range, so future times cannot be picked; startDate is the lower
        // limit.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2021, 11, 31);

        pvTime = new TimePickerBuilder(Context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The message is queued before the text is set, but it is handled only after this
                // callback returns, so compareTime reads the new value.
                Message msg = Message.obtain();
                    if (type == 1)
                        msg.what = 1;
                    else msg.what = 2;
                    handler.sendMessage(msg);

                // Uses the same yyyy-MM-dd HH:mm pattern as tv_3, which is why the seconds column
                // is switched off in setType.
                view.setText(getTime1(date));
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, selectedDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setBackgroundId(R.color.background_color)//设置背景color
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The full-width bottom layout for the picker container, together with the window
            // gravity below, makes the dialog slide up from the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvTime.show();
    }

    private String getTime1(Date date) {//可根据需要自行截取数据显示
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format1.format(date);
    }

    /**
     * Created with the thread that builds the activity, so its messages run on that thread's
     * looper, which is the main one.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A changed start time is compared only once an end time exists; case 2 does
                    // the same for a changed end time.
                    if (tv_2.getText().toString().isEmpty()) {
                        return;
                    } else {
                        compareTime(1);

                    }
                    break;
                case 2:
                    if (tv_1.getText().toString().isEmpty()) {
                        return;
                    } else {
                        compareTime(2);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only the SLEEPACTIVITY message triggers a reload; other broadcast messages are ignored
        // here.
        if (event.getMessage().equals(BaseUrl.SLEEPACTIVITY))
            getData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call from onCreaterView so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
