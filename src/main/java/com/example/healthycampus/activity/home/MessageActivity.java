/*
 * Shows the notices addressed to userId in a paged list with pull-to-refresh and load-more.
 * initData posts a request for the current page. On a 906 reply it resets or extends beanList,
 * which the lazily created MessageAdapter shares. Refresh, retry and the MESSAGEACTIVITY event all
 * restart at page 1, while load-more raises pageNum before requesting. Clicking an unread item
 * reports it as read through upDataState and navigates only after that request succeeds. Read
 * items navigate at once, and type "2" items go through skipView.
 */
package com.example.healthycampus.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.HorizontalSlipActivity_;
import com.example.healthycampus.adapter.MessageAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageBean;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.RecyclerViewSpacesItemDecoration;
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_message)
public class MessageActivity extends BaseActivity implements BaseOnItemClick {
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.recyclerView)
    RecyclerView ry_message;
    private MessageAdapter adapter;

    @ViewById(R.id.empty)
    MultipleLayout empty;
    /**
     * Single list instance handed to the adapter. It is cleared and refilled rather than replaced,
     * so the adapter keeps seeing the current data.
     */
    private List<MessageBean> beanList;
    /**
     * Views are already bound here. initView must run before initData because the success callback
     * uses beanList and refreshLayout.
     */
    @AfterViews
    void onCreaterView(){
        initView();
        initData();
      EventBus.getDefault().register(this);
    }

    private void initView() {
        setTitleText("消息");
        setLeft(0, R.mipmap.back);
        setHeader(refreshLayout);
        setRefresh();
        ry_message.setLayoutManager(new LinearLayoutManager(this));
        setMessageHashMap(ry_message);
        // Created before initData so the first response can append to it.
        beanList = new ArrayList<>();
    }

    /**
     * Gives each item a bottom spacing of 20 and no spacing on the other three sides, using the
     * decoration's four keys.
     */
    private void setMessageHashMap(RecyclerView recyclerView) {
        HashMap<String, Integer> messageHash = new HashMap<>();
        messageHash.put("top_decoration", 0);
        messageHash.put("bottom_decoration", 20);
        messageHash.put("left_decoration", 0);
        messageHash.put("right_decoration", 0);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(messageHash));
    }

    private void initData() {
        Map map = new HashMap<>();
        map.put("receiveUserId", userId);
        // The page number is sent as a string; pageNum is read at call time, so callers set it
        // before calling.
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize);

        OkHttpUtils.getInstance().postJson(BaseUrl.NOTICE_SELECTBYPAGEUSER, map, new GsonResponseHandler<BaseListData<MessageBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Rolls back a load-more increment on failure. For example, if a load of page 3
                // fails, pageNum returns to 2, and the next load-more asks for page 3 again.
                if (pageNum > 1) pageNum--;
                getNetWork(empty,BaseUrl.ERROR);
            }
            @Override
            public void onSuccess(int statusCode, BaseListData<MessageBean> response) {
                // Only HTTP 200 together with message code 906 counts as success; anything else
                // goes to the error tip below.
                if (statusCode == 200&&response.getMessageCode()==906) {
                    // An empty page means "no notices" on page 1, but "end of list" on later
                    // pages. The end case sets isLoadMore so later load-more gestures stop without
                    // a request.
                    if(response.getData().size()==0){
                        if(pageNum==1){
                            getNetWork(empty,BaseUrl.EMPTY);
                        }else {
                            isLoadMore=true;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    getNetWork(empty,BaseUrl.CONTENT);
                    // Page 1 replaces the list and re-enables load-more. Later pages scroll to the
                    // last existing item, then append.
                    if (pageNum == 1) {
                        isLoadMore=false;
                        refreshLayout.setNoMoreData(false);
                        beanList.clear();
                    } else {
                        ry_message.scrollToPosition(beanList.size() - 1);
                    }
                    beanList.addAll(response.getData());
                    // The adapter is built once, on the first non-empty page; later pages reuse it
                    // and only notify.
                    if (adapter == null) {
                        adapter = new MessageAdapter(MessageActivity.this, beanList);
                        adapter.setBaseOnItemClick(MessageActivity.this::onItemClick);
                        ry_message.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (pageNum > 1) pageNum--;
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Precondition: readStatus must be non-null, since equals is called on it.
        if (beanList.get(pos).getReadStatus().equals("0")) {//根据状态判断是否要请求接口去改变状态再跳转
            upDataState(beanList.get(pos).getId() + "", pos);
        } else {
            // Type "2" is routed by warningType. Every other type opens MessageMoreActivity with
            // the bean as "data" and its type.
            if ("2".equals(beanList.get(pos).getType())) {
                skipView(beanList.get(pos).getWarningType(), pos);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", beanList.get(pos).getType());
                bundle.putSerializable("data", beanList.get(pos));
                jumpNewActivity(MessageMoreActivity_.class, bundle);
            }
        }
    }

    /**
     * warningType "0" opens MessageMoreActivity with only "data". Without a "type" extra, that
     * screen falls back to its last title. "1" to "8" open HorizontalSlipActivity_ with blood one
     * higher than the type, so "3" gives 4. Any other value opens it with an empty bundle.
     * warningType must be non-null.
     */
    private void skipView(String warningType, int pos) {
        if (warningType.equals("0")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", beanList.get(pos));
            jumpNewActivity(MessageMoreActivity_.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            if (warningType.equals("1")) {
                bundle.putInt("blood", 2);
            } else if (warningType.equals("2")) {
                bundle.putInt("blood", 3);
            } else if (warningType.equals("3")) {
                bundle.putInt("blood", 4);
            } else if (warningType.equals("4")) {
                bundle.putInt("blood", 5);
            } else if (warningType.equals("5")) {
                bundle.putInt("blood", 6);
            } else if (warningType.equals("6")) {
                bundle.putInt("blood", 7);
            } else if (warningType.equals("7")) {
                bundle.putInt("blood", 8);
            } else if (warningType.equals("8")) {
                bundle.putInt("blood", 9);
            }
            jumpNewActivity(HorizontalSlipActivity_.class, bundle);
        }
    }

    /**
     * Marks the notice read on the server, then navigates exactly as a click on a read item does.
     * The local bean is not changed here; the list refreshes when MessageMoreActivity posts
     * MESSAGEACTIVITY on leaving.
     */
    private void upDataState(String noticeId, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("noticeId", noticeId);
        map.put("userId", userId);
        map.put("readStatus", "1");

        OkHttpUtils.getInstance().postJson(BaseUrl.NOTICE_INSERTREADSTAT, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure no navigation happens, so the user stays on the list.
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200&&response.getMessageCode()==906) {
                    if ("2".equals(beanList.get(pos).getType())) {
                        skipView(beanList.get(pos).getWarningType(), pos);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", beanList.get(pos).getType());
                        bundle.putSerializable("data", beanList.get(pos));
                        jumpNewActivity(MessageMoreActivity_.class, bundle);
                    }
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * Reloads from page 1 when the detail screen reports that it has closed. Other event messages
     * are ignored.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals(BaseUrl.MESSAGEACTIVITY)) {
            pageNum=1;
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreaterView so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void setRefresh(){
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator closes after REFRESH_TIME whether or not the request has
                // finished.
                refreshlayout.finishRefresh(BaseUrl.REFRESH_TIME);
                pageNum=1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(BaseUrl.REFRESH_TIME);
                // pageNum is raised before the isLoadMore check. initData's failure paths undo
                // this increment.
                pageNum++;
                if(isLoadMore){
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }else {
                    initData();
                }

                refreshlayout.setEnableScrollContentWhenRefreshed(true);
            }
        });

        // Retry from the empty/error layout restarts at page 1.
        empty.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum=1;
                initData();
            }
        });
    }
}
