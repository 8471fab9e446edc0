/*
 * Shows health headline categories as a horizontal tab strip, with a list of entries for the
 * selected tab below it. On start, getHeatDataTitle fetches the categories, builds one tab bean
 * per category with the first one selected, and then loads the list. Tab 0 loads a single unpaged
 * list from the top-twenty endpoint through getDatarecommendation. Every other tab loads pages
 * filtered by that tab's id through getDataHeath. Tab clicks, pull-to-refresh, load-more and retry
 * all share parent, pageNum and isLoadMore to choose the request and to decide whether rows
 * replace or extend tableFoodBeans.
 */
package com.example.healthycampus.activity.today;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.headlines.HeadlinesDetailsActivity_;
import com.example.healthycampus.adapter.HoriSlipAdapter;
import com.example.healthycampus.adapter.ViewTableFoodAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.HoriTitleBean;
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
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 健康头条
 **/
@EActivity(R.layout.activity_health_clock_in)
public class HealthClockInActivity extends BaseActivity implements BaseOnItemClick {


    /**
     * Stays null until the category request succeeds, so onItemClick can only reach it once the
     * tab strip has been filled.
     */
    private HoriSlipAdapter horiSlipAdapter;
    private ViewTableFoodAdapter viewTableFoodAdapter;
    /**
     * Tab beans in display order; onItemClick and getDataHeath use a tab position as an index into
     * this list.
     */
    private List<HoriTitleBean> horiTitleBeans;
    /**
     * The one list that both loaders fill and that ViewTableFoodAdapter is built on, so it is
     * changed with clear and addAll and never reassigned.
     */
    private List<TableFoodBean> tableFoodBeans;

    @ViewById(R.id.ry_horizontal)
    RecyclerView ry_horizontal;

    @ViewById(R.id.recyclerView)
    RecyclerView ry_data;
    /**
     * Index of the selected tab; 0 picks the unpaged recommendation list and any other value picks
     * paged loading by that tab's id.
     */
    private int parent = 0;

    //设置目标项是否在最后一个可见项之后
    private boolean mShouldScroll;
    //记录目标项位置
    private int mToPosition;
    /**
     * Makes sure the scroll listener is attached only once, although smoothMoveToPosition runs on
     * every tab click and again from the listener itself.
     */
    private boolean mScrollListenerAdded;

    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewById(R.id.empty)
    MultipleLayout empty;

    /**
     * Runs after the views are bound; both lists are created before any request callback can touch
     * them, and the category request is sent last so its callbacks find the layout managers and
     * listeners already in place.
     */
    @AfterViews
    void onCreater() {

        setTitleText("健康头条");
        setLeft(0, R.mipmap.back);

        horiTitleBeans = new ArrayList<>();
        tableFoodBeans = new ArrayList<>();


        setHeader(refreshLayout);
        setRefresh();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_horizontal.setLayoutManager(layoutManager);

        setRy(ry_data);


        getHeatDataTitle();

    }

    /**
     * Requests only page 1 with size 20 and never asks for more pages, so the tab strip shows
     * whatever that single response holds.
     */
    private void getHeatDataTitle() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        OkHttpUtils.getInstance().postJson(BaseUrl.HEALTHHEADLINES_SELECTBYPAGE, map, new GsonResponseHandler<BaseListData<HoriTitleBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

                tip(ErrorCode.showErrir());

            }

            @Override
            public void onSuccess(int statusCode, BaseListData<HoriTitleBean> baseListData) {

                // Success needs HTTP 200 and message code 906; any other code is turned into a tip
                // through ErrorCode.show.
                if (statusCode == 200 && baseListData.getMessageCode() == 906) {

                    // With no categories, no adapter is created and no list is loaded, so the
                    // screen keeps its initial state.
                    if (baseListData.getData().size() == 0) {

                        return;
                    }

                    // Only index 0 is created selected; for example, three categories give the
                    // flags true, false, false.
                    for (int i = 0; i < baseListData.getData().size(); i++) {

                        if (i == 0) {
                            horiTitleBeans.add(new HoriTitleBean(baseListData.getData().get(0).getHeadlinesType(), baseListData.getData().get(0).getId(), true));
                        } else {
                            horiTitleBeans.add(new HoriTitleBean(baseListData.getData().get(i).getHeadlinesType(), baseListData.getData().get(i).getId(), false));

                        }
                    }

                    horiSlipAdapter = new HoriSlipAdapter(HealthClockInActivity.this, horiTitleBeans, 2);
                    horiSlipAdapter.setBaseOnItemClick(HealthClockInActivity.this);
                    ry_horizontal.setAdapter(horiSlipAdapter);
                    horiSlipAdapter.notifyDataSetChanged();

                    // On the first load parent is still 0, so the recommendation list is what
                    // appears first.
                    if (parent == 0) {

                        getDatarecommendation();
                    } else {
                        getDataHeath(parent);
                    }

                } else {
                    tip(ErrorCode.show(baseListData.getMessageCode()));
                }

            }
        });

    }

    /**
     * Both adapters report clicks here, and the clicked view's id tells a tab click from a
     * list-row click.
     */
    @Override
    public void onItemClick(View view, int position) {

        switch (view.getId()) {

            case R.id.tv_name:

                // Clicking the tab that is already selected changes nothing and sends no request.
                if (parent == position) {
                    return;
                }

                // Moves the selected flag; for example, with tab 0 selected and tab 2 clicked, i=0
                // clears tab 0 and sets tab 2, and at i=2 the check position != i skips it.
                for (int i = 0; i < horiTitleBeans.size(); i++) {

                    if (horiTitleBeans.get(i).isChick() && position != i) {
                        horiTitleBeans.get(i).setChick(false);
                        horiTitleBeans.get(position).setChick(true);

                    }
                }

                smoothMoveToPosition(ry_horizontal, position);
                horiSlipAdapter.notifyDataSetChanged();

                // Paging is reset before parent changes, so the new tab starts at page 1 with
                // load-more allowed and the no-more-data footer cleared.
                pageNum = 1;
                isLoadMore = false;
                refreshLayout.setNoMoreData(false);
                parent = position;

                if (parent == 0) {
                    getDatarecommendation();
                } else {
                    getDataHeath(parent);
                }


                break;

            case R.id.ll_heath:


                Bundle bundle = new Bundle();
                // The row position indexes tableFoodBeans, which is the same list the adapter
                // displays.
                bundle.putSerializable("bean", tableFoodBeans.get(position));
                jumpNewActivity(HeadlinesDetailsActivity_.class, bundle);


                break;
        }


    }

    /**
     * Takes a tab index and sends that tab's id as parentId, together with the shared pageNum and
     * pageSize.
     */
    private void getDataHeath(int position) {
        Map map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize);
        map.put("parentId", horiTitleBeans.get(position).getId() + "");

        OkHttpUtils.getInstance().postJson(BaseUrl.HEADLINESDETAILS_SELECTBYPAGE, map, new GsonResponseHandler<BaseListData<TableFoodBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Rolls back the increment made by load-more; for example, a failed request for
                // page 3 sets pageNum to 2, so the next load-more asks for page 3 again.
                if (pageNum > 1) {
                    pageNum--;
                }
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TableFoodBean> baseListData) {

                if (statusCode == 200 && baseListData.getMessageCode() == 906) {

                    // An empty first page shows the empty state, while an empty later page sets
                    // isLoadMore so that further load-more gestures stop at once.
                    if (baseListData.getData().size() == 0) {
                        if (pageNum == 1) {

                            getNetWork(empty, BaseUrl.EMPTY);
                        } else {
                            isLoadMore = true;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    getNetWork(empty, BaseUrl.CONTENT);

                    // Page 1 replaces the rows; setting the adapter to null makes the block below
                    // build a new adapter and attach it again.
                    if (pageNum == 1) {

                        viewTableFoodAdapter = null;
                        tableFoodBeans.clear();
                    } else {
                        // For later pages the list is scrolled to the last row already loaded
                        // before the new rows are appended after it.
                        ry_data.scrollToPosition(tableFoodBeans.size() - 1);

                    }
                    tableFoodBeans.addAll(baseListData.getData());


                    // On later pages the adapter already exists and is built on tableFoodBeans, so
                    // notifying it is enough to show the appended rows.
                    if (viewTableFoodAdapter == null) {
                        viewTableFoodAdapter = new ViewTableFoodAdapter(HealthClockInActivity.this, tableFoodBeans);
                        viewTableFoodAdapter.setBaseOnItemClick(HealthClockInActivity.this);
                        ry_data.setAdapter(viewTableFoodAdapter);

                    }
                    viewTableFoodAdapter.notifyDataSetChanged();


                } else {
                    tip(ErrorCode.show(baseListData.getMessageCode()));
                }
            }
        });
    }

    /**
     * Sends an empty body and always replaces the whole list, because this tab has no paging.
     */
    private void getDatarecommendation() {
        HashMap<String, String> map = new HashMap<>();

        OkHttpUtils.getInstance().postJson(BaseUrl.HEADLINESDETAILS_SELECTTOPTWENTY, map, new GsonResponseHandler<BaseListData<TableFoodBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Unlike the paged loader, a failure here switches the layout to the error state,
                // which offers retry, instead of showing a tip.
                getNetWork(empty, BaseUrl.ERROR);

            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TableFoodBean> baseListData) {

                if (statusCode == 200 && baseListData.getMessageCode() == 906) {
                    if (baseListData.getData().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);
                        return;
                    }
                    getNetWork(empty, BaseUrl.CONTENT);
                    tableFoodBeans.clear();
                    tableFoodBeans.addAll(baseListData.getData());

                    Log.d("tableFoodBeans++", "" + tableFoodBeans.size());

                    // Reuses the existing adapter; since it holds the same list, clear and addAll
                    // followed by notify updates it.
                    if (viewTableFoodAdapter == null) {
                        viewTableFoodAdapter = new ViewTableFoodAdapter(HealthClockInActivity.this, tableFoodBeans);
                        viewTableFoodAdapter.setBaseOnItemClick(HealthClockInActivity.this);
                        ry_data.setAdapter(viewTableFoodAdapter);

                    }
                    viewTableFoodAdapter.notifyDataSetChanged();

                } else {
                    tip(ErrorCode.show(baseListData.getMessageCode()));
                }
            }
        });
    }

    /**
     * Brings a tab into view using the range of currently attached children: a target before that
     * range scrolls back to it, a target inside it is slid to the leading edge, and a target after
     * it needs a second pass.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // For example, with the first visible item 2 and a target of 4, movePosition is 2, and
            // scrolling by that child's left edge brings it to the start.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getLeft();
                mRecyclerView.smoothScrollBy(top, 0);
            }

        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // smoothScrollToPosition only brings the target to the trailing edge, so the target is
            // stored to be aligned again once the scroll state changes.
            mToPosition = position;
            mShouldScroll = true;
        }

        if (!mScrollListenerAdded) {
            mScrollListenerAdded = true;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The flag is cleared before the call, so one pending move causes exactly one
                    // extra pass, which then falls into the in-range case.
                    if (mShouldScroll) {
                        mShouldScroll = false;
                        smoothMoveToPosition(recyclerView, mToPosition);

                    }
                }
            });
        }

    }

    /**
     * Registers the refresh, load-more and retry handlers that rely on parent, pageNum and
     * isLoadMore.
     */
    private void setRefresh() {



        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The refresh indicator is closed after a fixed delay, whether or not the request
                // has finished.
                refreshlayout.finishRefresh(BaseUrl.REFRESH_TIME);
                pageNum = 1;
                isLoadMore = false;
                // Only the paged tabs send a new request on refresh; tab 0 only has its paging
                // state reset.
                if (parent != 0) {
                    getDataHeath(parent);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                refreshlayout.finishLoadMore(BaseUrl.REFRESH_TIME);
                // pageNum is raised before the checks; on tab 0, which has no pages, the footer is
                // set to no more data straight away.
                pageNum++;
                if (isLoadMore) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {


                    if (parent != 0) {
                        getDataHeath(parent);
                    } else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }


                }

                refreshlayout.setEnableScrollContentWhenRefreshed(true);
            }
        });

        empty.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 and reloads the current tab.
                pageNum = 1;
                if (parent != 0) {
                    getDataHeath(parent);
                } else {
                    getDatarecommendation();
                }
            }
        });


    }
}
