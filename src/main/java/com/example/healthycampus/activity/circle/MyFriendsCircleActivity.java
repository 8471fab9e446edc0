/*
 * Loads the signed-in user's posts into a list and lets the user publish a new one. onCreaterView
 * prepares the list and calls getData. A tap on bt_release goes through clickAction to release,
 * and a successful release clears the input and calls getData again. Each request counts as
 * successful only with HTTP 200 and messageCode 906; anything else shows an error.
 */
package com.example.healthycampus.activity.circle;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.RecommendAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.RecommendBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.view.MultipleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 我的发布: the user's own posts in the friends circle (myCircle/selectMyByPage) and a new post
 * (myCircle/insert). A new post also makes RecommendedFragment reload.
 */
@EActivity(R.layout.activity_my_friends_circle)
public class MyFriendsCircleActivity extends BaseActivity {
    @ViewById(R.id.ed_content)
    EditText ed_content;
    @ViewById(R.id.recyclerView)
    RecyclerView ry_circle;
    @ViewById(R.id.empty)
    MultipleLayout empty;

    private RecommendAdapter adapter;
    /**
     * Shared with the adapter; getData clears and refills it in place so the adapter keeps seeing
     * the same list object.
     */
    private List<RecommendBean> recommendBeans;

    @AfterViews
    void onCreaterView() {
        setTitleText("我的发布");
        setLeft(0, R.mipmap.back);
        recommendBeans = new ArrayList<>();
        setRy(ry_circle);
        getData();
    }

    @Click(R.id.bt_release)
    void clickAction() {
        // Trimmed, so input of only spaces counts as empty and sends nothing.
        String content = ed_content.getText().toString().trim();
        if (content.isEmpty()) {
            tip("请输入发布的内容");
            return;
        }
        release(content);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Only the first page of up to 100 posts is fetched; later posts are not loaded.
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYCIRCLE_SELECTMYBYPAGE, map, new GsonResponseHandler<BaseListData<RecommendBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<RecommendBean> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // An empty data list puts the empty layout in its EMPTY state, otherwise
                    // CONTENT.
                    getNetWork(empty, response.getData().size() == 0 ? BaseUrl.EMPTY : BaseUrl.CONTENT);
                    recommendBeans.clear();
                    recommendBeans.addAll(response.getData());
                    // The adapter is created on the first successful load only; later loads just
                    // notify it.
                    if (adapter == null) {
                        adapter = new RecommendAdapter(MyFriendsCircleActivity.this, recommendBeans, 1, userName);
                        ry_circle.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    private void release(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("content", content);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYCIRCLE_INSERT, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tip("发布成功");
                    ed_content.setText("");
                    // Reloads the list so the new post appears among the user's own posts.
                    getData();
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.RECOMMENDEDFRAGMENT));
                } else {
                    // On a refusal from the server the response data is turned into the message
                    // through ErrorCode.showStr.
                    tip(ErrorCode.showStr(response.getData()));
                }
            }
        });
    }
}
