/*
 * Sleep screen: onCreaterView sets up the title bar, user name and avatar, then requests the
 * user's latest sleep record from BaseUrl.SLEEPING_SELECTTOPONE and fills the count, duration and
 * time views from the reply. It subscribes to EventBus so a MessageEvent whose text equals
 * BaseUrl.SLEEPACTIVITY reloads the data, and unsubscribes in onDestroy. Clicks open either the
 * manual entry screen or the history screen.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_sleep)
public class SleepActivity extends BaseActivity {
    @ViewById(R.id.tv_count)
    TextView tv_count;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.tv_temp)
    TextView tv_temp;

    /**
     * Runs once the annotated views are bound, so tv_name and tx_title_rightji are non-null when
     * initView touches them; the registration here pairs with the unregister in onDestroy.
     */
    @AfterViews
    void onCreaterView() {

        initView();
        getData();
        EventBus.getDefault().register(this);
        GlideRounded.setHeadPhoto(this, preferences, iv_touxiang);
    }

    private void getData() {
        String url = BaseUrl.SLEEPING_SELECTTOPONE;
        Map<String, String> parmer = new HashMap<>();
        // userId and userName come from BaseActivity; the request body holds only this one key.
        parmer.put("userId", userId);
        OkHttpUtils.getInstance().postJson(url, parmer, new GsonResponseHandler<BaseListData<TopBean<BloodHearBean>>>() {
            @Override
            public void onFailure(int httpStatusCode, String error) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int httpStatusCode, BaseListData<TopBean<BloodHearBean>> response) {
                // Only HTTP 200 together with message code 906 counts as success; any other code
                // shows the text ErrorCode maps for it.
                if (httpStatusCode == 200 && response.getMessageCode() == 906) {
                    // Reads the first TopBean in data; for example, a count of 3 shows "3条记录",
                    // while 0 shows "暂无记录".
                    tv_count.setText(response.getData().get(0).getCount() == 0 ? "暂无记录" : response.getData().get(0).getCount() + "条记录");
                    // With an empty list the count still updates, but duration and time keep their
                    // previous text.
                    if (response.getData().get(0).getList().size() == 0) {
                        return;
                    }
                    // The first list entry is shown as the most recent record.
                    BloodHearBean bean = response.getData().get(0).getList().get(0);
                    tv_temp.setText(bean.getDuration());
                    tv_time.setText("最近一次记录时间：" + bean.getMeasureTime());
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    private void initView() {
        setTitleText("睡眠");
        tv_name.setText(userName);
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setText("历史记录");
    }

    @Click({R.id.bt_save, R.id.tx_title_rightji, R.id.tv_manual_entry})
    void clickAction(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                break;
            case R.id.tv_manual_entry:
                Bundle jumpbundle = new Bundle();
                jumpbundle.putInt("typeModule", 0);
                jumpNewActivity(ManulSleepActivity_.class, jumpbundle);
                break;
            case R.id.tx_title_rightji:
                Bundle bundle = new Bundle();
                // Opens the shared history screen, passing 7 under key blood.
                bundle.putInt("blood", 7);
                jumpNewActivity(HorizontalSlipActivity_.class, bundle);
                break;
        }
    }

    @Subscribe
    public void onEvent(MessageEvent message) {
        // Only an exact text match triggers getData; every other event string is ignored.
        if (message.getMessage().equals(BaseUrl.SLEEPACTIVITY)) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreaterView; without it EventBus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}
