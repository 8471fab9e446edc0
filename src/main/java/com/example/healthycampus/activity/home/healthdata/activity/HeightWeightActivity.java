/*
 * Shows the user's latest height, weight and BMI and the number of stored records, fetched from
 * the server by user id. Once the views are bound, onCreaterView fills the title and name,
 * requests the data, subscribes to the event bus and loads the avatar. A matching MessageEvent
 * later repeats the request, and onDestroy drops the subscription. Clicks on the title's right
 * label or on manual entry open other screens with a Bundle flag.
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

@EActivity(R.layout.activity_height_weight)
public class HeightWeightActivity extends BaseActivity {
    @ViewById(R.id.tv_weight)
    TextView tv_weight;
    @ViewById(R.id.tv_height)
    TextView tv_height;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_bmi)
    TextView tv_bmi;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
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
        //注册事件
        EventBus.getDefault().register(this);
        GlideRounded.setHeadPhoto(this, preferences, iv_touxiang);

    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Sends the inherited userId in a JSON body; the reply is parsed into a list of TopBean
        // wrappers holding BloodHearBean records.
        OkHttpUtils.getInstance().postJson(BaseUrl.BMI_SELECTTOPONE, params, new GsonResponseHandler<BaseListData<TopBean<BloodHearBean>>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On network or parse failure a generic error tip is shown and the labels keep
                // their old text.
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TopBean<BloodHearBean>> data) {
                // Only HTTP 200 together with message code 906 counts as success; any other code,
                // even with status 200, becomes an error tip through ErrorCode.show.
                if (statusCode == 200 && data.getMessageCode() == 906) {
                    // Only the first wrapper is read; a count of 0 shows one fixed text, otherwise
                    // the number is followed by a suffix, e.g. a count of 3 shows "3" plus that
                    // suffix.
                    tv_count.setText(data.getData().get(0).getCount() == 0 ? "\u6682\u65e0\u8bb0\u5f55" : data.getData().get(0).getCount() + "\u6761\u8bb0\u5f55");
                    // With no records the count label is still updated, but the value labels keep
                    // their earlier text.
                    if (data.getData().get(0).getList().size() == 0) {
                        return;
                    }
                    // The first record in the list is shown as the latest one.
                    BloodHearBean bean = data.getData().get(0).getList().get(0);
                    tv_weight.setText(bean.getWeight());
                    tv_height.setText(bean.getHeight());
                    tv_bmi.setText(bean.getBmi());
                    tv_time.setText("\u6700\u65b0\u4e00\u6b21\u6570\u636e\uff1a" + bean.getMeasureTime());
                } else {
                    tip(ErrorCode.show(data.getMessageCode()));
                }
            }
        });
    }

    private void initView() {
        setTitleText("BMI");
        tv_name.setText(userName);
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setText("\u5386\u53f2\u8bb0\u5f55");
    }

    @Click({R.id.bt_save, R.id.tv_manual_entry, R.id.tx_title_rightji})
    void clickAction(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tx_title_rightji:
                // Opens the history screen with blood set to 6.
                bundle.putInt("blood", 6);
                jumpNewActivity(HorizontalSlipActivity_.class, bundle);
                break;
            case R.id.tv_manual_entry:
                // Opens manual BMI entry with typeModule set to 0.
                bundle.putInt("typeModule", 0);
                jumpNewActivity(ManulBMIActivity_.class, bundle);
                break;
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Any MessageEvent whose text equals this constant reloads the data; other messages are
        // ignored.
        if (event.getMessage().equals(BaseUrl.HEIGHTWEIGHTACTIVITY)) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreaterView, so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
