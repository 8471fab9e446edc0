/*
 * Shows the user's latest fitness test result and the matching health advice, with a button that
 * opens the record screen for that result. After the views are bound, onCreaterView prepares the
 * list and the refresh layout, then posts one advice request. Its success callback fills the
 * score, time and level, picks the level icon, keeps the record id, and fills the advice list or
 * shows the empty state. The stored id is what the confirm button passes on.
 */
package com.example.healthycampus.activity.home.healthdata.excessive;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.MphysicalRecordActivity_;
import com.example.healthycampus.adapter.HealthAdviceAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.HealthAdvice;
import com.example.healthycampus.bean.HealthAdviceBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_excessive_physical)
public class ExcessivePhysicalActivity extends BaseActivity {
    /**
     * 体质分数
     */
    @ViewById(R.id.tv_number)
    TextView tv_number;
    /**
     * 测量时间
     */
    @ViewById(R.id.tv_time)
    TextView tv_time;
    /**
     * 体质等级
     */
    @ViewById(R.id.tv_state)
    TextView tv_state;
    /**
     * 状态icono
     */

    @ViewById(R.id.iv_state)
    ImageView iv_state;

    /**
     * List
     */
    @ViewById(R.id.ry_state)
    RecyclerView ry_state;

    /**
     * 记录id
     */
    private String id;

    @ViewById(R.id.bt_confirm)
    Button bt_confirm;
    /**
     * Created once in onCreaterView and reused. Each successful response clears it before adding
     * the new advice, so entries from an earlier response never remain.
     */
    private List<HealthAdviceBean> beanList;
    private HealthAdviceAdapter adviceAdapter;
    //下拉刷新
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //空布局
    @ViewById(R.id.empty)
    MultipleLayout empty;


    @AfterViews
    void onCreaterView() {
        setTitleText("体质运动健康建议");
        setLeft(0, R.mipmap.back);
        beanList = new ArrayList<>();
        ry_state.setLayoutManager(new LinearLayoutManager(this));
        setHeader(refreshLayout);
        // Both pull-to-refresh and load-more are switched off, so the request made during view
        // setup is the only data load.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        getPhysicalDate();
    }

    @Click(R.id.bt_confirm)
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                Bundle bundle = new Bundle();
                // id is assigned only in the success callback, so a tap before a successful
                // response sends a null id.
                bundle.putString("id", id);
                jumpNewActivity(MphysicalRecordActivity_.class, bundle);
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getPhysicalDate() {
        Map<String, String> params = new HashMap<>();
        // The fixed type "21" and the inherited userId make up the whole request body.
        params.put("type", "21");
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.HEALTHADVISE_SELECTADVISE, params, new GsonResponseHandler<BaseObjectData<HealthAdvice>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<HealthAdvice> response) {
                // Both HTTP status 200 and message code 906 are required. Any other pair shows the
                // error state, as onFailure does.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tv_time.setText(response.getData().getMeasureTime());
                    // The score gets the 分 suffix, so 85 shows as "85分".
                    tv_number.setText(response.getData().getItemScore() + "分");
                    tv_state.setText(response.getData().getItemLevel());
                    setImageState(response.getData().getItemLevel());
                    // Appending an empty string turns the id into text, so 42 becomes "42" for the
                    // Bundle sent on click.
                    id = response.getData().getId() + "";
                    // When there is no advice, the score, time and level stay filled and only the
                    // list area shows the empty state.
                    if (response.getData().getAdvise().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        beanList.clear();
                        beanList.addAll(response.getData().getAdvise());
                        // A new adapter is attached on each success, and each one is bound to the
                        // same beanList instance.
                        adviceAdapter = new HealthAdviceAdapter(ExcessivePhysicalActivity.this, beanList);
                        ry_state.setAdapter(adviceAdapter);
                        adviceAdapter.notifyDataSetChanged();
                    }

                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    /**
     * 状态图片
     *
     * @param status
     */
    private void setImageState(String status) {
        // Order and matching matter here. "及格" is compared with equals, so "不及格", which contains
        // "及格", falls through to the last branch. A level that matches no branch leaves the icon
        // unchanged.
        if (status.contains("优秀")) {
            iv_state.setImageResource(R.mipmap.state4);
        } else if (status.contains("良好")) {
            iv_state.setImageResource(R.mipmap.state3);
        } else if (status.equals("及格")) {
            iv_state.setImageResource(R.mipmap.state1);
        } else if (status.contains("不及格")) {
            iv_state.setImageResource(R.mipmap.state2);
        }
    }


}
