/*
 * Shows a teacher's physical-fitness analysis. Two GET requests, each sending the user id and a
 * year string, fill five count and percentage label pairs, a ring-style pie chart of the overall
 * totals and a horizontal bar chart of per-item pass rates. The generated subclass binds the views
 * and then calls onCreaterView, which sets up the empty charts and starts both requests. Each
 * success callback stores its response list in a field, beanList for the totals or list for the
 * items, and then draws its chart from that field. The drawing methods therefore rely on that
 * field having just been set.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.PercentBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.MyPercentFormatter;
import com.example.healthycampus.until.TimeUtil;
import com.example.healthycampus.view.AnalyXAxisFormatter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The injected view fields stay null until the generated subclass binds them after the view is
 * created, and they are set back to null when the view is destroyed.
 */
@EFragment(R.layout.fragment_physical_analysis)
public class AnalysisPhysicalFragment extends BaseFragment {
    //人数
    @ViewById(R.id.tv_number)
    TextView tv_number;
    //百分比
    @ViewById(R.id.tv_pass)
    TextView tv_pass;
    @ViewById(R.id.tv_number1)
    TextView tv_number1;
    @ViewById(R.id.tv_pass1)
    TextView tv_pass1;
    @ViewById(R.id.tv_number2)
    TextView tv_number2;
    @ViewById(R.id.tv_pass2)
    TextView tv_pass2;
    @ViewById(R.id.tv_number3)
    TextView tv_number3;
    @ViewById(R.id.tv_pass3)
    TextView tv_pass3;
    @ViewById(R.id.tv_number4)
    TextView tv_number4;
    @ViewById(R.id.tv_pass4)
    TextView tv_pass4;
    @ViewById(R.id.pieChart)
    PieChart pieChart;
    @ViewById(R.id.horizontalBarChart)
    HorizontalBarChart horizontalBarChart;

    /**
     * Overall groups from MONITOR_PHYSICALRATING; positions 0 to 4 feed the label pairs
     * tv_number/tv_pass to tv_number4/tv_pass4 and the first five pie colors, in the same order.
     */
    private List<PercentBean> beanList;
    /**
     * Itemized pass rates from SPORTS_DETAIL, read by bindHori and also handed to the X axis
     * formatter.
     */
    private List<PercentBean> list;

    public static AnalysisPhysicalFragment newInstance() {
        Bundle args = new Bundle();
        // Creates the generated subclass, because only it binds the views and triggers
        // onCreaterView; a plain instance would leave every view field null.
        AnalysisPhysicalFragment_ fragment = new AnalysisPhysicalFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    @AfterViews
    void onCreaterView() {
        // The lists are created before either request starts, so the callbacks never find a null
        // list.
        beanList = new ArrayList<>();
        list = new ArrayList<>();
        //设置参数
        setChart(pieChart);
        getOverallData();
        getitemizedData();
    }

    private void getOverallData() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        // The year is formatted with the pattern "yyyy", so the totals are requested per year.
        params.put("ym", TimeUtil.getTimeString("yyyy"));
        OkHttpUtils.getInstance().get(BaseUrl.MONITOR_PHYSICALRATING, params, new GsonResponseHandler<BaseListData<PercentBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip("获取数据失败！");
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<PercentBean> response) {
                // The generated subclass nulls its views in onDestroyView, so a response that
                // arrives after that is dropped here instead of touching a missing view.
                if (tv_pass == null) return;
                if (statusCode == 200 && response.getCode() == 10000) {
                    // An empty list leaves the labels and the chart unchanged.
                    if (response.getData().size() == 0) {
                        return;
                    }
                    beanList.clear();
                    beanList = response.getData();
                    // Indices 0 to 4 are read with no size check, so a successful response must
                    // hold at least five groups. An empty percent shows "0%", otherwise the text
                    // gets "%", e.g. "35.5" becomes "35.5%"; counts get "人" the same way.
                    tv_pass.setText(beanList.get(0).getPercent().isEmpty() ? "0%" : beanList.get(0).getPercent() + "%");
                    tv_number.setText(beanList.get(0).getValue().isEmpty() ? "0人" : beanList.get(0).getValue() + "人");
                    tv_pass1.setText(beanList.get(1).getPercent().isEmpty() ? "0%" : beanList.get(1).getPercent() + "%");
                    tv_number1.setText(beanList.get(1).getValue().isEmpty() ? "0人" : beanList.get(1).getValue() + "人");
                    tv_pass2.setText(beanList.get(2).getPercent().isEmpty() ? "0%" : beanList.get(2).getPercent() + "%");
                    tv_number2.setText(beanList.get(2).getValue().isEmpty() ? "0人" : beanList.get(2).getValue() + "人");
                    tv_pass3.setText(beanList.get(3).getPercent().isEmpty() ? "0%" : beanList.get(3).getPercent() + "%");
                    tv_number3.setText(beanList.get(3).getValue().isEmpty() ? "0人" : beanList.get(3).getValue() + "人");
                    tv_pass4.setText(beanList.get(4).getPercent().isEmpty() ? "0%" : beanList.get(4).getPercent() + "%");
                    tv_number4.setText(beanList.get(4).getValue().isEmpty() ? "0人" : beanList.get(4).getValue() + "人");
                    // Empty counts add zero, e.g. "12", "30", "", "8", "0" give 12+30+0+8+0 = 50,
                    // which becomes the pie's center text.
                    int all = parseCount(beanList.get(0).getValue()) + parseCount(beanList.get(1).getValue()) +
                            parseCount(beanList.get(2).getValue()) + parseCount(beanList.get(3).getValue()) +
                            parseCount(beanList.get(4).getValue());
                    bindata(all);
                } else {
                    tip("获取数据失败！");
                }
            }
        });
    }

    /**
     * An empty string counts as zero; any other text that is not an integer makes Integer.valueOf
     * throw NumberFormatException.
     */
    private static int parseCount(String value) {
        return value.isEmpty() ? 0 : Integer.valueOf(value);
    }

    private void bindata(int totals) {
        // initPichar uses the total for the center text and, through setData, installs the slice
        // data built from the counts in beanList.
        initPichar(pieChart, totals);
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#FF9FB1"));
        colors.add(Color.parseColor("#917FFA"));
        colors.add(Color.parseColor("#66ABFF"));
        colors.add(Color.parseColor("#FF6385"));
        colors.add(Color.parseColor("#FFCF41"));
        for (int i = 0; i < beanList.size(); i++) {
            entries.add(new PieEntry(beanList.get(i).getPercent().isEmpty() ? 0f : Float.valueOf(beanList.get(i).getPercent()), 1));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(18);
        dataSet.setColors(colors);
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Sets the no-data text of the bar chart as well as the pie, because both charts are shown
     * before their data arrives.
     */
    private void setChart(PieChart mChar) {
        mChar.setNoDataText("暂无数据");
        // With percent values on, the library shows each slice as its share of the total, which is
        // why setData can build slices from raw counts.
        mChar.setUsePercentValues(true);
        mChar.getDescription().setEnabled(false);
        mChar.setExtraOffsets(1, 1, 1, 1);
        mChar.setDragDecelerationFrictionCoef(0.95f);
        horizontalBarChart.setNoDataText("暂无数据");
    }

    /**
     * The styling is applied first and setData runs last, so the data is installed into an already
     * configured chart.
     */
    private void initPichar(PieChart mChar, int totals) {
        mChar.setCenterText(generateCenterSpannableText(totals + ""));
        mChar.setDrawHoleEnabled(true);
        mChar.setHoleColor(Color.WHITE);
        mChar.setTransparentCircleColor(Color.GRAY);
        mChar.setTransparentCircleAlpha(110);
        mChar.setHoleRadius(58f);
        mChar.setTransparentCircleRadius(18f);
        mChar.setDrawCenterText(true);
        mChar.setCenterTextSize(11f);
        mChar.setRotationAngle(0);
        mChar.setRotationEnabled(true);
        mChar.setHighlightPerTapEnabled(true);
        // The 1400 ms animation starts here, before setData installs the slices.
        mChar.animateY(1400, Easing.EaseInOutQuad);
        Legend l = mChar.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        mChar.setDrawEntryLabels(false);  //设置指示
        mChar.setEntryLabelColor(Color.WHITE);
        mChar.setEntryLabelTextSize(11f);
        setData();
    }

    /**
     * Builds one slice per beanList entry, sized by its count. For example, counts 10, 30 and 10
     * show as 20%, 60% and 20%. The five colors are applied in the same order as the labels, so
     * slice i matches label pair i.
     */
    private void setData() {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (int i = 0; i < beanList.size(); i++) {
            entries.add(new PieEntry(parseCount(beanList.get(i).getValue())));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        // A zero selection shift keeps a tapped slice from growing outward.
        dataSet.setSelectionShift(0f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#FF9FB1"));
        colors.add(Color.parseColor("#917FFA"));
        colors.add(Color.parseColor("#66ABFF"));
        colors.add(Color.parseColor("#FF6385"));
        colors.add(Color.parseColor("#FFCF41"));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new MyPercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }


    /**
     * Uses the same uid and year parameters as getOverallData but a different endpoint, and fills
     * list instead of beanList.
     */
    private void getitemizedData() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("ym", TimeUtil.getTimeString("yyyy"));
        OkHttpUtils.getInstance().get(BaseUrl.SPORTS_DETAIL, params, new GsonResponseHandler<BaseListData<PercentBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip("获取数据失败！");
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<PercentBean> response) {
                // Same guard as in getOverallData: horizontalBarChart is null once the view has
                // been destroyed.
                if (horizontalBarChart == null) return;
                if (statusCode == 200 && response.getCode() == 10000) {
                    // An empty list keeps the bar chart on its no-data text.
                    if (response.getData().size() == 0) {
                        return;
                    }
                    list.clear();
                    list = response.getData();
                    bindHori();
                } else {
                    tip("获取数据失败！");
                }
            }
        });
    }

    /**
     * Configures the legend and both axes, then builds one bar per entry of list and installs the
     * data; it must run only after list has been set.
     */
    private void bindHori() {
        horizontalBarChart.setDrawBarShadow(false);//是否绘制阴影背景
        horizontalBarChart.setDrawValueAboveBar(true);//值绘制在每个条形的上方
        horizontalBarChart.getDescription().setEnabled(false);
        horizontalBarChart.setDrawGridBackground(false);//不绘制网格背景
        horizontalBarChart.setMaxVisibleValueCount(60);//设置在图表绘制多达的最大值数量
        horizontalBarChart.setPinchZoom(true);//如果设置为true，两轴的手势可以同时放大
        horizontalBarChart.setBackgroundResource(R.color.white);//图表的背景颜色
        horizontalBarChart.setScaleXEnabled(false);//缩放轴禁用
        // The extra bottom offset of 50 leaves room below the chart area.
        horizontalBarChart.setExtraOffsets(0, 0, 0, 50);
        //横坐标依附于哪个边 (默认下面)
        XAxis xaxis = horizontalBarChart.getXAxis();
        Legend l = horizontalBarChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setFormSize(15f);
        l.setFormToTextSpace(8f);
        l.setFormLineWidth(5f);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);


        xaxis.setGranularity(1f);//设置最小间隔，防止当放大时，出现重复标签
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xaxis.setDrawAxisLine(true);
        xaxis.setAxisLineWidth(1f);
        xaxis.setAxisLineColor(Color.parseColor("#E1E1E1"));
        xaxis.setDrawGridLines(false);
        // Bars sit at x = i*10, so the maximum of 100 covers item indices 0 to 10; for example,
        // four items use x = 0, 10, 20 and 30.
        xaxis.setAxisMaximum(100f);
        // Requests one label per item.
        xaxis.setLabelCount(list.size());
        xaxis.setValueFormatter(new AnalyXAxisFormatter(list));


        //   设置刻度的显示
        YAxis axisRight = horizontalBarChart.getAxisRight();
        axisRight.setGranularity(1f);
        axisRight.setDrawAxisLine(true);
        axisRight.setAxisLineWidth(1f);
        axisRight.setAxisLineColor(Color.parseColor("#E1E1E1"));
        axisRight.setDrawGridLines(false);
        axisRight.setLabelCount(5);
        axisRight.setAxisMinimum(0f);
        // Hides the zero label and truncates the rest, e.g. 37.8 becomes "37%".
        axisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.d("RRR", "" + value);
                if (value != 0) {
                    return (int) value + "%";
                }
                return "";
            }
        });
        horizontalBarChart.setFitBars(true);//使第一和最后一个条形的的末尾不会切断，条形将被正确地绘制
        horizontalBarChart.animateY(2500);//立即执行图示生成Y轴动画
        ArrayList<BarEntry> yValues = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // Spacing the entries by 10 together with the bar width of 6 set below leaves a gap of
            // 4 between bars. An empty percent becomes 0f, and any other non-numeric text makes
            // Float.valueOf throw.
            yValues.add(new BarEntry(i*10, list.get(i).getPercent().isEmpty() ? 0f : Float.valueOf(list.get(i).getPercent()), getResources().getDrawable(R.drawable.char_bg)));

        }

        BarDataSet barDataSet;
        barDataSet = new BarDataSet(yValues, "分项体质运动及格率");
        barDataSet.setColor(Color.parseColor("#3C88FE"), Color.parseColor("#7CAFFF"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        // The bar width is measured in x units, here 6 of every 10.
        barData.setBarWidth(6f);

        horizontalBarChart.getDescription().setEnabled(false);
        XAxis oilXAxis = horizontalBarChart.getXAxis();//获取 X轴
        oilXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //X轴排在底部,只会在屏幕底部显示
        // Only the right axis keeps its labels and the percent formatter above.
        horizontalBarChart.getAxisLeft().setEnabled(false);  	// 消除左边Y轴 默认会生成
        horizontalBarChart.setData(barData);
        horizontalBarChart.setFitBars(true);//使第一和最后一个条形的的末尾不会切断，条形将被正确地绘制
        horizontalBarChart.animateY(2500);//立即执行图示生成Y轴动画
        horizontalBarChart.invalidate();
    }


    /**
     * 中心文字
     */
    private SpannableString generateCenterSpannableText(String text) {
        // With text "50" the string is "50\n总人数", 6 chars. The size span covers 0..2 (the number),
        // the dark color covers 0..3 (number plus line break), and the lighter color covers 3..6
        // (the three-character caption). The offsets assume that caption stays three characters
        // long.
        SpannableString s = new SpannableString(text + "\n总人数");
        s.setSpan(new RelativeSizeSpan(1.2f), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//大小
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, text.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), text.length() + 1, text.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }
}
