/*
 * Shows a two-pane food library, with food categories in the left RecyclerView and the foods of
 * the selected category in the right one. After the views are bound, initView prepares both lists
 * and getData posts to the category endpoint. getData fills beanList with the first entry marked
 * selected, then chains into getChildFood for that category. Tapping a category name moves the
 * highlight and reloads the right pane, and tapping a food row opens its detail screen by id. Both
 * adapters report taps to the same onItemClick, which tells them apart by the tapped view's id,
 * and both backing lists are refilled in place before notifyDataSetChanged.
 */
package com.example.healthycampus.activity.home.foodlibrary;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.SearchDetailActivity_;
import com.example.healthycampus.adapter.FoodLibraryAdapter;
import com.example.healthycampus.adapter.FoodListAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.FoodDetailsl;
import com.example.healthycampus.bean.FoodLibraryBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_food_library)
public class FoodLibraryActivity extends BaseActivity implements BaseOnItemClick {
    @ViewById(R.id.ry_library)
    RecyclerView ry_library;
    @ViewById(R.id.ry_right)
    RecyclerView ry_right;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.ll_search)
    LinearLayout ll_search;//搜索
    @Extra("type")
    int type;
    private FoodLibraryAdapter foodLibraryAdapter;//左边分类
    /**
     * Backing list handed to foodLibraryAdapter; it is cleared and refilled rather than replaced,
     * so the adapter keeps seeing the same reference.
     */
    private List<FoodLibraryBean> beanList;

    /**
     * Backing list of the right pane; positions from food-row taps index into it, so it must match
     * what foodListAdapter shows.
     */
    private List<FoodDetailsl> detailslList;//右侧
    private FoodListAdapter foodListAdapter;


    @AfterViews
    void onCreaterView() {
        // initView must run first because the network callbacks started by getData use the lists
        // it creates.
        initView();
        getData();

    }

    @Click({R.id.ll_search})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.ll_search://搜索
                Bundle bundle=new Bundle();
                bundle.putInt("classType",3);
                jumpNewActivity(SearchDetailActivity_.class,bundle);
                break;
        }
    }

    private void initView() {
        setTitleText("食物库");
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setVisibility(View.GONE);
        ry_library.setLayoutManager(new LinearLayoutManager(this));
        setRy(ry_right);
        beanList = new ArrayList<>();
        detailslList = new ArrayList<>();

    }

    /**
     * 获取左侧数据
     */
    private void getData() {
        // On the success path this callback does not hide the loader before chaining, so the
        // indicator stays up until getChildFood's callback hides it.
        showLoading();

        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().postJson(BaseUrl.FOODBANK_SELECTALLTYPE,
                map, new GsonResponseHandler<BaseListData<FoodLibraryBean>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip(ErrorCode.showErrir());
                        hidLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseListData<FoodLibraryBean> response) {

                        // Success needs both HTTP 200 and message code 906; any other code is
                        // turned into a message by ErrorCode.show.
                        if (statusCode == 200 && response.getMessageCode() == 906) {
                            // An empty category list hides the loader and returns without touching
                            // either list or requesting foods.
                            if (response.getData().size() == 0) {
                                hidLoading();
                                return;
                            }
                            beanList.clear();
                            // The food list is cleared along with the categories, so a reload
                            // starts both panes from empty.
                            detailslList.clear();
                            // Fresh beans keep only the name, id and a selection flag set true for
                            // index 0. With three categories the flags come out true, false,
                            // false, so the first category starts highlighted.
                            for (int i = 0; i < response.getData().size(); i++) {
                                if (i == 0) {
                                    FoodLibraryBean foodLibraryBean = new FoodLibraryBean(response.getData().get(i).getName(),
                                            true, response.getData().get(i).getId());
                                    beanList.add(foodLibraryBean);
                                } else {
                                    FoodLibraryBean foodLibraryBean = new FoodLibraryBean(response.getData().get(i).getName(),
                                            false, response.getData().get(i).getId());
                                    beanList.add(foodLibraryBean);
                                }
                            }
                            // The adapter is created and attached once; later loads only notify
                            // it.
                            if (foodLibraryAdapter == null) {
                                foodLibraryAdapter = new FoodLibraryAdapter(FoodLibraryActivity.this, beanList);
                                foodLibraryAdapter.setBaseOnItemClick(FoodLibraryActivity.this::onItemClick);
                                ry_library.setAdapter(foodLibraryAdapter);
                            }
                            foodLibraryAdapter.notifyDataSetChanged();

                            // beanList cannot be empty here because the size-0 case has already
                            // returned.
                            getChildFood(beanList.get(0).getId());
                        } else {
                            hidLoading();
                            tip(ErrorCode.show(response.getMessageCode()));
                        }
                    }
                });

    }

    @Override
    public void onItemClick(View view, int position) {
        // The view id decides the source: ll_heard comes from a food row and tv_name from a
        // category row.
        switch (view.getId()) {
            case R.id.ll_heard:
                Bundle bundle = new Bundle();
                // Here position indexes detailslList, the right-pane list.
                bundle.putInt("id", detailslList.get(position).getId());
                jumpNewActivity(FoodDetailsActivity_.class, bundle);

                break;
            case R.id.tv_name:
                // The flags move only when a different category was selected. With category 0
                // selected and a tap on 2, i=0 matches, so 0 becomes false and 2 true. Tapping the
                // selected category leaves the flags as they are.
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isClick() && position != i) {
                        beanList.get(i).setClick(false);
                        beanList.get(position).setClick(true);
                    }
                }
                foodLibraryAdapter.notifyDataSetChanged();
                // The foods are fetched again even when the tapped category was already selected.
                getChildFood(beanList.get(position).getId());

                break;
        }
    }

    /**
     * 获取食物
     *
     * @param parentId
     */
    private void getChildFood(int parentId) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("parentId", "" + parentId);
        map.put("pageNum", "" + pageNum);
        // All values are sent as strings; a page size of 1000 asks for up to 1000 foods in one
        // response.
        map.put("pageSize", "1000");

        OkHttpUtils.getInstance().postJson(BaseUrl.FOODBANK_SELECTLISTBYTYPE, map,
                new GsonResponseHandler<BaseListData<FoodDetailsl>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip(ErrorCode.showErrir());
                        hidLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseListData<FoodDetailsl> response) {
                        // The loader is hidden before any check, so every outcome of this request
                        // ends it.
                        hidLoading();
                        if (statusCode == 200 && response.getMessageCode() == 906) {
                            // With no foods, a tip is shown and the right pane keeps whatever list
                            // it showed before.
                            if (response.getData().size() == 0) {
                                tip("暂无数据");
                                return;
                            }
                            detailslList.clear();
                            // Refilled in place so foodListAdapter and onItemClick keep indexing
                            // the same list.
                            detailslList.addAll(response.getData());
                            if (foodListAdapter == null) {
                                foodListAdapter = new FoodListAdapter(FoodLibraryActivity.this, detailslList, 1);
                                foodListAdapter.setBaseOnItemClick(FoodLibraryActivity.this::onItemClick);
                                ry_right.setAdapter(foodListAdapter);
                            }
                            foodListAdapter.notifyDataSetChanged();
                        } else {
                            tip(ErrorCode.show(response.getMessageCode()));
                        }
                    }
                });

    }

}
