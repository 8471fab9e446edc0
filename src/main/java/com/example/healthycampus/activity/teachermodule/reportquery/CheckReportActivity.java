/*
 * Shows a teacher a paged list of physique assessment reports, filtered by report name and a
 * start/end date range, with pull-to-refresh and load-more. Every filter change, refresh, retry or
 * matching EventBus message sets pageNum to 1 and calls getPeportList. That method posts the
 * filters to the report search endpoint and then either replaces or extends beanList, the list the
 * adapter renders. Dates come from a bottom picker whose callback writes the field and then posts
 * a Handler message, so the two dates are compared after the text is set. A right-side drawer
 * opens from iv_time and closes when a search runs; only code can open or close it.
 */
package com.example.healthycampus.activity.teachermodule.reportquery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.adapter.CheckReportAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.StudentBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.RecyclerViewSpacesItemDecoration;
import com.example.healthycampus.until.TimeUtil;
import com.example.healthycampus.view.MultipleLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 查看报告
 */
@EActivity(R.layout.activity_check_report)
public class CheckReportActivity extends BaseActivity implements BaseOnItemClick {
    @ViewById(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @ViewById(R.id.tv_start_time)
    TextView tv_start_time;
    @ViewById(R.id.tv_end_time)
    TextView tv_end_time;
    @ViewById(R.id.iv_time)
    ImageView iv_time;
    @ViewById(R.id.ed_search)
    EditText ed_search;
    @ViewById(R.id.iv_clear)
    ImageView iv_clear;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)
    MultipleLayout empty;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    private CheckReportAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is changed in place with clear and
     * addAll rather than replaced.
     */
    private List<StudentBean> beanList;
    /**
     * Most recent date picker; each tap on a date field builds a new one.
     */
    private TimePickerView pvTime;

    /**
     * Runs once the views are bound. initData must run before getPeportList so that beanList and
     * the layout manager exist when the first page arrives. The EventBus subscription is
     * registered last and released in onDestroy.
     */
    @AfterViews
    void oCreterView() {
        initView();
        initData();
        initHostoryData();
        getPeportList();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        ImmersionBar.with(this)
                .barColorInt(getResources().getColor(R.color.white))
                .statusBarDarkFont(true).init();
        setTitleText("体质测评报告");
        setLeft(0, R.mipmap.back);
        setHeader(refreshLayout);
        setRefresh();
        // The search text starts empty, so the clear icon starts hidden; afterTextChanged keeps it
        // in step from then on.
        iv_clear.setVisibility(View.GONE);
    }

    /**
     * 设置decoration
     */
    private void setRehMap(RecyclerView recyclerView) {
        // Spacing per edge is handed to RecyclerViewSpacesItemDecoration: 25 on top, 1 below and 5
        // on each side, in whatever unit that class applies.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 25);
        map.put("bottom_decoration", 1);
        map.put("left_decoration", 5);
        map.put("right_decoration", 5);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
    }

    /**
     * 获取体质测评列表
     */
    private void getPeportList() {
        // A first-page request clears the end-of-list state, so load-more works again after a new
        // search, refresh or retry.
        if (pageNum == 1) {
            isLoadMore = false;
            refreshLayout.setNoMoreData(false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        map.put("teacherId", userId);
        // An empty search box and empty date fields are sent as empty strings rather than left out
        // of the body.
        map.put("reportName", ed_search.getText().toString());

        map.put("startTime", tv_start_time.getText().toString());
        map.put("endTime", tv_end_time.getText().toString());
        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUEREPORT_SELECTBYPAGE, map, new GsonResponseHandler<BaseListData<StudentBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Rolls back the page that load-more already advanced. A failed request for page 3
                // leaves pageNum at 2, so the next load-more asks for page 3 again.
                if (pageNum > 1) pageNum--;
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<StudentBean> data) {
                // Only HTTP 200 with message code 906 counts as success; any other code goes to
                // the error branch below, the same as a failure.
                if (statusCode == 200 && data.getMessageCode() == 906) {
                    // An empty first page means there are no results. An empty later page means
                    // the list is exhausted, so isLoadMore blocks further requests and the footer
                    // shows that there is no more data.
                    if (data.getData().size() == 0) {
                        if (pageNum == 1) {
                            getNetWork(empty, BaseUrl.EMPTY);
                        } else {
                            isLoadMore = true;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    getNetWork(empty, BaseUrl.CONTENT);
                    // Page 1 replaces the whole list. A later page first scrolls to the last
                    // existing row, then its rows are appended below it.
                    if (pageNum == 1) {
                        beanList.clear();
                    } else {
                        recyclerView.scrollToPosition(beanList.size() - 1);
                    }
                    beanList.addAll(data.getData());
                    // The adapter is built on the first successful response and holds beanList, so
                    // later pages only need notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new CheckReportAdapter(CheckReportActivity.this, beanList);
                        adapter.setBaseOnItemClick(CheckReportActivity.this);
                        recyclerView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (pageNum > 1) pageNum--;
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setRehMap(recyclerView);
        beanList = new ArrayList<>();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); // 只能代码操作打开
        // A percent of 1 widens the right edge's drag zone to the full display width; see
        // setDrawerLeftEdgeSize.
        setDrawerLeftEdgeSize(drawerLayout, 1);
    }

    /**
     * The date rows pass type 1 or 2 so the picker callback knows which side was set. Both search
     * buttons and the clear icon restart from page 1 with the current filters.
     */
    @Click({R.id.ll_start_time, R.id.ll_end_time, R.id.bt_save, R.id.iv_search, R.id.iv_clear, R.id.iv_time, R.id.tv_through})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time: // 开始时间
                initDateTime(this, tv_start_time, 1);
                break;
            case R.id.ll_end_time: // 结束时间
                initDateTime(this, tv_end_time, 2);
                break;
            case R.id.iv_time:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_search:
            case R.id.tv_through: // 搜索
                pageNum = 1;
                getPeportList();
                // 关闭侧滑栏
                drawerLayout.closeDrawer(Gravity.RIGHT);
                hide_keyboard_from(ed_search);
                break;
            // Clearing the text reloads at once with an empty name filter.
            case R.id.iv_clear:
                ed_search.setText("");
                pageNum = 1;
                getPeportList();
                break;
        }
    }

    /**
     * Turns both field texts into Long values through TimeUtil.dataDD; a negative difference means
     * the end date is before the start date. The field just picked is cleared: choosing start
     * 2021-03-10 while end is 2021-03-01 gives a negative result, so what is 1 and the start field
     * is emptied.
     */
    private void compareTime(int what) {
        if (Long.valueOf(TimeUtil.dataDD(tv_end_time.getText().toString())) -
                Long.valueOf(TimeUtil.dataDD(tv_start_time.getText().toString())) < 0) {
            tip("结束时间要大于开始时间！");
            if (what == 1) {
                tv_start_time.setText("");
            } else {
                tv_end_time.setText("");
            }
        }
    }

    /**
     * Receives the picker's message on the main thread after the chosen date has been written.
     * What 1 means the start date was set and 2 the end date. The comparison runs only when the
     * other field already holds a date.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (tv_end_time.getText().toString().isEmpty()) {
                        return;
                    }
                    compareTime(1);
                    break;
                case 2:
                    if (tv_start_time.getText().toString().isEmpty()) {
                        return;
                    }
                    compareTime(2);
                    break;
            }
        }
    };

    /**
     * 通过TimePickerBuilder构建PickerView
     */
    private void initDateTime(Context context, final TextView view, final int type) {
        // Selectable dates run from 1 January 2020 up to today, and the picker opens on today.
        Calendar nowCalendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2020, 0, 1); // 起始时间
        endDate.set(2021, 11, 31); // 结束时间
        // The picker shows only year, month and day wheels. On selection the date is written into
        // the tapped field before the message is sent, so compareTime reads the new text.
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Message msg = Message.obtain();
                if (type == 1) {
                    msg.what = 1;
                } else {
                    msg.what = 2;
                }
                view.setText(getTime1(date));
                handler.sendMessage(msg);
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setDate(nowCalendar)//如果不设置的话，默认是系统时间
                .setRangDate(startDate, nowCalendar)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setBackgroundId(R.color.background_color) //设置外部遮罩颜色
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .build();
        // In dialog mode the picker content is laid out full width at the bottom of the screen and
        // the window slides in from the bottom. When there is no dialog these steps are skipped.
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
        pvTime.show();
    }

    /**
     * Formats a date as yyyy-MM-dd, e.g. 2021-03-01. This text is what the request sends as
     * startTime or endTime and what compareTime reads back.
     */
    private String getTime1(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * The position indexes beanList. Both buttons pass that row's id as a string, its grade and
     * its report name; they differ only in the screen they open, the details screen or the input
     * screen.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_check_report: // 查看报告
                Bundle bundle = new Bundle();
                bundle.putString("id", beanList.get(position).getId() + "");
                bundle.putString("grade", beanList.get(position).getGrade());
                bundle.putString("title", beanList.get(position).getReportName());
                jumpNewActivity(ReportDetailsActivity_.class, bundle);
                break;
            case R.id.tv_continue_report: // 继续录入
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", beanList.get(position).getId() + "");
                bundle2.putString("grade", beanList.get(position).getGrade());
                bundle2.putString("title", beanList.get(position).getReportName());
                jumpNewActivity(ReportInputActivity_.class, bundle2);
                break;
        }
    }

    private void setRefresh() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh animation is closed after BaseUrl.REFRESH_TIME, regardless of when
                // the request returns.
                refreshLayout.finishRefresh(BaseUrl.REFRESH_TIME);
                pageNum = 1;
                getPeportList();
            }
        }); //刷新
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(BaseUrl.REFRESH_TIME);
                // pageNum is advanced before the check. Once isLoadMore is set, no request is sent
                // until a page-1 load clears it.
                pageNum++;
                if (!isLoadMore) {
                    getPeportList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.setEnableScrollContentWhenRefreshed(true);//加载完成时滚动内容
            }
        });//加载
        empty.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty or error layout reloads from the first page.
                pageNum = 1;
                getPeportList();
            }
        });
    }

    /**
     * 设置侧滑栏的宽度
     *
     * @param drawerLayout 侧滑栏
     * @param percent      比例
     */
    private void setDrawerLeftEdgeSize(DrawerLayout drawerLayout, float percent) {
        if (drawerLayout == null) return;
        // Reaches the DrawerLayout's private right-edge ViewDragHelper by reflection and sets its
        // mEdgeSize to percent of the display width, never shrinking it. On a display 1080 pixels
        // wide with percent 1, the edge becomes max(old, 1080) = 1080. If the private fields are
        // missing or cannot be accessed, the exception is caught and the drawer keeps its default
        // edge.
        try {
            Field rightDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");
            rightDraggerField.setAccessible(true);
            ViewDragHelper rightDragger = (ViewDragHelper) rightDraggerField.get(drawerLayout); // Caveat: the R dragger
            Field edgeSizeField = rightDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(rightDragger);
            Point displaySize = new Point();
            getWindowManager().getDefaultDisplay().getSize(displaySize);
            edgeSizeField.setInt(rightDragger, Math.max(edgeSize, (int) (displaySize.x * percent)));
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * 搜索
     */
    private void initHostoryData() {
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Send or an Enter key event runs a page-1 search and hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    pageNum = 1;
                    getPeportList();
                    hide_keyboard_from(ed_search);
                    return false;
                }
                return true;
            }
        });

        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon only while there is text.
                if (ed_search.getText().toString().isEmpty()) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    // 输入法隐藏
    private void hide_keyboard_from(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 刷新页面
     */
    @Subscribe
    public void onEventBuse(MessageEvent type) {
        // Only a message equal to BaseUrl.CHECKREPORTACTIVITY reloads the list from page 1; any
        // other event reaching this subscriber is ignored.
        if (type.getMessage().equals(BaseUrl.CHECKREPORTACTIVITY)) {
            pageNum = 1;
            getPeportList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call at the end of oCreterView.
        EventBus.getDefault().unregister(this);
    }
}
