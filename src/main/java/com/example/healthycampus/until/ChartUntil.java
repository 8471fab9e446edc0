/*
 * Static helpers that style an MPAndroidChart LineChart and load line data into it. The intended
 * order is setNodata for the chart's look and touch behaviour, then setLabelCount for its axes,
 * then one of the bindingData overloads. Each overload builds styled LineDataSets, calls setData
 * and invalidates to redraw. Both overloads switch the right axis off again, so after binding only
 * the left axis is drawn, whatever setNodata left.
 */
package com.example.healthycampus.until;

import android.content.Context;
import android.graphics.Color;

import com.example.healthycampus.R;
import com.example.healthycampus.view.MyXAxisFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.List;

public class ChartUntil {


    /**
     * Sets chart-wide style: no description, placeholder text while the chart has no data, and a
     * bottom-left horizontal legend with line swatches. It then applies extra offsets and drag and
     * zoom rules, and starts a 1.5 s X animation.
     */
    public static void setNodata(LineChart barChart){
        barChart.getDescription().setEnabled(false);
        barChart.setNoDataText("暂无数据");
        barChart.setDrawGridBackground(false); //设置是否显示表格颜色
        barChart.setScaleEnabled(false);//禁止缩放
        barChart.getAxisRight().setEnabled(false);//隐藏右侧y坐标轴
        //设置图例样式
        Legend legend = barChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormSize(35f);
        legend.setFormToTextSpace(8f);
        //设置图例标签文本的大小
        legend.setFormLineWidth(5f);
        legend.setTextSize(11f);
        legend.setTextColor(Color.BLACK);


        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        barChart.setExtraLeftOffset(3f);  //坐标轴第一位 Y坐标轴偏移
        barChart.setExtraTopOffset(15f);  //关键点高于表格的距离

        // Re-enables the right axis hidden above; this later call wins, so the chart leaves this
        // method with the right axis on.
        barChart.getAxisRight().setEnabled(true);
        barChart.setDrawGridBackground(false); //设置是否显示表格颜色
        barChart.setDrawBorders(false); //设置表格是否显示边框
        // These per-axis calls override setScaleEnabled(false) above: dragging and horizontal
        // pinch zoom stay allowed, vertical zoom does not.
        barChart.setDragEnabled(true); //设置是否可以拖动
        barChart.setScaleXEnabled(true); //设置x轴是否可以缩放
        barChart.setScaleYEnabled(false); //设置y轴是否可以缩放
        barChart.setTouchEnabled(true); //设置是否触摸
        barChart.animateX(1500);//1.5秒平滑的显示动画

    }
    /**
     * Styles the X axis along the bottom, with labels produced by MyXAxisFormatter over list. The
     * Y axis goes outside the chart with dashed gray grid lines and about five labels; context
     * only supplies colour resources.
     */
    public static void setLabelCount(List<String> list, XAxis xAxis, Context context, YAxis yAxis){
        xAxis.setDrawAxisLine(true); //绘制X轴线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置X点轴显示的位置
        xAxis.setTextColor(context.getResources().getColor(R.color.titlebar_text_color));
        xAxis.setTextSize(12f);//字体大小
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps adjacent X labels at least one unit apart, so zooming in never
        // labels fractional x positions between entries.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new MyXAxisFormatter(list));
        xAxis.setGridColor(context.getResources().getColor(R.color.get_gray_code));

        yAxis.setDrawAxisLine(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);// 将Y轴线显示在图标外部
        yAxis.setDrawGridLines(true);//是否显示网格中的线
        yAxis.enableGridDashedLine(10f, 10f, 0f);// 启用网格虚线
        yAxis.setGridColor(context.getResources().getColor(R.color.get_gray_code));
        yAxis.setTextColor(Color.BLACK);
        yAxis.setLabelCount(5);//设置  Y轴坐标点个数
        yAxis.setTextSize(12f);//字体大小

    }

    /**
     * Wraps list in one dataset labelled desc. It is drawn as a coral line of straight segments
     * with solid 3-unit dots and no value text; the chart's data is then replaced and redrawn.
     */
    public static void bindingData(LineChart barChart, List<Entry> list, String desc){
        barChart.getAxisRight().setEnabled(false);

        LineDataSet set1;
        set1 = new LineDataSet(list, desc);
        set1.setColor(Color.parseColor("#F78582"));//设置折现的颜色
        set1.setCircleColor(Color.parseColor("#F78582"));//设置折现的原点颜色
        set1.setMode(LineDataSet.Mode.LINEAR);//设置LineDataSet.Mode折现的样式。默认为折线
        set1.setLineWidth(2f);//设置线宽
        set1.setDrawValues(false); //不显示各点的数值
        set1.setCircleRadius(3f);//设置小点的大小
        set1.setDrawCircleHole(false);//设置小点是否实心
        set1.isDrawValuesEnabled();
        set1.setFillAlpha(65);//设置折现下方颜色的透明度
        set1.setFillColor(ColorTemplate.getHoloBlue());//设置折现下方填充的颜色

        // create a data object with the datasets
        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(set1);
        barChart.setData(data);
        // 刷新
        barChart.invalidate();
    }
    /**
     * Draws two series, list as the coral left-eye line and list1 as the teal right-eye line,
     * named by their legend labels.
     */
    public static void bindingData(LineChart barChart, List<Entry> list, List<Entry> list1){
        barChart.getAxisRight().setEnabled(false);

        LineDataSet set1;
        set1 = new LineDataSet(list, "左眼视力");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#F78582"));//设置折现的颜色
        set1.setCircleColor(Color.parseColor("#F78582"));//设置折现的原点颜色
        set1.setHighLightColor(Color.parseColor("#F78582"));
        set1.setLineWidth(2f);//设置线宽
        set1.setDrawValues(false); //不显示各点的数值
        set1.setCircleRadius(3f);//设置小点的大小
        set1.setDrawCircleHole(false);//设置小点是否实心
        set1.isDrawValuesEnabled();
        set1.setFillAlpha(65);//设置折现下方颜色的透明度
        set1.setFillColor(ColorTemplate.getHoloBlue());//设置折现下方填充的颜色

        LineDataSet set2;
        set2 = new LineDataSet(list1, "右眼视力");
        // Both series depend on the LEFT axis, because the right axis was just disabled and a
        // series bound to it would have no visible scale.
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(Color.parseColor("#07D2CA"));//设置折现的颜色
        set2.setCircleColor(Color.parseColor("#07D2CA"));//设置折现的原点颜色
        set2.setLineWidth(2f);//设置线宽
        set2.setDrawValues(false); //不显示各点的数值
        set2.setCircleRadius(3f);//设置小点的大小
        set2.setDrawCircleHole(false);//设置小点是否实心
        set2.setHighLightColor(Color.parseColor("#F78582"));

        // create a data object with the datasets
        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(set1,set2);
        barChart.setData(data);
        // 刷新
        barChart.invalidate();
    }
}
