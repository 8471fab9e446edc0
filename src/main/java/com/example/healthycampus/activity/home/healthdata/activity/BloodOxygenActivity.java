/*
 * Shows the user's latest blood oxygen reading with a status ring and links to manual entry and
 * the history screen. After view binding, onCreaterView hands off to initView, which sets the
 * title bar and name, requests the newest record, registers with EventBus and loads the head
 * photo. getBloodHear posts userId to BLOODOXYGEN_SELECTTOPONE and fills the count, measure time,
 * oxygen value and ring hint. A MessageEvent equal to BaseUrl.BLOODOXYGENACTIVITY repeats the
 * request, and onDestroy unregisters from EventBus.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.BloodHearBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.TopBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.GlideRounded;
import com.littlejie.circleprogress.CircleProgress;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 血氧
 */
@EActivity(R.layout.activity_blood_oxygen)
public class BloodOxygenActivity extends BaseActivity{
    @ViewById(R.id.circle_progress_bar1)
    CircleProgress circle_progress_bar1;
    @ViewById(R.id.tv_ssy)
    TextView tv_ssy;//血氧值
    @ViewById(R.id.tv_szy)
    TextView tv_szy;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_count)
    TextView tv_count;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @AfterViews
     void onCreaterView(){
        initView();
    }
    /**
     * 初始化
     */
    private void initView(){
        setTitleText("血氧");
        setLeft(0,R.mipmap.back);
        tx_title_rightji.setText("历史记录");
        tv_name.setText(userName);
        getBloodHear();
        // Paired with the unregister in onDestroy; onEvent is only delivered while this
        // registration holds.
        EventBus.getDefault().register(this);
        GlideRounded.setHeadPhoto(this,preferences,iv_touxiang);
    }
    @Click({R.id.tx_title_rightji,R.id.bt_save,R.id.tv_manual_entry,R.id.bt_measure})
    void clickAction(View view){
        switch (view.getId()){
            case R.id.bt_save:
                break;
            case R.id.tv_manual_entry:
                Bundle bundle=new Bundle();
                // Sends the same typeModule 0 as the heart screen, but the target here is
                // ManualOxygenActivity_.
                bundle.putInt("typeModule",0);
                jumpNewActivity(ManualOxygenActivity_.class,bundle);
                break;
            case R.id.tx_title_rightji:
                Bundle bundle2=new Bundle();
                // 5 under key blood tells this caller apart from the heart screen, which sends 2
                // to the same history activity.
                bundle2.putInt("blood",5);
                jumpNewActivity(HorizontalSlipActivity_.class,bundle2);
                break;
        }
    }
    /**
     * 获取最近一条数据
     */
    private void getBloodHear(){
        Map<String,String> map=new HashMap<>();
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.BLOODOXYGEN_SELECTTOPONE, map, new GsonResponseHandler<BaseListData<TopBean<BloodHearBean>>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TopBean<BloodHearBean>> response) {
                // Only the HTTP status is checked here; messageCode is not tested before the data
                // is read. An empty getData() falls through to the error tip.
                if(statusCode==200&&response.getData().size()>0){
                    // Count 0 shows 暂无记录, otherwise the number plus 条记录, e.g. 12 gives 12条记录.
                    tv_count.setText(response.getData().get(0).getCount()==0?"暂无记录":response.getData().get(0).getCount()+"条记录");
                    // An empty list leaves the time, value and ring from any earlier load
                    // unchanged.
                    if(response.getData().get(0).getList().size()==0){
                        return;
                    }
                    BloodHearBean bloodHearBean=response.getData().get(0).getList().get(0);
                    tv_time.setText("上一次记录的时间："+bloodHearBean.getMeasureTime());
                    tv_ssy.setText(bloodHearBean.getBloodOxygen());//血氧值
                    // Only status 3 is told apart, labelled 偏低 with its own colour; every other
                    // value, 2 included, shows 正常, whereas the heart screen also marks 2 as 偏高.
                    if(bloodHearBean.getStatus().equals("3")){
                        circle_progress_bar1.setHint("偏低");
                        circle_progress_bar1.setmHintColor(Color.parseColor("#ffb2b0"));
                        circle_progress_bar1.setmBgArcColor(Color.parseColor("#ffb2b0"));
                    }else{
                        circle_progress_bar1.setHint("正常");
                        circle_progress_bar1.setmHintColor(Color.parseColor("#07d2ca"));
                        circle_progress_bar1.setmBgArcColor(Color.parseColor("#07d2ca"));
                    }
                }else{
                    // The tip text comes from the message code even when the HTTP request itself
                    // returned 200 with empty data.
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }
    @Subscribe
    public void onEvent(MessageEvent messageEvent){
        // Messages meant for other screens are ignored, so only this screen's own event triggers a
        // reload.
        if(messageEvent.getMessage().equals(BaseUrl.BLOODOXYGENACTIVITY)){
            getBloodHear();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
