/*
 * Shows a paged, pull-to-refresh list of students returned by the audit-list endpoint for the
 * current teacher. onCreaterView sets up the refresh layout and an empty list, loads the first
 * page and subscribes to EventBus. Refresh, load-more, the retry button and a matching
 * MessageEvent all go back through getData using the inherited pageNum. getData's callback
 * replaces the list on page 1 or appends to it on later pages, and rolls pageNum back when a later
 * page fails. Tapping a row opens the results details screen, and the search bar opens student
 * search.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.teachermodule.studentmanage.ResultsDetailsActivity_;
import com.example.healthycampus.activity.teachermodule.studentmanage.StudentSearchActivity_;
import com.example.healthycampus.adapter.StudentAdapter;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.UserDetail;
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
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description :已审核学生信息列表
 */
@EFragment(R.layout.fragment_approved_student_list)
public class ApprovedStudentListFragment extends BaseFragment implements BaseOnItemClick {
    /**
     * Returns the generated ApprovedStudentListFragment_, the class that binds views and runs
     * onCreaterView.
     */
    public static ApprovedStudentListFragment newInstance() {
        Bundle args = new Bundle();
        ApprovedStudentListFragment_ fragment = new ApprovedStudentListFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewById(R.id.empty)
    MultipleLayout empty;
    /**
     * Backing list shared with StudentAdapter. onItemClick indexes into it, so it must stay in
     * step with what the adapter shows.
     */
    private List<UserDetail> list;
    private StudentAdapter studentAdapter;

    @AfterViews
    void onCreaterView() {
        initData();
        getData();
        // Registration happens after the first request starts. onDestroyView unregisters, so
        // events only reach a fragment whose view exists.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        setHeader(refreshLayout);
        setRefresh();
        setRy(recyclerView);
        list = new ArrayList<>();
    }

    private void getData() {
        // A page-1 request clears both no-more-data flags, so load-more works again after a
        // refresh.
        if (pageNum == 1) {
            isLoadMore = false;
            refreshLayout.setNoMoreData(false);
        }
        Map map = new HashMap<>();
        map.put("teacherId", userId);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize);
        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_SELECTAUDITLIST, map, new GsonResponseHandler<BaseListData<UserDetail>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The decrement comes before the null check, so pageNum is restored even when the
                // view is gone. For example, if load-more raised it to 3 and the call failed, it
                // drops back to 2 and the next load-more asks for 3 again.
                if (pageNum > 1) pageNum--;
                if (empty == null) return;
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int code, BaseListData<UserDetail> response) {
                if (recyclerView == null) return;
                // Success needs HTTP 200 and message code 906; any other combination is handled
                // like a failure.
                if (code == 200 && response.getMessageCode() == 906) {
                    if (response.getData().size() == 0) {
                        // An empty first page shows the empty state. An empty later page sets
                        // isLoadMore, so each further load-more stops at
                        // finishLoadMoreWithNoMoreData.
                        if (pageNum == 1) {
                            getNetWork(empty, BaseUrl.EMPTY);
                        } else {
                            isLoadMore = true;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        if (pageNum == 1) {
                            list.clear();
                        } else {
                            // Runs before addAll, so it scrolls to the last row of the earlier
                            // pages; with 20 rows loaded it scrolls to position 19.
                            recyclerView.scrollToPosition(list.size() - 1);
                        }
                        list.addAll(response.getData());
                        // Page 1 builds a fresh adapter in mode 3 and attaches it; later pages
                        // reuse it and only notify.
                        if (studentAdapter == null || pageNum == 1) {
                            studentAdapter = new StudentAdapter(getActivity(), list, 3);
                            studentAdapter.setBaseOnItemClick(ApprovedStudentListFragment.this::onItemClick);
                            recyclerView.setAdapter(studentAdapter);
                        }
                        studentAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (pageNum > 1) pageNum--;
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int i) {
        Bundle bundle = new Bundle();
        // Both values are passed as strings; id is turned into text by concatenation.
        bundle.putString("verifyStatus", list.get(i).getVerifyStatus());
        bundle.putString("id", list.get(i).getId() + "");
        jumpNewActivity(ResultsDetailsActivity_.class, bundle);
    }

    private void setRefresh() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh is given BaseUrl.REFRESH_TIME as a delay, so the header animation
                // ends on its own whatever the request returns.
                refreshLayout.finishRefresh(BaseUrl.REFRESH_TIME);
                pageNum = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //结束上拉加载...
                refreshLayout.finishLoadMore(BaseUrl.REFRESH_TIME);
                // pageNum is raised before the isLoadMore check, so after the end is reached each
                // further pull still increments it until a refresh resets it to 1.
                pageNum++;
                if (isLoadMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    getData();
                }
                refreshLayout.setEnableScrollContentWhenRefreshed(true);
            }
        });
        // Retry always reloads from the first page.
        empty.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                getData();
            }
        });
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only the APPROVEDSTUDENTLISTFRAGMENT message reloads from the first page; other messages
        // are ignored.
        if (event.getMessage().equals(BaseUrl.APPROVEDSTUDENTLISTFRAGMENT)) {
            pageNum = 1;
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Click({R.id.ll_buju})
    void clickAction(View v) {
        // Only ll_buju is wired, and it passes classType 3 to the search screen.
        switch (v.getId()) {
            case R.id.ll_buju:
                Bundle bundle = new Bundle();
                bundle.putInt("classType", 3);
                jumpNewActivity(StudentSearchActivity_.class, bundle);
                break;
        }
    }
}
