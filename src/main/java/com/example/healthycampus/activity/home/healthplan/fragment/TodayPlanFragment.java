/*
 * Shows today's health-plan items for one user in two paged lists, pending and completed, each
 * with its own pull-to-refresh layout and a MultipleLayout for empty, error and content states.
 * The tab buttons set state, and state decides whether refresh, load-more, retry and event reloads
 * call getData or getFinshData. Both loaders post the shared pageNum, pageSize, today's date and
 * userId, then merge the returned page into their own list. Tapping a pending item opens the
 * matching entry screen, or for two module codes marks it done through clickFinsh, which then
 * broadcasts reload events.
 */
package com.example.healthycampus.activity.home.healthplan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.ManualEntryActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualOxygenActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualSugarActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualTemperatureActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManulBMIActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManulVisionActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.MovementActivity_;
import com.example.healthycampus.adapter.TodayBeanAdapter;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.TodayPlanBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.TimeUtil;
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
 * Both loaders share pageNum and isLoadMore from BaseFragment, so those values belong to whichever
 * tab was loaded last. Switching tabs resets pageNum to 1 before loading.
 */
@EFragment(R.layout.fragment_today_plan)
public class TodayPlanFragment extends BaseFragment implements BaseOnItemClick {

    /**
     * ry_pending shows the pending items and ry_pending2 the completed ones. Only the wrapper of
     * the active list is visible.
     */
    @ViewById(R.id.recyclerView)
    RecyclerView ry_pending;
    @ViewById(R.id.recyclerView2)
    RecyclerView ry_pending2;
    /**
     * adapter is rebuilt on every first page, while adapter2 is built once and then reused over
     * the same todayPlanBeans2 instance.
     */
    private TodayBeanAdapter adapter;
    private TodayBeanAdapter adapter2;
    /**
     * The row view from the most recent tap, handed to the clickFinsh request.
     */
    private View clickView;

    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)
    MultipleLayout empty;

    @ViewById(R.id.refreshLayout2)
    SmartRefreshLayout refreshLayout2;
    @ViewById(R.id.empty2)
    MultipleLayout empty2;
    @ViewById(R.id.tv_pending)
    TextView tv_pending;
    @ViewById(R.id.tv_completed)
    TextView tv_completed;

    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_pre)
    TextView tv_pre;

    /**
     * The adapters hold these exact list objects, so the loaders change them in place with clear
     * and addAll rather than assigning new lists.
     */
    private List<TodayPlanBean> todayPlanBeans;
    private List<TodayPlanBean> todayPlanBeans2;
    private int state = 0; //0  未办理    1   已办理

    public static TodayPlanFragment newInstance(int classType) {
        Bundle bundle = new Bundle();
        TodayPlanFragment todayPlanFragment = new TodayPlanFragment_();
        bundle.putInt("classType", classType);
        todayPlanFragment.setArguments(bundle);
        return todayPlanFragment;
    }


    @ViewById(R.id.ll_multi)
    LinearLayout ll_multi;
    @ViewById(R.id.ll_multi2)
    LinearLayout ll_multi2;
    /**
     * Passed to the pending-list adapter. It is true when the inherited userId matches the id
     * saved under "userIid" in preferences.
     */
    private boolean selfAccount = true;
    /**
     * Runs once the views are injected. The bean lists must exist before getData is called,
     * because its callback clears and appends to them.
     */
    @AfterViews
    void onCreaterView() {
        setRy(ry_pending);
        setRy(ry_pending2);
        todayPlanBeans = new ArrayList<>();
        todayPlanBeans2 = new ArrayList<>();
        setHeader(refreshLayout);
        setHeader(refreshLayout2);
        setRefresh(refreshLayout);
        setRefresh(refreshLayout2);
        tv_time.setText(TimeUtil.getTimeString("MM月dd日"));
        // userId comes from BaseFragment and is dereferenced here, so it has to be non-null by
        // this point. A missing preference yields "", which makes selfAccount false.
        if (userId.equals(preferences.getString("userIid", ""))){
            selfAccount=true;
        }else {
            selfAccount=false;
        }
        ll_multi.setVisibility(View.VISIBLE);
        ll_multi2.setVisibility(View.GONE);
        // The initial load is always the first page of the pending tab, which matches state's
        // starting value of 0.
        pageNum=1;
        getData();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // view setup from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Each tab restyles both buttons, setting state before loading because the shared refresh and
     * retry listeners read it later.
     */
    @Click({R.id.tv_completed, R.id.tv_pending})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_pending:    //未完成
                state = 0;
                tv_pending.setBackgroundResource(R.color.home_bg);
                tv_completed.setBackgroundResource(R.color.get_gray_code);

                tv_pending.setTextColor(Color.parseColor("#FFFFFF"));
                tv_completed.setTextColor(Color.parseColor("#4083D5"));

                // Switching tabs always starts from page 1, so the new list is cleared instead of
                // appended to.
                pageNum=1;
                getData();
                break;
            case R.id.tv_completed:   //已完成
                state = 1;
                tv_completed.setBackgroundResource(R.color.home_bg);
                tv_pending.setBackgroundResource(R.color.get_gray_code);

                tv_pending.setTextColor(Color.parseColor("#4083D5"));
                tv_completed.setTextColor(Color.parseColor("#FFFFFF"));
                pageNum=1;
                getFinshData();
                break;
        }
    }


    /**
     * 获得未办理
     */
    private void getData() {
        // Loads one page of pending items and shows the pending wrapper. On success, page 1
        // replaces the list and later pages are appended.
        showLoading();
        ll_multi.setVisibility(View.VISIBLE);
        ll_multi2.setVisibility(View.GONE);
        Map map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize);
        map.put("selectDate", TimeUtil.getTimeString("yyyy-MM-dd"));
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_SELECTTODAYTODOBYID, map, new GsonResponseHandler<BaseListData<TodayPlanBean>>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hidLoading();
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TodayPlanBean> response) {
                hidLoading();
                // Only HTTP 200 together with message code 906 counts as success. Anything else
                // puts empty into its error state.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // Cleared on every successful response, so a later page with data re-enables
                    // load-more after an earlier empty page.
                    isLoadMore = false;
                    // An empty page 1 means nothing is pending, and the empty view is shown. An
                    // empty later page (for example pageNum 3 after pages 1 and 2 had items) sets
                    // isLoadMore so the next pull ends at once.
                    if (response.getData().size() == 0) {
                        if (pageNum == 1) {
                            getNetWork(empty, BaseUrl.EMPTY);
                        } else {
                            isLoadMore = true;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        if (pageNum == 1) {
                            todayPlanBeans.clear();
                        }else {
                            // Taken before addAll, so with 10 items already loaded it scrolls to
                            // index 9, the last old row.
                            ry_pending.scrollToPosition(todayPlanBeans.size() - 1);
                        }

                        todayPlanBeans.addAll(response.getData());
                        // Rebuilding on page 1 gives a fresh adapter over the cleared list. Later
                        // pages only notify the existing one.
                        if (adapter == null || pageNum == 1) {
                            adapter = new TodayBeanAdapter(getContext(), todayPlanBeans, 1,selfAccount);
                            adapter.setBaseOnItemClick(TodayPlanFragment.this);
                            ry_pending.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });

    }


    /**
     * 获得已办理
     */
    private void getFinshData() {
        // Mirrors getData for completed items, but uses empty2, refreshLayout2 and ry_pending2,
        // and shows the second wrapper instead.
        showLoading();
        ll_multi.setVisibility(View.GONE);
        ll_multi2.setVisibility(View.VISIBLE);
        Map map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize);
        map.put("selectDate", TimeUtil.getTimeString("yyyy-MM-dd"));
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_SELECTTODAYFINISHBYID, map, new GsonResponseHandler<BaseListData<TodayPlanBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hidLoading();
                getNetWork(empty2, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TodayPlanBean> response) {
                hidLoading();
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    isLoadMore = false;
                    if (response.getData().size() == 0) {
                        if (pageNum == 1) {
                            getNetWork(empty2, BaseUrl.EMPTY);
                        } else {
                            isLoadMore = true;
                            refreshLayout2.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        getNetWork(empty2, BaseUrl.CONTENT);
                        if (pageNum == 1) {
                            todayPlanBeans2.clear();
                        }else {
                            ry_pending2.scrollToPosition(todayPlanBeans2.size() - 1);
                        }
                        todayPlanBeans2.addAll(response.getData());
                        // Unlike the pending adapter, this one is created only once, and later
                        // first pages reuse it after the list is cleared.
                        if (adapter2 == null) {
                            // Built with mode 2 and selfAccount false no matter who the user is,
                            // while the pending adapter uses mode 1 and the computed flag.
                            adapter2 = new TodayBeanAdapter(getContext(), todayPlanBeans2, 2,false);
                            adapter2.setBaseOnItemClick(TodayPlanFragment.this);
                            ry_pending2.setAdapter(adapter2);
                        }
                        adapter2.notifyDataSetChanged();
                    }

                } else {
                    getNetWork(empty2, BaseUrl.ERROR);
                }
            }
        });
    }

    /**
     * Acts only while the pending tab is active, so taps in the completed list do nothing. The
     * choice depends on the item's healthModule string; any code not listed is ignored.
     */
    @Override
    public void onItemClick(View view, int pos) {
        clickView = view;
        if (state == 0) {
            // Codes "1" to "12" all open MovementActivity_, with typeModule set to the same number
            // and moduleName set to the label for that activity.
            if (todayPlanBeans.get(pos).getHealthModule().equals("1")) {   //快走
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 1);
                bundle.putString("moduleName", "快走");
                jumpNewActivity(MovementActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("2")) {   //跑步
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 2);
                bundle.putString("moduleName", "跑步");
                jumpNewActivity(MovementActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("3")) {   //太极拳
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 3);
                bundle.putString("moduleName", "太极拳");
                jumpNewActivity(MovementActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("4")) {   //跳舞
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 4);
                bundle.putString("moduleName", "跳舞");
                jumpNewActivity(MovementActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("5")) {   //游泳
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 5);
                bundle.putString("moduleName", "游泳");
                jumpNewActivity(MovementActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("6")) {   //散步
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 6);
                bundle.putString("moduleName", "散步");
                jumpNewActivity(MovementActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("7")) {   //瑜伽
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 7);
                bundle.putString("moduleName", "瑜伽");
                jumpNewActivity(MovementActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("8")) {   //爬山
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 8);
                bundle.putString("moduleName", "爬山");
                jumpNewActivity(MovementActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("9")) {   //羽毛

                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 9);
                bundle.putString("moduleName", "羽毛");
                jumpNewActivity(MovementActivity_.class, bundle);

            } else if (todayPlanBeans.get(pos).getHealthModule().equals("10")) {   //跳绳
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 10);
                bundle.putString("moduleName", "跳绳");
                jumpNewActivity(MovementActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("11")) {   //骑车

                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 11);
                bundle.putString("moduleName", "骑车");
                jumpNewActivity(MovementActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("12")) {   //健身操

                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 12);
                bundle.putString("moduleName", "健身操");
                jumpNewActivity(MovementActivity_.class, bundle);

            } else if (todayPlanBeans.get(pos).getHealthModule().equals("13")) {   //手动打卡
                // Code "13" has no screen to open and is marked finished right away. Code "21" is
                // handled the same way.
                clickFinsh(pos);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("14")) {
                // Codes "14" to "20" each open a manual entry activity, always with typeModule 1;
                // which activity opens depends on the code.
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 1);
                jumpNewActivity(ManualEntryActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("15")) {   //血糖
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 1);
                jumpNewActivity(ManualSugarActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("16")) {   //体温
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 1);
                jumpNewActivity(ManualTemperatureActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("17")) {   //血氧
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 1);
                jumpNewActivity(ManualOxygenActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("18")) {
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 1);
                jumpNewActivity(ManualTemperatureActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("19")) {
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 1);
                jumpNewActivity(ManulBMIActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("20")) {   //视力
                Bundle bundle = new Bundle();
                bundle.putInt("typeModule", 1);
                jumpNewActivity(ManulVisionActivity_.class, bundle);
            } else if (todayPlanBeans.get(pos).getHealthModule().equals("21")) {   //读书打卡
                clickFinsh(pos);
            }
        }
    }


    /**
     * 标记为已完成
     *
     * @param pos 列表中的位置
     */
    private void clickFinsh(final int pos) {
        // The request uses the item's id, and pos refers to todayPlanBeans as it stands when the
        // tap happens. clickView goes along with the request to OkHttpUtils.
        Map map = new HashMap<>();
        map.put("id", todayPlanBeans.get(pos).getId() + "");
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_UPDATEFINISHFLAG, map, clickView, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tip("操作成功");
                    // This fragment also subscribes to HEADLINESFRAGMENT, so besides the local
                    // removal below, its current tab reloads from page 1 through onEventBus.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.MEALPLANFRAGMENT));
                    // The item is removed and the adapter notified with the same pos, so the list
                    // and adapter stay in step without a full rebind.
                    todayPlanBeans.remove(pos);
                    adapter.notifyItemRemoved(pos);
                    // Rows after the removed one need rebinding because their positions shift. For
                    // 5 items and pos 2, the size becomes 4 and rows 2 and 3 are refreshed;
                    // removing pos 4 leaves size 4 equal to pos, so nothing else changes.
                    if (pos != todayPlanBeans.size()) { // 如果移除的是最后一个，忽略
                        adapter.notifyItemRangeChanged(pos, todayPlanBeans.size() - pos);
                    }
                } else {
                    // On an application-level failure, the response data is passed to
                    // ErrorCode.showStr for the message shown to the user.
                    tip(ErrorCode.showStr(response.getData()));
                }
            }
        });
    }


    /**
     * Called once for each refresh layout. The retry listener is attached to empty for
     * refreshLayout and to empty2 for refreshLayout2.
     */
    private void setRefresh(SmartRefreshLayout refreshLayout) {
        // The refreshLayout parameter hides the field of the same name. Because of that, the retry
        // target is chosen by comparing it with this.refreshLayout.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh is called with a delay before the reload, so the header closes on
                // a timer and does not wait for the response.
                refreshLayout.finishRefresh(BaseUrl.REFRESH_TIME);
                pageNum = 1;
                if (state == 0) {
                    getData();
                } else {
                    getFinshData();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(BaseUrl.REFRESH_TIME);
                // pageNum is incremented before the isLoadMore check, so even a pull that finds no
                // more data advances it; the next refresh or tab switch resets it to 1.
                pageNum++;
                // isLoadMore is set only after an empty later page, so it skips the request and
                // shows the no-more-data footer.
                if (isLoadMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (state == 0) {
                        getData();
                    } else {
                        getFinshData();
                    }
                }

                refreshLayout.setEnableScrollContentWhenRefreshed(true);//刷新或者加载更多完成后，列表滚动到正确的位置
            }
        });

        /** 点击页面重新加载 */
        (refreshLayout == this.refreshLayout ? empty : empty2).setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry always restarts the current tab from page 1, whichever empty view was
                // tapped.
                pageNum = 1;
                if (state == 0) {
                getData();
                } else {
                getFinshData();
                }
            }
        });
    }


    /**
     * Reacts only to the HEADLINESFRAGMENT message, which clickFinsh posts. It reloads page 1 of
     * whichever tab is active.
     */
    @Subscribe
    public void onEventBus(MessageEvent mMessageEvent) {
        if (mMessageEvent.getMessage().equals(BaseUrl.HEADLINESFRAGMENT)) {
            pageNum=1;
            if (state == 0) {

                getData();
            } else {
                getFinshData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreaterView, so that events posted after the
        // fragment is gone are not delivered to it.
        EventBus.getDefault().unregister(this);
    }
}
