/*
 * Shows the plans of one category, given by the "classType" argument, one page at a time from
 * PLANTYPE_SELECTPAGEBYID, and lets the user open a plan's details or add it to their plans on a
 * chosen day. After the views are bound, onCreaterView reads the arguments, wires pull-to-refresh
 * and load-more, loads page 1, builds the date picker and subscribes to EventBus. To add a plan,
 * onItemClick stores the tapped view and row and opens the picker; the picker's selection calls
 * submit with that stored row, and dismissing the picker makes the view tappable again. The
 * inherited pageNum and isLoadMore are shared by getData and the refresh listeners.
 * Pull-to-refresh, retry, a successful add and a COMMONPLANFRAGMENT event each reset pageNum to 1
 * and reload.
 */
package com.example.healthycampus.activity.home.healthplan.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthplan.PlanDetailsActivity_;
import com.example.healthycampus.activity.personal.UserinfoActivity_;
import com.example.healthycampus.adapter.CommonPlanAdapter;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_common_plan)
public class CommonPlanFragment extends BaseFragment implements BaseOnItemClick {
    private CommonPlanAdapter adapter;
    private List<TodayPlanBean> todayPlanBeans;

    @ViewById(R.id.recyclerView)
    RecyclerView ry_pending;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)
    MultipleLayout empty;
    /**
     * Row index captured when the picker opens; onTimeSelect reads it because the picker callback
     * only receives the chosen date.
     */
    private int position=0;

    /**
     * The "classType" argument, sent as "id" when listing and as "typeId" when inserting a plan.
     */
    private int id;
    private String famUserId;

    public CommonPlanFragment() {

    }

    public static CommonPlanFragment newInstance(int classType, String unserId) {
        Bundle bundle = new Bundle();
        CommonPlanFragment f = new CommonPlanFragment_();
        bundle.putInt("classType", classType);
        bundle.putString("unserId", unserId);
        f.setArguments(bundle);
        return f;
    }


    /**
     * Runs each time the view is bound. initData must come before getData, which sends id and
     * famUserId, and the list must exist before a response appends to it.
     */
    @AfterViews
    void onCreaterView() {
        initData();
        todayPlanBeans = new ArrayList<>();
        setHeader(refreshLayout);
        setRefresh();
        getData();
        initTimePicker();
        // This method can run again when the view is recreated, and EventBus throws if the same
        // subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    private void initData() {

        setRy(ry_pending);
        id = getArguments().getInt("classType");
        famUserId = getArguments().getString("unserId");
    }

    private void getData() {
        showLoading();
        // A new first page clears the no-more-data footer state so that load-more works again
        // after an earlier last page.
        if (pageNum == 1) {
            isLoadMore = false;
            refreshLayout.setNoMoreData(false);
        }
        Map map = new HashMap<>();
        map.put("id", id + "");
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize);
        map.put("userId", famUserId);

        OkHttpUtils.getInstance().postJson(BaseUrl.PLANTYPE_SELECTPAGEBYID, map, new GsonResponseHandler<BaseListData<TodayPlanBean>>() {
            @Override
            public void onFailure(int code, String message) {
                hidLoading();
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int code, BaseListData<TodayPlanBean> data) {
                hidLoading();
                // Success needs both HTTP 200 and message code 906; any other pair shows the error
                // layout.
                if (code == 200 && data.getMessageCode() == 906) {

                    // An empty page 1 means there are no plans, so the empty layout is shown. An
                    // empty later page sets isLoadMore so that onLoadMore stops requesting: page 2
                    // empty, then a pull up moves pageNum to 3 but sends nothing.
                    if (data.getData().size() == 0) {
                        if (pageNum == 1) {
                            getNetWork(empty, BaseUrl.EMPTY);
                        } else {
                            isLoadMore = true;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        // Page 1 replaces the rows; later pages are appended after scrolling to
                        // the last existing row, so the view stays where the old data ended.
                        if (pageNum == 1) {
                            todayPlanBeans.clear();
                        }else{
                            ry_pending.scrollToPosition(todayPlanBeans.size()-1);
                        }

                        todayPlanBeans.addAll(data.getData());
                        // The adapter is rebuilt on page 1 and reused for later pages, where
                        // notifying is enough because it holds the same list instance.
                        if (adapter == null || pageNum == 1) {
                            adapter = new CommonPlanAdapter(getContext(), todayPlanBeans);
                            adapter.setBaseOnItemClick(CommonPlanFragment.this);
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

    @Override
    public void onItemClick(View viewClick, int position) {
        // Dispatches on the id of the child view tapped inside a row.
        switch (viewClick.getId()) {
            //加入我的计划
            case R.id.tv_heat:
               //查询实名认证状态
                if(authStatus.equals("0")){
                    showRealName();
                }else{
                    // Only a joinStatus of "0" may be joined; any other value stops here with a
                    // tip.
                    if (!todayPlanBeans.get(position).getJoinStatus().equals("0")) {
                        tip("该计划已经加入了!");
                        return;
                    }
                    // The tapped view is kept and disabled so that repeated taps can't open the
                    // picker again; the picker's dismiss listener re-enables it, and submit also
                    // passes it to the request.
                    this.viewClick=viewClick;
                    viewClick.setClickable(false);
                    pvTime.show();
                    this.position=position;
                }

                break;
            case R.id.tv_details:
                // The details screen receives the row's name as its title and its id as a string.
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", todayPlanBeans.get(position).getDetailsName());
                bundle1.putString("id", todayPlanBeans.get(position).getId()+"");
                jumpNewActivity(PlanDetailsActivity_.class, bundle1);
                break;


        }

    }
    /**
     * Adds the row at position to the user's plans with joinTime as yyyy-MM-dd. On success the row
     * is marked joined locally, HEADLINESFRAGMENT listeners are notified and the list is reloaded
     * from page 1. The loading indicator is then hidden by getData's callback, not here.
     */
    private void submit(int position,String time){
        // The loading indicator stays up on success until the follow-up getData hides it.
        showLoading();
        Map map=new HashMap<>();
        map.put("detailsId",todayPlanBeans.get(position).getId()+"");
        map.put("typeId",id+"");
        // Reads the same "unserId" argument that famUserId already holds.
        map.put("userId", getArguments().getString("unserId"));
        map.put("joinTime",time);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_INSERT, map, viewClick, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int code, String message) {
                hidLoading();
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int code, BaseData data) {

                if (code == 200 && data.getMessageCode() == 906) {

                    tip("添加计划成功，请在我的计划查看详情！");
                    // Tells other EventBus subscribers listening for HEADLINESFRAGMENT that a plan
                    // was added.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT ));
                    // The row is marked locally first, but the page-1 reload that follows replaces
                    // the list anyway.
                    todayPlanBeans.get(position).setJoinStatus("1");
                    adapter.notifyItemChanged(position);
                    pageNum = 1;
                    getData();
                } else {
                    // Only this failure branch hides the indicator itself, because no getData call
                    // follows it.
                    hidLoading();
                    tip(ErrorCode.show(data.getMessageCode()));
                }

            }
        });

    }


    /**
     * Built once per view binding in initTimePicker, then shown from onItemClick.
     */
    private TimePickerView pvTime;
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        // The start of the range is today, parsed back from a yyyy-MM-dd string; the month is
        // reduced by 1 because Calendar months start at 0.
        String timeString = TimeUtil.getTimeString("yyyy-MM-dd");
        String[] split = timeString.split("-");
        startDate.set(Integer.valueOf(split[0]),Integer.valueOf(split[1])-1,Integer.valueOf(split[2]));


        // The end of the range is December 31 of next year, since month 11 is December in
        // Calendar; a user can therefore pick any day from today through the end of the following
        // year.
        endDate.set(Integer.valueOf(split[0]) + 1, 11, 31);

        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the choice as yyyy-MM-dd and submits it for the row stored in position.
                submit(position,TimeUtil.getTime(date,"yyyy-MM-dd"));
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")
                .setTitleSize(20).setOutSideCancelable(true)
                .isCyclic(false).setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setBackgroundId(R.color.background_color) //设置外部遮罩颜色
                .isCenterLabel(false).isDialog(true)
                .build();


        // In dialog mode, the picker's container is stretched to full width and the window is
        // anchored to the bottom edge.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

            }
        }
        // Runs on every dismissal, whether by cancel, by confirm or by a tap outside, so the add
        // button never stays disabled.
        pvTime.setOnDismissListener( new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                viewClick.setClickable(true);
            }
        });



    }

    private void setRefresh() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed after REFRESH_TIME no matter how long the request takes.
                refreshLayout.finishRefresh(BaseUrl.REFRESH_TIME);
                pageNum = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(BaseUrl.REFRESH_TIME);
                // pageNum advances even when isLoadMore blocks the request.
                pageNum++;
                if (isLoadMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    getData();
                }
                refreshLayout.setEnableScrollContentWhenRefreshed(true);
            }
        });
        // Retry from the empty or error layout starts again from page 1.
        empty.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                getData();
            }
        });

    }

    /**
     * Reloads page 1 only for the COMMONPLANFRAGMENT message; any other message is ignored.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals(BaseUrl.COMMONPLANFRAGMENT)) {
            Log.d("TTTTT1","TTTTT1");
            pageNum = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       // Unregistering happens only here, not when the view is destroyed, which is why
       // onCreaterView checks before registering.
       if(EventBus.getDefault().isRegistered(this)){
           EventBus.getDefault().unregister(this);
       }
    }


    private AlertDialog alertRealName;
    private View view;
    private TextView tv_refuse;
    private TextView tv_agree;
    /**
     * The add button tapped most recently; it stays disabled while the picker is open.
     */
    View viewClick;
    /**
     * 提示实名认证
     */
    private void showRealName() {
        // The dialog and its inflated view are created once and reused; the click listeners are
        // reassigned on every call.
        if (alertRealName == null)
        {
            alertRealName = new AlertDialog.Builder(context).create();
            view=LayoutInflater.from( context ).inflate( R.layout.activity_real_name,null);
            tv_refuse=view.findViewById(R.id.tv_refuse);
            tv_agree=view.findViewById(R.id.tv_agree);
        }

        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertRealName!=null&&alertRealName.isShowing()){
                    alertRealName.dismiss();
                }
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpNewActivity(UserinfoActivity_.class);
                alertRealName.dismiss();
            }
        });

        alertRealName.setView(view);
        alertRealName.show();
    }

}
