/*
 * Shows the teacher the list of students waiting for review. After views are bound, onCreaterView
 * sets up the refresh layout and list, requests the pending students, and registers for EventBus
 * messages. A successful response puts the empty view into its content or empty state and replaces
 * the adapter. Otherwise the empty view goes to its error state. A row click opens
 * AuditDetailsActivity_ for that student, and ll_buju opens the search screen. The
 * AUDITSTUDENTLISTFRAGMENT message triggers a reload, and the EventBus registration is undone in
 * onDestroyView.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.teachermodule.studentmanage.AuditDetailsActivity_;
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

@EFragment(R.layout.fragment_audit_student_list)
public class AuditStudentListFragment extends BaseFragment implements BaseOnItemClick {


    @ViewById(R.id.empty)
    MultipleLayout empty;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    //查询

    @ViewById(R.id.ll_buju)//查询的布局

            LinearLayout ll_buju;

    /**
     * Holds the rows the current adapter displays; onItemClick reads positions from this list.
     */
    private List<UserDetail> list;

    private StudentAdapter studentAdapter;

    public static AuditStudentListFragment newInstance() {
        Bundle args = new Bundle();
        AuditStudentListFragment fragment = new AuditStudentListFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    //回调执行生命周期
    @AfterViews
    void onCreaterView() {
        // Starts empty so onItemClick has a list before the first response arrives.
        list = new ArrayList<>();
        // Refresh and load-more both start disabled; setRefresh then turns load-more back on, so
        // pull-down refresh stays off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        setHeader(refreshLayout);//设置刷新头部
        setRefresh();
        setRy(recyclerView);
        getStudentList();
        // Registration happens on every view creation. onDestroyView unregisters, so there is at
        // most one registration per view.
        EventBus.getDefault().register(this);
    }


    //查询待审核的学生列表
    private void getStudentList() {
        Map<String, String> map = new HashMap<>();
        // The request carries only userId, so pageNum changes do not alter what is fetched.
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_SELECTPENDINGREVIEW, map, new GsonResponseHandler<BaseListData<UserDetail>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The callback can arrive after onDestroyView has nulled the view fields; this
                // guard skips that case.
                if (empty == null) return;
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int code, BaseListData<UserDetail> data) {
                if (recyclerView == null) return;
                // Success needs both HTTP 200 and message code 906. Anything else, including 200
                // with another code, shows the error state.
                if (code == 200 && data.getMessageCode() == 906) {
                    if (data.getData().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        // The list reference is swapped for the response, so click positions index
                        // the same list the new adapter shows.
                        list = data.getData();
                        studentAdapter = new StudentAdapter(getActivity(), list, 2);
                        studentAdapter.setBaseOnItemClick(AuditStudentListFragment.this::onItemClick);
                        recyclerView.setAdapter(studentAdapter);
                        studentAdapter.notifyDataSetChanged();
                    }
                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The id is turned into a string by concatenation; the detail screen receives both it and
        // studentId.
        bundle.putString("id", list.get(position).getId() + "");//根据id查看明细
        bundle.putString("studentId", list.get(position).getStudentId());
        jumpNewActivity(AuditDetailsActivity_.class, bundle);
    }


    //下拉刷新，和上拉加载更多
    private void setRefresh() {
        refreshLayout.setEnableLoadMore(true);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Closes the indicator after REFRESH_TIME whatever the request's outcome, because
                // it is called before the reload starts.
                refreshLayout.finishRefresh(BaseUrl.REFRESH_TIME);
                pageNum = 1;
                getStudentList();

            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(BaseUrl.REFRESH_TIME);
                // pageNum goes up before the check, so it advances even when isLoadMore ends
                // loading with the no-more-data footer.
                pageNum++;
                if (isLoadMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//提示结束数据
                } else {
                    getStudentList();
                }
                refreshLayout.setEnableScrollContentWhenRefreshed(true);//这是滑动后的回弹
            }
        });

        // Retry from the error or empty view resets pageNum to 1 and reloads.
        empty.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                getStudentList();
            }
        });

    }


    //接收消息的类
    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        String s = messageEvent.getMessage();
        // Only this message reloads; every other message is ignored.
        if (s.equals(BaseUrl.AUDITSTUDENTLISTFRAGMENT)) {
            getStudentList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarding with isRegistered avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Click(R.id.ll_buju)
    void clickAction(View v) {
        // Only ll_buju is handled; it opens the search screen with classType 2.
        switch (v.getId()) {
            case R.id.ll_buju://点击查询
                Bundle bundle = new Bundle();
                bundle.putInt("classType", 2);
                jumpNewActivity(StudentSearchActivity_.class, bundle);
                break;
        }
    }
}
