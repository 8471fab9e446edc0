/*
 * Runs a keyword search against either the health encyclopedia or the food library, chosen once by
 * the classType extra, and shows paged results in one RecyclerView. A search starts from the
 * keyboard action or the search icon and text, resets paging to page 1 and calls getDataHeath for
 * type 1 or getData for type 3. Pull-to-refresh repeats page 1 and load-more asks for the next
 * page, both with the last saved keyWord. Both request methods share the inherited pageNum and
 * isLoadMore fields with these listeners, replace or extend their own result list, and switch the
 * MultipleLayout between empty, error and content states.
 */
package com.example.healthycampus.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.foodlibrary.FoodDetailsActivity_;
import com.example.healthycampus.activity.home.healthencyclopedia.WikipediaDetailsActivity_;
import com.example.healthycampus.adapter.EncyclopedAdapter;
import com.example.healthycampus.adapter.FoodListAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.FoodDetailsl;
import com.example.healthycampus.bean.TableFoodBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索
 * classType 1 表示健康百科搜索
 * 3 表示食物库搜索
 */
@EActivity(R.layout.activity_search_detail)
public class SearchDetailActivity extends BaseActivity implements BaseOnItemClick {
    /**
     * 1 selects encyclopedia search and 3 selects food search; these are the only two values the
     * request, refresh, load-more and item-click paths act on.
     */
    @Extra("classType")
    int classType;
    @ViewById(R.id.ed_search)
    EditText ed_search;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.recyclerView)
    RecyclerView ry_foodlist;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)
    MultipleLayout empty;

    /**
     * Only one adapter and list pair is used per screen, chosen by classType; each adapter is
     * created on the first non-empty page and keeps a reference to its list, so the list is
     * cleared and refilled in place rather than replaced.
     */
    private FoodListAdapter foodListAdapter;
    private List<FoodDetailsl> detailsls;
    //健康百科
    private EncyclopedAdapter viewTableFoodAdapter;
    private List<TableFoodBean> tableFoodBeans;

    /**
     * Last submitted search term; refresh and load-more reuse it, so paging follows the last
     * search even if the box was edited since. It starts empty, so a refresh before any search
     * sends an empty name.
     */
    private String keyWord = "";

    @AfterViews
    void onCreaterView() {

        initView();
    }

    private void initView() {
        setLeft(0, R.mipmap.back);
        setRy(ry_foodlist);
        // Both lists must exist before any response callback clears or appends to them.
        tableFoodBeans = new ArrayList<>();
        detailsls = new ArrayList<>();
        //设置刷新
        setHeader(refreshLayout);
        setRefresh();
        // Show the empty state until a search returns rows.
        getNetWork(empty, BaseUrl.EMPTY);
        // Type 2 gets the same title and hint as type 1, but no search path handles it.
        if (classType == 1) {//健康百科
            setTitleText("健康百科搜索");
            ed_search.setHint("请输入关键字");
        } else if (classType == 2) {//健康百科
            setTitleText("健康百科搜索");
            ed_search.setHint("请输入关键字");
        } else if (classType == 3) {//食物库
            setTitleText("食物库搜索");
            ed_search.setHint("请输入食物名称");
        }
        initHostoryData();
    }

    /**
     * 软键盘搜索
     */
    private void initHostoryData() {
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Accepts Done, Send or an Enter key event; keyEvent can be null for soft-keyboard
                // actions, hence the null check.
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyWord = ed_search.getText().toString().trim();
                    // A blank term is ignored here without a tip, unlike the button path.
                    if (!keyWord.isEmpty()) {
                        // Resetting page, end flag and footer makes the response replace the list
                        // instead of appending to it.
                        pageNum = 1;
                        isLoadMore = false;
                        refreshLayout.setNoMoreData(false);
                        if (classType == 1) {
                            getDataHeath(keyWord);
                        } else if (classType == 3) {
                            getData(keyWord);
                        }
                    }
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes whichever list feeds the current adapter; encyclopedia rows pass the
        // whole bean, food rows pass only its id.
        if (classType == 1) {
            //健康百科
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", tableFoodBeans.get(position));
            jumpNewActivity(WikipediaDetailsActivity_.class, bundle);
        } else if (classType == 3) {
            //食物库
            Bundle bundle = new Bundle();
            bundle.putInt("id", detailsls.get(position).getId());
            jumpNewActivity(FoodDetailsActivity_.class, bundle);
        }
    }

    @Click({R.id.iv_search, R.id.tv_search})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
            case R.id.tv_search:  //搜索

                // The trimmed text is read again for the request, so it matches the keyWord stored
                // just before.
                if (!ed_search.getText().toString().trim().isEmpty()) {
                    keyWord = ed_search.getText().toString().trim();
                    if (classType == 1) {//百科
                        pageNum = 1;
                        isLoadMore = false;
                        refreshLayout.setNoMoreData(false);
                        getDataHeath(ed_search.getText().toString().trim());
                    } else if (classType == 3) {//食物库
                        pageNum = 1;
                        isLoadMore = false;
                        refreshLayout.setNoMoreData(false);
                        getData(ed_search.getText().toString().trim());
                    }
                } else {
                    tip("请输入关键字进行搜索");
                }
                break;
        }
    }


    /**
     * 获取食物库
     */
    private void getData(String keywork) {
        Map map = new HashMap<>();
        // pageNum is sent as a string, pageSize as the inherited value.
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize);
        map.put("name", keywork.trim());
        OkHttpUtils.getInstance().postJson(BaseUrl.FOODBANK_SELECTBYNAMED, map, new GsonResponseHandler<BaseListData<FoodDetailsl>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Undoes the load-more increment so a retry asks for the same page: pageNum 3
                // fails and drops back to 2, and the next load-more requests 3 again.
                if (pageNum > 1) pageNum--;
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<FoodDetailsl> listData) {
                // Only HTTP 200 together with message code 906 counts as success; anything else is
                // treated like a failure.
                if (statusCode == 200 && listData.getMessageCode() == 906) {
                    // An empty first page means no matches; an empty later page marks the end, and
                    // isLoadMore then makes further load-more calls skip the request.
                    if (listData.getData().size() == 0) {
                        if (pageNum == 1) {
                            getNetWork(empty, BaseUrl.EMPTY);
                        } else {
                            isLoadMore = true;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        if (pageNum == 1) {
                            // Page 1 drops the rows of the previous search.
                            detailsls.clear();
                        } else {
                            // On later pages, scroll to the last existing row before the new rows
                            // are appended.
                            ry_foodlist.scrollToPosition(detailsls.size() - 1);
                        }
                        detailsls.addAll(listData.getData());
                        // The adapter is created and attached once; later pages only need the
                        // change notification.
                        if (foodListAdapter == null) {
                            foodListAdapter = new FoodListAdapter(SearchDetailActivity.this, detailsls, 2);
                            foodListAdapter.setBaseOnItemClick(SearchDetailActivity.this::onItemClick);
                            ry_foodlist.setAdapter(foodListAdapter);
                        }
                        foodListAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (pageNum > 1) pageNum--;
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    /**
     * 获取健康百科
     */
    private void getDataHeath(String keywork) {
        // Mirrors getData for encyclopedia entries, sending the term as encyclopediaName without
        // trimming it again.
        Map map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize);
        map.put("encyclopediaName", keywork);
        OkHttpUtils.getInstance().postJson(BaseUrl.ENCYCLOPEDIADETAILS_SELECTBYPAGE, map, new GsonResponseHandler<BaseListData<TableFoodBean>>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (pageNum > 1) pageNum--;
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TableFoodBean> listData) {
                if (statusCode == 200 && listData.getMessageCode() == 906) {
                    if (listData.getData().size() == 0) {
                        if (pageNum == 1) {
                            getNetWork(empty, BaseUrl.EMPTY);
                        } else {
                            isLoadMore = true;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        if (pageNum == 1) {
                            // Same page-1 replace and later-page append rule as in getData,
                            // applied to tableFoodBeans.
                            tableFoodBeans.clear();
                        } else {
                            ry_foodlist.scrollToPosition(tableFoodBeans.size() - 1);
                        }
                        tableFoodBeans.addAll(listData.getData());
                        if (viewTableFoodAdapter == null) {
                            viewTableFoodAdapter = new EncyclopedAdapter(SearchDetailActivity.this, tableFoodBeans);
                            // Unlike the food adapter, this one gets the activity itself as click
                            // handler; both end in onItemClick.
                            viewTableFoodAdapter.setBaseOnItemClick(SearchDetailActivity.this);
                            ry_foodlist.setAdapter(viewTableFoodAdapter);
                        }
                        viewTableFoodAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-906 reply also rolls back the page increment so the same page can be
                    // requested again.
                    if (pageNum > 1) pageNum--;
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    private void setRefresh() {
        // Both listeners end the spinner after REFRESH_TIME whether or not the request has
        // returned yet.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(BaseUrl.REFRESH_TIME);
                // Refresh resets to page 1 and clears the end flag but leaves the no-more-data
                // footer as it was.
                pageNum = 1;
                isLoadMore = false;
                if (classType == 1) {//百科
                    getDataHeath(keyWord);
                } else if (classType == 3) {//食物库
                    getData(keyWord);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(BaseUrl.REFRESH_TIME);
                // Incremented before the request; the failure paths decrement it again.
                pageNum++;
                // Once an empty page has been seen, only the footer is updated and no request is
                // sent.
                if (isLoadMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (classType == 1) {//百科
                        getDataHeath(keyWord);
                    } else if (classType == 3) {//食物库
                        getData(keyWord);
                    }
                }
                refreshLayout.setEnableScrollContentWhenRefreshed(true);//是否刷新内容
            }
        });
    }


}
