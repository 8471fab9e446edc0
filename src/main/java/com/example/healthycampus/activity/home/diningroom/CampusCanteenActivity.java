/*
 * Shows the set meals of a school's canteens for a chosen date, split into breakfast, lunch and
 * dinner tabs. After the views are bound, setup runs first, then getTitleData loads the canteen
 * list for the stored school, builds a horizontal tab strip with the first canteen selected, and
 * calls getMealData. getMealData sends the selected canteen (parentPosition) and the date in time,
 * stores the three meal lists and opens the breakfast tab. Calendar selection and canteen taps
 * both lead back to getMealData. Picking a family member writes that account and school to shared
 * preferences and reloads; leaving writes the saved original account back.
 */
package com.example.healthycampus.activity.home.diningroom;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.HoriSlipAdapter;
import com.example.healthycampus.adapter.MealCantAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.CanteenBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.FramilyBean;
import com.example.healthycampus.bean.HoriTitleBean;
import com.example.healthycampus.bean.MealCantBean;
import com.example.healthycampus.bean.MealDetailBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.SharedPredUtil;
import com.example.healthycampus.until.TimeUtil;
import com.example.healthycampus.view.MultipleLayout;
import com.example.healthycampus.view.PopupListWindow;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 校园食堂
 */
@EActivity(R.layout.activity_campus_canteen)
public class CampusCanteenActivity extends BaseActivity implements BaseOnItemClick {
    @ViewById(R.id.calendarView)
    CalendarView calendarView;
    @ViewById(R.id.iv_right)
    ImageView iv_right;
    @ViewById(R.id.iv_left)
    ImageView iv_left;
    @ViewById(R.id.tv_year)
    TextView tv_year;
    @ViewById(R.id.multi_mode)
    LinearLayout multi_mode;
    @ViewById(R.id.empty)
    MultipleLayout empty;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.ry_horizontal)
    RecyclerView ry_horizontal;
    @ViewById(R.id.tv_zao)
    TextView tv_zao;
    @ViewById(R.id.iv_zao)
    View iv_zao;
    @ViewById(R.id.iv_zhong)
    View iv_zhong;
    @ViewById(R.id.iv_wan)
    View iv_wan;
    @ViewById(R.id.tv_zhong)
    TextView tv_zhong;
    @ViewById(R.id.tv_wan)
    TextView tv_wan;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewById(R.id.ll_buju)
    LinearLayout ll_buju;
    @ViewById(R.id.tv_content)
    TextView tv_content;
    @ViewById(R.id.iv_rigg)
    ImageView iv_rigg;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;

    /**
     * Index into horiTitleBeans of the selected canteen; getMealData reads it to choose the
     * canteenId it sends.
     */
    private int parentPosition = 0;
    private List<HoriTitleBean> horiTitleBeans;
    private HoriSlipAdapter adapter;
    /**
     * Date sent as dateName, in yyyy-MM-dd form; it starts as today, follows calendar taps and
     * goes back to today when another canteen is picked.
     */
    private String time;
    /**
     * Each successful meal load replaces these three lists; a tab click flattens one of them into
     * the list shown.
     */
    private List<MealCantBean> breakFast, lunch, dinner;
    private MealCantAdapter mealCantAdapter;
    private PopupListWindow popupList;
    /**
     * Family members kept for the switch popup; a position in the popup is an index into this
     * list.
     */
    private List<FramilyBean> beanList = new ArrayList<>();


    /**
     * inindata must run first, because it creates the lists and layout managers that the request
     * callbacks use; initCalendar sets time before any meal request is made.
     */
    @AfterViews
    void onClickAction() {
        //初始化一些数据
        inindata();
        //日期控件的基本设置
        initCalendar();
        // userType and verifyStatus are not declared here, so they come from the superclass; data
        // is loaded only when userType is not "3" and verifyStatus is not "0", otherwise the
        // content area is hidden with a prompt.
        if (!userType.equals("3")) {
            if (verifyStatus.equals("0")) {
                ll_buju.setVisibility(View.GONE);
                tv_content.setText("您尚无校园食堂数据，可尝试切换家人查看数据哦。");
            } else {
                getTitleData();
            }
        } else {
            ll_buju.setVisibility(View.GONE);
            tv_content.setText("您尚无校园食堂数据，可尝试切换家人查看数据哦。");
        }
        // Replaces the back button set in inindata so that, before finishing, the account is
        // rebuilt from userIid, userName and userSwichType and the school from schooolFamilyId,
        // undoing a switch made in initPopu; onBackPressed does the same.
        setLeft(0, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPredUtil.saveSwichAconut(CampusCanteenActivity.this, preferences.getString("userIid", ""),
                        preferences.getString("userName", ""), preferences.getString("userSwichType", ""));
                SharedPredUtil.savaSchoolId(CampusCanteenActivity.this, preferences.getInt("schooolFamilyId", -1));
                finish();
            }
        });
    }

    /**
     * Handles the month arrows, the three meal tabs and the account switch; getMealData also calls
     * it directly with tv_zao.
     */
    @Click({R.id.iv_left, R.id.iv_right, R.id.tv_zao, R.id.tv_zhong, R.id.tv_wan, R.id.iv_rigg, R.id.tx_title_rightji})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                calendarView.scrollToPre(true);
                break;
            case R.id.iv_right:
                calendarView.scrollToNext(true);
                break;
            // Each meal tab colours its own text and underline with home_bg, resets the other two,
            // and sets a new adapter built from the flattened list of that meal.
            case R.id.tv_zao:
                tv_zao.setTextColor(getResources().getColor(R.color.home_bg));
                iv_zao.setBackgroundResource(R.color.home_bg);
                tv_zhong.setTextColor(getResources().getColor(R.color.titlebar_text_color));
                iv_zhong.setBackgroundResource(R.color.white);
                tv_wan.setTextColor(getResources().getColor(R.color.titlebar_text_color));
                iv_wan.setBackgroundResource(R.color.white);
                mealCantAdapter = new MealCantAdapter(CampusCanteenActivity.this, getList(breakFast));
                recyclerView.setAdapter(mealCantAdapter);
                mealCantAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_zhong:
                tv_zao.setTextColor(getResources().getColor(R.color.titlebar_text_color));
                iv_zao.setBackgroundResource(R.color.white);
                tv_zhong.setTextColor(getResources().getColor(R.color.home_bg));
                iv_zhong.setBackgroundResource(R.color.home_bg);
                tv_wan.setTextColor(getResources().getColor(R.color.titlebar_text_color));
                iv_wan.setBackgroundResource(R.color.white);
                mealCantAdapter = new MealCantAdapter(CampusCanteenActivity.this, getList(lunch));
                recyclerView.setAdapter(mealCantAdapter);
                mealCantAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_wan:
                tv_zao.setTextColor(getResources().getColor(R.color.titlebar_text_color));
                iv_zao.setBackgroundResource(R.color.white);
                tv_zhong.setTextColor(getResources().getColor(R.color.titlebar_text_color));
                iv_zhong.setBackgroundResource(R.color.white);
                tv_wan.setTextColor(getResources().getColor(R.color.home_bg));
                iv_wan.setBackgroundResource(R.color.home_bg);
                mealCantAdapter = new MealCantAdapter(CampusCanteenActivity.this, getList(dinner));
                recyclerView.setAdapter(mealCantAdapter);
                mealCantAdapter.notifyDataSetChanged();
                break;
            // The icon and the name text both open the family switch.
            case R.id.iv_rigg:
            case R.id.tx_title_rightji:
                swichAccount();
                break;
        }
    }

    //添加数据
    private List<MealDetailBean> getList(List<MealCantBean> list) {
        // Flattens set meals into one row per dish. Example: set meal A with dishes x, y and set
        // meal B with dish z give (x, A, true), (y, A, false), (z, B, true); true marks the first
        // dish of each set meal. A set meal with no dishes adds no row.
        List<MealDetailBean> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getDishesList().size(); j++) {
                if (j == 0) {
                    list1.add(new MealDetailBean(list.get(i).getDishesList().get(j).getDishesName(), list.get(i).getSetMealName(), true));
                } else {
                    list1.add(new MealDetailBean(list.get(i).getDishesList().get(j).getDishesName(), list.get(i).getSetMealName(), false));
                }
            }
        }
        return list1;
    }
    private void inindata() {
        setTitleText("校园食堂");
        setLeft(0, R.mipmap.back);
        // userName is not declared here, so it comes from the superclass; it is shown as the
        // current account until a family member is picked.
        tx_title_rightji.setText(userName);
        iv_rigg.setVisibility(View.VISIBLE);
        horiTitleBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull to refresh and load more are both off; the layout only holds the content.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        // Horizontal manager for the canteen tab strip.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_horizontal.setLayoutManager(mLinearLayoutManager);
        // Start as empty lists so a tab tapped before any load shows an empty list.
        breakFast = new ArrayList<>();
        lunch = new ArrayList<>();
        dinner = new ArrayList<>();
    }

    //设置日历控件的相关内容
    private void initCalendar() {
        // Swiping between months is off; the iv_left and iv_right arrows move the month through
        // scrollToPre and scrollToNext.
        calendarView.setMonthViewScrollable(false);
        calendarView.setSelectedColor(getResources().getColor(R.color.home_bg), getResources().getColor(R.color.white),
                getResources().getColor(R.color.get_gray_code));
        // The first meal request asks for today.
        time = TimeUtil.getTimeString("yyyy-MM-dd");
        // The year-month header is kept in step by the month change and day select listeners in
        // constrllorClick.
        tv_year.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
    }

    /**
     * Registered only from getTitleData, so calendar taps start meal requests only once the
     * canteen list has been requested.
     */
    private void constrllorClick() {
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tv_year.setText(year + "年" + month + "月");
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Turns the selected day into yyyy-MM-dd through its millisecond time, then
                // reloads meals for the current canteen.
                String date = TimeUtil.stampToDate(String.valueOf(calendar.getTimeInMillis()), "yyyy-MM-dd");
                time = date;
                tv_year.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                getMealData();
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });
    }

    //获取校园食堂所有ID
    private void getTitleData() {
        // Calendar listeners are attached before the canteen request is sent.
        constrllorClick();
        Map<String, String> map = new HashMap<>();
        map.put("schoolId", preferences.getString("schoolId", ""));
        OkHttpUtils.getInstance().postJson(BaseUrl.CANTEEN_SELECTALLCANTEEN, map, new GsonResponseHandler<BaseListData<CanteenBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<CanteenBean> response) {
                // Only HTTP 200 together with message code 906 counts as success; any other code
                // is shown through ErrorCode.show.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    if(response.getData().size()==0){
                        tv_content.setText("您尚无校园食堂数据，可尝试切换家人查看数据哦。");
                        ll_buju.setVisibility(View.GONE);
                    }else {
                        ll_buju.setVisibility(View.VISIBLE);
                        // Clearing and resetting to index 0 makes a reload after a family switch
                        // start on the first canteen, which is marked selected below.
                        horiTitleBeans.clear();
                        parentPosition = 0;
                        //默认选中第一个食堂
                        for (int i = 0; i < response.getData().size(); i++) {
                            if (i == 0) {
                                horiTitleBeans.add(new HoriTitleBean(response.getData().get(i).getCanteenName(), response.getData().get(i).getCanteenId(), true));
                            } else {
                                horiTitleBeans.add(new HoriTitleBean(response.getData().get(i).getCanteenName(), response.getData().get(i).getCanteenId(), false));
                            }
                        }
                        // This activity is the item click target, so taps on a canteen tab reach
                        // onItemClick.
                        adapter = new HoriSlipAdapter(CampusCanteenActivity.this, horiTitleBeans, 2);
                        adapter.setBaseOnItemClick(CampusCanteenActivity.this);
                        ry_horizontal.setAdapter(adapter);
                        //获取选中食堂的套餐
                        getMealData();
                    }
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    //获取套餐内容
    private void getMealData() {
        // Both the canteen id and the date are sent as strings.
        Map map = new HashMap<>();
        // parentPosition must index an entry of horiTitleBeans. It is changed in onItemClick and
        // reset to the first canteen when the canteen list is reloaded.
        map.put("canteenId", horiTitleBeans.get(parentPosition).getId() + "");
        map.put("dateName", time);
        OkHttpUtils.getInstance().postJson(BaseUrl.CANTEEN_SELECTALLSETMEAL, map, new GsonResponseHandler<BaseListData<CanteenBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request switches the MultipleLayout to its error state.
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<CanteenBean> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // An empty result switches to the empty state and leaves the previous meal
                    // lists in the fields.
                    if (response.getData().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        breakFast.clear();
                        lunch.clear();
                        dinner.clear();
                        // Only the first element of the result is read; its three lists replace
                        // the fields.
                        breakFast = response.getData().get(0).getShowBreakfast();
                        lunch = response.getData().get(0).getShowLunch();
                        dinner = response.getData().get(0).getShowDinner();
                        // After every load the breakfast tab is selected and its list is shown,
                        // as a tap on 早餐 does.
                        clickAction(tv_zao);
                    }
                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int parentPosition) {
        // Tapping the canteen that is already selected does nothing, so no duplicate request is
        // sent.
        if (horiTitleBeans.get(parentPosition).isChick()) {
            return;
        } else {
            // All flags are cleared before one is set, keeping exactly one canteen selected.
            for (int i = 0; i < horiTitleBeans.size(); i++) {
                horiTitleBeans.get(i).setChick(false);
            }
            horiTitleBeans.get(parentPosition).setChick(true);
            this.parentPosition = parentPosition;
            // Scrolls the strip so the tapped tab lines up with the left edge.
            smoothMoveToPosition(ry_horizontal, parentPosition);
            adapter.notifyDataSetChanged();
            // A new canteen is loaded for today, while the calendar keeps the day it shows.
            time = TimeUtil.getTimeString("yyyy-MM-dd");
            getMealData();
        }
    }

    /**
     * Target position and a pending flag for a two-step scroll when the target lies past the last
     * visible tab.
     */
    private int mToPosition;
    //目标项是否在最后一个可见项之后
    private boolean mShouldScroll;

    /**
     * Three cases. Visible tabs 2 to 5, target 4: movePosition is 2, and scrolling by the left
     * offset of that child lines tab 4 up with the left edge. Target 8: smoothScrollToPosition
     * brings it into view and sets the flag; when the scroll state changes, the listener calls
     * this again and the middle case aligns it. Target 0: smoothScrollToPosition alone.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，且在最后一个可见项之前
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                // The strip is horizontal, so the child's left offset is the x distance passed to
                // smoothScrollBy.
                int top = mRecyclerView.getChildAt(movePosition).getLeft();
                mRecyclerView.smoothScrollBy(top, 0);
            }
        } else {
            // 跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
        // Old listeners are removed first, so only one listener runs each follow-up.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared before the second call, so the follow-up runs once.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mRecyclerView, mToPosition);
                }
            }
        });
    }

    //切换账号
    private void swichAccount() {
        Map<String, String> map = new HashMap<>();
        // Family members are looked up with the userId and userType stored in preferences.
        map.put("userId", preferences.getString("userId", ""));
        map.put("userType", preferences.getString("userType", ""));
        OkHttpUtils.getInstance().postJson(BaseUrl.FAMILY_SELECTALL, map, new GsonResponseHandler<BaseListData<FramilyBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<FramilyBean> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    if (response.getData().size() == 0) {
                        tip("请在家庭管理添加家人！");
                    } else {
                        beanList.clear();
                        for (int i = 0; i < response.getData().size(); i++) {
                            // Keeps entries whose userSelf is "0", and other entries only when
                            // their status is "2".
                            if (response.getData().get(i).getUserSelf().equals("0")) {
                                beanList.add(response.getData().get(i));
                            } else {
                                if (response.getData().get(i).getStatus().equals("2")) {
                                    beanList.add(response.getData().get(i));
                                }
                            }
                        }
                        // The popup opens only when at least one entry was kept.
                        if (beanList.size() > 0) {
                            initPopu();
                        } else {
                            tip("暂无家人");
                        }
                    }
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    private void initPopu() {
        // A new popup is built from beanList on every switch.
        popupList = new PopupListWindow(this, beanList);
        popupList.init(CampusCanteenActivity.this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                popupList.hidPopu(CampusCanteenActivity.this);
                // The name in the title changes even when the chosen member has no canteen data.
                tx_title_rightji.setText(beanList.get(position).getFamilyName());
                // A member whose type is "3", or whose status is not "2", gets no data; status "0"
                // shows the same prompt as the user's own, any other status a family prompt.
                if (beanList.get(position).getFamilyUserType().equals("3") || !beanList.get(position).getStatus().equals("2")) {
                    ll_buju.setVisibility(View.GONE);
                    if (beanList.get(position).getStatus().equals("0")) {
                        tv_content.setText("您尚无校园食堂数据，可尝试切换家人查看数据哦。");
                    } else {
                        tv_content.setText("您的家人尚无校园食堂数据");
                    }
                } else {
                    // Choosing the user's own entry while verifyStatus is "0" also hides the
                    // content.
                    if(beanList.get(position).getUserSelf().equals("0")&&verifyStatus.equals("0")){
                        ll_buju.setVisibility(View.GONE);
                        tv_content.setText("您尚无校园食堂数据，可尝试切换家人查看数据哦。");
                    }else {
                        // Stores the chosen member as the account and school, then getTitleData
                        // reloads canteens for that school; both back paths restore the original
                        // account.
                        SharedPredUtil.saveSwichAconut(CampusCanteenActivity.this, beanList.get(position).getFamilyUserId(),
                                beanList.get(position).getFamilyName(), beanList.get(position).getFamilyUserType());
                        SharedPredUtil.savaSchoolId(CampusCanteenActivity.this, beanList.get(position).getFamilySchoolId());
                        popupList.hidPopu(CampusCanteenActivity.this);
                        getTitleData();
                    }
                }
            }
        }, tx_title_rightji);
        // The popup is anchored under the switch icon.
        popupList.showPopupWindow(iv_rigg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPredUtil.saveSwichAconut(CampusCanteenActivity.this, preferences.getString("userIid", ""),
                preferences.getString("userName", ""), preferences.getString("userSwichType", ""));
        SharedPredUtil.savaSchoolId(CampusCanteenActivity.this, preferences.getInt("schooolFamilyId", -1));
        finish();
    }

    /**
     * Builds a prompt from layout_home_prompt with the given text; its cancel button closes the
     * dialog and also hides the family popup if one was created.
     */
    private void showDailog(String content) {
        AlertDialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(CampusCanteenActivity.this);
        alertDialog = builder.create();
        View view = LayoutInflater.from(CampusCanteenActivity.this).inflate(R.layout.layout_home_prompt, null);
        Button button = view.findViewById(R.id.bt_cancel);
        TextView tev = view.findViewById(R.id.tv_content1);
        tev.setText(content);
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                alertDialog.dismiss();
                if (popupList != null) {
                    popupList.hidPopu(CampusCanteenActivity.this);
                }
            }
        });
        alertDialog.setView(view);
        alertDialog.show();
    }
}
