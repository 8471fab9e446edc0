/*
 * Shows a user's blood sugar records as a list and as a line chart that plots either fasting or
 * post-meal readings. When the views are bound, two requests start: one for up to 100 list records
 * and one for the first page of 5 fasting readings. Each response arrives asynchronously, and its
 * success handler checks that the view is still bound before it touches it. The fasting/post-meal
 * toggle and the range popup decide which endpoint feeds setChartMP. setChartMP resets the shared
 * buffers (axis labels, dates, value strings, entries), refills them in reversed server order, and
 * then sets up the axes, the marker and the data set.
 */
package com.example.healthycampus.activity.home.healthdata.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.BloodHearAdapter;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.BloodHearBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.ChartUntil;
import com.example.healthycampus.until.ReverseListUntil;
import com.example.healthycampus.view.MarkerSugarViews;
import com.example.healthycampus.view.MyXAxisFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is bound here, but the class actually created is the subclass BloodSugarFragment_.
 * That subclass looks up the ViewById fields, routes clicks to clickAction and calls the
 * AfterViews method.
 */
@EFragment(R.layout.fragment_sugar)
public class BloodSugarFragment extends BaseFragment {
    @ViewById(R.id.ry_move)
    RecyclerView ry_move;
    /**
     * Holds the records shown in the RecyclerView. It is replaced on each successful list
     * response.
     */
    private List<BloodHearBean> beans;
    private BloodHearAdapter bloodAdapter;
    //图表相关
    @ViewById(R.id.chart)
    LineChart lineChart;
    /**
     * beans1/beans2 keep the last default page of fasting/post-meal readings, and
     * typeBeans1/typeBeans2 keep the last range-filtered result. Each is only stored and then
     * passed straight to setChartMP.
     */
    private List<BloodHearBean> beans1;
    private List<BloodHearBean> beans2;
    private List<BloodHearBean> typeBeans1;
    private List<BloodHearBean> typeBeans2;


    /**
     * Holds the first ten characters of each measure time, in the same order as the plotted
     * points. It is shared by both series and passed to the marker, so the marker can show the
     * label at a point's X index.
     */
    private List<String> strTime;
    /**
     * Holds characters 5 to 9 of each fasting measure time, used as X-axis labels. The list at
     * index i labels the point at X = i.
     */
    private List<String> mAxisXValues1;
    private List<String> mAxisXValues2;
    private List<Entry> entries1;//空腹折线数据点
    private List<Entry> entries2;//餐后折线数据点
    @ViewById(R.id.ll_spinner)
    LinearLayout ll_spinner;
    @ViewById(R.id.tv_spinner)
    TextView tv_spinner;
    //筛选
    private int typePosition = 0;//筛选默认为一个月
    /**
     * This field uses 0/1. The type parameter of setChartMP, setChartMXY and bindingData instead
     * uses 1 for fasting and 2 for post-meal.
     */
    private int type = 0;//空腹：0   餐后：1
    /**
     * Holds reading values as strings. Each one is parsed with Float.valueOf when entries are
     * built, so a null or non-numeric value throws there.
     */
    private List<String> str1;
    private List<String> str2;
    @ViewById(R.id.tv_useless)
    TextView tv_useless;
    @ViewById(R.id.tv_useful)
    TextView tv_useful;

    /**
     * Creates the subclass BloodSugarFragment_ so that view binding and click wiring take place,
     * and stores s under the argument key "classType".
     */
    public static BloodSugarFragment newInstance(String s) {
        Bundle args = new Bundle();
        BloodSugarFragment_ fragment = new BloodSugarFragment_();
        args.putString("classType", s);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Not the framework's onCreateView: the subclass calls this after it has assigned every view
     * field, so initDate can use them.
     */
    @AfterViews
    void onCreateView() {
        initDate();
    }

    /**
     * The lists must exist before any response arrives, because clearData calls clear() on each of
     * them. The chart starts on the fasting series, which matches the initial type of 0.
     */
    private void initDate() {
        setRy(ry_move);
        beans = new ArrayList<>();
        beans1 = new ArrayList<>();
        beans2 = new ArrayList<>();
        typeBeans1 = new ArrayList<>();
        typeBeans2 = new ArrayList<>();
        strTime = new ArrayList<>();
        mAxisXValues1 = new ArrayList<>();
        mAxisXValues2 = new ArrayList<>();
        entries2 = new ArrayList<>();
        entries1 = new ArrayList<>();
        str1 = new ArrayList<>();
        str2 = new ArrayList<>();
        lineChart.setNoDataText("暂无数据");
        getData();
        getFsastData();
    }

    /**
     * Each branch runs only when the state actually changes, so tapping the already-active tab
     * sends no request.
     */
    @Click({R.id.tv_useless, R.id.tv_useful, R.id.ll_spinner})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_useless: {//空腹
                // Switching resets the filter to its default and the spinner label, and it loads
                // the default 5-record page rather than a ranged result. The order against type =
                // 0 does not matter, because the callback passes its own series flag.
                if (type == 1) {//当前为餐后时切换为空腹
                    typePosition = 0;
                    getFsastData();tv_spinner.setText("请筛选");
                    type = 0;
                    tv_useless.setTextColor(getResources().getColor(R.color.white));
                    tv_useless.setBackgroundResource(R.drawable.car_blue);
                    tv_useful.setTextColor(getResources().getColor(R.color.home_bg));
                    tv_useful.setBackgroundResource(R.drawable.button_bg);
                }
                break;
            }
            case R.id.tv_useful: {//餐后
                if (type == 0) {//当前为空腹时切换为餐后
                    typePosition = 0;
                    getNoFsastData();tv_spinner.setText("请筛选");
                    type = 1;
                    tv_useless.setTextColor(getResources().getColor(R.color.home_bg));
                    tv_useless.setBackgroundResource(R.drawable.button_bg);
                    tv_useful.setTextColor(getResources().getColor(R.color.white));
                    tv_useful.setBackgroundResource(R.drawable.car_blue);
                }
                break;
            }
            case R.id.ll_spinner: {
                // Opens the range popup. Its result is applied to whichever series type currently
                // selects.
                shouwPopu();
                break;
            }
            default: {
                break;
            }
        }
    }

    //选择器
    private void shouwPopu() {
        // Attaches a four-item list under tv_spinner with no icons. The selected index, 0 to 3, is
        // what the screening methods turn into a month range.
        new XPopup.Builder(getContext())
                .hasShadowBg(false) // 去掉半透明背景
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .isCenterHorizontal(true)
                .offsetY(-55)
                .offsetX(-25)
                .atView(tv_spinner)
                .asAttachList(new String[]{"一个月", "三个月", "半年", "最近一年"},
                        new int[]{},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The popup callback sees the current type at selection time, so a
                                // range picked while post-meal is shown calls the post-meal
                                // filter.
                                typePosition = position;
                                tv_spinner.setText(text);
                                if (type == 0) {//空腹 筛选
                                    getFsastScreening(typePosition);
                                } else {
                                    getNoFsastScreening(typePosition);
                                }
                            }
                        })
                .show();
    }

    //获取空腹数据 请求
    private void getFsastData() {
        // Posts for page 1 with 5 records. The chart is redrawn only when the HTTP status is 200
        // and the message code is 906; otherwise the message for that code is shown.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.select_fastingbypage, params, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<BloodHearBean> response) {
                // The subclass sets lineChart to null in onDestroyView, so a response that comes
                // back after the view is gone is dropped here.
                if (lineChart == null) return;
                if (statusCode == HttpURLConnection.HTTP_OK && response.getMessageCode() == 906) {
                    beans1 = response.getData();
                    setChartMP(1, beans1);
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    //获取餐后数据 请求
    private void getNoFsastData() {
        // Same flow as getFsastData, but it uses the post-meal endpoint and the series flag 2.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.SELECT_NONFASTINGBYPAGE, params, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<BloodHearBean> response) {
                if (lineChart == null) return;
                if (statusCode == HttpURLConnection.HTTP_OK && response.getMessageCode() == 906) {
                    beans2 = response.getData();
                    setChartMP(2, beans2);
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    //请求列表数据
    private void getData() {
        // Fills the list with up to 100 records from page 1. It does not depend on the toggle or
        // the range filter.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.BLOODSUGAR_SELECTBYPAGE, params, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<BloodHearBean> response) {
                // ry_move is null after onDestroyView, so a late response does not touch a
                // released view.
                if (ry_move == null) return;
                if (statusCode == HttpURLConnection.HTTP_OK && response.getMessageCode() == 906) {
                    beans = response.getData();
                    // A new adapter is built on each success, holding the new response list.
                    bloodAdapter = new BloodHearAdapter(getContext(), beans, 2);
                    ry_move.setAdapter(bloodAdapter);
                    bloodAdapter.notifyDataSetChanged();
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * 图表开始
     */
    //设置折线连接收数据
    private void setChartMP(int type, List<BloodHearBean> listData) {
        // Clearing comes first, so points and labels from the previous series or range do not mix
        // with the new ones. An empty list returns right after clearing and leaves the chart
        // empty.
        clearData();
        ChartUntil.setNodata(lineChart);
        if (listData.size() == 0) {
            return;
        }
        if (type == 1) {//空腹血糖

            for (int i = 0; i < listData.size(); i++) {//获取显示到下方和列表中的数据相同时间截 然后分割
                // A measure time shorter than ten characters, or a null one, throws here.
                strTime.add(listData.get(i).getMeasureTime().substring(0, 10));
                mAxisXValues1.add(listData.get(i).getMeasureTime().substring(5, 10));
                str1.add(listData.get(i).getFasting());
            }
            // Reversing makes X follow the reversed server order. For example, server records A,
            // B, C become values [C, B, A] at X 0, 1, 2. The labels are reversed the same way, so
            // X = 0 is labelled from C.
            str1 = ReverseListUntil.reverseList(str1);
            for (int i = 0; i < str1.size(); i++) {
                // The X value is the list index, not a time, so the points are spaced evenly
                // whatever the gaps between measurements.
                entries1.add(new Entry(i, Float.valueOf(str1.get(i))));
            }
            mAxisXValues1 = ReverseListUntil.reverseList(mAxisXValues1);
        } else {
            for (int i = 0; i < listData.size(); i++) {//获取显示到下方和列表中的数据相同时间截 然后分割
                strTime.add(listData.get(i).getMeasureTime().substring(0, 10));
                mAxisXValues2.add(listData.get(i).getMeasureTime().substring(5, 10));
                str2.add(listData.get(i).getNonFasting());
            }
            str2 = ReverseListUntil.reverseList(str2);
            for (int i = 0; i < str2.size(); i++) {
                entries2.add(new Entry(i, Float.valueOf(str2.get(i))));
            }
            mAxisXValues2 = ReverseListUntil.reverseList(mAxisXValues2);
        }
        // strTime is reversed after the branch, so its index lines up with the X values for either
        // series.
        strTime = ReverseListUntil.reverseList(strTime);
        setChartMXY(lineChart, type);
    }

    /**
     * Both series' buffers are cleared whichever one is being rebuilt, which is what leaves the
     * unused data set in bindingData empty.
     */
    private void clearData() {
        mAxisXValues1.clear();
        mAxisXValues2.clear();
        strTime.clear();
        str1.clear();
        str2.clear();
        entries2.clear();
        entries1.clear();
        // Values are cleared only when data is present; clear() then removes the chart data
        // itself.
        if (lineChart.getData() != null) {
            lineChart.clearValues();
        }
        lineChart.clear();
    }

    /**
     * Configures the axes and the marker for the series flag (1 = fasting, 2 = post-meal), then
     * binds the data last so that the axis setup is in place before setData.
     */
    private void setChartMXY(LineChart mLineChart, int type) {
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawAxisLine(true);//绘制X轴线
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示在底部

        xAxis.setTextColor(getResources().getColor(R.color.titlebar_text_color));
        xAxis.setTextSize(12f);
        // A granularity of 1 keeps labels on whole X values, which match the indexes the formatter
        // looks up in the label list.
        xAxis.setGranularity(1f);//坐标最小间隔为1
        if (type == 1) {
            xAxis.setValueFormatter(new MyXAxisFormatter(mAxisXValues1));//自定义x轴坐标值
            // The marker is given strTime, whose index matches X, plus the series flag.
            MarkerSugarViews mv = new MarkerSugarViews(getContext(), R.layout.item_chart_value, lineChart, strTime, 1);
            mv.setChartView(lineChart);  // For bounds control
            lineChart.setMarker(mv);
        } else {
            xAxis.setValueFormatter(new MyXAxisFormatter(mAxisXValues2));//自定义x轴坐标值
            MarkerSugarViews mv = new MarkerSugarViews(getContext(), R.layout.item_chart_value, lineChart, strTime, 2);
            mv.setChartView(lineChart);  // For bounds control
            lineChart.setMarker(mv);
        }
        xAxis.setGridColor(getResources().getColor(R.color.get_gray_code));

        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置y轴的标示是在内侧还是外侧
        yAxis.setDrawGridLines(true);//绘制网格线
        yAxis.enableGridDashedLine(10, 10, 0);//网格样式：虚线
        yAxis.setGridColor(getResources().getColor(R.color.get_gray_code));//网格颜色
        yAxis.setTextColor(Color.BLACK);//设置y轴字体颜色
        yAxis.setTextSize(12f);//设置y轴字体大小
        yAxis.setLabelCount(5);
        YAxis yAxis1 = mLineChart.getAxisRight();
        // The right axis is disabled, so only the left axis carries value labels.
        yAxis1.setEnabled(false);
        bindingData(lineChart, type);
    }

    //绑定数据
    private void bindingData(LineChart mLineChart, int type) {
        //定义一个数据子集
        LineDataSet set1;
        LineDataSet set1_1;
        // Both data sets are built, but only the one matching type goes into the chart. The
        // other's entries list was emptied by clearData.
        set1 = new LineDataSet(entries1, "空腹");
        set1.setColor(Color.parseColor("#F78582"));//设置折线的颜色 红色
        set1.setCircleColor(Color.parseColor("#F78582"));//设置圆点的颜色
        set1.setLineWidth(2f);//折线宽度
        set1.setDrawValues(false);//设置是否显示折线上的值
        set1.setCircleRadius(3f);//设置折线圆点的大小
        set1.setDrawCircleHole(false);//设置是否现实中空原点
        set1.isDrawValuesEnabled();
        set1.setFillAlpha(65);//设置填充的透明度0-255
        set1.setFillColor(ColorTemplate.getHoloBlue());//使用holo主题的背景颜色

        set1_1 = new LineDataSet(entries2, "餐后");
        set1_1.setColor(Color.parseColor("#07D2CA"));//设置折线的颜色
        set1_1.setCircleColor(Color.parseColor("#07D2CA"));//设置圆点的颜色
        set1_1.setLineWidth(2f);//折线宽度
        set1_1.setDrawValues(false);//设置是否显示折线上的值
        set1_1.setCircleRadius(3f);//设置折线圆点的大小
        set1_1.setDrawCircleHole(false);//设置是否现实中空原点
        set1_1.isDrawValuesEnabled();
        set1_1.setFillAlpha(65);//设置填充的透明度0-255
        set1_1.setFillColor(ColorTemplate.getHoloBlue());//使用holo主题的背景颜色
        //设置数据
        LineData mLineData = type == 1 ? new LineData(set1) : new LineData(set1_1);
        // invalidate() is needed after setData so the new data is drawn.
        mLineChart.setData(mLineData);
        mLineChart.invalidate();
    }

    //筛选空腹数据
    private void getFsastScreening(int typePosition) {
        // Maps popup index 0, 1, 2, 3 to a range of 1, 3, 6 or 12 months, sent by GET. Any other
        // index sends no range. Only the chart is replaced; the list stays as loaded by getData.
        Map<String, String> params = new HashMap<>();
        if (typePosition == 0) {//一个月
            params.put("range", "1");
        } else if (typePosition == 1) {//三个月
            params.put("range", "3");
        } else if (typePosition == 2) {//半年
            params.put("range", "6");
        } else if (typePosition == 3) {//最近一年
            params.put("range", "12");
        }
        params.put("userId", userId);
        OkHttpUtils.getInstance().get(BaseUrl.BLOODSUGAR_SELECTFASTINGBYRANGE, params, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<BloodHearBean> response) {
                if (lineChart == null) return;
                if (statusCode == HttpURLConnection.HTTP_OK && response.getMessageCode() == 906) {
                    // The result goes through setChartMP like the default page, so reversal and
                    // indexing are the same.
                    typeBeans1 = response.getData();
                    setChartMP(1, typeBeans1);
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    //筛选餐后数据
    private void getNoFsastScreening(int typePosition) {
        // Same mapping and flow as getFsastScreening, but it uses the post-meal endpoint and the
        // series flag 2.
        Map<String, String> params = new HashMap<>();
        if (typePosition == 0) {//一个月
            params.put("range", "1");
        } else if (typePosition == 1) {//三个月
            params.put("range", "3");
        } else if (typePosition == 2) {//半年
            params.put("range", "6");
        } else if (typePosition == 3) {//最近一年
            params.put("range", "12");
        }
        params.put("userId", userId);
        OkHttpUtils.getInstance().get(BaseUrl.BLOODSUGAR_SELECTNONFASTINGBYRANGE, params, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<BloodHearBean> response) {
                if (lineChart == null) return;
                if (statusCode == HttpURLConnection.HTTP_OK && response.getMessageCode() == 906) {
                    typeBeans2 = response.getData();
                    setChartMP(2, typeBeans2);
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * 图表结束
     */
}
