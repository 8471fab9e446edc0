/*
 * Shows a list of recommended posts in a RecyclerView, loaded from the server in one request of up
 * to 100 items. Once the views are bound, onCreaterView resets the list and the adapter and starts
 * a fetch. The response callback refills the shared list and builds the adapter on the first
 * success. An EventBus message equal to BaseUrl.RECOMMENDEDFRAGMENT triggers a fresh fetch, and a
 * subclass changes the source by overriding listUrl.
 */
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

@EFragment(R.layout.fragment_recommended)
public class RecommendedFragment extends BaseFragment {
    @ViewById(R.id.ry_recommend)
    RecyclerView ry_recommend;
    private RecommendAdapter adapter;
    private List<RecommendBean> recommendBeans;


    /**
     * Creates the RecommendedFragment_ subclass, which binds the views and calls onCreaterView. A
     * plain RecommendedFragment would never get ry_recommend set and would never load data. The
     * classType string is stored under the "classType" argument key.
     */
    public static RecommendedFragment newInstance(String classType) {
        Bundle bundle = new Bundle();
        RecommendedFragment fragment = new RecommendedFragment_();
        bundle.putString("classType", classType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @AfterViews
    void onCreaterView(){
        initData();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts for the fragment's whole life, not only while a view exists, so
        // onEventMess may run when no view is attached; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        recommendBeans = new ArrayList<>();
        // Cleared on every view binding, so the new RecyclerView gets its own adapter, built
        // around the new list, on the next successful response.
        adapter = null;
        setRy(ry_recommend);
        getData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** The endpoint whose posts the list shows (HotFragment: the most liked). */
    String listUrl() {
        return BaseUrl.MYCIRCLE_SELECTRECOMMENDBYPAGE;
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Asks for page 1 with a page size of 100, so at most the first 100 posts are shown and no
        // further pages are requested.
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(listUrl(), map,
                new GsonResponseHandler<BaseListData<RecommendBean>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip(ErrorCode.showErrir());
                    }
                    @Override
                    public void onSuccess(int statusCode, BaseListData<RecommendBean> recommendBeanBaseListData) {
                        // Success needs both HTTP 200 and message code 906. Any other pair, for
                        // example 200 with a different code, falls to the else branch and shows
                        // the text ErrorCode.show gives for that code.
                        if (statusCode == 200 && recommendBeanBaseListData.getMessageCode() == 906) {
                            // The adapter keeps the list it was built with, so a reload refills that list.
                            recommendBeans.clear();
                            recommendBeans.addAll(recommendBeanBaseListData.getData());
                            // The adapter is built and attached only on the first successful
                            // response for each view. Later refreshes reuse it and just notify it.
                            if (adapter == null) {
                                // The response can arrive after onDestroyView has set ry_recommend
                                // to null. The list is already refilled but no adapter is made,
                                // and the next view binding replaces the list anyway.
                                if (ry_recommend == null) {
                                    return;
                                }
                                adapter = new RecommendAdapter(getContext(), recommendBeans);
                                ry_recommend.setAdapter(adapter);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            tip(ErrorCode.show(recommendBeanBaseListData.getMessageCode()));
                        }

                    }
                });
    }
    @Subscribe
    public void onEventMess(MessageEvent message) {
        if (message.getMessage().equals(BaseUrl.RECOMMENDEDFRAGMENT)) {
            getData();
        }
    }
}
