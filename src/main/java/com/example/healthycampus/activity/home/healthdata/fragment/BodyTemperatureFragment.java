/*
 * Shows a user's body temperature readings as a list and a line chart, and lets the user redraw
 * the chart for a chosen period. After the views are bound, initDate resets the working lists and
 * getData posts for up to 100 records. The full result fills the list, and its first five items go
 * to setChartMP. Picking a period in the popup calls getTypeData, whose result replaces only the
 * chart. setChartMP, clearData and setChartMXY share the label, time, temperature and entry lists
 * as fields, so every redraw has to empty them first.
 */
package com.example.healthycampus.activity.home.healthdata.fragment;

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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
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

@EFragment(R.layout.fragment_tempter)
public class BodyTemperatureFragment extends BaseFragment {


    @ViewById(R.id.ry_move)
    RecyclerView ry_move;
    @ViewById(R.id.chart)
    LineChart lineChart;
    @ViewById(R.id.ll_spinner)
    LinearLayout ll_spinner;
    @ViewById(R.id.tv_spinner)
    TextView tv_spinner;


    /**
     * Records from the last getData response; the list adapter is built on this list.
     */
    private List<BloodHearBean> beans;
    private BloodHearAdapter bloodAdapter;
    /**
     * Per-reading lists that setChartMP keeps in step: index i of mAxisXValues, strTime and
     * temperatures describes the same reading, and entries holds one chart point per temperature.
     */
    private List<String> mAxisXValues;
    private List<String> strTime;
    private List<Entry> entries;
    private List<String> temperatures;
    /**
     * typeBeans holds the last period result and typeFiveBeans the first five items of the getData
     * result; both are handed to setChartMP.
     */
    private List<BloodHearBean> typeBeans;
    private List<BloodHearBean> typeFiveBeans;


    /**
     * Creates BodyTemperatureFragment_, the subclass that binds the annotated views and runs the
     * AfterViews method, and stores classType in its arguments.
     */
    public static BodyTemperatureFragment newInstance(String classType) {
        Bundle args = new Bundle();
        BodyTemperatureFragment_ fragment = new BodyTemperatureFragment_();
        args.putString("classType", classType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after the subclass has looked up the views, so the ViewById fields are set when
     * initDate reads them.
     */
    @AfterViews
    void onCreateView() {
        initDate();
    }

    /**
     * Index of the last period picked in the popup, from 0 to 3.
     */
    private int typePosition = 0;

    private void initDate() {
        setRy(ry_move);
        beans = new ArrayList<>();
        typeBeans = new ArrayList<>();
        typeFiveBeans = new ArrayList<>();
        mAxisXValues = new ArrayList<>();
        strTime = new ArrayList<>();
        entries = new ArrayList<>();
        temperatures = new ArrayList<>();
        lineChart.setNoDataText("暂无数据");
        getData();
    }

    /**
     * Requests the first page of up to 100 records for the current user as a JSON post; both the
     * list and the five-point chart come from this single response.
     */
    private void getData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("userId", userId);

        OkHttpUtils.getInstance().postJson(BaseUrl.BLOODSUGAR_BODYTEMPERATURE, map, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int code, BaseListData<BloodHearBean> bloodHearBeanBaseListData) {
                // The subclass sets these views to null in onDestroyView, so a response that
                // arrives after the view is gone stops here and touches no views.
                if (ry_move == null || lineChart == null) {
                    return;
                }
                // Only the HTTP code is checked here, while the period request in getTypeData also
                // requires message code 906.
                if (code == 200) {
                    beans = bloodHearBeanBaseListData.getData();
                    bloodAdapter = new BloodHearAdapter(getContext(), beans, 3);
                    ry_move.setAdapter(bloodAdapter);

                    // Cleared so a repeated load does not add to the earlier five. The loop copies
                    // only indices 0 to 4, so a result of 3 items charts 3 points and a result of
                    // 40 charts 5.
                    typeFiveBeans.clear();
                    for (int i = 0; i < beans.size(); i++) {
                        if (i < 5) {
                            typeFiveBeans.add(beans.get(i));
                        }
                    }
                    setChartMP(typeFiveBeans);

                } else {
                    tip(ErrorCode.show(bloodHearBeanBaseListData.getMessageCode()));
                }
            }
        });
    }

    /**
     * Rebuilds the chart from the given records, taken in reverse list order.
     */
    private void setChartMP(List<BloodHearBean> datas) {
        // Clearing comes first because every call reuses the same field lists; an empty input
        // therefore returns with the chart already emptied.
        clearData();
        ChartUntil.setNodata(lineChart);
        if (datas.size() == 0) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            // substring(0, 10) keeps the first ten characters of the time, which is the yyyy-MM-dd
            // part if the time starts that way. substring(5, 10) keeps the month-day part, which
            // becomes the x-axis label.
            strTime.add(datas.get(i).getMeasureTime().substring(0, 10));
            mAxisXValues.add(datas.get(i).getMeasureTime().substring(5, 10));
            temperatures.add(datas.get(i).getTemperature());
        }

        //处理数据正序
        mAxisXValues = ReverseListUntil.reverseList(mAxisXValues);
        strTime = ReverseListUntil.reverseList(strTime);
        temperatures = ReverseListUntil.reverseList(temperatures);


        // Each point uses its list index as x and the parsed temperature as y, so after the
        // reversal the last record in datas sits at x = 0. For records [a, b, c] the points are
        // (0, c), (1, b), (2, a).
        for (int i = 0; i < temperatures.size(); i++) {
            entries.add(new Entry(i, Float.valueOf(temperatures.get(i))));
        }
        setChartMXY(lineChart);
    }

    private void clearData() {
        mAxisXValues.clear();
        temperatures.clear();
        entries.clear();
        strTime.clear();

        // clearValues runs only when the chart holds data; clear then resets the chart in every
        // case.
        if (lineChart.getData() != null) {
            lineChart.clearValues();
        }
        lineChart.clear();
    }

    /**
     * Attaches a marker that receives the x labels, sets the axis label counts from those labels,
     * then binds entries under the label 体温 (body temperature).
     */
    private void setChartMXY(LineChart lineChart) {
        XAxis xAxis = lineChart.getXAxis();
        YAxis yAxis = lineChart.getAxisLeft();
        MarkerViews view = new MarkerViews(getContext(), R.layout.item_chart_value, lineChart, mAxisXValues, 1, 3);
        view.setChartView(lineChart); // For bounds control
        lineChart.setMarker(view); // Set the marker to the chart
        ChartUntil.setLabelCount(mAxisXValues, xAxis, getContext(), yAxis);
        ChartUntil.bindingData(lineChart, entries, "体温");
    }

    /**
     * The subclass registers this as the click listener of ll_spinner.
     */
    @Click({R.id.ll_spinner})
    void clickAction(View v) {
        if (v.getId() == R.id.ll_spinner) {
            shouwPopu();
        }
    }


    /**
     * Shows four periods in a list attached to tv_spinner; choosing one copies its text into the
     * spinner and reloads the chart for that period.
     */
    private void shouwPopu() {
        String[] eatPhases = {"一个月", "三个月", "半年", "最近一年"};
        new XPopup.Builder(getContext())
                .hasShadowBg(false)// 去掉半透明背景
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .isCenterHorizontal(true) //是否与目标水平居中对齐
                .offsetY(-55)
                .offsetX(-25) //规定x，y 偏移量
                .atView(tv_spinner) // 依附于所点击的View
                .asAttachList(eatPhases, new int[]{},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                typePosition = position;
                                tv_spinner.setText(text);
                                getTypeData(typePosition);

                            }
                        })
                .show();
    }

    /**
     * Maps the popup index to a month count (0 to 1, 1 to 3, 2 to 6, 3 to 12) and sends it as
     * range in a GET. Any other index sends no range.
     */
    void getTypeData(int position) {
        Map<String, String> map = new HashMap<>();
        if (position == 0) {
            map.put("range", "1");
        } else if (position == 1) {
            map.put("range", "3");
        } else if (position == 2) {
            map.put("range", "6");
        } else if (position == 3) {
            map.put("range", "12");
        }
        map.put("userId", userId);

        OkHttpUtils.getInstance().get(BaseUrl.BLOODSUGAR_SELECTBYRANGE, map, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int code, BaseListData<BloodHearBean> bloodHearBeanBaseListData) {
                // Only the chart is checked, because this response redraws the chart and leaves
                // the list unchanged.
                if (lineChart == null) return;
                // Success needs both HTTP 200 and message code 906; any other result shows the
                // message for that code.
                if (code == 200 && bloodHearBeanBaseListData.getMessageCode() == 906) {
                    typeBeans.clear();
                    typeBeans = bloodHearBeanBaseListData.getData();
                    setChartMP(typeBeans);

                } else {
                    tip(ErrorCode.show(bloodHearBeanBaseListData.getMessageCode()));
                }
            }
        });
    }
}
