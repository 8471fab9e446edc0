/*
 * Shows the items of one plan type in a vertical list. onCreaterView sets the title from the
 * "title" extra, adds item spacing, turns off refresh and load-more, and calls initData. initData
 * posts the "id" extra and fills the list from the response. The MultipleLayout empty switches
 * between the error, empty and content states depending on the result.
 */
package com.example.healthycampus.activity.home.healthplan;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.PlanDetailsAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.PlanDetails;
import com.example.healthycampus.bean.PlanDetailsBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.RecyclerViewSpacesItemDecoration;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_plan_details)
public class PlanDetailsActivity extends BaseActivity{

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;

    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewById(R.id.empty)
    MultipleLayout empty;

    @Extra("title")
    String title;  //type代表的title

    @Extra("id")
    String id;     //type id

    private PlanDetailsAdapter adapter;

    private List<PlanDetails> planDetails;
    @AfterViews
    void onCreaterView(){
        setTitleText(title);
        planDetails = new ArrayList<>();
        setPlanHashMap(recyclerView);
        setLeft(0, R.mipmap.back);

       // Both gestures are off, so the single request from initData is the only load.
       refreshLayout.setEnableLoadMore(false);
       refreshLayout.setEnableRefresh(false);
       setHeader(refreshLayout);
       recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }


    private void setPlanHashMap(RecyclerView recyclerView){
        HashMap<String, Integer> hashMap =new HashMap<>();
        // Per-side spacing passed by key to RecyclerViewSpacesItemDecoration, with the top gap
        // larger than the other three.
        hashMap.put("top_decoration",25);
        hashMap.put("bottom_decoration",5);
        hashMap.put("left_decoration",5);
        hashMap.put("right_decoration",5);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(hashMap));
    }

    private void initData(){
        showLoading();
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        OkHttpUtils.getInstance().postJson(BaseUrl.PLANDETAILS_SELECTBYIDAPP, map, new GsonResponseHandler<BaseObjectData<PlanDetailsBean>>() {
            @Override
            public void onFailure(int statuesCode, String error_msg) {
                // Loading is hidden on every path before the state view is switched.
                hidLoading();
                getNetWork(empty,BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<PlanDetailsBean> response) {
                hidLoading();
                if (statusCode==200 && response.getMessageCode()==906){
                    // An empty item list shows the empty state only when pageNum is 1. It returns
                    // without touching the adapter, so any earlier rows stay.
                    if (response.getData().getItems().size()==0){
                        if (pageNum==1){
                            getNetWork(empty,BaseUrl.EMPTY);
                        }
                        return;
                    }
                    getNetWork(empty,BaseUrl.CONTENT);

                    // Replaces the whole list with the response's items and builds a new adapter
                    // over it rather than appending.
                    planDetails =response.getData().getItems();

                    adapter=new PlanDetailsAdapter(PlanDetailsActivity.this, planDetails);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }else {
                    getNetWork(empty,BaseUrl.ERROR);
                }
            }
        });
    }
}
