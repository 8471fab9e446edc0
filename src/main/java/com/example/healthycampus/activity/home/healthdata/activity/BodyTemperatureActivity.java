/*
 * Body-temperature summary screen: after the views are bound, it sets the title and name, loads
 * the head photo and fetches the latest temperature record and the record count for the current
 * user. A MessageEvent whose message equals BaseUrl.BODYTEMPERATUREACTIVITY repeats the fetch. The
 * title action, manual-entry and save views share clickAction. The EventBus registration from
 * onCreaterView lasts until onDestroy.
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

@EActivity(R.layout.activity_body_temperature)
public class BodyTemperatureActivity extends BaseActivity {
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_temp)
    TextView tv_temp;
    @ViewById(R.id.tv_count)
    TextView tv_count;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.iv_touxiang)
    ImageView iv_touxiang;

    @AfterViews
    void onCreaterView() {
        initView();
        getData();
        // The matching unregister is in onDestroy; onEvent only receives events while this
        // registration is in place.
        EventBus.getDefault().register(this);
        GlideRounded.setHeadPhoto(this, preferences, iv_touxiang);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // Only the inherited userId is sent, as a JSON body to the top-one temperature endpoint.
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.BODYTEMPERATURE_SELECTTOPONE, params, new GsonResponseHandler<BaseListData<TopBean<BloodHearBean>>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On transport failure only the generic error text is shown, and the views keep
                // their previous contents.
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TopBean<BloodHearBean>> response) {
                // Success needs both HTTP 200 and message code 906. The first element of getData()
                // is then read without a size check, and other codes are shown through
                // ErrorCode.show.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // For example, a count of 0 shows the no-records label, and 3 shows "3条记录".
                    tv_count.setText(response.getData().get(0).getCount() == 0 ? "暂无记录" : response.getData().get(0).getCount() + "条记录");
                    // With no records the count is still updated, but the temperature and time
                    // views are left unchanged.
                    if (response.getData().get(0).getList().size() == 0) {
                        return;
                    }
                    BloodHearBean bloodHearBean = response.getData().get(0).getList().get(0);
                    // The temperature and time come from the first entry in the list, which is
                    // taken as the most recent reading.
                    tv_temp.setText(bloodHearBean.getTemperature());
                    tv_time.setText("最近一次记录时间：" + bloodHearBean.getMeasureTime());
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    private void initView() {
        setTitleText("体温");
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setText("历史记录");
        // Unlike the blood-sugar screen, the user name is set here inside initView.
        tv_name.setText(userName);
    }

    @Click(value = {R.id.tx_title_rightji, R.id.bt_save, R.id.tv_manual_entry})
    void clickAction(View view) {
        Bundle bundle = null;
        // Manual entry sends typeModule 0 to ManualTemperatureActivity_. The history title sends
        // blood 4 to HorizontalSlipActivity_. bt_save has no action.
        switch (view.getId()) {
            case R.id.tv_manual_entry:
                bundle = new Bundle();
                bundle.putInt("typeModule", 0);
                jumpNewActivity(ManualTemperatureActivity_.class, bundle);
                break;
            case R.id.bt_save:
                break;
            case R.id.tx_title_rightji:
                bundle = new Bundle();
                bundle.putInt("blood", 4);
                jumpNewActivity(HorizontalSlipActivity_.class, bundle);
                break;
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // equals is called on the event's message, so a message is required; other messages are
        // ignored.
        if (event.getMessage().equals(BaseUrl.BODYTEMPERATUREACTIVITY)) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering once the activity is destroyed stops further refresh calls on it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
