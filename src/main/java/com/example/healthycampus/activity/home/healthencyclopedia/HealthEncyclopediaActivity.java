/*
 * Shows a health encyclopedia screen: a horizontal strip of category tabs fetched once from the
 * server, and below it a refreshable list of articles for the selected tab. Tab index 0 shows a
 * recommended list fetched without paging, and any other index loads pages of articles whose
 * parentId is that tab's id. The field parent holds the selected tab index. Together with the
 * inherited pageNum and isLoadMore, it is shared by the tab click handler, the refresh and
 * load-more listeners and the network callbacks, and the paged callback drops responses whose tab
 * or page no longer match. Tapping an article opens its detail screen with the article attached.
 */
package com.example.healthycampus.activity.home.healthencyclopedia;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.SearchDetailActivity_;
import com.example.healthycampus.adapter.EncyclopedAdapter;
import com.example.healthycampus.adapter.HoriSlipAdapter;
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

@EActivity(R.layout.activity_health_encyclopedia)
public class HealthEncyclopediaActivity extends BaseActivity implements BaseOnItemClick {

    private HoriSlipAdapter horiSlipAdapter;

    @ViewById(R.id.ry_horizontal)
    RecyclerView ry_horizontal;

    @ViewById(R.id.recyclerView)
    RecyclerView ry_data;

    @ViewById(R.id.ll_search)
    LinearLayout ll_search;

    private EncyclopedAdapter viewTableFoodAdapter;

    /**
     * Tab models in display order; the tab positions used by parent and onItemClick are indexes
     * into this list.
     */
    private List<HoriTitleBean> horiTitleBeans;

    /**
     * Articles shown in ry_data; the adapter is built over this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<TableFoodBean> tableFoodBeans;

    /**
     * Index of the selected tab in horiTitleBeans, not a server id; 0 means the recommended list.
     */
    private int parent = 0;

    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewById(R.id.empty)
    MultipleLayout empty;

    /**
     * Runs once the views are bound; both lists are created before any request so the callbacks
     * can append to them.
     */
    @AfterViews
    void onCreater() {
        setTitleText("\u5065\u5eb7\u767e\u79d1");
        setLeft(0, R.mipmap.back);

        horiTitleBeans = new ArrayList<>();
        tableFoodBeans = new ArrayList<>();

        setHeader(refreshLayout);
        setRefresh();

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_horizontal.setLayoutManager(manager);

        setRy(ry_data);
        // Loading the tabs also triggers the first article request, because the paged request
        // needs a tab's id.
        getHeatDataTitle();

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The search screen receives classType 1 in its bundle.
                bundle.putInt("classType",1);
                jumpNewActivity(SearchDetailActivity_.class,bundle);
            }
        });
    }

    /**
     * 获取顶部导航数据
     */
    private void getHeatDataTitle() {
        Map<String, String> maps = new HashMap<>();
        maps.put("pageNum", "1");
        maps.put("pageSize", "20");


        OkHttpUtils.getInstance().postJson(BaseUrl.HEALTHENCYCLOPEDIA_SELECTBYPAGE, maps, new GsonResponseHandler<BaseListData<HoriTitleBean>>() {


            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<HoriTitleBean> response) {
                // Only HTTP 200 together with message code 906 counts as success; any other
                // message code becomes a tip through ErrorCode.show.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // With no categories the method stops here, so neither the strip nor the
                    // article list is filled.
                    if (response.getData().size() == 0) {

                        return;
                    }

                    for (int i = 0; i < response.getData().size(); i++) {

                        // Only the first tab starts selected, matching parent's initial value of
                        // 0.
                        if (i == 0) {
                            horiTitleBeans.add(new HoriTitleBean(response.getData().get(0).getTypeName(), response.getData().get(0).getId(), true));
                        } else {
                            horiTitleBeans.add(new HoriTitleBean(response.getData().get(i).getTypeName(), response.getData().get(i).getId(), false));
                        }

                    }
                    // The adapter reports tab clicks back to onItemClick on this activity.
                    horiSlipAdapter = new HoriSlipAdapter(HealthEncyclopediaActivity.this, horiTitleBeans, 2);
                    horiSlipAdapter.setBaseOnItemClick(HealthEncyclopediaActivity.this);

                    ry_horizontal.setAdapter(horiSlipAdapter);

                    horiSlipAdapter.notifyDataSetChanged();


                    // Picks the request for whichever tab is current: the recommended list for 0,
                    // the paged list otherwise.
                    if (parent == 0) {
                        getDatarecommendation();
                    } else {
                        getDataHeath(parent);
                    }

                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }

        });

    }

    /**
     * Both adapters report here; the clicked view id tells a tab (tv_name) from an article row
     * (ll_heath), and position indexes horiTitleBeans or tableFoodBeans to match.
     */
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {

            case R.id.tv_name:
                // Tapping the already selected tab does nothing.
                if (parent == position) return;
                for (int i = 0; i < horiTitleBeans.size(); i++) {
                    // Moves the selection flag to the tapped tab; with tab 0 selected and tab 3
                    // tapped, tab 0 is cleared and tab 3 is set.
                    if (horiTitleBeans.get(i).isChick() && position != i) {
                        horiTitleBeans.get(i).setChick(false);
                        horiTitleBeans.get(position).setChick(true);
                    }
                }
                smoothMoveToPosition(ry_horizontal, position);
                horiSlipAdapter.notifyDataSetChanged();
                // Switching tabs restarts paging at page 1 and clears the no-more-data state
                // before the new list is requested.
                parent = position;
                pageNum = 1;
                isLoadMore = false;
                refreshLayout.setNoMoreData(false);
                if (parent == 0) {
                    getDatarecommendation();
                } else {
                    getDataHeath(parent);
                }

                break;

            case R.id.ll_heath:
                Bundle bundle = new Bundle();
                // The tapped article goes to the detail screen as a Serializable under the key
                // bean.
                bundle.putSerializable("bean",tableFoodBeans.get(position));
                jumpNewActivity(WikipediaDetailsActivity_.class,bundle);
                break;

        }
    }


    /**
     * 获取健康百科数据
     *
     */
    private void getDataHeath(int position) {

        Map maps = new HashMap<>();
        // Tab and page are captured at request time so onSuccess can tell whether the user has
        // since switched tabs or paged further.
        final int requestParent = position;
        final int requestPage = pageNum;
        maps.put("pageNum", pageNum + "");
        maps.put("pageSize", pageSize);
        // parentId is the tab's server id, while position is only its index in the strip.
        maps.put("parentId", horiTitleBeans.get(position).getId() + "");

        OkHttpUtils.getInstance().postJson(BaseUrl.ENCYCLOPEDIADETAILS_SELECTBYPAGE, maps, new GsonResponseHandler<BaseListData<TableFoodBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Undoes the increment made by load-more so the same page is requested again next
                // time; page 1 is never lowered.
                if (pageNum > 1) pageNum--;
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TableFoodBean> response) {
                // Drops stale results: if the user was on tab 2 page 1 and switched to tab 3
                // before the reply came, requestParent 2 differs from parent 3 and nothing is
                // shown.
                if (requestParent != parent || requestPage != pageNum) return;
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    if (response.getData().size() == 0) {
                        // An empty first page shows the empty state; an empty later page sets
                        // isLoadMore so further load-more calls end at once.
                        if (pageNum == 1) {
                            getNetWork(empty, BaseUrl.EMPTY);
                        } else {
                            isLoadMore = true;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        return;
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                    }
                    // Page 1 replaces the list and drops the adapter so a fresh one is attached
                    // below; later pages append to the existing list.
                    if (pageNum == 1) {
                        viewTableFoodAdapter = null;
                        tableFoodBeans.clear();
                    } else {
                        // Scrolling to the last old item before appending keeps the view at the
                        // join between pages.
                        ry_data.scrollToPosition(tableFoodBeans.size() - 1);
                    }

                    tableFoodBeans.addAll(response.getData());
                    if (viewTableFoodAdapter == null) {
                        viewTableFoodAdapter = new EncyclopedAdapter(HealthEncyclopediaActivity.this, tableFoodBeans);
                        viewTableFoodAdapter.setBaseOnItemClick(HealthEncyclopediaActivity.this);

                        ry_data.setAdapter(viewTableFoodAdapter);
                    }

                    viewTableFoodAdapter.notifyDataSetChanged();

                } else {
                    if (pageNum > 1) pageNum--;
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }

        });
    }

    /**
     * 获取推荐文章数据
     *
     */
    private void getDatarecommendation() {
        showLoading();
        // No paging parameters are sent, so the whole recommended list arrives in one response.
        Map<String, String> maps = new HashMap<>();

        OkHttpUtils.getInstance().postJson(BaseUrl.ENCYCLOPEDIADETAILS_SELECTTOPTWENTY, maps, new GsonResponseHandler<BaseListData<TableFoodBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hidLoading();
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TableFoodBean> response) {
                hidLoading();
                // The result is applied only if the recommended tab is still selected.
                if (parent != 0) return;
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    if (response.getData().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);
                        return;
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                    }
                    // Replaces the current list contents rather than appending, since this list
                    // has no pages.
                    tableFoodBeans.clear();
                    tableFoodBeans.addAll(response.getData());
                    Log.d("tableFoodBeans++", tableFoodBeans.size() + "");

                    if (viewTableFoodAdapter == null) {
                        viewTableFoodAdapter = new EncyclopedAdapter(HealthEncyclopediaActivity.this, tableFoodBeans);
                        viewTableFoodAdapter.setBaseOnItemClick(HealthEncyclopediaActivity.this);

                        ry_data.setAdapter(viewTableFoodAdapter);
                    }

                    viewTableFoodAdapter.notifyDataSetChanged();

                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }

        });
    }

    private boolean mShouldScroll;
    private int mToPosition;
    private RecyclerView.OnScrollListener mScrollListener;

    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // The layout positions of the first and last attached children decide how to bring
        // position to the left edge.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // With items 2 to 5 attached and a target of 4, movePosition is 2 and the list scrolls
            // by that child's left offset so item 4 lands at the left edge.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int left = mRecyclerView.getChildAt(movePosition).getLeft();
                mRecyclerView.smoothScrollBy(left, 0);
            }
        } else {
            // A target past the last visible item only comes into view at the far side, so the
            // flag makes the listener run this method again once the scroll state changes, when
            // the item is attached and can be aligned left.
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }

        // Each call swaps out the previous listener so only one stays attached.
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (mShouldScroll) {
                    // The flag is cleared before the repeat call so that pass does not schedule
                    // another.
                    mShouldScroll = false;
                    smoothMoveToPosition(mRecyclerView, mToPosition);
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes after a fixed delay, independent of when the
                // request finishes.
                refreshLayout.finishRefresh(BaseUrl.REFRESH_TIME);
                pageNum = 1;
                isLoadMore = false;
                refreshLayout.setNoMoreData(false);
                // On tab 0 a refresh only resets the paging state and makes no request.
                if (parent != 0) {
                    getDataHeath(parent);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(BaseUrl.REFRESH_TIME);
                // The page is raised before the request; getDataHeath lowers it again on failure.
                pageNum++;

                // isLoadMore is set once a later page comes back empty, so no request is made; tab
                // 0 has no further pages either.
                if (isLoadMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (parent != 0) {
                        getDataHeath(parent);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                refreshLayout.setEnableScrollContentWhenRefreshed(true);
            }
        });

        empty.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from page 1, or the recommended list on the first tab.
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
