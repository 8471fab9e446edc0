/*
 * Runs a meal-plan screen for one plan type, with a month calendar and two tabs. The calendar tab
 * asks the server which days of the shown month have items, marks those days with coloured dots,
 * and lists one day's items grouped by meal slot in ry_completed. The other tab loads the user's
 * plans into ry_pending. It opens the first plan with its details, and each row can load its own
 * timeline or delete its plan. The fields moth, id, selectData, eatFoodBeanList and todayPlanBeans
 * carry the current month, type, day and lists between the asynchronous requests and the click
 * handlers. An EventBus message, or the success of a check-in or a delete, triggers the reloads.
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
import com.example.healthycampus.adapter.MealpBeanAdapter;
import com.example.healthycampus.adapter.MealpListBeanAdapter;
import com.example.healthycampus.adapter.MealpTimelineOtherAdapter;
import com.example.healthycampus.adapter.OneEarlyFoodAdapter;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseRecycleOnItemClick;
import com.example.healthycampus.base.MealPanOnItemClick;
import com.example.healthycampus.bean.EatFoodBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MealBatch;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.PlanDetails;
import com.example.healthycampus.bean.SelectDataBean;
import com.example.healthycampus.bean.TodayPlanBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.TimeUtil;
import com.example.healthycampus.view.MultipleLayout;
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

@EFragment(R.layout.fragment_meal_other_plan)
public class MealPlanOtherFragment extends BaseFragment implements MealPanOnItemClick, BaseRecycleOnItemClick {
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.iv_left)
    ImageView iv_left;
    @ViewById(R.id.iv_right)
    ImageView iv_right;
    @ViewById(R.id.calendarView)
    CalendarView calendarView;
    @ViewById(R.id.iv_year)
    ImageView iv_year;
    @ViewById(R.id.tv_pending)
    TextView tv_pending;
    @ViewById(R.id.tv_completed)
    TextView tv_completed;
    @ViewById(R.id.recyclerView)
    RecyclerView ry_pending;
    @ViewById(R.id.recyclerView1)
    RecyclerView ry_completed;
    @ViewById(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @ViewById(R.id.tv_year)
    TextView tv_year;
    @ViewById(R.id.empty)
    MultipleLayout empty;
    @ViewById(R.id.ll_time)
    LinearLayout ll_time;
    @ViewById(R.id.ll_buju)
    LinearLayout ll_multi;
    /**
     * Plans shown in the plan tab; deletePlan and getDataDetails index it by adapter position, so
     * it must stay in step with listBeanAdapter.
     */
    private List<TodayPlanBean> todayPlanBeans;
    private MealpBeanAdapter adapter;
    private MealpListBeanAdapter listBeanAdapter;
    /**
     * Raw items from the last day request; eatFoodBeanList below is their grouped copy, which the
     * adapter shows and batchClick reads by position.
     */
    private List<EatFoodBean> eatFoodBeans;
    private OneEarlyFoodAdapter earlyFoodAdapter;
    private MealpTimelineOtherAdapter timelineAdapter;
    /**
     * Replaced by a new list on each non-empty day load, and the new OneEarlyFoodAdapter is built
     * on it, so the adapter and batchClick read the same list.
     */
    List<EatFoodBean> eatFoodBeanList = new ArrayList<>();
    /**
     * Month as "yyyy-MM", sent as "month" by getListData; the month change listener rewrites it.
     */
    private String moth;
    /**
     * Plan type read from the "classType" argument and sent as typeId in every list request.
     */
    private int id;
    private String selectData;
    /**
     * Read by onItemClick to allow check-in, and passed to each OneEarlyFoodAdapter.
     */
    private boolean selfAccount = true;//自己：true  其他人：false
    public static MealPlanOtherFragment newInstance(int classType) {
        Bundle bundle = new Bundle();
        // The generated MealPlanOtherFragment_ subclass is created because AndroidAnnotations
        // injects the views and runs the @AfterViews method there; the "classType" argument is
        // read back into id.
        MealPlanOtherFragment fragment = new MealPlanOtherFragment_();
        bundle.putInt("classType", classType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @AfterViews
    void onCreaterView() {
        ry_pending.setLayoutManager(new LinearLayoutManager(getContext()));
        setIntegerHashMap(ry_pending);
        setRy(ry_completed);
        todayPlanBeans = new ArrayList<>();
        eatFoodBeans = new ArrayList<>();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
      // selfAccount is true only when the viewed userId equals the stored "userIid" preference, so
      // another user's plan is read-only here.
      if (userId.equals(preferences.getString("userIid",""))){
          selfAccount = true;
      }else {
          selfAccount = false;
      }
        id = getArguments().getInt("classType");
        initCalendar();
        moth = TimeUtil.getTimeString("yyyy-MM");
        getListData();//获取当前年月内所有有数据的日期  日历上用小圆点标记
        selectData = TimeUtil.getTimeString("yyyy-MM-dd");
        // Both dates passed to comPareTime are today here, and its result reaches
        // OneEarlyFoodAdapter as islater.
        getSpecificTime(selectData, TimeUtil.comPareTime(TimeUtil.getTimeString("yyyy-MM-dd"), selectData));//主页面默认加载当天数据
        ll_time.setVisibility(View.VISIBLE);
        ll_multi.setVisibility(View.GONE);
        // EventBus throws on a second register of the same subscriber, so the check guards
        // repeated view setup; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initCalendar() {
        // The range runs from January 1 of the previous year to December 31 of the next year, so
        // paging is limited to three calendar years.
        calendarView.setRange(calendarView.getCurYear() - 1, 1, 1,

                calendarView.getCurYear() + 1, 12, 31);
        calendarView.setMonthViewScrollable(false);
        tv_year.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tv_year.setText(year + "年" + month + "月");
                // The month is zero-padded to match the "yyyy-MM" form used at startup: month 3 of
                // year Y gives "Y-03" and month 11 gives "Y-11".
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
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // The selected day is formatted from its timestamp as "yyyy-MM-dd"; comparing it
                // with today gives the islater flag for the day list.
                selectData = TimeUtil.stampToDate(String.valueOf(calendar.getTimeInMillis()), "yyyy-MM-dd");
                tv_year.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                Log.d("ooo", tv_year.getText().toString());
                getSpecificTime(selectData, TimeUtil.comPareTime(TimeUtil.getTimeString("yyyy-MM-dd"), selectData));
            }
        });
    }

    /**
     * 点击事件
     */
    @Click({R.id.tv_pending, R.id.tv_completed, R.id.iv_left, R.id.iv_right, R.id.iv_year})
    void clickAction(View view) {
        // The arrows change the page, and the month change listener from initCalendar then updates
        // moth and reloads the marks.
        switch (view.getId()) {
            case R.id.iv_left:
                calendarView.scrollToPre(true);
                break;
            case R.id.iv_right:
                calendarView.scrollToNext(true);
                Log.d("日期：：", calendarView.getCurMonth() + ";;" + calendarView.getCurrentMonthCalendars());
                break;
            case R.id.iv_year:
                // This only installs a listener that writes the bare year into tv_year on a later
                // year change.
                calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
                    @Override
                    public void onYearChange(int year) {
                        tv_year.setText("" + year);
                    }
                });
                break;
            case R.id.tv_pending:
                // The calendar tab drops any selection and reloads the month marks and today's
                // items, the same as the startup load.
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
            case R.id.tv_completed:
                // The plan tab hides the calendar area and loads the plan list with getData.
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

    /**
     * 根据月份得到当前月带数据的日期集
     */
    private void getListData() {
        // Posts month, typeId and userId. On HTTP 200 with message code 906, the success code used
        // by every request here, it replaces all calendar marks for the month.
        Map<String, String> params = new HashMap<>();
        params.put("month", moth);
        params.put("typeId", id + "");
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_SELECTITEMDATEBYMONTH, params, new GsonResponseHandler<BaseListData<SelectDataBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<SelectDataBean> response) {

                if (statusCode == 200 && response.getMessageCode() == 906) {

                    Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        // implementTime is split on "-" and read as year, month and day, so it
                        // must be "yyyy-MM-dd"; for example, "Y-05-07" gives month 5 and day 7.
                        String[] data = response.getData().get(i).getImplementTime().split("-");//根据年月日
                        // A day with finishFlag "0" gets a red dot (0xFFff0000), and any other
                        // flag gets a blue one (0xFF0000FF).
                        if (response.getData().get(i).getFinishFlag().equals("0")) {//finishFlag 为 0 时小圆点显示红色，否则显示蓝色
                            // The key is the string of a calendar for the same day, so items on
                            // one day share a key, and the last item processed for that day sets
                            // its colour.
                            map.put(getSchemeCalendar(Integer.valueOf(data[0]), Integer.valueOf(data[1]), Integer.valueOf(data[2]), 0xFF40db25, " ").toString(),
                                    getSchemeCalendar(Integer.valueOf(data[0]), Integer.valueOf(data[1]), Integer.valueOf(data[2]), 0xFFff0000, " "));
                        } else {
                            map.put(getSchemeCalendar(Integer.valueOf(data[0]), Integer.valueOf(data[1]), Integer.valueOf(data[2]), 0xFF40db25, " ").toString(),
                                    getSchemeCalendar(Integer.valueOf(data[0]), Integer.valueOf(data[1]), Integer.valueOf(data[2]), 0xFF0000FF, " "));
                        }

                    }
                    // The whole map replaces the marks, so days missing from the response lose
                    // their dot.
                    calendarView.setSchemeDate(map);

                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });

    }

    //日历做标记
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a calendar cell for one day with a scheme colour and text; getListData uses it
        // both for the map value and for the key string.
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
     * 点击日期后  显示当前日期的计划清单
     */
    private void getSpecificTime(String time, boolean islater) {
        // Loads one day's items in a single page of at most 100 (pageNum 1, pageSize 100). islater
        // and selfAccount are handed to the adapter built from the result.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        params.put("typeId", id + "");
        params.put("selectDate", time);
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_SELECTITEMBYDATEANDID, params, new GsonResponseHandler<BaseListData<EatFoodBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hidLoading();
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<EatFoodBean> response) {
                hidLoading();
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // An empty day clears both lists and refreshes the adapter only if one exists;
                    // before the first non-empty day, ry_completed has no adapter.
                    if (response.getData().size() == 0) {
                        if (earlyFoodAdapter != null) {
                            eatFoodBeanList.clear();
                            eatFoodBeans.clear();
                            earlyFoodAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    eatFoodBeans.clear();
                    eatFoodBeanList.clear();
                    eatFoodBeans.addAll(response.getData());
                    // The grouped list is rebuilt, and a new adapter is set on it, so the row
                    // positions later given to batchClick match eatFoodBeanList.
                    eatFoodBeanList = getEatFoodBean(eatFoodBeans);
                    earlyFoodAdapter = new OneEarlyFoodAdapter(getContext(), eatFoodBeanList, islater,selfAccount);
                    earlyFoodAdapter.setBaseOnItemClick(MealPlanOtherFragment.this);
                    ry_completed.setAdapter(earlyFoodAdapter);
                    earlyFoodAdapter.notifyDataSetChanged();
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * Groups items by itemSort in the order "1", "2", "3", and drops other values. The first item
     * of each group gets setExit(true). That item also gets setAllFinishFlag(true) when any item
     * in its group has finishFlag "0". For example, items [sort 2 done, sort 1 pending, sort 2
     * pending] give [s1 pending (exit, allFinish), s2 done (exit, allFinish), s2 pending].
     */
    private List<EatFoodBean> getEatFoodBean(List<EatFoodBean> foodBeans) {
        List<EatFoodBean> beans = new ArrayList<>();
        List<EatFoodBean> beans1 = new ArrayList<>();
        List<EatFoodBean> beans2 = new ArrayList<>();
        List<EatFoodBean> beans3 = new ArrayList<>();
        for (int i = 0; i < foodBeans.size(); i++) {
            if (foodBeans.get(i).getItemSort().equals("1")) {
                beans1.add(foodBeans.get(i));
                if (foodBeans.get(i).getFinishFlag().equals("0")) {
                    // Index 0 is the group's first item, so the flag is set on the head even when
                    // a later item is the unfinished one.
                    beans1.get(0).setAllFinishFlag(true);
                }
            } else if (foodBeans.get(i).getItemSort().equals("2")) {
                beans2.add(foodBeans.get(i));
                if (foodBeans.get(i).getFinishFlag().equals("0")) {
                    beans2.get(0).setAllFinishFlag(true);
                }
            } else if (foodBeans.get(i).getItemSort().equals("3")) {
                beans3.add(foodBeans.get(i));
                if (foodBeans.get(i).getFinishFlag().equals("0")) {
                    beans3.get(0).setAllFinishFlag(true);
                }
            }
        }
        if (beans1.size() > 0) {
            beans1.get(0).setExit(true);
        }
        if (beans2.size() > 0) {
            beans2.get(0).setExit(true);
        }
        if (beans3.size() > 0) {
            beans3.get(0).setExit(true);
        }
        beans.addAll(beans1);
        beans.addAll(beans2);
        beans.addAll(beans3);
        return beans;
    }

    /**
     * 定每个餐单的批量点击  餐单的点击效果position  点击的选项item
     */
    @Override
    public void onItemClick(View view, int position, String item) {
       // Check-in from a meal group is sent only for the signed-in user's own plan; otherwise the
       // click does nothing.
       if (selfAccount){
           batchClick(view, position, item);
       }
    }

    /**
     * 批量打卡
     */
    private void batchClick(View view, int position, String item) {
        // Sends the ids of every item in eatFoodBeanList whose itemSort equals item, as one batch.
        // On success it clears the all-finish flag of the clicked row, redraws that row, reloads
        // the month marks and posts HEADLINESFRAGMENT.
        Map<String, Object> pamam = new HashMap<>();
        pamam.put("myItemList", getListId(eatFoodBeanList, item));
        OkHttpUtils.getInstance().postListJson(BaseUrl.MYPLAN_UPDATEBATCHFINISHFLAG, pamam, view, new GsonResponseHandler<BaseData>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip("批量操作失败，请稍后重试！");
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {

                    tip("打卡成功");
                    // position is the adapter row from the click, which indexes eatFoodBeanList
                    // because the adapter was built on that list.
                    eatFoodBeanList.get(position).setAllFinishFlag(false);
                    earlyFoodAdapter.notifyItemChanged(position);
                    getListData();//获取当前年月内所有有数据的日期  日历上用小圆点标记
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT));
                } else {
                    tip("批量操作失败，请稍后重试！");
                }
            }
        });
    }

    private List<MealBatch> getListId(List<EatFoodBean> mealBatches, String item) {
        // Wraps each matching id as a string in a MealBatch. With item "2" and the list in the
        // getEatFoodBean example, both sort-2 items are sent.
        List<MealBatch> mealBatchs = new ArrayList<>();
        for (int i = 0; i < mealBatches.size(); i++) {
            if (mealBatches.get(i).getItemSort().equals(item)) {
                mealBatchs.add(new MealBatch(mealBatches.get(i).getId() + ""));
            }
        }
        return mealBatchs;
    }

    /**
     * 获取我的餐单总计划
     */
    private void getData() {
        // Loads the first 50 plans of this type and drives the MultipleLayout state: ERROR on
        // failure or a non-906 code, EMPTY when there are no plans, CONTENT otherwise.
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", "1");
        param.put("pageSize", "50");
        param.put("typeId", id + "");
        param.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_SELECTBYPAGE, param, new GsonResponseHandler<BaseListData<TodayPlanBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TodayPlanBean> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // An empty result shows the EMPTY state and returns before todayPlanBeans or
                    // the adapter is touched.
                    if (response.getData().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);
                        return;
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                    }
                    todayPlanBeans.clear();
                    todayPlanBeans.addAll(response.getData());
                    // A null timeline view tells getDataDetails that this is the first load, which
                    // builds the list adapter and opens plan 0.
                    getDataDetails(0, null);
                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }


    @Override
    public void onItemClick(View view, int position, RecyclerView timelineRecyclerview) {
        // The plan list reports the clicked view: iv_zhangka loads that plan's timeline into the
        // row's RecyclerView, and tv_heat deletes the plan.
        switch (view.getId()) {
            case R.id.iv_zhangka:
                getDataDetails(position, timelineRecyclerview);
                break;
            case R.id.tv_heat:
                deletePlan(position, view);
                break;
        }
    }

    /**
     * 删除计划
     */
    private void deletePlan(int pos, View v) {
        // Deletes the plan at pos by id. On success it removes the row, reloads the marks, and
        // posts HEADLINESFRAGMENT and COMMONPLANFRAGMENT so those screens reload.
        Map<String, String> param = new HashMap<>();
        param.put("id", todayPlanBeans.get(pos).getId() + "");
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_delete, param, v, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tip("移除成功");
                    todayPlanBeans.remove(pos);
                    listBeanAdapter.notifyItemRemoved(pos);
                    // Rows after the removed one are rebound so their positions shift down. For
                    // example, deleting pos 1 of 5 leaves size 4 and rebinds rows 1 to 3; deleting
                    // the last row gives pos == size, so nothing is rebound.
                    if (pos != todayPlanBeans.size()) {
                        listBeanAdapter.notifyItemRangeChanged(pos, todayPlanBeans.size() - pos);
                    }
                    getListData();//获取当前年月内所有有数据的日期  日历上用小圆点标记
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.COMMONPLANFRAGMENT));//刷新我的常用餐单
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * 根据餐单获取每个子集餐单详细信息
     */
    private void getDataDetails(int pos, RecyclerView timelineRecyclerview) {
        Map<String, String> param = new HashMap<>();
        // pos indexes todayPlanBeans, so the list must already hold the plan: getData fills it
        // before calling with 0, and clicks come from rows of that list.
        param.put("id", todayPlanBeans.get(pos).getId() + "");
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_SELECTALLITEMBYMYPLANID, param, new GsonResponseHandler<BaseListData<PlanDetails>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<PlanDetails> response) {
                // With no timeline view (first load from getData), the list adapter is built and
                // the first plan is opened with its details. The first plan is opened only when
                // the details request succeeds.
                if (timelineRecyclerview == null) {
                    listBeanAdapter = new MealpListBeanAdapter(getContext(), todayPlanBeans);
                    listBeanAdapter.setBaseOnItemClick(MealPlanOtherFragment.this);
                    if (statusCode == 200 && response.getMessageCode() == 906 && response.getData() != null) {
                        todayPlanBeans.get(0).setOpen(true);
                        todayPlanBeans.get(0).setItems(response.getData());
                    } else {
                        tip(ErrorCode.show(response.getMessageCode()));
                    }
                    // The adapter is set even when the details request fails, so the plan list
                    // still shows, with no plan opened.
                    ry_pending.setAdapter(listBeanAdapter);
                    return;
                }
                // For a row's own timeline, a new MealpTimelineOtherAdapter is set on each
                // successful load; an empty result only shows a tip and leaves any earlier
                // timeline in place.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    if (response.getData().size() == 0) {
                        tip("暂无数据");
                        return;
                    }
                    timelineAdapter = new MealpTimelineOtherAdapter(context, response.getData());
                    timelineRecyclerview.setAdapter(timelineAdapter);
                    timelineAdapter.notifyDataSetChanged();
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * 收到刷新消息后重新加载日历标记和当天计划
     */
    @Subscribe
    public void onEvenBus(MessageEvent event) {
        // Only MEALPLANFRAGMENT messages are handled. They clear the selection and reload the
        // marks and today's items, like the calendar tab click.
        if (event.getMessage().equals(BaseUrl.MEALPLANFRAGMENT)) {
            calendarView.clearSingleSelect();
            getListData();//获取当前年月内所有有数据的日期  日历上用小圆点标记
            getSpecificTime(TimeUtil.getTimeString("yyyy-MM-dd"), TimeUtil.comPareTime(TimeUtil.getTimeString("yyyy-MM-dd"), TimeUtil.getTimeString("yyyy-MM-dd")));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreaterView, so the destroyed fragment receives no more
        // messages.
        EventBus.getDefault().unregister(this);
    }
}
