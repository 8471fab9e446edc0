package com.example.healthycampus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.MessageMoreActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.HorizontalSlipActivity_;
import com.example.healthycampus.adapter.NoticeAdapter;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageBean;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.UserInfo;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.view.LeftDeleteRecyclerView;
import com.example.healthycampus.view.MultipleLayout;
import com.google.android.material.tabs.TabLayout;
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
 * Message screen with three tabs keyed by the string in type: "2" selects the WARNINGNOTICE
 * endpoints, "0" the SYSTEMNOTICE ones and "1" the PERSONALNOTICE ones.
 */
@EFragment(R.layout.fragment_notice)
public class NoticeFragment extends BaseFragment implements BaseOnItemClick {
    @ViewById(R.id.tv_yujing)
    TextView tv_yujing;
    @ViewById(R.id.view_yujing)
    View view_yujing;
    @ViewById(R.id.iv_yujing)
    ImageView iv_yujing;
    @ViewById(R.id.tv_gonggao)
    TextView tv_gonggao;
    @ViewById(R.id.view_gonggao)
    View view_gonggao;
    @ViewById(R.id.iv_gonggao)
    ImageView iv_gonggao;
    @ViewById(R.id.tv_tishi)
    TextView tv_tishi;
    @ViewById(R.id.view_tishi)
    View view_tishi;
    @ViewById(R.id.iv_tishi)
    ImageView iv_tishi;
    @ViewById(R.id.tab_cover)
    TabLayout tab_cover;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)
    MultipleLayout empty;
    @ViewById(R.id.recyclerView)
    LeftDeleteRecyclerView ry_message;
    /**
     * Rows of the current tab. Page 1 replaces the contents and later pages append, so positions
     * from the adapter index straight into this list.
     */
    private List<MessageBean> beanList;
    private NoticeAdapter adapter;
    private String type;
    /**
     * List, mark-read and delete endpoints for the current tab. setBaseURl keeps them in step with
     * type.
     */
    private String listUrl;
    private String readUrl;
    private String deleteUrl;
    /**
     * Unread counts for the warning, system and personal tabs. Any non-zero value shows that tab's
     * badge.
     */
    private int warningCount = 0;
    private int systemCount = 0;
    private int personalCount = 0;

    /**
     * Runs once the views are bound. initView must come first because it sets type to "2", and
     * initData calls type.equals.
     */
    @AfterViews
    void onCreater() {
        initView();
        getUnReadNumber();
        initData(type);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        setTitleText("消息");
        setLeft(0, R.mipmap.nav_back);
        setRy(ry_message);

        type = "2";
        beanList = new ArrayList<>();
        listUrl = BaseUrl.WARNINGNOTICE_SELECTBYPAGEUSER;
        readUrl = BaseUrl.WARNINGNOTICE_INSERTREADSTAT;
        deleteUrl = BaseUrl.WARNINGNOTICE_INSERTDELETESTATUS;
        setHeader(refreshLayout);
        setRefresh();
    }

    /**
     * Switching tabs resets to page 1 so the response replaces the list rather than appending to
     * it.
     */
    @Click({R.id.ll_yujing, R.id.ll_gonggao, R.id.ll_tishi})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.ll_yujing:
                type = "2";
                break;
            case R.id.ll_gonggao:
                type = "0";
                break;
            case R.id.ll_tishi:
                type = "1";
                break;
        }
        pageNum = 1;
        upDataStyle(type);
        // This must run before initData, which reads listUrl when it builds the request.
        setBaseURl(type);
        initData(type);
    }

    /**
     * The selected tab gets the home_bg text color and a visible underline, the others gray and
     * hidden. Any other type string leaves the styling untouched.
     */
    private void upDataStyle(String type) {
        if (type.equals("0")) {
            tv_yujing.setTextColor(getResources().getColor(R.color.get_gray_code));
            tv_gonggao.setTextColor(getResources().getColor(R.color.home_bg));
            tv_tishi.setTextColor(getResources().getColor(R.color.get_gray_code));
            view_yujing.setVisibility(View.INVISIBLE);
            view_gonggao.setVisibility(View.VISIBLE);
            view_tishi.setVisibility(View.INVISIBLE);
        } else if (type.equals("1")) {
            tv_yujing.setTextColor(getResources().getColor(R.color.get_gray_code));
            tv_gonggao.setTextColor(getResources().getColor(R.color.get_gray_code));
            tv_tishi.setTextColor(getResources().getColor(R.color.home_bg));
            view_yujing.setVisibility(View.INVISIBLE);
            view_gonggao.setVisibility(View.INVISIBLE);
            view_tishi.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            tv_yujing.setTextColor(getResources().getColor(R.color.home_bg));
            tv_gonggao.setTextColor(getResources().getColor(R.color.get_gray_code));
            tv_tishi.setTextColor(getResources().getColor(R.color.get_gray_code));
            view_yujing.setVisibility(View.VISIBLE);
            view_gonggao.setVisibility(View.INVISIBLE);
            view_tishi.setVisibility(View.INVISIBLE);
        }
    }

    private void upImager() {
        if (warningCount == 0) iv_yujing.setVisibility(View.INVISIBLE);
        else iv_yujing.setVisibility(View.VISIBLE);

        if (systemCount == 0) iv_gonggao.setVisibility(View.INVISIBLE);
        else iv_gonggao.setVisibility(View.VISIBLE);

        if (personalCount == 0) iv_tishi.setVisibility(View.INVISIBLE);
        else iv_tishi.setVisibility(View.VISIBLE);
    }

    private void setBaseURl(String type) {
        if (type.equals("0")) {
            listUrl = BaseUrl.SYSTEMNOTICE_SELECTBYPAGEUSER;
            readUrl = BaseUrl.SYSTEMNOTICE_INSERTREADSTAT;
            deleteUrl = BaseUrl.SYSTEMNOTICE_INSERTDELETESTATUS;
        } else if (type.equals("1")) {
            listUrl = BaseUrl.PERSONALNOTICE_SELECTBYPAGEUSER;
            readUrl = BaseUrl.PERSONALNOTICE_INSERTREADSTAT;
            deleteUrl = BaseUrl.PERSONALNOTICE_INSERTDELETESTATUS;
        } else {
            listUrl = BaseUrl.WARNINGNOTICE_SELECTBYPAGEUSER;
            readUrl = BaseUrl.WARNINGNOTICE_INSERTREADSTAT;
            deleteUrl = BaseUrl.WARNINGNOTICE_INSERTDELETESTATUS;
        }
    }

    /**
     * Requests page pageNum of the current tab. The callback decides between replacing and
     * appending by reading pageNum when the response arrives.
     */
    private void initData(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        if (pageNum == 1) {
            isLoadMore = false;
            refreshLayout.setNoMoreData(false);
        }
        map.put("userId", userId);
        map.put("pageSize", pageSize);
        // Only the system tab sends visibleCrowd.
        if (type.equals("0")) {
            map.put("visibleCrowd", userType);
        }

        OkHttpUtils.getInstance().get(listUrl, map, new GsonResponseHandler<BaseListData<MessageBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (empty == null) return;
                if (pageNum > 1) pageNum--;
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<MessageBean> response) {
                if (ry_message == null) return;
                // 906 is the server's success code. Any other code is shown as a tip through
                // ErrorCode.show.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // An empty first page goes to the empty layout. An empty later page sets
                    // isLoadMore, which makes further load-more gestures stop without a request.
                    if (response.getData().size() == 0) {
                        if (pageNum == 1) getNetWork(empty, BaseUrl.EMPTY);
                        else {
                            isLoadMore = true;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }

                    getNetWork(empty, BaseUrl.CONTENT);
                    if (pageNum == 1) beanList.clear();
                    else ry_message.scrollToPosition(beanList.size() - 1);

                    beanList.addAll(response.getData());
                    // The adapter is rebuilt on page 1 because it is constructed with type, which
                    // may have changed since the last tab switch.
                    if (adapter == null || pageNum == 1) {
                        adapter = new NoticeAdapter(getContext(), beanList, type);
                        adapter.setBaseOnItemClick(NoticeFragment.this);
                        ry_message.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    // This posts NOTICEFRAGMENT1, which only refreshes unread counts in onEvent.
                    // NOTICEFRAGMENT would make onEvent call initData again from inside its own
                    // callback.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT1));
                } else {
                    if (pageNum > 1) pageNum--;
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    private void setRefresh() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after 1000 ms whether or not the request has finished.
                refreshLayout.finishRefresh(BaseUrl.REFRESH_TIME);
                pageNum = 1;
                initData(type);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(BaseUrl.REFRESH_TIME);
                // pageNum is advanced before the isLoadMore check, so it also grows when no
                // request is sent.
                pageNum++;

                if (isLoadMore)
                    refreshLayout.finishLoadMoreWithNoMoreData();
                else initData(type);
                refreshLayout.setEnableScrollContentWhenRefreshed(true);
            }
        });

        empty.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                initData(type);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_title:
                // An unread item ("0") is first marked read on the server, and navigation happens
                // only in that call's success callback. Read items navigate at once.
                if (beanList.get(position).getReadStatus().equals("0")) {
                    upDataState(beanList.get(position).getId() + "", position);
                } else skipMother(position);
                break;
            case R.id.ll_delete:
                delete(position);
                break;
        }
    }

    /**
     * The target depends on the tab: system items open MessageMoreActivity_, personal items open
     * the dialog, and warning items route by the item's own type.
     */
    private void skipMother(int position) {
        if (type.equals("0")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putSerializable("data", beanList.get(position));
            jumpNewActivity(MessageMoreActivity_.class, bundle);
        } else if (type.equals("1")) showDailog(beanList.get(position).getContent(), position);
        else skipView(beanList.get(position).getType(), position);
    }

    private void upDataState(String id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("noticeId", id);
        map.put("userId", userId);

        OkHttpUtils.getInstance().postJson(readUrl, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    skipMother(position);
                    pageNum = 1;
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    // NOTICEFRAGMENT makes this fragment reload the list and unread counts, so the
                    // item's read state updates from the server.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));
                } else tip(ErrorCode.show(response.getMessageCode()));
            }
        });
    }

    /**
     * The parameter shadows the tab field; this is the item's type. Types "1" to "8" map blood to
     * 2, 3, 4, 5, 6, 7, 8, 9. Any other non-"0" value opens HorizontalSlipActivity_ with no blood
     * key.
     */
    private void skipView(String type, int position) {
        if (type.equals("0")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", beanList.get(position));
            jumpNewActivity(MessageMoreActivity_.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            if (type.equals("1")) {
                bundle.putInt("blood", 2);
            } else if (type.equals("2")) {
                bundle.putInt("blood", 3);
            } else if (type.equals("3")) {
                bundle.putInt("blood", 4);
            } else if (type.equals("4")) {
                bundle.putInt("blood", 5);
            } else if (type.equals("5")) {
                bundle.putInt("blood", 6);
            } else if (type.equals("6")) {
                bundle.putInt("blood", 7);
            } else if (type.equals("7")) {
                bundle.putInt("blood", 8);
            } else if (type.equals("8")) {
                bundle.putInt("blood", 9);
            }
            jumpNewActivity(HorizontalSlipActivity_.class, bundle);
        }
    }

    /**
     * NOTICEFRAGMENT reloads both the counts and the list from page 1. NOTICEFRAGMENT1 reloads
     * only the counts.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals(BaseUrl.NOTICEFRAGMENT)) {
            getUnReadNumber();
            pageNum = 1;
            initData(type);
        } else if (event.getMessage().equals(BaseUrl.NOTICEFRAGMENT1)) {
            getUnReadNumber();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*
         * 弹框
         * */
    private TextView textView1;
    private TextView tv_agree;
    private TextView tv_refuse;
    private LinearLayout ll_button;
    private AlertDialog alertDialog;
    private View view;

    /**
     * The dialog and its views are built once and reused. The listeners are set again on each call
     * so they capture the current position.
     */
    private void showDailog(String content, int position) {
        // 创建Dialog
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(getActivity()).create();
            view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_persion_message, null);
            ll_button = (LinearLayout) view.findViewById(R.id.ll_button);
            tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);
            tv_agree = (TextView) view.findViewById(R.id.tv_agree);
            textView1 = (TextView) view.findViewById(R.id.tv_content);
        }

        textView1.setText(content);
        // A null auditStatus, or any value other than "0", shows only the acknowledge button. "0"
        // offers refuse and agree.
        if (beanList.get(position).getAuditStatus() == null) {
            tv_refuse.setVisibility(View.GONE);
            tv_agree.setText("我知道了");
        } else if (beanList.get(position).getAuditStatus().equals("0")) {
            tv_refuse.setVisibility(View.VISIBLE);
            tv_agree.setText("同意");
        } else {
            tv_refuse.setVisibility(View.GONE);
            tv_agree.setText("我知道了");
        }

        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit("3", position, tv_refuse);
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agree button's action is chosen by its label: the acknowledge text only
                // dismisses, while the other label submits status "2".
                if (tv_agree.getText().toString().equals("我知道了")) {
                    if (alertDialog != null && alertDialog.isShowing())
                        alertDialog.dismiss();
                } else {
                    submit("2", position, tv_agree);
                }
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * flag is the audit status sent to the server: "3" from refuse and "2" from agree. On success
     * the list reloads from page 1 and the dialog closes.
     */
    private void submit(String flag, int position, TextView view) {
        Map<String, String> map = new HashMap<>();
        map.put("id", beanList.get(position).getFamilyId() + "");
        map.put("noticeId", beanList.get(position).getId() + "");
        map.put("status", flag);

        OkHttpUtils.getInstance().postJson(BaseUrl.FAMILY_AUDITFAMILY, map, view, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tip("审核成功！");
                    pageNum = 1;
                    initData(type);
                    if (alertDialog != null && alertDialog.isShowing())
                        alertDialog.dismiss();
                } else tip(ErrorCode.show(response.getMessageCode()));
            }
        });
    }

    /*
     * 删除通知
     * */
    private void delete(int position) {
        // The row is not removed locally. On success the NOTICEFRAGMENT event makes onEvent reload
        // from page 1, which is why pageNum is reset before posting.
        Map<String, String> map = new HashMap<>();
        map.put("noticeId", beanList.get(position).getId() + "");
        map.put("userId", userId);

        OkHttpUtils.getInstance().postJson(deleteUrl, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip("删除失败，请稍后重试！");
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tip("删除成功");
                    pageNum = 1;
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));
                } else tip("删除失败，请稍后重试！");
            }
        });
    }

    /**
     * Always sends visibleCrowd, whichever tab is open, and fills all three badge counts from one
     * response.
     */
    private void getUnReadNumber() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("visibleCrowd", userType);

        OkHttpUtils.getInstance().get(BaseUrl.SYSTEMNOTICE_SELECTUNREADCOUNT, map, new GsonResponseHandler<BaseObjectData<UserInfo>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<UserInfo> response) {
                if (iv_yujing == null) return;
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    warningCount = response.getData().getWarningCount();
                    systemCount = response.getData().getSystemCount();
                    personalCount = response.getData().getPersonalCount();
                    upImager();
                } else tip(ErrorCode.show(response.getMessageCode()));
            }
        });
    }
}
