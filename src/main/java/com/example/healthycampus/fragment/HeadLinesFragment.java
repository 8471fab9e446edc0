package com.example.healthycampus.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.headlines.HeadlinesDetailsActivity_;
import com.example.healthycampus.activity.home.HealthSelfTestActivity_;
import com.example.healthycampus.activity.home.SearchDetailActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualEntryActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualOxygenActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualSugarActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualTemperatureActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManulBMIActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManulVisionActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.MovementActivity_;
import com.example.healthycampus.activity.home.healthplan.MyPlanActivity_;
import com.example.healthycampus.activity.today.HealthClockInActivity_;
import com.example.healthycampus.adapter.BannerImageAdapter;
import com.example.healthycampus.adapter.CompleteFoodAdapter;
import com.example.healthycampus.adapter.CompleteTodyEatAdapter;
import com.example.healthycampus.adapter.HoriSlipAdapter;
import com.example.healthycampus.adapter.HoriTodyAdapter;
import com.example.healthycampus.adapter.ViewTableFoodAdapter;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.base.ChooseOnItemClick;
import com.example.healthycampus.bean.BannerBean;
import com.example.healthycampus.bean.EatFoodBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.HoriTitleBean;
import com.example.healthycampus.bean.MealBatch;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.TableFoodBean;
import com.example.healthycampus.bean.TodayPlanBean;
import com.example.healthycampus.bean.UserInfo;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.TimeUtil;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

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

@EFragment(R.layout.fragment_headlines)
public class HeadLinesFragment extends BaseFragment implements BaseOnItemClick, ChooseOnItemClick {

    @ViewById(R.id.banner)
    Banner banner;//轮播图

    @ViewById(R.id.ry_data)//表格内容
    RecyclerView ry_data;

    @ViewById(R.id.ry_horizontal)//横向表格标题
    RecyclerView ry_horizontal;

    @ViewById(R.id.ry_left)//本日饮食
    RecyclerView ry_left;

    @ViewById(R.id.recyclerView)//今日饮食
    RecyclerView ry_today;

    @ViewById(R.id.recyclerView2)//今日打卡
    RecyclerView ry_clockIn;

    @ViewById(R.id.scl_view)//整个滚动层
    ScrollView scl_view;

    @ViewById(R.id.bt_float)//悬浮按钮
    ImageView bt_float;

    @ViewById(R.id.ll_huodong)
    LinearLayout ll_huodong;
    @ViewById(R.id.ll_shipu)
    LinearLayout ll_shipu;
    @ViewById(R.id.ll_daka)
    LinearLayout ll_daka;
    @ViewById(R.id.ll_toutiao)
    LinearLayout ll_toutiao;

    @ViewById(R.id.tv_message)
    TextView tv_message;//未读消息数量

    @ViewById(R.id.tv_clockIn)
    TextView tv_clockIn;//查看更多打卡

    @ViewById(R.id.empty2)
    MultipleLayout empty2;

    @ViewById(R.id.empty)
    MultipleLayout empty;

    @ViewById(R.id.bt_save)//批量操作
            Button bt_save;

    @ViewById(R.id.refreshLayout2)
    SmartRefreshLayout refreshLayout2;

    @ViewById(R.id.tv_health_Clock_in)
    TextView tv_health_Clock_in;

    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private List<BannerBean> bannerBeans;
    private BannerImageAdapter imageAdapter;//轮播图适配器

    private HoriSlipAdapter adapter;
    private List<HoriTitleBean> horiTitleBeans;//横向表格标题
    private List<TodayPlanBean> todayPlanBeans;//打卡实体类

    private List<TableFoodBean> tableFoodBeans;//表格实体类
    private ViewTableFoodAdapter viewTableFoodAdapter;//表格适配器

    private CompleteTodyEatAdapter todayBeanAdapter;//今日打卡
    private CompleteFoodAdapter earlyFoodAdapter;//饮食适配器

    private List<EatFoodBean> eatFoodBeans2;//中餐
    private List<EatFoodBean> eatFoodBeans1;//早餐
    private List<EatFoodBean> eatFoodBeans3;//晚餐

    private HoriTodyAdapter adapter2;//餐次标题适配器；
    private List<HoriTitleBean> todyTitle;//餐次标题

    private PopupWindow popupWindow;

    private int partentPosition = 0;//当前选中的餐次

    private int mToPosition;   //将要移动到的位置
    private boolean mShouldScroll;

    private View clickView;//点击的当前view；


    @AfterViews
    void onCreateView() {
        initView();
        // AndroidAnnotations runs this after the views are injected, so the layout managers are
        // set before any adapter is attached.
        initData();
    }

    /*****
     * 控件状态设置
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平方向
        ry_horizontal.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);//水平方向
        ry_left.setLayoutManager(linearLayoutManager2);
        setRX(ry_data);
        setRX(ry_clockIn);
        setRX(ry_today);
        // Pull-to-refresh and load-more are both turned off here; data is reloaded through events
        // and clicks instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        showLoading();
    }

    /*****
     * 数据请求
     */
    private void initData() {
        // The lists are created before any request starts, because the callbacks clear, fill or
        // index into them.
        horiTitleBeans = new ArrayList<>();
        tableFoodBeans = new ArrayList<>();
        todayPlanBeans = new ArrayList<>();
        bannerBeans = new ArrayList<>();

        eatFoodBeans3 = new ArrayList<>();
        eatFoodBeans1 = new ArrayList<>();
        eatFoodBeans2 = new ArrayList<>();
        todyTitle = new ArrayList<>();

        todyTitle = new ArrayList<>();
        // Breakfast starts checked to match partentPosition 0.
        todyTitle.add(new HoriTitleBean("早餐", true));
        todyTitle.add(new HoriTitleBean("中餐", false));
        todyTitle.add(new HoriTitleBean("晚餐", false));
        adapter2 = new HoriTodyAdapter(getContext(), todyTitle, 1);
        adapter2.setBaseOnItemClick(this);
        ry_left.setAdapter(adapter2);

        getBanner();
        getDataTody();
        getDataClockIn();
        getHeatDataTitle();
        getUnReadNumber();//获取信息未读数量；

        // The guard avoids a second registration when this runs again, since EventBus rejects
        // registering the same subscriber twice. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /****
     * 今日饮食
     */
    private void getDataTody() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        // One page of up to 100 items is fetched and then split by meal.
        map.put("pageSize", "100");
        map.put("userId", userId);
        // The batch button stays hidden until a response with items rebinds the meal list through
        // getEdata.
        bt_save.setVisibility(View.GONE);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_SELECTRECOMMENDBYUSERID, map, new GsonResponseHandler<BaseListData<EatFoodBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (empty == null) return;
                hidLoading();
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<EatFoodBean> response) {
                if (empty == null) return;
                hidLoading();
                if (statusCode == 200) {
                    if (response.getMessageCode() == 906) {
                        if (response.getData().size() == 0) {
                            eatFoodBeans1.clear();
                            eatFoodBeans2.clear();
                            eatFoodBeans3.clear();
                            if(earlyFoodAdapter!=null){
                                earlyFoodAdapter.notifyDataSetChanged();
                            }
                            getNetWork(empty, BaseUrl.EMPTY);
                        } else {
                            // All three meal lists are cleared before regrouping. Without this,
                            // each refresh after a batch check-in would append the same items
                            // again.
                            eatFoodBeans1.clear();
                            eatFoodBeans2.clear();
                            eatFoodBeans3.clear();
                            getEatFoodBean(response.getData());
                            // The meal the user last picked is marked again and rebound, so a
                            // refresh keeps the current tab instead of jumping back to breakfast.
                            todyTitle.get(partentPosition).setChick(true);
                            getEdata(partentPosition);
                        }
                    } else {
                        getNetWork(empty, BaseUrl.ERROR);
                    }
                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });


    }

    //饮食分类
    private void getEatFoodBean(List<EatFoodBean> list) {
        // Items are split by itemSort. "1", "2" and "3" go to breakfast, lunch and dinner; any
        // other value is dropped. itemSort is dereferenced, so it must not be null.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemSort().equals("1")) {//早餐
                eatFoodBeans1.add(list.get(i));
            } else if (list.get(i).getItemSort().equals("2")) {//中餐数量
                eatFoodBeans2.add(list.get(i));
            } else if (list.get(i).getItemSort().equals("3")) {//晚餐
                eatFoodBeans3.add(list.get(i));
            }
        }

    }

    /**
     * The layout state is first reset to 10005 and the batch button shown. The empty branch below
     * then overrides both, so a meal with items clears any empty state left by the previous meal.
     */
    private void getEdata(int i) {//切换事件处理
        getNetWork(empty, BaseUrl.CONTENT);
        bt_save.setVisibility(View.VISIBLE);
        if (i == 0) {//绑定数据；
            earlyFoodAdapter = new CompleteFoodAdapter(getContext(), eatFoodBeans1);
            if (eatFoodBeans1.size() == 0) {
                getNetWork(empty, BaseUrl.EMPTY);
                bt_save.setVisibility(View.GONE);
            }
        } else if (i == 1) {
            earlyFoodAdapter = new CompleteFoodAdapter(getContext(), eatFoodBeans2);
            if (eatFoodBeans2.size() == 0) {
                getNetWork(empty, BaseUrl.EMPTY);
                bt_save.setVisibility(View.GONE);
            }
        } else {
            earlyFoodAdapter = new CompleteFoodAdapter(getContext(), eatFoodBeans3);
            if (eatFoodBeans3.size() == 0) {
                getNetWork(empty, BaseUrl.EMPTY);
                bt_save.setVisibility(View.GONE);
            }
        }

        // A fresh adapter is built on every switch, so the list shown always belongs to the meal
        // at index i. The bt_save handler picks its list from partentPosition, which must stay
        // equal to this i.
        ry_today.setAdapter(earlyFoodAdapter);
        earlyFoodAdapter.setBaseOnItemClick(this);
        earlyFoodAdapter.notifyDataSetChanged();
    }

    private void initBanner() {
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorSelectedColorRes(R.color.black);
        banner.setIndicatorNormalColorRes(R.color.white);
        // Delay is in milliseconds: 3000 advances one page every three seconds.
        banner.setLoopTime(3000);//三秒轮播时间
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorNormalWidth((int) BannerUtils.dp2px(8));
        banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(8));
        banner.setIndicatorSpace((int) BannerUtils.dp2px(8));
        banner.setBannerRound(35).start();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Autoplay is paused while the fragment is not visible and resumed in onStart.
        banner.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        banner.start();
    }

    @Click({R.id.ll_record, R.id.bt_save, R.id.bt_float, R.id.ll_search, R.id.tv_more_diet, R.id.tv_modify, R.id.tv_clockIn, R.id.message_more, R.id.tv_dibu, R.id.tv_health_Clock_in})
    /****
     * 点击事件
     */
    void onClickAction(View view) {
        switch (view.getId()) {
            case R.id.bt_save://批量操作
                // The batch request sends every item of the meal tab selected now (partentPosition
                // 0, 1 or 2), not only the visible rows.
                if (partentPosition == 0) {
                    keyCardReader(eatFoodBeans1);
                } else if (partentPosition == 1) {
                    keyCardReader(eatFoodBeans2);
                } else {
                    keyCardReader(eatFoodBeans3);
                }
                break;
            case R.id.bt_float://悬浮按钮
                // A second tap while the popup is showing is ignored, so no second popup is
                // stacked over the first.
                if (popupWindow != null && popupWindow.isShowing()) {
                    return;
                }
                bt_float.setImageResource(R.mipmap.btn_shouqi);
                showPopuWindow();
                break;
            case R.id.ll_record://记录健康数据
                jumpNewActivity(HealthSelfTestActivity_.class);
                break;
            case R.id.ll_search://查询；
                Bundle bundle = new Bundle();
                bundle.putInt("classType", 1);
                jumpNewActivity(SearchDetailActivity_.class, bundle);
                break;
            case R.id.tv_more_diet://查看更多
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 1);
                jumpNewActivity(MyPlanActivity_.class, bundle2);
                break;
            case R.id.tv_clockIn://查看更多
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 3);
                jumpNewActivity(MyPlanActivity_.class, bundle1);
                break;
            case R.id.message_more://消息数据
                EventBus.getDefault().post(new MessageEvent(BaseUrl.MAINACTIVITY));
                break;
            case R.id.tv_dibu:
            case R.id.tv_health_Clock_in://健康打卡；
                jumpNewActivity(HealthClockInActivity_.class);
                break;
        }
    }


    /*****
     * 获取信息未读数量
     *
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
                if (tv_message == null) return;
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // A count of zero is shown in black and anything above zero in red. The number
                    // itself is always written as text.
                    if (response.getData().getTotalCount() == 0) {
                        tv_message.setTextColor(getResources().getColor(R.color.color_black));
                    } else {
                        tv_message.setTextColor(getResources().getColor(R.color.red));
                    }
                    tv_message.setText("" + response.getData().getTotalCount());

                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /****
     * 获取轮播图数据
     */
    private void getBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        OkHttpUtils.getInstance().postJson(BaseUrl.BANNER_SELECTBYPAGE, map, new GsonResponseHandler<BaseListData<BannerBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<BannerBean> response) {
                if (banner == null) return;
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // An empty page returns early and leaves the current banner and its autoplay
                    // untouched.
                    if (response.getData().size() == 0) {
                        return;
                    } else {
                        bannerBeans.clear();
                        bannerBeans = response.getData();
                        imageAdapter = new BannerImageAdapter(bannerBeans, getActivity());
                        banner.setAdapter(imageAdapter);
                        // The indicator, delay and rounding are applied again after every new
                        // adapter, and start() is called again.
                        initBanner();//初始化轮播图；
                        imageAdapter.notifyDataSetChanged();
                    }
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /******
     * 健康打卡滚动问题
     * 将要跳转到的position
     */

    private void smoothMoveToPosition(final RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // The first and last visible positions come from the laid-out children. A target before
        // them, or inside them, is handled directly. A target past the last visible child needs
        // two passes: scroll until it is laid out, then move again.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // movePosition indexes the currently attached children, so it must lie within
            // 0..childCount-1 before getChildAt is called.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getLeft();
                mRecyclerView.smoothScrollBy(top, 0);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // The target is kept and the flag set so that the scroll listener below makes the
            // second move once this scroll changes state.
            mToPosition = position;
            mShouldScroll = true;
        }
        mRecyclerView.removeOnScrollListener(moveScrollListener);
        mRecyclerView.addOnScrollListener(moveScrollListener);
    }

    private final RecyclerView.OnScrollListener moveScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The flag is cleared before the recursive call so the second pass runs only once.
            // In that pass the target is no longer past the last visible item, so the flag is
            // not set again.
            if (mShouldScroll) {
                mShouldScroll = false;
                smoothMoveToPosition(recyclerView, mToPosition);
            }
        }
    };


    /****
     * 获取健康横向菜单栏数据
     */
    private void getHeatDataTitle() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        OkHttpUtils.getInstance().postJson(BaseUrl.HEALTHHEADLINES_SELECTBYPAGE, map, new GsonResponseHandler<BaseListData<HoriTitleBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<HoriTitleBean> response) {
                if (ry_horizontal == null) return;
                if (statusCode == 200) {
                    // Titles are appended, and the recommendation list is loaded only when at
                    // least one title arrived.
                    if (response.getData().size() != 0) {
                        for (int i = 0; i < response.getData().size(); i++) {
                            if (i == 0) {
                                // Only the first title starts checked, matching position 0, which
                                // loads the recommendation list right after the adapter is set.
                                horiTitleBeans.add(new HoriTitleBean(response.getData().get(0).getHeadlinesType(), response.getData().get(0).getId(), true));
                            } else {
                                horiTitleBeans.add(new HoriTitleBean(response.getData().get(i).getHeadlinesType(), response.getData().get(i).getId(), false));
                            }
                        }
                        adapter = new HoriSlipAdapter(getContext(), horiTitleBeans, 2);
                        adapter.setBaseOnItemClick(HeadLinesFragment.this);
                        ry_horizontal.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        getDatarecommendation();
                    }
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /****
     * 内部点击事件
     */
    @Override
    public void onItemClick(View view, int i) {
        // The tapped view is kept so that clickFinsh can pass it with its request.
        clickView = view;
        switch (view.getId()) {
            // The selection only moves when some title is already checked and differs from i. If
            // no title is checked, this loop checks nothing.
            case R.id.tv_name:
                //处理按钮选中状态；处理滚动问题；
                for (int j = 0; j < horiTitleBeans.size(); j++) {
                    if (horiTitleBeans.get(j).isChick()) {
                        if (i != j) {
                            horiTitleBeans.get(j).setChick(false);
                            horiTitleBeans.get(i).setChick(true);
                        }
                    }
                }
                smoothMoveToPosition(ry_horizontal, i);
                adapter.notifyDataSetChanged();
                // Position 0 is the first title, preselected in getHeatDataTitle, and shows the
                // top-twenty list. Other positions load headlines by that title's id.
                if (i == 0) {
                    getDatarecommendation();//横向重新加载数据；
                } else {
                    getDataHeath(horiTitleBeans.get(i).getId());
                }

                break;
            // i is an index into todayPlanBeans, so it must come from the clock-in adapter that
            // was built over that same list.
            case R.id.bt_complete_click://今日饮食完成点击事件；
                skipPager(todayPlanBeans.get(i).getHealthModule(), "" + todayPlanBeans.get(i).getId(), i);
                break;
            case R.id.ll_heath://健康数据文章页面；
                Bundle bundle = new Bundle();
                // i indexes tableFoodBeans. This works because the table adapter is always created
                // over the list object currently held in that field.
                bundle.putSerializable("bean", tableFoodBeans.get(i));
                jumpNewActivity(HeadlinesDetailsActivity_.class, bundle);
                break;
        }
    }

    /****
     * 跳转页面
     *
     */
    private void skipPager(String healthModule, String id, int i) {
        // Modules 1 to 12 open the movement screen, with typeModule equal to the module number and
        // a display name. 13 and 21 mark the entry done in place. 14 to 20 open manual entry
        // screens with typeModule 1. Any other value does nothing. healthModule must not be null.
        if (healthModule.equals("1")) {//快走
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            bundle.putString("moduleName", "快走");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (healthModule.equals("2")) {//跑步
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 2);
            bundle.putString("moduleName", "跑步");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (healthModule.equals("3")) {//太极
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 3);
            bundle.putString("moduleName", "太极拳");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (healthModule.equals("4")) {//跳舞
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 4);
            bundle.putString("moduleName", "跳舞");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (healthModule.equals("5")) {//游泳
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 5);
            bundle.putString("moduleName", "游泳");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (healthModule.equals("6")) {//散步
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 6);
            bundle.putString("moduleName", "散步");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (healthModule.equals("7")) {//瑜伽
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 7);
            bundle.putString("moduleName", "瑜伽");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (healthModule.equals("8")) {//爬山
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 8);
            bundle.putString("moduleName", "爬山");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (healthModule.equals("9")) {//羽毛
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 9);
            bundle.putString("moduleName", "羽毛");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (healthModule.equals("10")) {//跳绳
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 10);
            bundle.putString("moduleName", "跳绳");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (healthModule.equals("11")) {//单车
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 11);
            bundle.putString("moduleName", "骑车");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (healthModule.equals("12")) {//健身操
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 12);
            bundle.putString("moduleName", "健身操");
            jumpNewActivity(MovementActivity_.class, bundle);
        } else if (healthModule.equals("13")) {//打卡
            clickFinsh(id, 2, i);
        } else if (healthModule.equals("14")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManualEntryActivity_.class, bundle);
        } else if (healthModule.equals("15")) {//血糖
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManualSugarActivity_.class, bundle);
        } else if (healthModule.equals("16")) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManualTemperatureActivity_.class, bundle);
        } else if (healthModule.equals("17")) {//血氧
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManualOxygenActivity_.class, bundle);
        } else if (healthModule.equals("18")) {//体温
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManualTemperatureActivity_.class, bundle);
        } else if (healthModule.equals("19")) {//BMI
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManulBMIActivity_.class, bundle);
        } else if (healthModule.equals("20")) {//视力
            Bundle bundle = new Bundle();
            bundle.putInt("typeModule", 1);
            jumpNewActivity(ManulVisionActivity_.class, bundle);
        } else if (healthModule.equals("21")) {
            clickFinsh(id, 2, i);
        }
    }


    /*****
     * 今日打卡完成
     */
    private void clickFinsh(String id, final int i, final int position) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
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
                    // Only the clock-in list is reloaded after a single check-in; the diet list is
                    // left as it is.
                    getDataClockIn();//点击后刷新数据；
                } else {
                    tip(ErrorCode.showStr(response.getData()));
                }
            }
        });
    }


    /*******
     * 批量打卡
     */
    private void keyCardReader(List<EatFoodBean> list) {
        Map<String, Object> map = new HashMap<>();
        map.put("myItemList", getListId(list));
        OkHttpUtils.getInstance().postListJson(BaseUrl.MYPLAN_UPDATEBATCHFINISHFLAG, map, bt_save, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip("批量操作失败，请稍后重试！");
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tip("打卡成功");
                    // A successful batch check-in reloads the whole diet list, which also rebinds
                    // the selected meal.
                    getDataTody();        //重新刷新数据；
                } else {
                    tip("批量操作失败，请稍后重试！");
                }
            }
        });

    }

    private List<MealBatch> getListId(List<EatFoodBean> list) {
        List<MealBatch> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each id is sent as a string. An empty meal gives an empty myItemList, but in that
            // case getEdata has already hidden the button.
            list1.add(new MealBatch(list.get(i).getId() + ""));
        }
        return list1;
    }

    /***
     * 健康资讯数据
     *
     */
    private void getDataHeath(int id) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        map.put("parentId", "" + id);
        OkHttpUtils.getInstance().postJson(BaseUrl.HEADLINESDETAILS_SELECTBYPAGE, map, new GsonResponseHandler<BaseListData<TableFoodBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hidLoading();
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TableFoodBean> response) {
                if (ry_data == null) return;
                hidLoading();
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // The field is cleared and then replaced by the response list. An empty result
                    // binds an adapter with no click handler, so there are no rows to tap.
                    tableFoodBeans.clear();
                    if (response.getData().size() == 0) {
                        viewTableFoodAdapter = new ViewTableFoodAdapter(getActivity(), tableFoodBeans);
                        ry_data.setAdapter(viewTableFoodAdapter);
                        viewTableFoodAdapter.notifyDataSetChanged();
                    } else {
                        tableFoodBeans = response.getData();
                        viewTableFoodAdapter = new ViewTableFoodAdapter(getActivity(), tableFoodBeans);
                        viewTableFoodAdapter.setBaseOnItemClick(HeadLinesFragment.this::onItemClick);
                        ry_data.setAdapter(viewTableFoodAdapter);
                        viewTableFoodAdapter.notifyDataSetChanged();
                    }
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });

    }

    /*****
     * 首页表格数据获取
     */

    private void getDatarecommendation() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().postJson(BaseUrl.HEADLINESDETAILS_SELECTTOPTWENTY, map, new GsonResponseHandler<BaseListData<TableFoodBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hidLoading();
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TableFoodBean> response) {
                if (ry_data == null) return;
                hidLoading();
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // Same replacement as in getDataHeath. Item clicks index into tableFoodBeans,
                    // so the field and the adapter must share one list.
                    tableFoodBeans.clear();
                    if (response.getData().size() == 0) {
                        viewTableFoodAdapter = new ViewTableFoodAdapter(getActivity(), tableFoodBeans);
                        ry_data.setAdapter(viewTableFoodAdapter);
                        viewTableFoodAdapter.notifyDataSetChanged();
                    } else {
                        tableFoodBeans = response.getData();
                        viewTableFoodAdapter = new ViewTableFoodAdapter(getActivity(), tableFoodBeans);
                        viewTableFoodAdapter.setBaseOnItemClick(HeadLinesFragment.this::onItemClick);
                        ry_data.setAdapter(viewTableFoodAdapter);
                        viewTableFoodAdapter.notifyDataSetChanged();
                    }
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }


    /**
     * 今日打卡；
     */

    private void getDataClockIn() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        // Only three entries are requested for today, formatted yyyy-MM-dd. The full list is
        // reached through tv_clockIn, which opens the plan screen with type 3.
        map.put("pageSize", "3");
        map.put("selectDate", TimeUtil.getTimeString("yyyy-MM-dd"));
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.MYPLAN_SELECTHEALTHPUNCHBYUSERID, map, new GsonResponseHandler<BaseListData<TodayPlanBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (empty2 == null) return;
                hidLoading();
                getNetWork(empty2, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TodayPlanBean> response) {
                if (empty2 == null) return;
                hidLoading();
                if (statusCode == 200) {
                    if (response.getMessageCode() == 906) {
                        if (response.getData().size() == 0) {
                            // In these handlers 10001 is used on failure, 10003 on an empty list
                            // and 10005 once content is bound.
                            getNetWork(empty2, BaseUrl.EMPTY);
                        } else {
                            getNetWork(empty2, BaseUrl.CONTENT);
                            todayPlanBeans = response.getData();
                            todayBeanAdapter = new CompleteTodyEatAdapter(getContext(), todayPlanBeans);
                            todayBeanAdapter.setBaseOnItemClick(HeadLinesFragment.this);
                            ry_clockIn.setAdapter(todayBeanAdapter);
                            todayBeanAdapter.notifyDataSetChanged();
                        }
                    } else {
                        getNetWork(empty2, BaseUrl.ERROR);
                    }
                } else {
                    getNetWork(empty2, BaseUrl.ERROR);
                }
            }
        });

    }


    /****
     * 饮食内部点击事件
     */

    @Override
    public void onChooseOnItemClick(View view, int position) {
        //只能选择
        partentPosition = position;
        for (int j = 0; j < todyTitle.size(); j++) {
            if (todyTitle.get(j).isChick()) {
                if (position != j) {
                    todyTitle.get(j).setChick(false);
                    todyTitle.get(position).setChick(true);
                }
            }
        }
        // partentPosition is updated before getEdata so that the batch button acts on the meal
        // that has just been selected.
        smoothMoveToPosition(ry_left, position);
        adapter2.notifyDataSetChanged();
        getEdata(position);
    }


    /****
     * 悬浮按钮点击事件
     */
    public void showPopuWindow() {
        //加载弹出框的布局
        final View contentView = LinearLayout.inflate(getActivity(), R.layout.float_popu, null);
        //初始化弹出框的按钮
        Button bt_wonderful = contentView.findViewById(R.id.bt_wonderful);
        Button bt_recipe = contentView.findViewById(R.id.bt_recipe);
        Button bt_punch = contentView.findViewById(R.id.bt_punch);
        Button bt_headlines = contentView.findViewById(R.id.bt_headlines);
        //宽高自适应；
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出框的视图
        popupWindow.setContentView(contentView);
        //设置点击弹出框外部,框体消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置背景透明度
        bgAlpha(0.8f, getActivity());
        //按钮定位
        clickPosition(bt_wonderful, ll_huodong);
        clickPosition(bt_recipe, ll_shipu);
        clickPosition(bt_punch, ll_daka);
        clickPosition(bt_headlines, ll_toutiao);

        //靠右垂直居中显示
        popupWindow.showAtLocation(bt_float, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 160);

        // Dismissal restores the full window alpha and the expand icon, undoing the dim and the
        // collapse icon set when the popup opened. Every way the popup closes passes through here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景透明度
                bgAlpha(1f, getActivity());
                bt_float.setImageResource(R.mipmap.btn_zhankai);
            }
        });

    }

    private void clickPosition(Button button, View view) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // The scroll waits 500 ms here plus 50 ms in setScrllorVie, about 550 ms after the
                // tap, before the popup is dismissed.
                scl_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setScrllorVie(view);
                    }
                }, 500);
            }
        });
    }

    private void setScrllorVie(View view) {
        scl_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getTop() is relative to the view's parent, so the target lines up only if it is
                // a direct child of the scroll view's content.
                scl_view.smoothScrollTo(0, view.getTop());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 50);
    }


    /****
     * 设置窗口透明度；
     */

    private void bgAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // alpha applies to the whole window and ranges from 0.0 to 1.0; 0.8 dims it to 80 percent.
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


    @Subscribe
    public void onEvent(MessageEvent event) {
        // HEADLINESFRAGMENT reloads diet and clock-in data. HEADLINESFRAGMENT1 reloads only the
        // unread count. Other messages are ignored.
        if (event.getMessage().equals(BaseUrl.HEADLINESFRAGMENT)) {
            getDataTody();//刷新数据；
            getDataClockIn();
        } else if (event.getMessage().equals(BaseUrl.HEADLINESFRAGMENT1)) {
            getUnReadNumber();//修改未读消息数量；
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
