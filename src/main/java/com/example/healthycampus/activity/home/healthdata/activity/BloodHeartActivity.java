/*
 * Shows the user's latest blood pressure and heart rate reading and links to manual entry and the
 * history screen. Once views are bound, onCreaterView loads the head photo and initView sets the
 * title bar and name, requests the newest record and registers with EventBus. getBloodHear posts
 * userId to the BLOODPRESSURE_SELECTTOPONE endpoint and writes the record count, measure time, the
 * three readings and a status hint into the views. A MessageEvent carrying
 * BaseUrl.BLOODHEARTACTIVITY triggers the same request again, and onDestroy unregisters from
 * EventBus.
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
 * 心率  血压
 */
@EActivity(R.layout.activity_blood_heart)
public class BloodHeartActivity extends BaseActivity{
    @ViewById(R.id.circle_progress_bar1)
    CircleProgress circle_progress_bar1;
    @ViewById(R.id.tv_ssy)
    TextView tv_ssy;
    @ViewById(R.id.tv_szy)
    TextView tv_szy;
    @ViewById(R.id.tv_xl)
    TextView tv_xl;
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
    /**
     * Runs after view binding, so the views used here and in initView are set from this point on.
     */
    @AfterViews
     void onCreaterView(){
        GlideRounded.setHeadPhoto(this,preferences,iv_touxiang);
        initView();
    }
    /**
     * 初始化
     */
    private void initView(){
        setTitleText("血压/心率");
        setLeft(0,R.mipmap.back);
        tv_name.setText(userName);
        tx_title_rightji.setText("历史记录");
        getBloodHear();
        // Paired with the unregister in onDestroy; onEvent is only delivered while this
        // registration holds.
        EventBus.getDefault().register(this);
    }
    @Click({R.id.tx_title_rightji,R.id.bt_save,R.id.tv_manual_entry,R.id.bt_measure})
    void clickAction(View view){
        switch (view.getId()){
            case R.id.bt_save:
                break;
            case R.id.tv_manual_entry:
                Bundle bundle=new Bundle();
                bundle.putInt("typeModule",0);
                jumpNewActivity(ManualEntryActivity_.class,bundle);
                break;
            case R.id.tx_title_rightji:
                Bundle bundle2=new Bundle();
                // Opens the history screen with 2 under key blood; the oxygen screen sends 5 to
                // the same activity, so this value is what tells the two callers apart.
                bundle2.putInt("blood",2);
                jumpNewActivity(HorizontalSlipActivity_.class,bundle2);
                break;
        }
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent){
        // Only this screen's own message reloads the data; every other EventBus message is
        // ignored.
        if(messageEvent.getMessage().equals(BaseUrl.BLOODHEARTACTIVITY)){
            getBloodHear();
        }
    }
    private void getBloodHear(){
        Map<String,String> map=new HashMap<>();
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.BLOODPRESSURE_SELECTTOPONE, map, new GsonResponseHandler<BaseListData<TopBean<BloodHearBean>>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TopBean<BloodHearBean>> response) {
                // Data is read only when HTTP 200 and messageCode 906 both hold; otherwise the tip
                // shows the text ErrorCode gives for the message code.
                if(statusCode==200&&response.getMessageCode()==906){
                    // Only the first element of data is used; count 0 shows 暂无记录 and any other
                    // count n shows n followed by 条记录, e.g. 3 gives 3条记录.
                    tv_count.setText(response.getData().get(0).getCount()==0?"暂无记录":response.getData().get(0).getCount()+"条记录");
                    // With no records the count text is still updated, but the readings and ring
                    // hint keep their previous content.
                    if(response.getData().get(0).getList().size()==0){
                        return;
                    }
                    BloodHearBean bloodHearBean=response.getData().get(0).getList().get(0);
                    tv_time.setText("上一次记录的时间："+bloodHearBean.getMeasureTime());
                    tv_ssy.setText(bloodHearBean.getSystolicPressure());//收缩压
                    tv_szy.setText(bloodHearBean.getDiastolicPressure());//舒张压
                    tv_xl.setText(bloodHearBean.getHeartRate());//心率
                    // Status 2 labels the ring 偏高 and status 3 偏低, each with its own colour for
                    // hint and arc; any other status, unknown ones included, falls through to 正常.
                    if(bloodHearBean.getStatus().equals("2")){
                        circle_progress_bar1.setHint("偏高");
                        circle_progress_bar1.setmHintColor(Color.parseColor("#f3b667"));
                        circle_progress_bar1.setmBgArcColor(Color.parseColor("#f3b667"));
                    }else if(bloodHearBean.getStatus().equals("3")){
                        circle_progress_bar1.setHint("偏低");
                        circle_progress_bar1.setmHintColor(Color.parseColor("#ff615d"));
                        circle_progress_bar1.setmBgArcColor(Color.parseColor("#ff615d"));
                    }else{
                        circle_progress_bar1.setHint("正常");
                        circle_progress_bar1.setmHintColor(Color.parseColor("#07d2ca"));
                        circle_progress_bar1.setmBgArcColor(Color.parseColor("#07d2ca"));
                    }
                }else{
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
