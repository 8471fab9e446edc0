/*
 * Shows a user's blood pressure and heart rate records as a list and as a three-line chart, with a
 * drop-down that reloads the chart for a chosen time range. After the views are bound, initDate
 * creates the working lists and getData posts a paged request. That result fills the RecyclerView,
 * and its first five records go to setChartMP. Picking a range in the popup calls getTypeData,
 * which fetches by range and redraws only the chart. setChartMP clears and refills shared fields
 * (axis labels, date strings, three value lists and three Entry lists) that setChartMXY and
 * bindingData then read, so clearData must run first and setChartMXY last.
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
import com.example.healthycampus.view.MarkerViews;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 血压
 */
@EFragment(R.layout.fragment_heart)
public class BloodHeartFragment extends BaseFragment {


    public static BloodHeartFragment newInstance(String cls) {
        Bundle args = new Bundle();
        BloodHeartFragment_ fragment = new BloodHeartFragment_();
        args.putString("classType", cls);
        fragment.setArguments(args);
        return fragment;
    }


    private BloodHearAdapter bloodAdapter;
    /**
     * Records from the paged request, in the order the server returns them; the whole list is
     * replaced on each successful getData.
     */
    private List<BloodHearBean> beans;
    /**
     * Records from the latest range request; it is replaced by the response list each time
     * getTypeData succeeds.
     */
    private List<BloodHearBean> typeBeans;
    /**
     * At most the first five entries of beans, used for the chart shown before any range is
     * chosen.
     */
    private List<BloodHearBean> typeFiveBeans;

    @ViewById(R.id.ry_move)
    RecyclerView ry_move;

    @ViewById(R.id.ll_spinner)
    LinearLayout ll_spinner;

    @ViewById(R.id.tv_spinner)
    TextView tv_spinner;
    /**
     * Index of the chosen popup option, 0 to 3, in the order of the labels in shouwPopu.
     */
    private int typePosition = 0;

    /**
     * Per-point chart data rebuilt by setChartMP. mAxisXValues holds short axis labels and strTime
     * the first ten characters of each measure time for the marker. str1 to str3 hold heart rate,
     * systolic and diastolic values as strings, and entries, entries1 and entries2 hold the
     * matching points. All of them share one index per record.
     */
    private List<String> mAxisXValues;
    private List<String> strTime;
    private List<Entry> entries;
    private List<Entry> entries1;
    private List<Entry> entries2;
    private List<String> str1;
    private List<String> str2;
    private List<String> str3;

    @ViewById(R.id.chart)
    LineChart lineChart;

    /**
     * Runs once the subclass has bound the views, so lineChart and ry_move are set when initDate
     * uses them. It is not the Fragment lifecycle method of the same name.
     */
    @AfterViews
    void onCreateView(){
        initDate();
    }

    /**
     * The lists are created here, before getData, because setChartMP and clearData call clear and
     * add on them. The no-data text set here is what the chart shows whenever it holds no data.
     */
    private void initDate() {
        setRy(ry_move);
        beans = new ArrayList<>();
        typeBeans = new ArrayList<>();
        typeFiveBeans = new ArrayList<>();
        mAxisXValues = new ArrayList<>();
        strTime = new ArrayList<>();
        entries = new ArrayList<>();
        entries1 = new ArrayList<>();
        entries2 = new ArrayList<>();
        str1 = new ArrayList<>();
        str2 = new ArrayList<>();
        str3 = new ArrayList<>();
        lineChart.setNoDataText("暂无数据");
        getData();
    }

    /**
     * 点击事件
     * @param view
     */
    @Click(R.id.ll_spinner)
    void clickAction(View view){
        // Only ll_spinner is bound to this handler, so the switch has a single case.
        switch (view.getId()){
            case R.id.ll_spinner:
                shouwPopu();
                break;
        }
    }

    //下拉菜单
    private void shouwPopu() {
        // The popup is anchored to tv_spinner and shifted by the fixed offsets, and it lists four
        // range labels with no icons. The selected index goes to getTypeData; for example, the
        // third label gives position 2 and so range 6.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop) //指定动画
                .isCenterHorizontal(true)
                .offsetY(-55)
                .offsetX(-25)
                .atView(tv_spinner) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .asAttachList(new String[]{"一个月", "三个月", "半年", "最近一年"},
                        new int[]{},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The label is updated before the request is sent, so it changes
                                // even if the request then fails.
                                typePosition = position;
                                
                                tv_spinner.setText(text);
                                getTypeData(typePosition);

                            }
                        })
                .show();
    }

    /**
     * 获取默认数据
     */
    private void getData() {
        // Asks for the first page of up to 50 records for the current userId, which comes from
        // BaseFragment.
        Map<String, String> _params = new HashMap<>();
        _params.put("pageNum","1");
        _params.put("pageSize","50");
        _params.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.BLOODPRESSURE_SELECTBYPAGE, _params, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            // On a request failure only a generic error tip is shown; the list and chart keep
            // their previous contents.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }
            @Override
            public void onSuccess(int statusCode, BaseListData<BloodHearBean> response) {
                // The subclass nulls ry_move in onDestroyView, so a response that arrives after
                // the view is gone is dropped here.
                if (ry_move == null) return;
                // Only HTTP 200 together with message code 906 counts as success; any other code
                // is turned into a message by ErrorCode.show.
                if (statusCode==200&&response.getMessageCode() == 906) {
                    beans = response.getData();

                    // A new adapter is built over the response list on every success, with 1
                    // passed as the third argument.
                    bloodAdapter = new BloodHearAdapter(getContext(), beans,1);
                    ry_move.setAdapter(bloodAdapter);

                    /*
                      取数据最新五条*/
                    typeFiveBeans.clear();
                    // Copies only indexes 0 to 4. With 8 records the chart gets records 0 to 4;
                    // with 3 it gets all three; with none it gets an empty list, and setChartMP
                    // leaves the chart empty.
                    for (int i = 0; i < beans.size(); i++) {
                        if (i<5){
                            typeFiveBeans.add(beans.get(i));
                        }
                    }
                    setChartMP(typeFiveBeans);

                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * 根据类型查询
     */
    void getTypeData(int position) {
        // Maps popup index 0, 1, 2, 3 to range 1, 3, 6, 12; any other index sends no range
        // parameter.
        Map<String, String> _params = new HashMap<>();
        if (position ==0){
            _params.put("range","1");
        }else if (position == 1){
            _params.put("range","3");
        }else if (position == 2){
            _params.put("range","6");
        }else if (position ==3) {
            _params.put("range","12");
        }
        _params.put("userId", userId);

        // Unlike getData, this uses a GET request and redraws only the chart; the RecyclerView
        // keeps the paged list.
        OkHttpUtils.getInstance().get(BaseUrl.BLOODPRESSURE_SELECTBYRANGE, _params, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<BloodHearBean> response) {
                // Checks lineChart because it is the view this response touches, and it is null
                // once the view has been destroyed.
                if (lineChart == null) return;
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    typeBeans.clear();
                    // typeBeans now refers to the response list itself, which is then drawn.
                    typeBeans = response.getData();
                    setChartMP(typeBeans);

                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * Order matters here. clearData empties the shared lists before anything is appended; without
     * it, a second call would draw the earlier points plus the new ones.
     */
    private void setChartMP(List<BloodHearBean> typeBeans2) {
        clearData();
        ChartUntil.setNodata(lineChart);
        // With no records the chart is left cleared, and no axes or data sets are configured.
        if (typeBeans2.size() == 0){
            return ;
        }
        for (int i = 0; i < typeBeans2.size(); i++) {
            // Takes characters 5 to 9 of measureTime as the axis label and characters 0 to 9 for
            // the marker. A value in the form yyyy-MM-dd HH:mm gives MM-dd and yyyy-MM-dd. A
            // measureTime shorter than ten characters throws StringIndexOutOfBoundsException.
            mAxisXValues.add(typeBeans2.get(i).getMeasureTime().substring(5, 10));
            strTime.add(typeBeans2.get(i).getMeasureTime().substring(0,10));
            str1.add(typeBeans2.get(i).getHeartRate());
            str2.add(typeBeans2.get(i).getSystolicPressure());
            str3.add(typeBeans2.get(i).getDiastolicPressure());
        }
        // All five lists go through the same reverseList call, so the label, date and three values
        // for one record keep a shared index.
        mAxisXValues = ReverseListUntil.reverseList(mAxisXValues) ;
        strTime = ReverseListUntil.reverseList(strTime) ;
        str1= ReverseListUntil.reverseList(str1) ;
        str2= ReverseListUntil.reverseList(str2) ;
        str3= ReverseListUntil.reverseList(str3) ;

        // Each string is parsed with Float.valueOf, which throws NumberFormatException on text
        // that is not a number. The x value is the list index, so point i lines up with label i in
        // the axis formatter. All three loops are bounded by str1.size() because the three lists
        // were filled together and have the same length.
        for (int i = 0; i < str1.size(); i++) {
            float yVal = Float.valueOf(str1.get(i));
            entries.add(new Entry(i, yVal));
        }
        for (int i = 0; i < str1.size(); i++) {
            float yVal = Float.valueOf(str2.get(i));
            entries1.add(new Entry(i, yVal));
        }
        for (int i = 0; i < str1.size(); i++) {
            float yVal = Float.valueOf(str3.get(i));
            entries2.add(new Entry(i, yVal));
        }

        setChartMXY();
    }

    /**
     * The lists are emptied in place rather than replaced. The chart's values and data are also
     * cleared, so a data set from an earlier call is not drawn with the new one.
     */
    private void clearData() {
        mAxisXValues.clear();
        strTime.clear();
        str1.clear();
        str2.clear();
        str3.clear();
        entries.clear();
        entries1.clear();
        entries2.clear();
        if (lineChart.getData() != null){
            lineChart.clearValues();
        }
        lineChart.clear();
    }

    /**
     * Reads mAxisXValues and strTime as filled by setChartMP, so it must run after they are
     * filled.
     */
    private void setChartMXY() {
        // 获取x轴线
        XAxis xAxis = lineChart.getXAxis();
        // 设置x轴坐标值大小
        xAxis.setTextSize(12);
        // 设置x轴坐标值颜色
        xAxis.setTextColor(Color.BLACK);
        // 设置x轴的线是否绘制
        xAxis.setDrawAxisLine(true);
        // 设置x轴网格线是否绘制
        xAxis.setDrawGridLines(false);
        // 设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Granularity 1 keeps axis labels on whole x values, which are the entry indexes, so each
        // label maps to one record.
        xAxis.setGranularity(1F);//设置最小间距
        MyXAxisFormatter xv = new MyXAxisFormatter(mAxisXValues);
        xAxis.setValueFormatter(xv);

        //设置格网颜色
        xAxis.setGridColor(getResources().getColor(R.color.get_gray_code));

        // The marker gets the strTime list, which is index-aligned with the entries; the last two
        // arguments are passed as 3 and 1.
        MarkerViews markerView = new MarkerViews(getContext(), R.layout.item_chart_value, lineChart,strTime,
                3,1);
        markerView.setChartView(lineChart); // For bounds control
        lineChart.setMarker(markerView); // Set the marker to the chart

        // 获取左侧的轴线
        YAxis axisLeft = lineChart.getAxisLeft();
        //改变左侧lable的颜色
        axisLeft.setTextColor(Color.parseColor("#F78582"));
        axisLeft.setTextSize(12f);
        // 设置y轴标签显示的个数
        axisLeft.setLabelCount(5);
        // 设置y轴为虚线
        axisLeft.setDrawGridLines(true);
        // Dashed grid lines use dash length 10, gap 10 and phase 0.
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        //设置轴格网颜色
        axisLeft.setGridColor(getResources().getColor(R.color.get_gray_code));
        // 设置y轴是否有小数点位块
        axisLeft.setGranularityEnabled(true);
        axisLeft.setDrawZeroLine(false);

        // The right axis is enabled because bindingData binds the heart rate data set to it. That
        // gives heart rate its own scale, apart from the two pressure lines on the left.
        YAxis axisRight = lineChart.getAxisRight();
        //改变右侧lable的颜色
        axisRight.setTextColor(Color.parseColor("#07D2CA"));
        axisRight.setTextSize(12f);
        axisRight.setLabelCount(5);
        axisRight.setDrawGridLines(false);
        axisRight.setEnabled(true);
        // 设置y轴是否有小数点位块
        axisRight.setGranularityEnabled(true);
        axisRight.setDrawZeroLine(false);
        // 绑定数据
        bindingData();
    }

    /**
     * Builds three data sets from the Entry lists. entries1 is systolic and entries2 is diastolic,
     * both on the left axis; entries is heart rate on the right axis. The labels become the legend
     * names.
     */
    private void bindingData() {
        LineDataSet setComp1 = new LineDataSet(entries1, "收缩压");
        setComp1.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp1.setColor(Color.parseColor("#F78582"));
        setComp1.setCircleColor(Color.parseColor("#F78582"));
        //设置线宽
        setComp1.setLineWidth(2f);
        // Value text is turned off for each data set, so the data-wide value text colour and size
        // set below do not appear on the points.
        setComp1.setDrawValues(false);
        //设置焦点圆心的大小
        setComp1.setCircleRadius(3f);
        //设置焦点的圆心是空心
        setComp1.setDrawCircleHole(false);
        setComp1.isDrawValuesEnabled();
        //设置折线图填充
        setComp1.setFillAlpha(65);
        setComp1.setFillColor(ColorTemplate.getHoloBlue());

        LineDataSet setComp2 = new LineDataSet(entries2, "舒张压");
        setComp2.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp2.setColor(Color.parseColor("#07D2CA"));
        setComp2.setCircleColor(Color.parseColor("#07D2CA"));
        //设置线宽
        setComp2.setLineWidth(2f);
        setComp2.setDrawValues(false);
        //设置焦点圆心的大小
        setComp2.setCircleRadius(3f);
        //设置焦点的圆心是空心
        setComp2.setDrawCircleHole(false);
        setComp2.isDrawValuesEnabled();
        //设置折线图填充
        setComp2.setFillAlpha(65);
        setComp2.setFillColor(ColorTemplate.getHoloBlue());

        LineDataSet set1 = new LineDataSet(entries, "心率");
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setColor(Color.parseColor("#4083D5"));
        set1.setCircleColor(Color.parseColor("#4083D5"));
        //设置线宽
        set1.setLineWidth(2f);
        set1.setDrawValues(false);
        //设置焦点圆心的大小
        set1.setCircleRadius(3f);
        //设置焦点的圆心是空心
        set1.setDrawCircleHole(false);

        // Highlight colour is set only for the heart rate set; the other two keep the library
        // default.
        set1.setHighLightColor(Color.parseColor("#F78582"));

        // Data set order is systolic, diastolic, heart rate, and this order gives their indexes
        // within the LineData.
        LineData data = new LineData(setComp1,setComp2,set1 );
        data.setValueTextColor(Color.BLUE);
        data.setValueTextSize(9f);
        // 设置数据
        lineChart.setData(data);
        lineChart.invalidate();

    }

}
