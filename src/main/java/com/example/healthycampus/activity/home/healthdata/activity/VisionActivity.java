/*
 * Vision screen: once views are bound it shows the avatar and user name, sets the title and
 * fetches the latest vision record from BaseUrl.VISION_SELECTTOPONE. The reply fills the left-eye,
 * right-eye and colour discrimination values and puts a status hint on the CircleProgress ring. It
 * listens on EventBus for a MessageEvent equal to BaseUrl.VISIONACTIVITY to fetch again, and stops
 * listening in onDestroy. Title-bar and manual-entry clicks open the history or manual-entry
 * screens.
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

@EActivity(R.layout.activity_vision)
public class VisionActivity extends BaseActivity {
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.tv_count)
    TextView tv_count;
    @ViewById(R.id.tv_szy)
    TextView tv_szy;
    @ViewById(R.id.tv_ssy)
    TextView tv_ssy;
    @ViewById(R.id.tv_xl)
    TextView tv_xl;

    @ViewById(R.id.circle_progress_bar1)
    CircleProgress circle_progress_bar1;
    private String status = "1";

    @AfterViews
    void onCreaterView() {
        GlideRounded.setHeadPhoto(this, preferences, iv_touxiang);
        initView();

    }

    /**
     * Besides setting up the title bar, this starts the first request and registers with EventBus,
     * which rejects a second registration of the same object, so it should run only once per
     * instance; onDestroy holds the matching unregister.
     */
    private void initView() {
        setTitleText("视力");
        tv_name.setText(userName);
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setText("历史记录");
        getBloodHear();
        EventBus.getDefault().register(this);
        GlideRounded.setHeadPhoto(this, preferences, iv_touxiang);
    }

    @Click({R.id.bt_save, R.id.tx_title_rightji, R.id.tv_manual_entry, R.id.bt_solve})
    void clickAction(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                break;
            case R.id.tv_manual_entry:
                Bundle jumpbundle = new Bundle();
                jumpbundle.putInt("typeModule", 0);
                // Opens manual entry with typeModule 0.
                jumpNewActivity(ManulVisionActivity_.class, jumpbundle);
                break;
            case R.id.tx_title_rightji:
                Bundle bundle = new Bundle();
                // Opens the shared history screen, passing 9 under key blood.
                bundle.putInt("blood", 9);
                jumpNewActivity(HorizontalSlipActivity_.class, bundle);
                break;
        }
    }

    @Subscribe
    public void onEvent(MessageEvent message) {
        // Only an exact text match with BaseUrl.VISIONACTIVITY triggers a reload.
        if (message.getMessage().equals(BaseUrl.VISIONACTIVITY)) {
            getBloodHear();
        }
    }

    private void getBloodHear() {
        String url = BaseUrl.VISION_SELECTTOPONE;
        Map<String, String> parmer = new HashMap<>();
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
                    // Reads the first TopBean in data; for example, a count of 5 shows "5条记录",
                    // while 0 shows "暂无记录".
                    tv_count.setText(response.getData().get(0).getCount() == 0 ? "暂无记录" : response.getData().get(0).getCount() + "条记录");
                    // With an empty list only the count changes; the time, eye values and ring
                    // keep their previous state.
                    if (response.getData().get(0).getList().size() == 0) {
                        return;
                    }
                    BloodHearBean bean = response.getData().get(0).getList().get(0);
                    tv_time.setText("上一次记录的时间：" + bean.getMeasureTime());
                    // tv_ssy receives the left-eye value and tv_szy the right-eye value.
                    tv_ssy.setText(bean.getLeftEye());
                    tv_szy.setText(bean.getRightEye());
                    tv_xl.setText(bean.getColorDiscrimination());
                    // Status "2" selects the first hint text and the #f3b667 colour for both hint
                    // and background arc, while any other status, "1" included, selects the second
                    // hint and #07d2ca; both checks test the same value, so text and colour always
                    // agree.
                    if (bean.getStatus().equals("2")) {
                        circle_progress_bar1.setHint("近视");
                    } else {
                        circle_progress_bar1.setHint("正常");
                    }

                    if (bean.getStatus().equals("2")) {
                        circle_progress_bar1.setmHintColor(Color.parseColor("#f3b667"));
                        circle_progress_bar1.setmBgArcColor(Color.parseColor("#f3b667"));
                    } else {
                        circle_progress_bar1.setmHintColor(Color.parseColor("#07d2ca"));
                        circle_progress_bar1.setmBgArcColor(Color.parseColor("#07d2ca"));
                    }

                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so EventBus stops delivering events to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


}
