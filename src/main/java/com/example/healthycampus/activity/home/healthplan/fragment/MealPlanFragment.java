/*
 * Shows one plan type's calendar, with a marker on each day that has plan items, and two views:
 * the chosen day's items and the full list of plans with expandable details. The calendar month
 * drives getListData, and the selected day drives getSpecificTime. The second tab drives getData,
 * whose first result feeds getDataDetails. Every request is a postJson call through OkHttpUtils,
 * and a reply counts as success only when the status is 200 and the message code is 906. The
 * shared state is the plan type id, the selected date and month strings, and the two item lists
 * whose positions the click callbacks index. EventBus is registered once the views are bound and
 * unregistered in onDestroy.
 */
package com.example.healthycampus.activity.home.healthplan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.ManualEntryActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualOxygenActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualSugarActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualTemperatureActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManulBMIActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManulVisionActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.MovementActivity_;
import com.example.healthycampus.adapter.MealpBeanAdapter;
import com.example.healthycampus.adapter.MealpListBeanAdapter;
import com.example.healthycampus.adapter.MealpTimelineAdapter;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseRecycleOnItemClick;
import com.example.healthycampus.base.ClickOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.PlanDetails;
import com.example.healthycampus.bean.SelectDataBean;
import com.example.healthycampus.bean.TodayPlanBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.TimeUtil;
import com.example.healthycampus.view.MultipleLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
 * 饮食计划页面
 */
@EFragment(R.layout.fragment_meal_plan)
public class MealPlanFragment extends BaseFragment implements ClickOnItemClick, BaseRecycleOnItemClick {

    @ViewById(R.id.iv_year)
    ImageView iv_year;
    @ViewById(R.id.iv_left)
    ImageView iv_left;
    @ViewById(R.id.tv_year)
    TextView tv_year;
    @ViewById(R.id.iv_right)
    ImageView iv_right;
    //选中日期
    private String selectDate;
    /**
     * Month currently shown, in "yyyy-MM" form; getListData sends it as the month parameter, and
     * the month-change listener rebuilds it.
     */
    private String moth;
    @ViewById(R.id.ll_time)
    LinearLayout ll_time;
    @ViewById(R.id.ll_buju)
    LinearLayout ll_multi;
    @ViewById(R.id.calendarView)
    CalendarView calendarView;
    @ViewById(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @ViewById(R.id.recyclerView1)
    RecyclerView ry_completed;
    @ViewById(R.id.recyclerView)
    RecyclerView ry_pending;
    @ViewById(R.id.empty)
    MultipleLayout empty;
    @ViewById(R.id.tv_completed)
    TextView tv_completed;
    @ViewById(R.id.tv_pending)
    TextView tv_pending;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Plan type sent as typeId by every list request; it is read from the "classType" argument in
     * onCreaterView.
     */
    private int id;
    private MealpBeanAdapter adapter;
    /**
     * Items of the selected day; onItemClick and clickFinsh use positions from the day adapter as
     * indexes into this list, so it must stay the list that adapter was built with.
     */
    private List<TodayPlanBean> todayPlanBeans;
    /**
     * Plans loaded by getData; deletePlan and getDataDetails use positions as indexes into this
     * list.
     */
    private List<TodayPlanBean> planBeans = new ArrayList<>();
    private MealpListBeanAdapter listBeanAdapter;
    private MealpTimelineAdapter timelineAdapter;
    /**
     * True when the inherited userId matches the stored "userIid" preference; it picks the day
     * adapter's mode and gates the click-through in onItemClick.
     */
    private boolean selfAccount = true;

    public static MealPlanFragment newInstance(int classType) {
        Bundle args = new Bundle();
        MealPlanFragment fragment = new MealPlanFragment_();
        args.putInt("classType", classType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once the views are bound; it sets up both lists, works out account ownership, then
     * loads the current month's markers and today's items.
     */
    @AfterViews
    void onCreaterView() {
        ry_pending.setLayoutManager(new LinearLayoutManager(getContext()));
        setIntegerHashMap(ry_pending);
        setRy(ry_completed);
        // Any mismatch with the stored id, including an empty preference when userId is set, puts
        // the page in the mode for another person's account.
        if (userId.equals(preferences.getString("userIid", ""))) {
            selfAccount = true;
        } else {
            selfAccount = false;
        }

        // Must be non-null before getSpecificTime returns, because its success callback clears
        // this list.
        todayPlanBeans = new ArrayList<>();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        // Read before the first requests, since getListData and getSpecificTime both send id as
        // typeId; the arguments always exist when the fragment comes from newInstance.
        id = getArguments().getInt("classType");
        initCalendar();
        selectDate = TimeUtil.getTimeString("yyyy-MM-dd");
        moth = TimeUtil.getTimeString("yyyy-MM");
        getListData();
        // At start-up selectDate is today, so both arguments to comPareTime are today's date; the
        // result becomes the sta flag that picks the adapter mode.
        getSpecificTime(selectDate, TimeUtil.comPareTime(TimeUtil.getTimeString("yyyy-MM-dd"), selectDate));
        //设置默认布局
        ll_time.setVisibility(View.VISIBLE);
        ll_multi.setVisibility(View.GONE);
        // The check stops a second registration if the views are bound again, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 获取一个月全部计划
     */
    private void getListData() {
        // Requests every plan item of the month in moth for this type and user, and turns the
        // reply into calendar markers.
        Map<String, String> map = new HashMap<>();
        map.put("month", moth);
        map.put("typeId", id + "");
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_SELECTITEMDATEBYMONTH, map, new GsonResponseHandler<BaseListData<SelectDataBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<SelectDataBean> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    Map<String, Calendar> map = new HashMap<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        // implementTime is expected as year-month-day separated by dashes, giving
                        // str[0], str[1] and str[2] as year, month and day; any other shape fails
                        // here.
                        String[] str = response.getData().get(i).getImplementTime().split("-");
                        // An unfinished item (flag "0") marks its day red (0xFFFF0000), and any
                        // other flag marks it blue (0xFF0000FF); the map key is the toString of a
                        // calendar with the same date, so when a day has several items, the last
                        // one in the reply decides the colour.
                        if (response.getData().get(i).getFinishFlag().equals("0")) {
                            map.put(getSchemeCalendar(Integer.valueOf(str[0]), Integer.valueOf(str[1]), Integer.valueOf(str[2]), 0xFF40db25, " ").toString(),
                                    getSchemeCalendar(Integer.valueOf(str[0]), Integer.valueOf(str[1]), Integer.valueOf(str[2]), 0xFFFF0000, " "));

                        } else {
                            map.put(getSchemeCalendar(Integer.valueOf(str[0]), Integer.valueOf(str[1]), Integer.valueOf(str[2]), 0xFF40db25, " ").toString(),
                                    getSchemeCalendar(Integer.valueOf(str[0]), Integer.valueOf(str[1]), Integer.valueOf(str[2]), 0xFF0000FF, " "));

                        }
                    }
                    calendarView.setSchemeDate(map);

                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * 标记日期，可自定义多种类型
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a CalendarView day carrying a single scheme colour and text, the form
        // setSchemeDate takes as map values.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        return calendar;
    }

    /**
     * Wires the calendar: the month header, reloading markers on month change, and loading a day's
     * items on selection.
     */
    private void initCalendar() {

        calendarLayout.isExpand();
        //设置日历不可滑动
        calendarView.setMonthViewScrollable(false);
        tv_year.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        // Fires when the calendar moves to another month, by the arrow buttons or otherwise; the
        // month is zero-padded so the request keeps the "yyyy-MM" form, e.g. month 3 gives "-03"
        // and month 11 gives "-11".
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tv_year.setText(year + "年" + month + "月");
                if (month < 10) {
                    moth = year + "-0" + month;
                } else {
                    moth = year + "-" + month;
                }
                getListData();
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // The selected day becomes a "yyyy-MM-dd" string from its timestamp; comparing it
                // with today decides sta, and sta picks the adapter mode in getSpecificTime.
                selectDate = TimeUtil.stampToDate(calendar.getTimeInMillis() + "", "yyyy-MM-dd");
                tv_year.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                Log.d("ooo", tv_year.getText().toString());
                getSpecificTime(selectDate, TimeUtil.comPareTime(TimeUtil.getTimeString("yyyy-MM-dd"), selectDate));
            }
        });
    }

    /**
     * Handles the month arrows, the year icon and the two tab buttons above the lists.
     */
    @Click({R.id.iv_left, R.id.iv_right, R.id.iv_year, R.id.tv_pending, R.id.tv_completed})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.iv_left: {
                calendarView.scrollToPre(true);
                break;
            }
            case R.id.iv_year: {
                // Does not change the year itself; it only installs a listener that writes the
                // year into tv_year whenever the calendar reports a year change.
                calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
                    @Override
                    public void onYearChange(int year) {
                        tv_year.setText(year + "");
                    }
                });
                break;
            }
            case R.id.iv_right: {
                calendarView.scrollToNext(true);
                Log.d("日期：：", calendarView.getCurMonth() + ";;" + calendarView.getCurrentMonthCalendars());
                break;
            }
            // Shows the day view and swaps the tab colours, clears the calendar selection, then
            // reloads the month markers and today's items, with today compared against itself for
            // sta.
            case R.id.tv_pending: {
                ll_time.setVisibility(View.VISIBLE);
                ll_multi.setVisibility(View.GONE);
                tv_pending.setBackgroundResource(R.drawable.bg_left_top_blue);
                tv_completed.setBackgroundResource(R.drawable.bg_right_top_gray);
                tv_pending.setTextColor(Color.parseColor("#FFFFFF"));
                tv_completed.setTextColor(Color.parseColor("#4083D5"));
                calendarView.clearSingleSelect();
                getListData();
                getSpecificTime(TimeUtil.getTimeString("yyyy-MM-dd"), TimeUtil.comPareTime(TimeUtil.getTimeString("yyyy-MM-dd"), TimeUtil.getTimeString("yyyy-MM-dd")));
                break;
            }
            // Shows the plan-list view, swaps the tab colours and reloads the plans; getData then
            // opens the first plan's details.
            case R.id.tv_completed: {
                ll_time.setVisibility(View.GONE);
                ll_multi.setVisibility(View.VISIBLE);
                tv_pending.setBackgroundResource(R.drawable.bg_left_top_gray);
                tv_completed.setBackgroundResource(R.drawable.bg_right_top_blue);
                tv_pending.setTextColor(Color.parseColor("#4083D5"));
                tv_completed.setTextColor(Color.parseColor("#FFFFFF"));
                getData();
                break;
            }
        }
    }

    /**
     * 获取指定日期的所有计划
     */
    private void getSpecificTime(String selectTime, boolean sta) {
        // Fetches one page of up to 100 items for one day; sta picks the adapter mode when the
        // caller's account is shown.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("typeId", id + "");
        map.put("selectDate", selectTime);
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_SELECTITEMBYDATEANDID, map, new GsonResponseHandler<BaseListData<TodayPlanBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TodayPlanBean> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // On an empty day the existing adapter is emptied and refreshed; if no adapter
                    // exists yet, nothing is drawn.
                    if (response.getData().size() == 0) {
                        if (adapter != null) {
                            todayPlanBeans.clear();
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    // Clearing first empties the old list object the current adapter still holds;
                    // the reply list then replaces it, and a new adapter is built around that
                    // list.
                    todayPlanBeans.clear();
                    todayPlanBeans = response.getData();
                    //本人账号与他人账号使用不同的列表状态
                    if (selfAccount) {
                        //按日期比较结果选择列表状态
                        if (sta){
                            // Mode 4 when sta is true and mode 2 when it is false for the user's
                            // own account; any other account always gets mode 1.
                            adapter = new MealpBeanAdapter(getContext(), todayPlanBeans, 4);
                        }else {
                            adapter = new MealpBeanAdapter(getContext(), todayPlanBeans, 2);
                        }
                    } else {
                        adapter = new MealpBeanAdapter(getContext(), todayPlanBeans, 1);
                    }
                    // Row clicks come back to onItemClick(View, int, int), which indexes
                    // todayPlanBeans with the same positions.
                    adapter.setBaseOnItemClick(MealPlanFragment.this);
                    ry_completed.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * 列表上点击的控件
     */
    private View clickView;

    @Override
    public void onItemClick(View view, int position, int viewType) {
        // Stores the clicked view for clickFinsh's request; only the user's own unfinished items
        // (flag "0") lead anywhere.
        clickView = view;
        //只有本人账号且未完成的计划才能跳转
        if (selfAccount) {
            if (todayPlanBeans.get(position).getFinishFlag().equals("0")) {
                skipPager(todayPlanBeans.get(position).getHealthModule(), todayPlanBeans.get(position).getId() + "", position);
            }
        }
    }

    /**
     * 通过模块ID进行不同页面的跳转
     *
     * @param modulne  模块Id
     * @param itemId   项目详情Id
     * @param position 列表位置
     */
    private void skipPager(String modulne, String itemId, int position) {
        // Module ids are compared as strings, so "01" matches nothing; ids 1 to 12 open
        // MovementActivity_ with typeModule equal to the id and a display name, and 13 and 21 mark
        // the item finished without leaving the page.
        if (modulne.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            bundle.putString("moduleName", "快走");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (modulne.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 2);
            bundle.putString("moduleName", "跑步");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (modulne.equals("3")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 3);
            bundle.putString("moduleName", "太极拳");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (modulne.equals("4")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 4);
            bundle.putString("moduleName", "跳舞");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (modulne.equals("5")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 5);
            bundle.putString("moduleName", "游泳");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (modulne.equals("6")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 6);
            bundle.putString("moduleName", "散步");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (modulne.equals("7")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 7);
            bundle.putString("moduleName", "瑜伽");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (modulne.equals("8")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 8);
            bundle.putString("moduleName", "爬山");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (modulne.equals("9")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 9);
            bundle.putString("moduleName", "羽毛");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (modulne.equals("10")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 10);
            bundle.putString("moduleName", "跳绳");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (modulne.equals("11")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 11);
            bundle.putString("moduleName", "骑车");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (modulne.equals("12")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 12);
            bundle.putString("moduleName", "健身操");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (modulne.equals("13")) {
            clickFinsh(itemId, position);
        } else if (modulne.equals("14")) {
            //手动输入运动数据
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManualEntryActivity_.class, bundle);
        } else if (modulne.equals("15")) {
            //血糖
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManualSugarActivity_.class, bundle);
        } else if (modulne.equals("16")) {
            //体温
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManualTemperatureActivity_.class, bundle);
        } else if (modulne.equals("17")) {
            //血氧
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManualOxygenActivity_.class, bundle);
        } else if (modulne.equals("18")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManualTemperatureActivity_.class, bundle);
        } else if (modulne.equals("19")) {
            //体重
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManulBMIActivity_.class, bundle);
        } else if (modulne.equals("20")) {
            //视力
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManulVisionActivity_.class, bundle);
        } else if (modulne.equals("21")) {
            clickFinsh(itemId, position);
        }
    }

    /**
     * 已完成任务
     */
    private void clickFinsh(String id, int position) {
        // The loading indicator is hidden in both callbacks, so every path that shows it also
        // closes it.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Marks one plan item finished on the server, then updates it locally instead of reloading
        // the day.
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_UPDATEFINISHFLAG, map, clickView, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hidLoading();
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                hidLoading();
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tip("操作成功");
                    // position still indexes todayPlanBeans; if a newer getSpecificTime reply
                    // replaced the list in the meantime, this index refers to that list.
                    todayPlanBeans.get(position).setFinishFlag("1");
                    adapter.notifyItemChanged(position);
                    // The markers are reloaded, so the day's colour can change from red to blue,
                    // and HEADLINESFRAGMENT subscribers are told about the change.
                    getListData();
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT));
                } else {
                    // On failure the message is built from the reply's data through showStr, not
                    // from the message code.
                    tip(ErrorCode.showStr(response.getData()));
                }

            }
        });
    }

    /**
     * 获取对应的任务接口数据
     */
    private void getData() {
        // Loads up to 50 plans of this type in one page, and puts the MultipleLayout into its
        // error, empty or content state.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "50");
        map.put("typeId", id + "");
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_SELECTBYPAGE, map, new GsonResponseHandler<BaseListData<TodayPlanBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TodayPlanBean> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    if (response.getData().size() == 0) {
                        // pageNum is inherited; the empty state appears only when it is 1,
                        // otherwise an empty reply leaves the view unchanged.
                        if (pageNum == 1) {
                            getNetWork(empty, BaseUrl.EMPTY);
                        }
                        return;
                    }
                    getNetWork(empty, BaseUrl.CONTENT);
                    // A copy of the reply becomes planBeans, and the details of plan 0 are
                    // requested with a null view, which tells getDataDetails to rebuild the whole
                    // plan list.
                    planBeans = new ArrayList<>(response.getData());
                    getDataDetails(0, null);
                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    /**
     * vp嵌套Rcycleviews的子点击事件刷新
     *
     * @param view
     * @param position 大子项用的位置
     * @param view1    关联小子项的控件
     */
    @Override
    public void onItemClick(View view, int position, RecyclerView view1) {
        // Clicks from inside a plan row: tv_heat deletes that plan, and iv_zhangka loads its items
        // into the row's nested RecyclerView, view1.
        switch (view.getId()) {
            case R.id.tv_heat: {
                deletePlan(position, view);
                break;
            }
            case R.id.iv_zhangka: {
                getDataDetails(position, view1);
                break;
            }
        }
    }

    /**
     * 删除制定的计划
     */
    private void deletePlan(int position, View view) {
        // Deletes the plan at position; on success it reloads the plan list and the month markers,
        // and notifies the HEADLINESFRAGMENT and COMMONPLANFRAGMENT subscribers.
        Map<String, String> map = new HashMap<>();
        map.put("id", planBeans.get(position).getId() + "");
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_delete, map, view, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tip("移除成功");
                    getData();
                    getListData();
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.COMMONPLANFRAGMENT));
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * 获取详情接口数据
     */
    private void getDataDetails(int position, RecyclerView view) {
        // With a null view the whole plan list is rebuilt with plan 0 expanded; with a row's
        // RecyclerView, only that row's timeline is filled.
        Map<String, String> map = new HashMap<>();
        // position indexes planBeans, which getData refilled with the plan list.
        map.put("id", planBeans.get(position).getId() + "");
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_SELECTALLITEMBYMYPLANID, map, new GsonResponseHandler<BaseListData<PlanDetails>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<PlanDetails> response) {
                // First-load path: the list adapter is attached even when the detail request
                // fails, so the plans still show, just collapsed.
                if (view == null) {
                    listBeanAdapter = new MealpListBeanAdapter(getContext(), planBeans);
                    listBeanAdapter.setBaseOnItemClick(MealPlanFragment.this);
                    boolean ok = statusCode == 200 && response.getMessageCode() == 906;
                    if (ok && response.getData() != null) {
                        // Always opens index 0, whatever position was passed, because only getData
                        // takes this path, and it always passes 0; a successful reply with null
                        // data leaves plan 0 closed and shows no tip.
                        planBeans.get(0).setOpen(true);
                        planBeans.get(0).setItems(response.getData());
                    } else if (!ok) {
                        tip(ErrorCode.show(response.getMessageCode()));
                    }
                    ry_pending.setAdapter(listBeanAdapter);
                    listBeanAdapter.notifyDataSetChanged();
                    return;
                }
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // An empty item list only shows a tip, and any earlier timeline stays in the
                    // row.
                    if (response.getData().size() == 0) {
                        tip("暂无数据");
                        return;
                    }
                    timelineAdapter = new MealpTimelineAdapter(context, response.getData());
                    view.setAdapter(timelineAdapter);
                    timelineAdapter.notifyDataSetChanged();
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * 数据添加成功的时候刷新
     */
    @Subscribe
    public void onEvenBus(MessageEvent event) {
        // Only MEALPLANFRAGMENT messages act here: the selection is cleared and the markers and
        // today's items are reloaded. A default @Subscribe runs on the thread that posts the
        // event.
        if (event.getMessage().equals(BaseUrl.MEALPLANFRAGMENT)) {
            calendarView.clearSingleSelect();
            getListData();
            getSpecificTime(TimeUtil.getTimeString("yyyy-MM-dd"), TimeUtil.comPareTime(TimeUtil.getTimeString("yyyy-MM-dd"), TimeUtil.getTimeString("yyyy-MM-dd")));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreaterView, so the bus does not keep delivering events to
        // this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
