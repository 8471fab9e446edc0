package com.example.healthycampus.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.RecommendAdapter;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.RecommendBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The friends circle's "热门" page: the most liked posts (myCircle/selectTopByPage), in the same
 * list as RecommendedFragment.
 */
@EFragment(R.layout.fragment_recommended)
public class HotFragment extends BaseFragment {
    @ViewById(R.id.ry_recommend)
    RecyclerView ry_recommend;
    private RecommendAdapter adapter;
    private List<RecommendBean> recommendBeans;

    public static HotFragment newInstance(String classType) {
        Bundle bundle = new Bundle();
        HotFragment fragment = new HotFragment_();
        bundle.putString("classType", classType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @AfterViews
    void onCreaterView() {
        recommendBeans = new ArrayList<>();
        setRy(ry_recommend);
        getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYCIRCLE_SELECTTOPBYPAGE, map,
                new GsonResponseHandler<BaseListData<RecommendBean>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip(ErrorCode.showErrir());
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseListData<RecommendBean> response) {
                        if (statusCode == 200 && response.getMessageCode() == 906) {
                            recommendBeans.clear();
                            recommendBeans.addAll(response.getData());
                            if (adapter == null) {
                                adapter = new RecommendAdapter(getContext(), recommendBeans);
                                ry_recommend.setAdapter(adapter);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            tip(ErrorCode.show(response.getMessageCode()));
                        }
                    }
                });
    }

    /** A new post (RECOMMENDEDFRAGMENT, posted after 发布成功) reloads the list. */
    @Subscribe
    public void onEventMess(MessageEvent message) {
        if (message.getMessage().equals(BaseUrl.RECOMMENDEDFRAGMENT)) {
            getData();
        }
    }
}
