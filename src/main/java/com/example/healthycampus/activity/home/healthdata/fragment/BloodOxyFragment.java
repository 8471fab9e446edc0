/*
 * Shows a user's blood-oxygen records as a scrollable list and as a line chart, with a menu that
 * redraws the chart for a chosen time range. When the views are ready, initDate creates the shared
 * lists and getData fetches the first page of records; that fills the list and charts the first
 * five. A selection in the popup calls getTypeData, which fetches records for the chosen range and
 * charts them. Both fetches end in setChartMP, which clears and refills the shared axis, time and
 * value lists before building the chart in setChartMXY and bindingData2.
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
 * 血氧页面
 */
@EFragment(R.layout.fragment_oxygen)
public class BloodOxyFragment extends BaseFragment {
    @ViewById(R.id.ry_move)
    RecyclerView ry_move;
    @ViewById(R.id.ll_spinner)
    LinearLayout ll_spinner;
    @ViewById(R.id.tv_spinner)
    TextView tv_spinner;

    @ViewById(R.id.chart)
    LineChart lineChart;


    /**
     * beans holds the full first page shown in the list, typeBeans the last range result, and
     * typeFiveBeans at most the first five records of beans, used for the first chart.
     */
    private List<BloodHearBean> beans;
    private List<BloodHearBean> typeBeans;
    private List<BloodHearBean> typeFiveBeans;
    private BloodHearAdapter bloodAdapter;

    /**
     * Index of the last range picked in the popup, 0 to 3.
     */
    private int typePosition=0;

    /**
     * Builds the underscore subclass, which binds the views and triggers onCreateView; the
     * classType string only goes into the arguments bundle.
     */
    public static BloodOxyFragment newInstance(String classType) {
        Bundle args = new Bundle();
        BloodOxyFragment fragment = new BloodOxyFragment_();
        args.putString("classType", classType);
        fragment.setArguments(args);
        return fragment;
    }

    @AfterViews
    void onCreateView() {
        initDate();
    }

    /**
     * The lists must exist before getData runs, because its callback and setChartMP clear and fill
     * them without null checks.
     */
    private void initDate() {
        setRy(ry_move);
        beans=new ArrayList<>();
        typeBeans=new ArrayList<>();
        typeFiveBeans=new ArrayList<>();

        strTime=new ArrayList<>();
        mAxisXValues=new ArrayList<>();
        entries=new ArrayList<>();
        str1=new ArrayList<>();

        lineChart.setNoDataText("暂无数据");
        getData();
    }


    /*网络请求*/
    private void getData() {
        // The first page of up to 100 records for this user, posted as JSON.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("userId", userId);

        OkHttpUtils.getInstance().postJson(BaseUrl.BLOODOXYGEN_BODYTEMPERATURE, map, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<BloodHearBean> response) {
                // The underscore subclass nulls the view fields in onDestroyView, so a reply that
                // arrives after the view is gone is dropped here.
                if (ry_move == null) return;
                // Only HTTP 200 together with message code 906 counts as success; any other code
                // is passed to ErrorCode.show for the tip.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    beans = response.getData();
                    bloodAdapter = new BloodHearAdapter(getContext(), beans, 4);
                    ry_move.setAdapter(bloodAdapter);
                    // On each pass the chart is redrawn from typeFiveBeans, so the last drawing
                    // shows the first min(5, size) records; with no records the loop never runs
                    // and the chart stays as it was.
                    typeFiveBeans.clear();
                    for (int i=0;i<beans.size();i++){
                        if (i<5){
                            typeFiveBeans.add(beans.get(i));
                        }
                        setChartMP(typeFiveBeans); //显示前5条数据
                    }
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * Shared chart state, refilled by setChartMP: x-axis labels, full date strings for the marker,
     * raw oxygen strings, and the plotted entries, all kept in the same index order.
     */
    private List<String> strTime;
    private List<String> mAxisXValues;
    private List<Entry> entries;
    private List<String> str1;

    /**
     * Clears old data first, so an empty list leaves a chart with only the no-data text.
     */
    private void setChartMP(List<BloodHearBean> beanList){
        clearData();                   //先清除数据
        ChartUntil.setNodata(lineChart);

        if (beanList.size()==0){
            return;
        }

        for (int i = 0; i < beanList.size(); i++) {
            //注意这里的x轴显示两个值：月和日
            mAxisXValues.add(beanList.get(i).getMeasureTime().substring(5, 10));
            strTime.add(beanList.get(i).getMeasureTime().substring(0, 10));
            str1.add(beanList.get(i).getBloodOxygen());
        }
        // All three lists are reversed together so that a label, its date and its value keep the
        // same index. With five records, x = 0 becomes the fifth record and x = 4 the first.
        strTime = ReverseListUntil.reverseList(strTime); //对集合进行转置
        mAxisXValues = ReverseListUntil.reverseList(mAxisXValues); //对集合进行转置
        str1=ReverseListUntil.reverseList(str1); //对集合进行转置

        // Each oxygen string must parse as a float, or Float.valueOf throws NumberFormatException.
        for (int i = 0; i < str1.size(); i++) {
            entries.add( new Entry(i, Float.valueOf(str1.get(i))));
        }
        setChartMXY(lineChart);
    }

    /**
     * Empties the lists in place and resets the chart, so no earlier points survive into a redraw.
     */
    private void clearData(){
        mAxisXValues.clear();
        strTime.clear();
        str1.clear();
        entries.clear();
        if (lineChart.getData() != null) {
            lineChart.clearValues();// 先清除掉以前的数据
        }
        lineChart.clear();
    }

    /*给曲线图设置数据*/
    private void setChartMXY(LineChart lineChart) {
        lineChart.getAxisRight().setEnabled(false);//设置隐藏右面的y轴

        // The marker is given the reversed strTime, so a highlighted point at x = i shows the date
        // at index i.
        MarkerViews markerViews = new MarkerViews(getContext(), R.layout.item_chart_value, this.lineChart, strTime, 1, 4);
        markerViews.setChartView(this.lineChart);  //绑定Chart
        this.lineChart.setMarker(markerViews);

        //获取X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);  //设置x轴的刻度竖线
        xAxis.setDrawAxisLine(true);  //设置x轴边线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //让X轴显示在下方
        // A granularity of 1 gives one x label per whole entry index, which MyXAxisFormatter maps
        // to mAxisXValues.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new MyXAxisFormatter(mAxisXValues));
        xAxis.setGridColor(getResources().getColor(R.color.get_gray_code)); //网格颜色

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setTextColor(Color.parseColor("#F78582"));
        axisLeft.setTextSize(12f);
        axisLeft.setDrawGridLines(true); // 显示y轴网格线
        axisLeft.enableGridDashedLine(10f, 10f, 0f);//虚线
        axisLeft.setGridColor(getResources().getColor(R.color.get_gray_code)); //网格颜色
        axisLeft.setGranularityEnabled(true);

        bindingData2(lineChart);
    }
    private void bindingData2(LineChart lineChart) {
        // Uses the entries list that setChartMP just filled and plots it against the left axis,
        // since the right axis is hidden.
        LineDataSet dataSet = new LineDataSet(entries, "血氧");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(Color.parseColor("#F78582"));  //线条颜色
        dataSet.setCircleColor(Color.parseColor("#F78582"));
        dataSet.setHighLightColor(Color.parseColor("#F78582"));
        dataSet.setLineWidth(2f);               //线条宽度
        dataSet.setDrawValues(false);    //设置是否显示数据
        dataSet.setCircleRadius(3f);               //点的半径大小
        dataSet.setDrawCircleHole(false);     //不绘制圆点中心孔
        dataSet.isDrawValuesEnabled();
        dataSet.setFillAlpha(65);   //填充透明度，0-255之间
        dataSet.setFillColor(ColorTemplate.getHoloBlue());

        // Setting the data and then calling invalidate makes the chart redraw with the new set.
        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    @Click({R.id.ll_spinner})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.ll_spinner:
                shouwPopu();
                break;

            default:
                break;
        }
    }

    /*设置下啦选择*/
    private void shouwPopu() {
        // Attaches a four-item menu to tv_spinner; the item order must match the position checks
        // in getTypeData.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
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
                                // Updates the label and fetches data for the picked range.
                                typePosition=position;
                                tv_spinner.setText(text);
                                getTypeData(typePosition);
                            }
                        })
                .show();
    }
    /* 一个月 3个月 半年 一年*/
    void getTypeData(int position){
        Map<String, String> map = new HashMap<>();
        // Positions 0, 1, 2 and 3 send range 1, 3, 6 and 12, in the same order as the menu labels
        // for one month, three months, half a year and one year.
        if (position==0){
            map.put("range", "1");
        }else if (position==1){
            map.put("range", "3");
        }else if (position==2){
            map.put("range", "6");
        }else if (position==3){
            map.put("range", "12");
        }
        map.put("userId", userId);
        // Unlike getData, this uses a GET request and only redraws the chart; the list keeps the
        // first page.
        OkHttpUtils.getInstance().get(BaseUrl.BLOODOXYGEN_SELECTBYRANGE, map, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<BloodHearBean> response) {
                // Checks the chart field because this reply only touches the chart, which is
                // nulled when the view is destroyed.
                if (lineChart == null) return;
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    typeBeans.clear();
                    typeBeans = response.getData();
                    setChartMP(typeBeans);
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }
}
