/*
 * Lists a student's family members and lets the teacher call one by tapping a row. oCreterView
 * sets up spacing and the list, turns off refresh and load-more, and makes one request through
 * getDataFarmliy keyed by the studentId extra. The reply moves the empty view into an error, empty
 * or content state, and on content the list is bound to a FamilyInformationdapter that reports
 * taps back through onItemClick.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.FamilyInformationdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.FramilyBean;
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

@EActivity(R.layout.activity_family_information)
public class FamilyInformationActivity extends BaseActivity implements BaseOnItemClick {
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewById(R.id.ll_buju)
    LinearLayout ll_buju;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)
    MultipleLayout empty;
    /**
     * The only request parameter; it must be supplied by whoever launches this screen.
     */
    @Extra("studentId")
    String studentId;
    private FamilyInformationdapter informationdapter;
    /**
     * The list on screen; onItemClick indexes into it, so it must be the same list the adapter was
     * built with.
     */
    private List<FramilyBean> framilyBeans;

    @AfterViews
    void oCreterView() {
        setTitleText("家人信息");
        setLeft(0, R.mipmap.back);
        // Created before the request so clear() in onSuccess always has a list to act on.
        framilyBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setTopSpace(recyclerView);
        setHeader(refreshLayout);
        // With both gestures disabled, getDataFarmliy runs once per screen creation.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        getDataFarmliy();
    }

    private void getDataFarmliy() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", studentId);

        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_SELECTFAMILY, map, new GsonResponseHandler<BaseListData<FramilyBean>>() {
            @Override
            public void onFailure(int statusCode, String message) {
                tip(ErrorCode.showErrir());
                // A network failure both shows a tip and switches the empty view to the error
                // state.
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<FramilyBean> data) {
                if (statusCode == 200 && data.getMessageCode() == 906) {
                    framilyBeans.clear();
                    // An empty reply returns right after showing the empty state, so no adapter is
                    // created and onItemClick cannot fire.
                    if(data.getData().size()==0){
                        getNetWork(empty, BaseUrl.EMPTY);
                        return;
                    }
                    getNetWork(empty, BaseUrl.CONTENT);
                    // The field now points to the reply's list; the adapter built just below
                    // receives this same list, so tapped positions line up with it.
                    framilyBeans=data.getData();
                    // The adapter is built only on the first filled reply; later replies just
                    // refresh it.
                    if(informationdapter==null){
                        informationdapter=new FamilyInformationdapter(FamilyInformationActivity.this,framilyBeans);
                        informationdapter.setBaseOnItemClick(FamilyInformationActivity.this);
                        recyclerView.setAdapter(informationdapter);
                    }
                    informationdapter.notifyDataSetChanged();
                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    private void setTopSpace(RecyclerView recyclerView) {
        HashMap<String, Integer> map = new HashMap<>();
        // Spacing values are handed to the decoration by side: 55 for the top and 1 for bottom,
        // left and right.
        map.put("top_decoration", 55);
        map.put("bottom_decoration", 1);
        map.put("left_decoration", 1);
        map.put("right_decoration", 1);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter's position indexes framilyBeans, and that member's phone number is passed to
        // showCallPhone.
        showCallPhone(framilyBeans.get(position).getPhoneNo());
    }
}
