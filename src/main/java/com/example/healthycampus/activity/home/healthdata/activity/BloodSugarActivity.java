/*
 * Blood-sugar summary screen: once the views are bound, it shows the user's name and photo and
 * asks the server for the latest blood-sugar record and the record count. A refresh happens
 * whenever an EventBus MessageEvent carries BaseUrl.BLOODSUGARACTIVITY. The title action,
 * manual-entry and save views all go to clickAction, which opens other screens with a small
 * Bundle. The EventBus registration made in onCreaterView is undone in onDestroy.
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

@EActivity(R.layout.activity_blood_sugar)
public class BloodSugarActivity extends BaseActivity {
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_type)
    TextView tv_type;
    @ViewById(R.id.tv_sugar)
    TextView tv_sugar;
    @ViewById(R.id.tv_count)
    TextView tv_count;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.iv_touxiang)
    ImageView iv_touxiang;

    @AfterViews
    void onCreaterView() {
        initView();
        // Set after initView, and before the request, so the name shows while the record is
        // loading.
        tv_name.setText(userName);
        getData();
        // Paired with the unregister in onDestroy; without it onEvent would never be called.
        EventBus.getDefault().register(this);
        GlideRounded.setHeadPhoto(this, preferences, iv_touxiang);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.BLOODSUGAR_SELECTTOPONE, params, new GsonResponseHandler<BaseListData<TopBean<BloodHearBean>>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TopBean<BloodHearBean>> response) {
                // Views are filled only when the HTTP status is 200 and the body's message code is
                // 906. Any other code goes to ErrorCode.show. The branch expects getData() to hold
                // at least one element.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // A count of 0 shows the no-records label; a count of 5 shows "5条记录".
                    tv_count.setText(response.getData().get(0).getCount() == 0 ? "暂无记录" : response.getData().get(0).getCount() + "条记录");
                    // An empty list keeps whatever type, sugar and time text the views already
                    // had, for example from an earlier refresh.
                    if (response.getData().get(0).getList().size() == 0) {
                        return;
                    }
                    BloodHearBean bloodHearBean = response.getData().get(0).getList().get(0);
                    // The first list entry is treated as the latest record: its fasting value goes
                    // to tv_type and its non-fasting value to tv_sugar.
                    tv_type.setText(bloodHearBean.getFasting());
                    tv_sugar.setText(bloodHearBean.getNonFasting());
                    tv_time.setText("最近一次记录时间：" + bloodHearBean.getMeasureTime());
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    private void initView() {
        setTitleText("血糖");
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setText("历史记录");
    }

    @Click(value = {R.id.tx_title_rightji, R.id.bt_save, R.id.tv_manual_entry})
    void clickAction(View view) {
        Bundle bundle = null;
        // Manual entry passes typeModule 0 to ManualSugarActivity_. The title action passes blood
        // 3 to HorizontalSlipActivity_. bt_save reaches the switch but does nothing.
        switch (view.getId()) {
            case R.id.tv_manual_entry:
                bundle = new Bundle();
                bundle.putInt("typeModule", 0);
                jumpNewActivity(ManualSugarActivity_.class, bundle);
                break;
            case R.id.bt_save:
                break;
            case R.id.tx_title_rightji:
                bundle = new Bundle();
                bundle.putInt("blood", 3);
                jumpNewActivity(HorizontalSlipActivity_.class, bundle);
                break;
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only a matching message triggers a new request; the message must be non-null, since
        // equals is called on it.
        if (event.getMessage().equals(BaseUrl.BLOODSUGARACTIVITY)) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from holding on to, and calling into, an activity that
        // has been destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
